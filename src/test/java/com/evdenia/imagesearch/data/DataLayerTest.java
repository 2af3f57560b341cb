package com.evdenia.imagesearch.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.MultipleImageProcessedResponse;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.media.SerializationManager;
import com.example.andy.security.SecurityUtils.DESHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data layer as the screens use it: the provider through the ContentResolver, DBManager's
 * rules, the share file format and the cache files.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DBManager db = DBManager.getIntance();

	@Test
	public void providerSeedsFoldersAndAnswersTheThreeTables() {
		Cursor folders = query(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, null, null);
		List<String> titles = new ArrayList<>();
		while (folders.moveToNext()) {
			titles.add(folders.getString(folders.getColumnIndex("title")));
		}
		folders.moveToFirst();
		assertEquals(1, folders.getLong(folders.getColumnIndex("_id")));
		assertEquals(Arrays.asList("Default", "Art", "Cities", "TV Shows", "Movies", "Space", "Nature", "Animals"), titles);
		assertEquals(0, query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, null, null).getCount());
		assertEquals(0, query(ImageSearchContract.SearchImageEntry.CONTENT_URI, null, null).getCount());
	}

	@Test
	public void dbManagerKeepsTitlesUniqueMovesKeywordsAndRemovesFavourites() {
		long cars = db.inserFolderIfNotExist(context, "Cars", "http://i.example/cars.jpg");
		assertTrue(cars > 8);
		assertEquals(-100, db.inserFolderIfNotExist(context, "Cars", null));
		assertEquals(-100, db.inserFolderIfNotExist(context, "Default", null));

		long tiger = db.inserKeywordIfNotExist(context, "tiger", null, "1");
		long lion = db.inserKeywordIfNotExist(context, "lion", "http://i.example/lion.jpg", "1");
		assertTrue(tiger > 0 && lion > tiger);
		assertEquals(-100, db.inserKeywordIfNotExist(context, "tiger", null, "1"));
		assertTrue(db.inserKeywordIfNotExist(context, "tiger", null, String.valueOf(cars)) > lion);

		ArrayList<SearchKeyword> keywords = keywords("1");
		assertEquals(2, keywords.size());
		assertEquals(2, db.moveSearchKeywords(context, keywords, 3));
		assertEquals(0, keywords("1").size());
		assertEquals(Arrays.asList("tiger", "lion"), titles(keywords("3")));
		assertEquals(1, db.moveSearchKeyword(context, keywords("3").get(1), 1));
		assertEquals(Arrays.asList("lion"), titles(keywords("1")));
		assertEquals(0, db.moveSearchKeyword(context, new SearchKeyword(999, 1, "gone", ""), 3));
		assertEquals(-101, db.moveSearchKeywords(context, new ArrayList<SearchKeyword>(), 3));
		assertEquals(-101, db.moveSearchKeywords(context, new ArrayList<>(Arrays.asList(new SearchKeyword(999, 1, "gone", ""))), 3));

		ArrayList<SearchImages> images = new ArrayList<>(Arrays.asList(image("a"), image("b"), image("a")));
		MultipleImageProcessedResponse saved = db.insertFavImages(context, images);
		assertEquals(2, saved.getSuccessImages().size());
		assertEquals(1, saved.getFailedImages().size());
		ArrayList<SearchImages> favourites = new ArrayList<>();
		Cursor cursor = db.getAllFavImages(context);
		while (cursor.moveToNext()) {
			favourites.add(SearchImages.fromCursor(cursor));
		}
		assertEquals(2, favourites.size());
		assertEquals("http://i.example/b_s.jpg", favourites.get(1).getTbUrl());
		favourites.remove(0);
		MultipleImageProcessedResponse removed = db.removeFavImages(context, favourites);
		assertEquals(1, removed.getSuccessImages().size());
		assertEquals(0, removed.getFailedImages().size());
		assertEquals(1, db.getAllFavImages(context).getCount());
		assertEquals(0, db.getFavImagesByUrl(context, "http://i.example/b.jpg").getCount());
		assertEquals(1, db.removeFavImages(context, favourites).getFailedImages().size());
	}

	@Test
	public void sharedFileAndCacheFilesReadBack() throws Exception {
		// the share file: DES in Base64 lines, read back by the import with a newline after each line
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < 20; i++) {
			json.append(i == 0 ? "" : ",").append("{\"title\":\"keyword ").append(i).append("\"}");
		}
		json.append("]");
		String encoded = DESHelper.encodeString(json.toString().getBytes());
		assertTrue(encoded.trim().contains("\n"));
		File file = FilesReadWriteManager.getInstance().writeFileContents(encoded, "keywords_imagesearch.evdenia");
		String read = FilesReadWriteManager.getInstance().readFileContents(context, Uri.fromFile(file));
		assertEquals(json.toString(), new String(DESHelper.decodeString(read)));
		assertArrayEquals(new byte[0], DESHelper.decodeString(DESHelper.encodeString(new byte[0])));

		// the search results cache, by name
		FilesReadWriteManager files = FilesReadWriteManager.getInstance();
		assertTrue(files.writeFile("red cars", "[{\"url\":\"http://i.example/a.jpg\"}]"));
		assertEquals("[{\"url\":\"http://i.example/a.jpg\"}]", files.readFile("red cars"));
		assertFalse(files.writeFile("blue cars", " "));
		assertNull(files.readFile("blue cars"));

		SerializationManager serialization = SerializationManager.getInstance();
		serialization.serializeObject(new SearchKeyword(7, 2, "tiger", "http://i.example/t.jpg"), "keyword");
		SearchKeyword keyword = serialization.deserializeObject("keyword");
		assertEquals("7 2 tiger http://i.example/t.jpg",
				keyword.getId() + " " + keyword.getFolderId() + " " + keyword.getTitle() + " " + keyword.getCaptionImgUrl());
		assertTrue(serialization.deleteSerializedFile("keyword"));
		assertNull(serialization.deserializeObject("keyword"));
	}

	private Cursor query(Uri uri, String selection, String[] args) {
		return context.getContentResolver().query(uri, null, selection, args, "_id ASC");
	}

	private ArrayList<SearchKeyword> keywords(String folderId) {
		Cursor cursor = query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "folderId=?", new String[]{folderId});
		ArrayList<SearchKeyword> keywords = new ArrayList<>();
		while (cursor.moveToNext()) {
			keywords.add(SearchKeyword.fromCursor(cursor));
		}
		return keywords;
	}

	private static List<String> titles(List<SearchKeyword> keywords) {
		List<String> titles = new ArrayList<>();
		for (SearchKeyword keyword : keywords) {
			titles.add(keyword.getTitle());
		}
		return titles;
	}

	private static SearchImages image(String name) {
		SearchImages image = new SearchImages();
		image.setUrl("http://i.example/" + name + ".jpg");
		image.setTbUrl("http://i.example/" + name + "_s.jpg");
		image.setTitle(name);
		return image;
	}
}

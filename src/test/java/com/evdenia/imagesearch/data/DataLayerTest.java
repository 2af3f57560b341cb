/*
 * Exercises the app's storage on Robolectric. Rows are read back through the content provider by a
 * ContentResolver helper that always sorts by _id ascending, and they are written through the
 * shared DBManager instance. The id checks (the first folder is 1, a new folder is above 8,
 * keywords start at zero) expect each test to begin with a database holding only the eight seeded
 * folders. The last test round-trips the DES/Base64 share file, the named results cache, object
 * serialization into the cache directory, and the JSON form of folders and keywords. Small helpers
 * build queries, list a folder's keywords, collect titles and make sample images.
 */
package com.evdenia.imagesearch.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evdenia.imagesearch.Device;

import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.database.ImageSearchDbHelper;
import com.evdenia.imagesearch.data.entities.MultipleImageProcessedResponse;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.media.SerializationManager;
import com.example.andy.media.StorageManager;
import com.example.andy.security.SecurityUtils.DESHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
	/**
	 * One DBManager instance serves every test; each of its methods takes the context per call
	 * instead of holding one.
	 */
	private final DBManager db = DBManager.getIntance();

	@Test
	public void providerSeedsFoldersAndAnswersTheThreeTables() {
		// With no selection this returns every folder, and because the helper orders by _id the
		// titles list follows the seeding order.
		Cursor folders = query(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, null, null);
		List<String> titles = new ArrayList<>();
		while (folders.moveToNext()) {
			titles.add(folders.getString(folders.getColumnIndex("title")));
		}
		// Rewinds the cursor that the loop ran to its end, so the first row's id can be read: the
		// seeded Default folder gets _id 1, which is why later calls pass "1" as the default
		// folder.
		folders.moveToFirst();
		assertEquals(1, folders.getLong(folders.getColumnIndex("_id")));
		assertEquals(Arrays.asList("Default", "Art", "Cities", "TV Shows", "Movies", "Space", "Nature", "Animals"), titles);
		// Only folders are seeded; the keyword and image tables start empty.
		assertEquals(0, query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, null, null).getCount());
		assertEquals(0, query(ImageSearchContract.SearchImageEntry.CONTENT_URI, null, null).getCount());
		// the URI that an insert hands back reads the keywords too
		long id = db.inserKeywordIfNotExist(context, "owl", null, "1");
		// The URI from buildSearchKeywordUri is still queried with an _id filter, so a count of 1
		// shows that this URI reaches the keyword table.
		assertEquals(1, query(ImageSearchContract.SearchKeywordEntry.buildSearchKeywordUri(id), "_id=?", new String[]{id + ""}).getCount());
	}

	@Test
	public void upgradeKeepsCurrentTablesAndMovesLegacyRows() {
		// "2" is the Art folder, the second seeded row.
		db.inserKeywordIfNotExist(context, "owl", null, "2");
		ImageSearchDbHelper helper = new ImageSearchDbHelper(context);
		SQLiteDatabase database = helper.getWritableDatabase();
		// With no legacy tables present, the upgrade leaves the current rows in place, so owl is
		// still in folder 2.
		helper.onUpgrade(database, 5, 6);
		assertEquals(1, query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='owl' AND folderId=2", null).getCount());

		// Builds the legacy favourites table under its old column names, with one row whose
		// ORIGINAL_CONTEXT_URL is null.
		database.execSQL("CREATE TABLE FAVOURITE_IMAGE (WIDTH TEXT, HEIGHT TEXT, URL TEXT, TB_URL TEXT, TITLE TEXT, ORIGINAL_CONTEXT_URL TEXT)");
		database.execSQL("INSERT INTO FAVOURITE_IMAGE VALUES ('320', '240', 'http://i.example/a.jpg', 'http://i.example/a_s.jpg', 'a', null)");
		database.execSQL("CREATE TABLE SEARCH (SEARCH_QUERYTEXT TEXT, SEARCH_COVERIMAGE_URL TEXT)");
		database.execSQL("INSERT INTO SEARCH VALUES ('fox', 'http://i.example/fox.jpg')");
		// With legacy tables present, this pass puts fox into folder 1 and the favourite into the
		// current table, while owl is gone afterwards, so current keyword rows do not survive this
		// path.
		helper.onUpgrade(database, 5, 6);
		assertEquals(1, query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='fox' AND folderId=1", null).getCount());
		assertEquals(0, query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='owl'", null).getCount());
		assertEquals(1, db.getFavImagesByUrl(context, "http://i.example/a.jpg").getCount());
	}

	@Test
	public void dbManagerKeepsTitlesUniqueMovesKeywordsAndRemovesFavourites() {
		// Starts counting cursors so that openCursors() below can show insertFavImages leaves none
		// open.
		Device.trackCursors();
		long cars = db.inserFolderIfNotExist(context, "Cars", "http://i.example/cars.jpg");
		// The seeded folders hold ids 1 to 8, so the first added folder gets an id above 8.
		assertTrue(cars > 8);
		// -100 means the title already exists, whether it was added here or seeded.
		assertEquals(-100, db.inserFolderIfNotExist(context, "Cars", null));
		assertEquals(-100, db.inserFolderIfNotExist(context, "Default", null));
		// Without the check, a duplicate title returns the existing folder's id instead of adding
		// a second row.
		assertEquals(cars, db.inserFolder(context, "Cars", null));
		assertTrue(db.inserFolder(context, "Boats", null) > cars);

		// Keywords are unique per folder: tiger again in folder 1 gives -100, while tiger in the
		// Cars folder is a new row with a higher id.
		long tiger = db.inserKeywordIfNotExist(context, "tiger", null, "1");
		long lion = db.inserKeywordIfNotExist(context, "lion", "http://i.example/lion.jpg", "1");
		assertTrue(tiger > 0 && lion > tiger);
		assertEquals(-100, db.inserKeywordIfNotExist(context, "tiger", null, "1"));
		assertTrue(db.inserKeywordIfNotExist(context, "tiger", null, String.valueOf(cars)) > lion);

		ArrayList<SearchKeyword> keywords = keywords("1");
		assertEquals(2, keywords.size());
		// Returns the number of rows moved; folder 3 is Cities.
		assertEquals(2, db.moveSearchKeywords(context, keywords, 3));
		assertEquals(0, keywords("1").size());
		assertEquals(Arrays.asList("tiger", "lion"), titles(keywords("3")));
		// In _id order, index 1 of folder 3 is lion, and moving one keyword returns 1.
		assertEquals(1, db.moveSearchKeyword(context, keywords("3").get(1), 1));
		assertEquals(Arrays.asList("lion"), titles(keywords("1")));
		// An id with no row moves nothing and returns 0.
		assertEquals(0, db.moveSearchKeyword(context, new SearchKeyword(999, 1, "gone", ""), 3));
		// The batch form returns -101 both for an empty list and for a list whose every row is
		// missing.
		assertEquals(-101, db.moveSearchKeywords(context, new ArrayList<SearchKeyword>(), 3));
		assertEquals(-101, db.moveSearchKeywords(context, new ArrayList<>(Arrays.asList(new SearchKeyword(999, 1, "gone", ""))), 3));

		// The third image repeats a's URL.
		ArrayList<SearchImages> images = new ArrayList<>(Arrays.asList(image("a"), image("b"), image("a")));
		// The repeated URL lands in the failed list, so the favourites keep one row per URL.
		MultipleImageProcessedResponse saved = db.insertFavImages(context, images);
		assertEquals(2, saved.getSuccessImages().size());
		assertEquals(1, saved.getFailedImages().size());
		assertEquals(0, Device.openCursors());
		ArrayList<SearchImages> favourites = new ArrayList<>();
		Cursor cursor = db.getAllFavImages(context);
		while (cursor.moveToNext()) {
			favourites.add(SearchImages.fromCursor(cursor));
		}
		assertEquals(2, favourites.size());
		// Index 1 holds b, so here getAllFavImages returns the rows in the order they were
		// inserted.
		assertEquals("http://i.example/b_s.jpg", favourites.get(1).getTbUrl());
		// Drops a from the list so that only b is removed.
		favourites.remove(0);
		MultipleImageProcessedResponse removed = db.removeFavImages(context, favourites);
		assertEquals(1, removed.getSuccessImages().size());
		assertEquals(0, removed.getFailedImages().size());
		assertEquals(1, db.getAllFavImages(context).getCount());
		assertEquals(0, db.getFavImagesByUrl(context, "http://i.example/b.jpg").getCount());
		// b is already gone, so removing it again reports one failure.
		assertEquals(1, db.removeFavImages(context, favourites).getFailedImages().size());
	}

	@Test
	public void sharedFileAndCacheFilesReadBack() throws Exception {
		// the share file: DES in Base64 lines, read back by the import with a newline after each line
		StringBuilder json = new StringBuilder("[");
		// Twenty entries make the plaintext long enough that the Base64 text spans several lines.
		for (int i = 0; i < 20; i++) {
			json.append(i == 0 ? "" : ",").append("{\"title\":\"keyword ").append(i).append("\"}");
		}
		json.append("]");
		String encoded = DESHelper.encodeString(json.toString().getBytes());
		// Trimming first means that a trailing newline alone does not count; an inner line break
		// is what exercises the import's line-by-line reading.
		assertTrue(encoded.trim().contains("\n"));
		File file = FilesReadWriteManager.getInstance().writeFileContents(encoded, "keywords_imagesearch.evdenia");
		String read = FilesReadWriteManager.getInstance().readFileContents(context, Uri.fromFile(file));
		// The reader adds a newline after each line, and decoding still yields the exact JSON.
		assertEquals(json.toString(), new String(DESHelper.decodeString(read)));
		// Empty input round-trips to an empty array.
		assertArrayEquals(new byte[0], DESHelper.decodeString(DESHelper.encodeString(new byte[0])));

		// the search results cache, by name
		FilesReadWriteManager files = FilesReadWriteManager.getInstance();
		assertTrue(files.writeFile("red cars", "[{\"url\":\"http://i.example/a.jpg\"}]"));
		assertEquals("[{\"url\":\"http://i.example/a.jpg\"}]", files.readFile("red cars"));
		// Text that is only whitespace is not stored: writeFile returns false and nothing reads
		// back.
		assertFalse(files.writeFile("blue cars", " "));
		assertNull(files.readFile("blue cars"));

		SerializationManager serialization = SerializationManager.getInstance();
		serialization.serializeObject(new SearchKeyword(7, 2, "tiger", "http://i.example/t.jpg"), "keyword");
		SearchKeyword keyword = serialization.deserializeObject("keyword");
		// The object is stored as keyword.json in the cache directory, and no descriptor of this
		// process still points at it after deserializing.
		assertEquals(0, openHandles(new File(StorageManager.getInstance().getCacheDirectory(), "keyword.json")));
		assertEquals("7 2 tiger http://i.example/t.jpg",
				keyword.getId() + " " + keyword.getFolderId() + " " + keyword.getTitle() + " " + keyword.getCaptionImgUrl());
		// After the delete succeeds, deserializing the same name returns null.
		assertTrue(serialization.deleteSerializedFile("keyword"));
		assertNull(serialization.deserializeObject("keyword"));

		// the share format's JSON keeps quotes, backslashes and a missing cover
		SearchKeywordsFolder folder = new SearchKeywordsFolder();
		folder.setTitle("Tom's \"best\"");
		SearchKeywordsFolder folderBack = SearchKeywordsFolder.getSearchKeywordsFolder(new JSONObject(folder.getJsonString()));
		// The trailing space shows the unset cover comes back as an empty string; a null would
		// have printed "null".
		assertEquals("Tom's \"best\" ", folderBack.getTitle() + " " + folderBack.getCaptionImgUrl());
		// The title holds a backslash and double quotes, and the cover is null; the id and folder
		// id also survive the JSON.
		SearchKeyword back = SearchKeyword.getSearchKeyword(new JSONObject(new SearchKeyword(3, 2, "a \\ \"b\"", null).getJsonString()));
		assertEquals("3 2 a \\ \"b\" ", back.getId() + " " + back.getFolderId() + " " + back.getTitle() + " " + back.getCaptionImgUrl());
	}

	/** How many of this process's open files are the given one, as Linux lists them. */
	private static int openHandles(File file) throws Exception {
		int open = 0;
		// Each entry under /proc/self/fd is a symbolic link to a file the process has open.
		try (DirectoryStream<Path> handles = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path handle : handles) {
				try {
					// The link targets are resolved paths, so the given file is compared in its
					// canonical form.
					open += Files.readSymbolicLink(handle).equals(file.getCanonicalFile().toPath()) ? 1 : 0;
				} catch (IOException closed) {
					// closed while listed
				}
			}
		}
		return open;
	}

	private Cursor query(Uri uri, String selection, String[] args) {
		// A null projection returns all columns; the _id ASC order is what the order checks in the
		// tests depend on.
		return context.getContentResolver().query(uri, null, selection, args, "_id ASC");
	}

	private ArrayList<SearchKeyword> keywords(String folderId) {
		// The folder id is bound as a string argument.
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

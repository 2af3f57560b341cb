/*
 * Opens settings from the drawer and drives them by tapping list rows. It turns off each engine's
 * switch, toggles whether searches are saved, clears the cache, opens downloads, and imports a
 * folder-share file through the file browser. The package-visible static helpers chain: settings()
 * goes through DrawerTest.pick, tap() finds a preference's row by key, and importFile() steps the
 * browser from the Downloads directory and returns its result to the settings screen. folders()
 * renders the folder and keyword tables as text, so an import is checked by comparing snapshots.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.media.StorageManager;
import com.example.andy.security.SecurityUtils.DESHelper;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract.SearchKeywordEntry;
import com.evdenia.imagesearch.data.database.ImageSearchContract.SearchKeywordFolderEntry;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsTabActivity;
import com.evdenia.imagesearch.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

/** Settings from the drawer, and the import of a shared folder file through the file browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static PreferenceFragmentCompat settings(Activity home) throws Exception {
		DrawerTest.pick(home, R.id.drawer_menu_item_settings);
		// The first fragment of the settings activity is cast to the preference fragment; the cast
		// fails if it is something else.
		return (PreferenceFragmentCompat) ((AppCompatActivity) Device.next(home)).getSupportFragmentManager().getFragments().get(0);
	}

	/** Taps a preference's row in the settings list. */
	static void tap(PreferenceFragmentCompat settings, int key) {
		RecyclerView list = settings.getListView();
		// The list's adapter maps a preference key to its row position. Scrolling and idling 100
		// ms lets the row be bound, since findViewHolderForAdapterPosition gives null for an
		// unbound position.
		int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(settings.getString(key));
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	/** Taps the row of the file browser's list that shows the name. */
	static void row(Activity explorer, String name) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		RecyclerView list = (RecyclerView) explorer.findViewById(R.id.RecyclerView);
		// Only laid-out rows are searched and the first match is clicked. A name not found raises
		// an AssertionError naming the row.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.TextView_fileName)).getText().toString().equals(name)) {
				list.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	static String path(Activity explorer) {
		return ((TextView) explorer.findViewById(R.id.TextView_path)).getText().toString();
	}

	/** Import in the settings: browses to the file through the rows named ("..": up) and selects it. */
	static void importFile(PreferenceFragmentCompat settings, String... rows) throws Exception {
		Activity screen = settings.getActivity();
		tap(settings, R.string.key_import);
		// The request is peeked before Device.next(screen) so it can be passed back with the
		// browser's result.
		Intent request = shadowOf(screen).peekNextStartedActivity();
		AppCompatActivity explorer = (AppCompatActivity) Device.next(screen);
		assertEquals("Select shared file", explorer.getSupportActionBar().getTitle());
		assertEquals(downloads().getAbsolutePath(), path(explorer));
		for (String name : rows) {
			if (name.equals("..")) {
				explorer.findViewById(R.id.Button_up).performClick();
			} else {
				row(explorer, name);
			}
		}
		// The Select button must be visible once the last row has been tapped, before it is
		// clicked.
		View select = explorer.findViewById(R.id.Button_select);
		assertEquals(View.VISIBLE, select.getVisibility());
		select.performClick();
		assertTrue(explorer.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(explorer).getResultIntent());
	}

	static File downloads() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	/** "folder: keyword keyword ..." for every folder, in the database's order. */
	static String folders(Context context) {
		StringBuilder all = new StringBuilder();
		// Each folder's id, as a string, selects its keywords. Each line ends in "\n", e.g. "Pets:
		// cat dog\n", and both cursors are closed.
		Cursor folders = context.getContentResolver().query(SearchKeywordFolderEntry.CONTENT_URI, new String[]{"_id", "title"}, null, null, null);
		while (folders.moveToNext()) {
			all.append(folders.getString(1)).append(":");
			Cursor keywords = context.getContentResolver().query(SearchKeywordEntry.CONTENT_URI, new String[]{"title"}, "folderId=?", new String[]{folders.getString(0)}, null);
			while (keywords.moveToNext()) {
				all.append(" ").append(keywords.getString(0));
			}
			keywords.close();
			all.append("\n");
		}
		folders.close();
		return all.toString();
	}

	static SearchKeywordsFolder folder(Context context, String title, String... keywords) {
		long id = DBManager.getIntance().inserFolder(context, title, "http://images.example/" + title + ".jpg");
		for (String keyword : keywords) {
			DBManager.getIntance().inserKeywordIfNotExist(context, keyword, null, String.valueOf(id));
		}
		return new SearchKeywordsFolder(id, "http://images.example/" + title + ".jpg", title);
	}

	@Test
	public void settings() throws Exception {
		Device.engines();
		final Activity home = Device.launch();
		PreferenceFragmentCompat settings = settings(home);

		// each engine's switch writes the setting that the tabs of the next search read
		int[] engines = {R.string.pref_enable_google, R.string.pref_enable_duckduckgo, R.string.pref_enable_getty,
				R.string.pref_enable_pixabay, R.string.pref_enable_picasa, R.string.pref_enable_flickr, R.string.pref_enable_baidu,
				R.string.pref_enable_imgur, R.string.pref_enable_stackoverflow, R.string.pref_enable_bing, R.string.pref_enable_twicsy};
		for (int engine : engines) {
			// An unset engine setting reads as true through the default, and one tap on its switch
			// must make it false.
			assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(home.getString(engine), true));
			tap(settings, engine);
			assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean(home.getString(engine), true));
		}

		// "save results": with it on a search asks for a folder, with it off the search runs at once
		((TextView) home.findViewById(R.id.auto_complete)).setText("owls");
		home.findViewById(R.id.search_button).performClick();
		// With saving on, the search opens SuperFragmentChildActivity rather than the results.
		assertEquals(SuperFragmentChildActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The tap turns saving off, so the same click then leads to the results screen after a
		// wait.
		tap(settings, R.string.pref_save_image_search_result);
		home.findViewById(R.id.search_button).performClick();
		Device.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(ImageGridsTabActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// A nested file and a top-level file are put in the cache, so clearing must remove both
		// levels.
		File cache = StorageManager.getInstance().getCacheDirectory();
		new File(cache, "sub").mkdirs();
		new FileWriter(new File(cache, "sub/a.png")).close();
		new FileWriter(new File(cache, "b.png")).close();
		tap(settings, R.string.key_clear_cache);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the dialog's positive button queued before the files are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(cache, "b.png").exists() || new File(cache, "sub/a.png").exists());
		// Writing and reading a file right after clearing shows the cache is still usable.
		assertTrue(FilesReadWriteManager.getInstance().writeFile("after", "still usable"));
		assertEquals("still usable", FilesReadWriteManager.getInstance().readFile("after"));

		tap(settings, R.string.key_downloads);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(settings.getActivity()).getNextStartedActivity().getAction());
	}

	@Test
	public void importSharedFile() throws Exception {
		Device.engines();
		Activity home = Device.launch();
		// the shared file, as the folder share writes it: Pets (cat, dog) and Birds (owl)
		SearchKeywordsFolder pets = folder(home, "Pets", "cat", "dog");
		SearchKeywordsFolder birds = folder(home, "Birds", "owl");
		// The shared text is a JSON array of both folders' share strings, encoded as bytes by
		// DESHelper, which the import has to read back.
		String shared = DESHelper.encodeString(("[" + Utils.getSharedFolderJsonStr(home, pets) + ","
				+ Utils.getSharedFolderJsonStr(home, birds) + "]").getBytes());
		// here Pets has only cat and there is no Birds
		home.getContentResolver().delete(SearchKeywordEntry.CONTENT_URI, "title=?", new String[]{"dog"});
		home.getContentResolver().delete(SearchKeywordEntry.CONTENT_URI, "title=?", new String[]{"owl"});
		home.getContentResolver().delete(SearchKeywordFolderEntry.CONTENT_URI, "title=?", new String[]{"Birds"});
		// the device's Downloads folder, holding the received file and another folder with a text file
		new File(downloads(), "other").mkdirs();
		try (FileWriter out = new FileWriter(new File(downloads(), "pets.exampledev"))) {
			out.write(shared);
		}
		try (FileWriter out = new FileWriter(new File(downloads(), "other/notes.txt"))) {
			out.write("not a shared file\n");
		}
		// The snapshot before any import is the baseline for both checks below.
		String before = folders(home);

		PreferenceFragmentCompat settings = settings(home);
		// Importing a text file that is not a share must leave both tables unchanged.
		importFile(settings, "other", "notes.txt");
		assertEquals(before, folders(home));

		// ".." climbs from other back to Downloads. The import adds dog to the existing Pets
		// without duplicating cat, and appends Birds with owl.
		importFile(settings, "other", "..", "pets.exampledev");
		assertEquals(before.replace("Pets: cat\n", "Pets: cat dog\n") + "Birds: owl\n", folders(home));
	}
}

/*
 * Exercises folders and their keywords end to end under Robolectric, starting each test from the
 * home screen's folder grid once it shows eight folders and three keywords have been put straight
 * into the database. Screens are reached by tapping rows, long-pressing for option dialogs, or
 * firing drawer and toolbar items, and each started activity is brought up with Device.next so its
 * extras cross a parcel. Results are read three ways: from the rows a RecyclerView has laid out,
 * from provider counts, and from the intents and toasts the app leaves behind; Device.trackCursors
 * and openCursors check that the app closes the cursors it opens.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.andy.media.FilesReadWriteManager;
import com.example.andy.security.SecurityUtils.DESHelper;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.searchengines.SearchKeywordResponseDto;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsTabActivity;
import com.evdenia.imagesearch.utils.Utils;
import com.example.andy.navigation.SuperFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Issue 6: folders and keywords, followed from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FoldersKeywordsTest {
	/**
	 * Set in start() before every test: the launched home activity and its folder grid.
	 */
	private Activity home;
	private RecyclerView grid;

	@Before
	public void start() throws Exception {
		Device.engines();
		home = Device.launch();
		grid = (RecyclerView) home.findViewById(R.id.recycler_view);
		// titles only reads laid-out rows, so this waits until the grid has filled with all eight
		// folders.
		Device.idleUntil(() -> titles(grid, R.id.tv_caption).size() == 8);
		// Art is folder 2, Default folder 1
		keyword(2, "zebra");
		keyword(2, "apple");
		keyword(1, "pineapple");
	}

	@Test
	public void folderOpensItsKeywordsAndSearchesIntoIt() throws Exception {
		Activity art = open("Art");
		assertEquals("Art", ((AppCompatActivity) art).getSupportActionBar().getTitle());
		RecyclerView keywords = (RecyclerView) art.findViewById(R.id.recycler_view);
		// zebra was inserted first, yet the list shows apple first, so the folder's keywords come
		// back in title order here.
		Device.idleUntil(() -> titles(keywords, R.id.caption).equals(Arrays.asList("apple", "zebra")));

		AutoCompleteTextView input = (AutoCompleteTextView) art.findViewById(R.id.keyword_input);
		// Two spaces count as no keyword: Enter sets the input's error and no results screen is
		// queued.
		input.setText("  ");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(art.getString(R.string.invalid_keyword_input), String.valueOf(input.getError()));
		assertNull(shadowOf(art).peekNextStartedActivity());

		// a keyword of the same title in another folder stays apart, searched again or not
		keyword(1, "lion");
		// Tracking starts after the lion in folder 1 is inserted, so only the cursors of the two
		// searches below are counted.
		Device.trackCursors();
		input.setText("lion");
		// The keyboard's Done action submits the same way the search button below does.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		SearchKeywordResponseDto dto = results(art);
		assertEquals("lion", dto.getSearchKeyword().getTitle());
		assertEquals(2, dto.getSearchKeyword().getFolderId());
		// Searching lion from Art made a second lion row with folderId 2 rather than reusing
		// folder 1's.
		assertEquals(1, count(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='lion' AND folderId=2"));
		input.setText("lion");
		art.findViewById(R.id.btn_search).performClick();
		SearchKeywordResponseDto again = results(art);
		assertEquals(dto.getSearchKeyword().getId(), again.getSearchKeyword().getId());
		assertEquals(2, again.getSearchKeyword().getFolderId());
		// Zero means every cursor the app's code opened during both searches was closed again.
		assertEquals(0, Device.openCursors());

		Activity cities = open("Cities");
		Device.idleUntil(() -> cities.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, cities.findViewById(R.id.recycler_view).getVisibility());
		// another folder's grid in the same screen shows that folder's keywords
		SuperFragment citiesGrid = Utils.newFragment(1005);
		// The fragment takes Cities' extras, so Art's screen must now show Cities' empty grid
		// instead of Art's two keywords.
		citiesGrid.setData(cities.getIntent().getExtras());
		((SuperFragmentChildActivity) art).setNewRootFragment(citiesGrid);
		Device.idleUntil(() -> art.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void suggestionsOfferSavedKeywords() throws Exception {
		pickSuggestion((AutoCompleteTextView) home.findViewById(R.id.auto_complete));
		// Cities holds none of the keywords, yet its input offers the same two suggestions.
		pickSuggestion((AutoCompleteTextView) open("Cities").findViewById(R.id.keyword_input));
	}

	private void pickSuggestion(AutoCompleteTextView input) throws Exception {
		// the window manager's part on a device: the window in front is visible and has the focus
		input.getRootView().getViewRootImpl().dispatchAppVisibility(true);
		((ShadowViewRootImpl) Shadow.extract(input.getRootView().getViewRootImpl())).callWindowFocusChanged(true);
		// Waits until the visibility dispatched above has reached the view before anything is
		// typed.
		Device.idleUntil(() -> input.getWindowVisibility() == View.VISIBLE);
		input.requestFocus();
		// pple matches apple and pineapple, so two suggestions are expected; at index 1, pineapple
		// is the one completed.
		input.setText("pple");
		Device.idleUntil(() -> input.getAdapter().getCount() == 2 && input.isPopupShowing());
		input.setListSelection(1);
		input.performCompletion();
		assertEquals("pineapple", input.getText().toString());
	}

	@Test
	public void folderLongPressSharesEditsAndDeletes() throws Exception {
		// Tracking starts before the edits, so the renames below are checked for unclosed cursors.
		Device.trackCursors();
		AlertDialog options = folderOptions("Art");
		// Items sit in the order share, edit, delete, so clickOnItem(1) below is edit and 2 is
		// delete.
		assertEquals(Arrays.asList(R.string.folder_option_share, R.string.folder_option_edit, R.string.folder_option_delete)
				.stream().map(home::getString).collect(Collectors.toList()), items(options));
		shadowOf(options).clickOnItem(1);
		android.support.v7.app.AlertDialog edit = latest();
		EditText name = (EditText) edit.findViewById(R.id.title);
		assertEquals("Art", name.getText().toString());
		name.setText("Fine Art");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Fine Art is refused in the dialog itself: it stays open with an error on the name.
		assertTrue(edit.isShowing());
		assertNotNull(name.getError());
		name.setText("Cities");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Renaming to an existing folder is refused with a toast, and the database keeps a single
		// Cities row.
		Device.idleUntil(() -> "Folder 'Cities' already exist.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, "title='Cities'"));

		shadowOf(folderOptions("Art")).clickOnItem(1);
		edit = latest();
		((EditText) edit.findViewById(R.id.title)).setText("Painting");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A free name closes the dialog, and the home grid shows the new name without being
		// restarted.
		assertFalse(edit.isShowing());
		Device.idleUntil(() -> titles(grid, R.id.tv_caption).contains("Painting") && !titles(grid, R.id.tv_caption).contains("Art"));
		assertEquals(0, Device.openCursors());

		shadowOf(folderOptions("Painting")).clickOnItem(2);
		android.support.v7.app.AlertDialog confirm = latest();
		// Until the delete is confirmed, the folder row is still there.
		assertEquals(1, count(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, "title='Painting'"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.idleUntil(() -> !titles(grid, R.id.tv_caption).contains("Painting"));
		// Deleting folder 2 also removed its apple and zebra keywords, while folder 1's pineapple
		// stays.
		assertEquals(0, count(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, "_id=2"));
		assertEquals(0, count(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "folderId=2"));
		assertEquals(1, count(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "folderId=1"));
	}

	@Test
	public void folderShareWritesTheFileAndOpensAChooser() throws Exception {
		shadowOf(folderOptions("Art")).clickOnItem(0);
		// Index 0 is share; the decoded file is an array of objects, each holding a folder and its
		// keywords.
		JSONArray shared = sharedFile(home);
		JSONObject art = shared.getJSONObject(0);
		assertEquals("Art", art.getJSONObject("folder").getString("title"));
		JSONArray keywords = art.getJSONArray("keywords");
		assertEquals(2, keywords.length());
		// Keywords come out zebra first, the order they were inserted, unlike the title-ordered
		// grid.
		assertEquals("zebra", keywords.getJSONObject(0).getString("title"));
		assertEquals(2, keywords.getJSONObject(1).getLong("folderId"));
	}

	@Test
	public void keywordTapOpensResultsAndLongPressDeletesMovesShares() throws Exception {
		Activity art = open("Art");
		RecyclerView keywords = (RecyclerView) art.findViewById(R.id.recycler_view);
		Device.idleUntil(() -> titles(keywords, R.id.caption).size() == 2);
		row(keywords, R.id.caption, "apple").performClick();
		assertEquals("apple", results(art).getSearchKeyword().getTitle());

		// Sharing one keyword writes the same format, its folder included.
		keywordOption(keywords, "zebra", R.string.action_share_keyword);
		JSONObject shared = sharedFile(art).getJSONObject(0);
		assertEquals("Art", shared.getJSONObject("folder").getString("title"));
		assertEquals("zebra", shared.getJSONArray("keywords").getJSONObject(0).getString("title"));

		keywordOption(keywords, "zebra", R.string.action_move_keyword);
		// Move opens a folder picker; its select button returns the choice as an activity result.
		Activity picker = Device.next(art);
		RecyclerView folders = (RecyclerView) picker.findViewById(R.id.RecyclerView_folders);
		row(folders, R.id.TextView_folderName, "Space").findViewById(R.id.ImageButton_selectFoder).performClick();
		assertTrue(picker.isFinishing());
		// The picker has finished, so its result is delivered to Art by hand, as the system would.
		Device.result(picker, art);
		Device.idleUntil(() -> titles(keywords, R.id.caption).equals(Arrays.asList("apple")));
		// zebra left Art's list and now has folderId 6, the id stored for the Space folder.
		assertEquals(1, count(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='zebra' AND folderId=6"));

		keywordOption(keywords, "apple", R.string.action_delete_keyword);
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With apple gone Art has no keywords, so its empty view shows.
		Device.idleUntil(() -> art.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(0, count(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, "title='apple'"));
	}

	@Test
	public void foldersScreenListsAddsEditsAndDeletes() throws Exception {
		Activity screen = foldersScreen();
		assertEquals(home.getString(R.string.folders), ((AppCompatActivity) screen).getSupportActionBar().getTitle());
		RecyclerView folders = (RecyclerView) screen.findViewById(R.id.RecyclerView_folders);
		Device.idleUntil(() -> titles(folders, R.id.TextView_folderName).size() == 8);
		assertEquals("Animals", titles(folders, R.id.TextView_folderName).get(0));
		// Opened from the drawer, the rows show no select button.
		assertEquals(View.GONE, folders.getChildAt(0).findViewById(R.id.ImageButton_selectFoder).getVisibility());

		EditText name = addFolder(screen, "New folder");
		// New folder is refused: the error is set and the add dialog stays open.
		assertNotNull(name.getError());
		assertTrue(latest().isShowing());
		addFolder(screen, "Zoo");
		// The new folder shows as the first row, ahead of Animals.
		Device.idleUntil(() -> titles(folders, R.id.TextView_folderName).get(0).equals("Zoo"));
		assertEquals("Folder 'Zoo' added successully", ShadowToast.getTextOfLatestToast());
		addFolder(screen, "Zoo");
		Device.idleUntil(() -> "Folder 'Zoo' already exist".equals(ShadowToast.getTextOfLatestToast()));

		row(folders, R.id.TextView_folderName, "Zoo").findViewById(R.id.ImageButton_editFoder).performClick();
		android.support.v7.app.AlertDialog edit = latest();
		((EditText) edit.findViewById(R.id.add_folder_editText)).setText("Sea life");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Sea life is refused and the edit dialog stays; Aquarium then closes it and replaces Zoo
		// at the top.
		assertTrue(edit.isShowing());
		((EditText) edit.findViewById(R.id.add_folder_editText)).setText("Aquarium");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(edit.isShowing());
		Device.idleUntil(() -> titles(folders, R.id.TextView_folderName).get(0).equals("Aquarium"));

		row(folders, R.id.TextView_folderName, "Aquarium").findViewById(R.id.ImageButton_delteFoder).performClick();
		latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting the new folder brings the list back to the eight it started with.
		Device.idleUntil(() -> titles(folders, R.id.TextView_folderName).size() == 8);
		assertEquals(0, count(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, "title='Aquarium'"));
	}

	@Test
	public void gridsFollowChangesAtOnce() throws Exception {
		Activity art = open("Art");
		RecyclerView keywords = (RecyclerView) art.findViewById(R.id.recycler_view);
		((TextView) art.findViewById(R.id.keyword_input)).setText("lion");
		art.findViewById(R.id.btn_search).performClick();
		results(art);
		// A search from Art adds lion to Art's keyword list, in title order, without reopening the
		// screen.
		Device.idleUntil(() -> titles(keywords, R.id.caption).equals(Arrays.asList("apple", "lion", "zebra")));

		addFolder(foldersScreen(), "Zoo");
		// A folder added on the folders screen appears in home's grid, which stayed behind it.
		Device.idleUntil(() -> titles(grid, R.id.tv_caption).contains("Zoo"));
	}

	/**
	 * Opens the drawer without animation, fires its folders item directly, then starts the screen
	 * that queued.
	 */
	private Activity foldersScreen() throws Exception {
		((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_menu_item_folders_list, 0);
		return Device.next(home);
	}

	/**
	 * Fires the screen's toolbar add item, types the title and confirms; idling runs what the
	 * click posted, and the field comes back so a caller can read its error.
	 */
	private EditText addFolder(Activity screen, String title) {
		((Toolbar) screen.findViewById(R.id.lmifa_act_fragment_child_toolbar)).getMenu().performIdentifierAction(R.id.action_add_New_Folder, 0);
		android.support.v7.app.AlertDialog add = latest();
		EditText name = (EditText) add.findViewById(R.id.add_folder_editText);
		name.setText(title);
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return name;
	}

	private void keywordOption(RecyclerView keywords, String title, int option) throws Exception {
		row(keywords, R.id.caption, title).performLongClick();
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		// Options are picked by their text, so this does not depend on their order in the list.
		shadowOf(options).clickOnItem(items(options).indexOf(keywords.getContext().getString(option)));
	}

	/** The latest of the app's own (support) dialogs. */
	private static android.support.v7.app.AlertDialog latest() {
		// The app's dialogs are support AlertDialogs, which are not android.app.AlertDialog, so
		// they are found through ShadowDialog and cast.
		return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static List<String> items(AlertDialog options) {
		List<String> items = new ArrayList<>();
		// The shadow gives the platform dialog's list items, turned into strings for comparison.
		for (CharSequence item : shadowOf(options).getItems()) {
			items.add(item.toString());
		}
		return items;
	}

	private AlertDialog folderOptions(String title) throws Exception {
		// A long press on a home grid folder opens a platform AlertDialog of options.
		row(grid, R.id.tv_caption, title).performLongClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The chooser the activity opened: its intent's stream, decoded from the share format. */
	private static JSONArray sharedFile(Activity from) throws Exception {
		Device.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		String text = FilesReadWriteManager.getInstance().readFileContents(from, stream);
		// The stream holds text that DESHelper decodes into the JSON array the assertions read.
		return new JSONArray(new String(DESHelper.decodeString(text)));
	}

	/** Starts the results screen the activity asked for and returns what it shows. */
	private static SearchKeywordResponseDto results(Activity from) throws Exception {
		Device.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Activity grids = Device.next(from);
		assertTrue(grids instanceof ImageGridsTabActivity);
		return grids.getIntent().getParcelableExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE");
	}

	private Activity open(String folder) throws Exception {
		row(grid, R.id.tv_caption, folder).performClick();
		return Device.next(home);
	}

	private void keyword(long folderId, String title) {
		// The folder id is passed as a decimal string, e.g. 2 becomes "2".
		DBManager.getIntance().inserKeywordIfNotExist(home, title, null, folderId + "");
	}

	private int count(Uri uri, String selection) {
		// try-with-resources closes each test query's cursor; Device's tracking also skips these,
		// as their caller's class name contains Test.
		try (Cursor c = home.getContentResolver().query(uri, null, selection, null, null)) {
			return c.getCount();
		}
	}

	private static View row(RecyclerView list, int id, String text) throws Exception {
		// Only laid-out children are searched, so the row must be on screen; idleUntil fails after
		// its timeout if it never appears.
		Device.idleUntil(() -> titles(list, id).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text);
	}

	private static List<String> titles(RecyclerView list, int id) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Captions are read in child order, which is the on-screen order of the rows laid out.
			titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return titles;
	}
}

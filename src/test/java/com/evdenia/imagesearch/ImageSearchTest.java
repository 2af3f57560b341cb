/*
 * Drives searches from the home screen. Each search types into auto_complete and is submitted, the
 * folder picker is answered, and the resulting ImageGridsTabActivity is inspected tab by tab while
 * the content resolver is queried for the stored keyword and folder rows. The helpers chain:
 * search() clicks and calls pickFolder, pickFolder returns the picker's result to home, grids()
 * waits for the results activity, openTab() selects a tab and waits for images or an empty view,
 * and grid()/adapter() dig the ImageGridsAdapter's RecyclerView out of a tab. Device.engines() is
 * called before each launch, and the @After hook stops the engines after every test.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.network.NetworkManager;
import com.evdenia.imagesearch.data.searchengines.CoverImageUpdaterService;
import com.evdenia.imagesearch.data.searchengines.EngineFactory;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchKeywordResponseDto;
import com.evdenia.imagesearch.sections.searchtabs.GoogleSearchTabFragment;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsAdapter;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Image search across the eleven engines (issue 5), followed from the home screen with the
 * engines' stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {
	/**
	 * Tab titles in the order expected when every engine is enabled; the enabled-engines test
	 * expects this same order with Google and Bing removed.
	 */
	private static final List<String> ALL_TABS = Arrays.asList("Google", "Duck", "Getty", "Pixabay", "GPix", "Flickr", "Baidu",
			"Imgur", "SO", "Bing", "Twicsy");
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void freshEngines() throws Exception {
		// fail(host) lasts as long as the stand-in: the next test starts a new one
		Device.stopEngines();
	}

	@Test
	public void searchFromHomeStoresTheKeywordInThePickedFolderAndEveryTabShowsItsEnginesImages() throws Exception {
		// Input of two spaces counts as empty: the field gets the hint_search error and no
		// activity is started.
		Activity home = home();
		TextView input = (TextView) home.findViewById(R.id.auto_complete);
		input.setText("  ");
		home.findViewById(R.id.search_button).performClick();
		assertEquals(home.getString(R.string.hint_search), String.valueOf(input.getError()));
		assertNull(shadowOf(home).getNextStartedActivity());

		// the keyboard's Done and the search button ask for the folder picker as Enter does
		input.setText("red car");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// assertPickerAsked takes the started-for-result entry off the queue, so each way of
		// submitting is checked on its own; the Enter key's request is left for pickFolder to
		// peek.
		assertPickerAsked(home);
		home.findViewById(R.id.search_button).performClick();
		assertPickerAsked(home);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Cursor tracking begins just before the folder is picked, and Device.openCursors is
		// asserted to be zero at the end of the test.
		Device.trackCursors();
		ImageGridsTabActivity grids = pickFolder(home, "Art");

		assertEquals(folderId("Art"), keyword("red car").getLong(keyword("red car").getColumnIndex("folderId")));
		assertEquals(ALL_TABS, tabs(grids));
		for (String engine : ALL_TABS) {
			SearchImages first = adapter(openTab(grids, engine)).getAllImages().get(0);
			// The expected host depends on the engine. Flickr's first image must be on a
			// staticflickr.com host, and any other engine's must be under images.example/ plus the
			// lowercased tab title, e.g. "Duck" gives images.example/duck/. Every engine's first
			// URL must also contain "/red-1".
			String host = engine.equals("Flickr") ? ".staticflickr.com/" : "images.example/" + engine.toLowerCase() + "/";
			assertTrue(engine + " " + first.getUrl(), first.getUrl().contains(host) && first.getUrl().contains("/red-1"));
		}
		// a folder that has a cover keeps it (updateThumbnails)
		assertEquals("http://folders.example/apis/is/folder_art.jpg", column(folder("Art"), "captionImgUrl"));
		assertEquals(0, Device.openCursors());
	}

	@Test
	public void firstImageBecomesTheCoverOfKeywordAndFolderThatHaveNone() throws Exception {
		// Space's cover is blanked first, so this search's first image becomes the cover of both
		// the new keyword and the folder.
		ContentValues noCover = new ContentValues();
		noCover.putNull("captionImgUrl");
		context.getContentResolver().update(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, noCover, "title=?", new String[]{"Space"});
		ImageGridsTabActivity grids = search(home(), "blue sky", "Space");
		Set<String> firstImages = new HashSet<>();
		// The cover must equal the thumbnail (tbUrl) of the first image from Google or from Duck;
		// the test accepts either because it does not fix which answer comes first.
		for (String engine : Arrays.asList("Google", "Duck")) {
			firstImages.add(adapter(openTab(grids, engine)).getAllImages().get(0).getTbUrl());
		}
		String cover = column(keyword("blue sky"), "captionImgUrl");
		assertTrue(cover + " in " + firstImages, firstImages.contains(cover));
		assertEquals(cover, column(folder("Space"), "captionImgUrl"));
	}

	@Test
	public void leftResultsComeBackWithoutAskingTheEngines() throws Exception {
		// the same title in another folder is another keyword
		DBManager.getIntance().inserKeywordIfNotExist(context, "green tree", null, "1");
		ImageGridsTabActivity grids = search(home(), "green tree", "Nature");
		List<SearchImages> shown = new ArrayList<>(adapter(openTab(grids, "Google")).getAllImages());
		// After leaving the results and stopping the engines, the second search can only show what
		// was stored from the first, so the URLs must match in the same order.
		Device.leave(grids);
		Device.stopEngines();

		Device.trackCursors();
		ImageGridsTabActivity again = search(Device.launch(), "green tree", "Nature");
		List<SearchImages> back = adapter(openTab(again, "Google")).getAllImages();
		assertEquals(urls(shown), urls(back));
		// The extra's keyword must carry Nature's id, not folder 1 of the earlier row with the
		// same title.
		SearchKeywordResponseDto dto = again.getIntent().getParcelableExtra("BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE");
		assertEquals(folderId("Nature"), dto.getSearchKeyword().getFolderId());
		assertEquals(0, Device.openCursors());
	}

	@Test
	public void tapOpensTheGalleryAndLongPressSelectsForEachAction() throws Exception {
		ImageGridsTabActivity grids = search(home(), "blue bird", "Default");
		GoogleSearchTabFragment tab = (GoogleSearchTabFragment) openTab(grids, "Google");
		RecyclerView grid = grid(tab);
		List<SearchImages> images = new ArrayList<>(tab.adapter.getAllImages());
		// Two words give four images here, as fifteen words give thirty in the scrolling test.
		assertEquals(4, images.size());

		// A plain tap with no selection opens the gallery. Its pager starts on the tapped
		// position, 1, and holds all four images.
		cell(grid, 1).performClick();
		AppCompatActivity gallery = (AppCompatActivity) Device.next(grids);
		assertEquals("blue bird", String.valueOf(gallery.getSupportActionBar().getTitle()));
		ViewPager pages = (ViewPager) gallery.findViewById(R.id.gallery_view_pager);
		assertEquals(1, pages.getCurrentItem());
		assertEquals(4, pages.getAdapter().getCount());

		// A long press starts the action mode, whose title is the number of selected images as
		// text.
		cell(grid, 0).performLongClick();
		assertEquals("1", String.valueOf(mode(tab).getTitle()));
		action(tab, R.id.menu_fav_image_select_all);
		assertEquals("4", String.valueOf(mode(tab).getTitle()));
		action(tab, R.id.menu_fav_image_clear_selection);
		assertEquals("0", String.valueOf(mode(tab).getTitle()));
		assertEquals(0, tab.adapter.getSelectedItemCount());
		// While the action mode is open, a plain tap selects instead of opening the gallery, so
		// cell 2 becomes the only selected image.
		cell(grid, 2).performClick();
		action(tab, R.id.menu_fav_image_add_to_favorites);
		// Adding to favourites also ends the action mode.
		assertNull(GoogleSearchTabFragment.getActionMode(tab));
		toast("Add images in FAV => Success:1, Failed:0");
		Cursor favourites = DBManager.getIntance().getAllFavImages(context);
		favourites.moveToFirst();
		assertEquals(images.get(2).getUrl(), SearchImages.fromCursor(favourites).getUrl());

		cell(grid, 2).performLongClick();
		action(tab, R.id.menu_fav_image_remove_from_favorites);
		// favourites are removed by their row id, which a search's images do not carry
		toast("Remove images from FAV => Success:0, Failed:1");

		// Cells 0 and 1 are selected for saving, so the download manager should get one request
		// for each of their URLs.
		cell(grid, 0).performLongClick();
		cell(grid, 1).performClick();
		action(tab, R.id.menu_fav_image_save);
		toast("Image Downloading started in phone's downloads folder.");
		ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
		Set<String> asked = new HashSet<>();
		// Request ids are scanned from 0 to 9, and each request found is collected, until as many
		// URIs as getRequestCount reports have been gathered. The cap of ten ends the loop if
		// fewer are found.
		for (long id = 0; asked.size() < downloads.getRequestCount() && id < 10; id++) {
			if (downloads.getRequest(id) != null) {
				asked.add(shadowOf(downloads.getRequest(id)).getUri().toString());
			}
		}
		assertEquals(new HashSet<>(urls(images.subList(0, 2))), asked);

		// Sharing only cell 3 gives a chooser that wraps ACTION_SEND_MULTIPLE with a single
		// stream, whose file must exist with content.
		cell(grid, 3).performLongClick();
		action(tab, R.id.menu_fav_image_share);
		Device.idleUntil(() -> shadowOf(grids).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(grids).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, files.size());
		assertTrue(new File(files.get(0).getPath()).length() > 0);

		// Deleting image 0 removes it from the activity's Google list, leaving images 1 to 3, and
		// the grid shrinks to three cells.
		cell(grid, 0).performLongClick();
		action(tab, R.id.menu_fav_image_deletes);
		assertEquals(urls(images.subList(1, 4)), urls(grids.searchKeywordResponseDto.getGoogleSearchImages()));
		Device.idleUntil(() -> grid.getChildCount() == 3);

		cell(grid, 0).performLongClick();
		// Viewing downloads starts the system downloads screen and also ends the action mode.
		action(tab, R.id.menu_fav_image_view_downloads);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(grids).getNextStartedActivity().getAction());
		assertNull(GoogleSearchTabFragment.getActionMode(tab));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageOnGPixFlickrAndPixabay() throws Exception {
		// fifteen words: thirty images, more than the screen shows
		ImageGridsTabActivity grids = search(home(),
				"one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen", "Default");
		for (String engine : Arrays.asList("Pixabay", "GPix", "Flickr")) {
			// Each of the three tabs must first hold 30 images. Scrolling by 100000 pixels goes
			// past any end of the grid, and the count must then reach 60 after the next page
			// loads.
			final RecyclerView grid = grid(openTab(grids, engine));
			Device.idleUntil(() -> grid.getChildCount() > 0);
			assertEquals(engine, 30, grid.getAdapter().getItemCount());
			grid.scrollBy(0, 100000);
			Device.idleUntil(() -> grid.getAdapter().getItemCount() == 60);
		}
	}

	@Test
	public void failingOrMissingEngineShowsTheMessageAndTheEmptyViewWhileOtherTabsGoOn() throws Exception {
		// Google's host fails and Bing's answers empty. Both end with the empty view and the
		// download-problem toast, while Duck still fills its four images.
		Device.engines().fail("www.google.co.in");
		Device.engines().answerEmpty("www.bing.com");
		ImageGridsTabActivity grids = search(home(), "black cat", "Default");
		Fragment google = openTab(grids, "Google");
		assertTrue(emptyShown(google.getView()));
		assertEquals(View.GONE, grid(google).getVisibility());
		toast("Problem in downloading image.");
		assertEquals(4, adapter(openTab(grids, "Duck")).getItemCount());
		// The toast record is reset between checks, so each wait below has to see a new toast
		// rather than the one already shown.
		ShadowToast.reset();
		assertTrue(emptyShown(openTab(grids, "Bing").getView()));
		toast("Problem in downloading image.");

		// With the engines stopped, a tab not opened before, Baidu, also ends in the empty view
		// with the same toast.
		Device.stopEngines();
		ShadowToast.reset();
		assertTrue(emptyShown(openTab(grids, "Baidu").getView()));
		toast("Problem in downloading image.");
	}

	@Test
	public void engineFailureArrivingAfterTheResultsScreenWasLeftShowsNothingAndKeepsTheKeyword() throws Exception {
		Device.engines().fail("www.bing.com");
		final AtomicBoolean answered = new AtomicBoolean();
		// The listener marks when the request to Bing's host finishes, so the test can wait for
		// the failure after the results screen is gone instead of waiting on its views.
		AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("www.bing.com")) {
				answered.set(true);
			}
		});
		ImageGridsTabActivity grids = search(home(), "hail", "Art");
		TabLayout tabs = (TabLayout) grids.findViewById(R.id.tab_layout);
		// Selecting the tab directly, not through openTab, starts Bing's request without waiting
		// for its answer before leaving.
		tabs.getTabAt(tabs(grids).indexOf("Bing")).select();
		Device.leave(grids);
		Device.idleUntil(answered::get);
		// The failure that arrives later must not remove the keyword or move it out of Art.
		assertEquals(folderId("Art"), keyword("hail").getLong(keyword("hail").getColumnIndex("folderId")));
	}

	@Test
	public void coverUpdaterStartedByHomeFillsKeywordsWithoutCoverFromBaidu() throws Exception {
		// sunset has no cover and moon has its own, so only sunset should be filled in.
		DBManager.getIntance().inserKeywordIfNotExist(context, "sunset", null, "1");
		DBManager.getIntance().inserKeywordIfNotExist(context, "moon", "http://images.example/own/moon.png", "1");
		home();
		// Launching home starts the updater service; its intent is then run by hand through
		// buildIntentService and handleIntent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CoverImageUpdaterService.class.getName(), started.getComponent().getClassName());
		Device.trackCursors();
		Robolectric.buildIntentService(CoverImageUpdaterService.class, started).create().handleIntent();
		assertEquals(0, Device.openCursors());
		// The new cover is Baidu's "_s" thumbnail of the first image. The test waits for it
		// because the row may be written after handleIntent returns.
		Device.idleUntil(() -> "http://images.example/baidu/sunset-1_s.png".equals(column(keyword("sunset"), "captionImgUrl")));
		assertEquals("http://images.example/own/moon.png", column(keyword("moon"), "captionImgUrl"));
	}

	@Test
	public void loginPostsTheCredentialsAndToastsTheAnswer() throws Exception {
		Device.engines();
		NetworkManager.login(context, "ann@example.org", "secret");
		// the stand-in answers only a POST to the login path; anything else gets the error's toast
		toast("Login Successfull.");
		// Exactly one toast means no error toast was shown alongside the success.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void enabledEnginesDecideTheTabsAndTheirOrderAndSavingOffSearchesIntoFolderOne() throws Exception {
		// commit writes the preferences synchronously, so they are in place before the home screen
		// reads them at launch.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(context.getString(R.string.pref_save_image_search_result), false)
				.putBoolean(context.getString(R.string.pref_enable_google), false)
				.putBoolean(context.getString(R.string.pref_enable_bing), false).commit();
		Activity home = home();
		TextView input = (TextView) home.findViewById(R.id.auto_complete);
		input.setText("tulip");
		// With saving off, Enter leads straight to the results, so grids() is used here instead of
		// pickFolder.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ImageGridsTabActivity grids = grids(home);

		// Searches made with saving off land in folder 1.
		assertEquals(1, keyword("tulip").getLong(keyword("tulip").getColumnIndex("folderId")));
		assertEquals(Arrays.asList("Duck", "Getty", "Pixabay", "GPix", "Flickr", "Baidu", "Imgur", "SO", "Twicsy"), tabs(grids));
		assertTrue(adapter(openTab(grids, "Duck")).getAllImages().get(0).getUrl().contains("/duck/tulip-1"));
	}

	@Test
	public void engineUrlsCarryTheQuery() {
		// Each engine maps to the query parameter that must carry the keyword.
		String[][] params = {{"GOOGLE", "q"}, {"PICASA", "keyword"}, {"FLICKR", "text"}, {"DUCK", "q"}, {"PIXABAY", "q"},
				{"GETTY", "phrase"}, {"BAIDU", "word"}, {"SO", "q"}, {"IMGUR", "q"}, {"BING", "q"}, {"TWICSY", "search"}};
		for (String[] param : params) {
			// The query holds "&" and "#", which would cut a URL's query short unless encoded.
			// getQueryParameter decodes it, so equality shows each engine encoded the keyword.
			Uri url = Uri.parse(EngineFactory.getImageSearchEngine(EngineTypes.valueOf(param[0])).getImageSearchUrl(context, "red & car #1", 0));
			assertEquals(param[0], "red & car #1", url.getQueryParameter(param[1]));
		}
		// Flickr's pages hold 50: the offset of the images shown picks the page
		assertEquals("1", flickrPage(49));
		assertEquals("2", flickrPage(50));
	}

	@Test
	public void imageIsValidOnlyWithBothItsAddressAndItsThumbnails() {
		// An image is invalid if either URL is empty or null; only the case with both set is
		// valid.
		assertTrue(image("http://i.example/1.png", "http://i.example/1_s.png").isValid());
		assertFalse(image("", "http://i.example/1_s.png").isValid());
		assertFalse(image(null, "http://i.example/1_s.png").isValid());
		assertFalse(image("http://i.example/1.png", "").isValid());
		assertFalse(image("http://i.example/1.png", null).isValid());
	}

	/**
	 * Builds Flickr's URL for "red" at the given offset and returns its page parameter.
	 */
	private String flickrPage(long offset) {
		return Uri.parse(EngineFactory.getImageSearchEngine(EngineTypes.FLICKR).getImageSearchUrl(context, "red", offset))
				.getQueryParameter("page");
	}

	/**
	 * Sets only the two fields that isValid is tested on.
	 */
	private static SearchImages image(String url, String tbUrl) {
		SearchImages image = new SearchImages();
		image.setUrl(url);
		image.setTbUrl(tbUrl);
		return image;
	}

	private static Activity home() throws Exception {
		Device.engines();
		return Device.launch();
	}

	/**
	 * The search button asks for the folder picker, as it does with saving on, and pickFolder
	 * answers it.
	 */
	private static ImageGridsTabActivity search(Activity home, String keyword, String folder) throws Exception {
		((TextView) home.findViewById(R.id.auto_complete)).setText(keyword);
		home.findViewById(R.id.search_button).performClick();
		return pickFolder(home, folder);
	}

	private static void assertPickerAsked(Activity home) {
		// The next started-for-result entry must carry the keyword, a menu id of 1004, and
		// folder-selection mode set to true.
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals("red car", asked.intent.getStringExtra("BUNDLE_KEY_SEARCH_KEYWORD"));
		assertEquals(1004, asked.intent.getIntExtra("BUNDLE_KEY_MENU_ID", 0));
		assertTrue(asked.intent.getBooleanExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", false));
	}

	/** Picks the folder in the picker that the search opened, and hands its result back to home. */
	private static ImageGridsTabActivity pickFolder(Activity home, String folder) throws Exception {
		// The request is peeked, not taken, before Device.next(home), so its intent can be handed
		// back with the result at the end.
		Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
		AppCompatActivity picker = (AppCompatActivity) Device.next(home);
		assertEquals(picker.getString(R.string.select_a_folder), String.valueOf(picker.getSupportActionBar().getTitle()));
		final RecyclerView list = (RecyclerView) picker.findViewById(R.id.RecyclerView_folders);
		// All eight seeded folders must be listed before the rows are searched.
		Device.idleUntil(() -> list.getChildCount() == 8);
		// Each row whose name matches has its select button clicked. If none matches, the picker
		// is not finishing and the assertion below fails.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (folder.equals(((TextView) row.findViewById(R.id.TextView_folderName)).getText().toString())) {
				row.findViewById(R.id.ImageButton_selectFoder).performClick();
			}
		}
		assertTrue(picker.isFinishing());
		shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return grids(home);
	}

	private static ImageGridsTabActivity grids(Activity home) throws Exception {
		// The results activity starts after the result reaches home, so the test waits for it to
		// be queued.
		Device.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		return (ImageGridsTabActivity) Device.next(home);
	}

	/**
	 * Returns the tab titles in their shown order; indexOf on this list gives a tab's position.
	 */
	private static List<String> tabs(Activity grids) {
		TabLayout tabs = (TabLayout) grids.findViewById(R.id.tab_layout);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(String.valueOf(tabs.getTabAt(i).getText()));
		}
		return titles;
	}

	/** Taps the engine's tab and waits until its grid shows images or its empty view. */
	private static Fragment openTab(Activity grids, String engine) throws Exception {
		TabLayout tabs = (TabLayout) grids.findViewById(R.id.tab_layout);
		int position = tabs(grids).indexOf(engine);
		tabs.getTabAt(position).select();
		ViewPager pager = (ViewPager) grids.findViewById(R.id.pager);
		assertEquals(position, pager.getCurrentItem());
		// instantiateItem is asked for the fragment at the selected position of the pager.
		final Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		// The tab is ready once its view exists and its adapter has items or an empty view is
		// visible.
		Device.idleUntil(() -> tab.getView() != null && (adapter(tab).getItemCount() > 0 || emptyShown(tab.getView())));
		return tab;
	}

	private static RecyclerView grid(Fragment tab) {
		return find(tab.getView());
	}

	/**
	 * A depth-first search that returns the first RecyclerView whose adapter is an
	 * ImageGridsAdapter, or null if there is none. The loop condition stops at views that are not
	 * ViewGroups.
	 */
	private static RecyclerView find(View view) {
		if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ImageGridsAdapter) {
			return (RecyclerView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			RecyclerView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static ImageGridsAdapter adapter(Fragment tab) {
		return (ImageGridsAdapter) grid(tab).getAdapter();
	}

	private static boolean emptyShown(View view) {
		// Any of the three ids counts as an empty view. An id absent from the layout gives null
		// and is skipped.
		for (int id : new int[]{R.id.emptyView, R.id.empty_view, R.id.tvEmptyDataBox}) {
			View empty = view.findViewById(id);
			if (empty != null && empty.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	private static View cell(RecyclerView grid, int position) throws Exception {
		// The holder for a position exists only once it is laid out, so the test waits for it
		// before returning its item view.
		Device.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
		return grid.findViewHolderForAdapterPosition(position).itemView;
	}

	private static ActionMode mode(GoogleSearchTabFragment tab) {
		// Fails the test if no action mode is open, so callers never act on a null mode.
		ActionMode mode = GoogleSearchTabFragment.getActionMode(tab);
		assertNotNull(mode);
		return mode;
	}

	/** Taps the item of the selection's action bar. */
	private static void action(GoogleSearchTabFragment tab, int item) {
		// The flags value of 0 is passed with the item's id.
		mode(tab).getMenu().performIdentifierAction(item, 0);
	}

	private static void toast(String text) throws Exception {
		// Waits until a toast with exactly this text has been shown since the last reset.
		Device.idleUntil(() -> ShadowToast.showedToast(text));
	}

	private static List<String> urls(List<SearchImages> images) {
		List<String> urls = new ArrayList<>();
		for (SearchImages image : images) {
			urls.add(image.getUrl());
		}
		return urls;
	}

	private Cursor keyword(String title) {
		return row(ImageSearchContract.SearchKeywordEntry.CONTENT_URI, title);
	}

	private Cursor folder(String title) {
		return row(ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, title);
	}

	private long folderId(String title) {
		Cursor folder = folder(title);
		return folder.getLong(folder.getColumnIndex("_id"));
	}

	/**
	 * Asserts at least one row has the title, with the title as the failure message, and returns
	 * the cursor on its first row.
	 */
	private Cursor row(Uri uri, String title) {
		Cursor cursor = context.getContentResolver().query(uri, null, "title=?", new String[]{title}, null);
		assertTrue(title, cursor.moveToFirst());
		return cursor;
	}

	private static String column(Cursor cursor, String name) {
		return cursor.getString(cursor.getColumnIndex(name));
	}
}

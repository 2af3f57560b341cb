/*
 * Drives the home screen's navigation drawer under Robolectric. pick opens the drawer, fires one
 * item, steps the main looper and the drawer's slide until it has closed, then returns the intent
 * home queued. drawerItems walks the items in turn, taking each queued intent off so the next pick
 * sees only its own, and starts in-app screens with Device.next to check their fragment, toolbar
 * title or web address. A second test starts the home activity in a layout without a drawer.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.evdenia.imagesearch.sections.aboutus.AboutUsFragment;
import com.evdenia.imagesearch.sections.folders.foldersgrid.HomeActivity;
import com.evdenia.imagesearch.sections.user.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The drawer's items other than favourites, folders and settings, and the about-us screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/** Opens the drawer on the home screen and taps the item; the drawer has to close again. */
	public static Intent pick(Activity home, int itemId) {
		// The drawer is opened without animation, so it is already fully open when the item fires
		// and pick only has to wait out the close.
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
		// the host's frames: the closing slide runs on draws
		for (int i = 0; i < 3; i++) {
			// Each round moves the main looper's clock 500 ms and runs what fell due, then
			// computeScroll advances the slide one step; three rounds let the close finish before
			// the check below.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			drawer.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// peek leaves the intent queued, so the caller can still start it with Device.next or drop
		// it with getNextStartedActivity; it is null when the item started nothing.
		return shadowOf(home).peekNextStartedActivity();
	}

	/** The screen's title on its toolbar and, for a web screen, the address it was asked to load. */
	static void assertWeb(Activity screen, String title, String url) {
		assertEquals(title, ((AppCompatActivity) screen).getSupportActionBar().getTitle());
		// getLastLoadedUrl records the address handed to the WebView; the shadow itself loads
		// nothing.
		assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.lmifa_frag_webview)).getLastLoadedUrl());
	}

	@Test
	public void drawerItems() throws Exception {
		// Device.engines() starts the engines' server once, on the proxy port, before the home
		// screen is launched.
		Device.engines();
		Activity home = Device.launch();

		pick(home, R.id.drawer_menu_item_profile);
		Activity profile = Device.next(home);
		assertTrue(((AppCompatActivity) profile).getSupportFragmentManager().getFragments().get(0) instanceof ProfileFragment);
		assertEquals(home.getString(R.string.profile_title), ((AppCompatActivity) profile).getSupportActionBar().getTitle());

		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, pick(home, R.id.drawer_menu_item_download_folder).getAction());
		// Items that leave the app only queue an intent; taking it off here keeps the next pick's
		// peek from returning this one.
		shadowOf(home).getNextStartedActivity();

		assertEquals("market://details?id=com.evdenia.imagesearch", pick(home, R.id.drawer_menu_item_rate_this_app).getDataString());
		shadowOf(home).getNextStartedActivity();
		assertEquals("market://search?q=exampledev&c=apps", pick(home, R.id.drawer_menu_item_more_apps).getDataString());
		shadowOf(home).getNextStartedActivity();

		Intent chooser = pick(home, R.id.drawer_menu_item_share_app);
		shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(home.getString(R.string.send_to), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Image Search", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Image Search"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.link_google_play_store)));

		pick(home, R.id.drawer_menu_item_likeusonfacebook);
		assertWeb(Device.next(home), "Like us on Facebook", "https://www.facebook.com/exampledev");
		pick(home, R.id.drawer_menu_item_followusontwitter);
		assertWeb(Device.next(home), "Follow us on Twitter", "https://twitter.com/exampledev");

		// no app takes market: links: the store pages open in the web screen
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activities checked, the market: intent resolves to nothing, so this pick's queued
		// intent is the web screen's, whose address is the web form of the same store page.
		pick(home, R.id.drawer_menu_item_rate_this_app);
		assertWeb(Device.next(home), "Rate this app", "https://play.google.com/store/apps/details?id=com.evdenia.imagesearch");
		pick(home, R.id.drawer_menu_item_more_apps);
		assertWeb(Device.next(home), "More apps", "https://play.google.com/store/search?q=exampledev&c=apps");

		pick(home, R.id.drawer_menu_item_aboutus);
		Activity about = Device.next(home);
		assertTrue(((AppCompatActivity) about).getSupportFragmentManager().getFragments().get(0) instanceof AboutUsFragment);
		assertEquals(home.getString(R.string.title_about_us), ((AppCompatActivity) about).getSupportActionBar().getTitle());
		String base = "http://company.example/mobapps/imagesearch/";
		// Each button queues a web screen whose address is the about base plus its own file name;
		// Device.next starts it from the about activity, not from home.
		about.findViewById(R.id.lmifa_frag_about_us_button_license).performClick();
		assertWeb(Device.next(about), "License", base + "license.html");
		about.findViewById(R.id.lmifa_frag_about_us_button_terms_of_use).performClick();
		assertWeb(Device.next(about), "Terms of use", base + "terms_of_use.html");
		about.findViewById(R.id.lmifa_frag_about_us_button_privacy_policy).performClick();
		assertWeb(Device.next(about), "Privacy policy", base + "privacy_policy.html");
	}

	/** The home screen in a layout without its drawer, a case that the drawer activity allows. */
	public static class HomeWithoutDrawer extends HomeActivity {
		@Override
		public int getDrawerLayoutResId() {
			// Returning View.NO_ID takes the home screen through its drawer-less case.
			return View.NO_ID;
		}
	}

	@Test
	public void drawerActivityStartsWithoutADrawer() throws Exception {
		Device.engines();
		assertEquals("Image Search", Robolectric.buildActivity(HomeWithoutDrawer.class).setup().get().getTitle().toString());
	}
}

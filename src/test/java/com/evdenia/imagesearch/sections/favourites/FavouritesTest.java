/*
 * Drives the favourites screen as a user does. open() picks the drawer item, takes the activity
 * started from home, and waits until the loading dialog closes and the adapter holds the expected
 * count. stored() counts the database rows, and action() fires an action-mode menu item. The test
 * stores three images and reopens the screen. It then taps and long-presses tiles and checks the
 * gallery, the selection counts, the download request, the share chooser and removal in both the
 * adapter and the database.
 */
package com.evdenia.imagesearch.sections.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.evdenia.imagesearch.Device;
import com.evdenia.imagesearch.DrawerTest;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.database.DBManager;
import com.evdenia.imagesearch.data.entities.SearchImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Favourites from the drawer: the grid, the gallery on a tap, the actions of a long press. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	static FavoritesFragment open(Activity home, int count) throws Exception {
		DrawerTest.pick(home, R.id.drawer_menu_item_favorites);
		AppCompatActivity screen = (AppCompatActivity) Device.next(home);
		// The screen's first fragment is the favourites list.
		final FavoritesFragment favourites = (FavoritesFragment) screen.getSupportFragmentManager().getFragments().get(0);
		assertEquals("Favorites", screen.getSupportActionBar().getTitle());
		// the loading dialog is gone once the favourites are read
		Device.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && favourites.adapter.getItemCount() == count);
		return favourites;
	}

	static int stored(Context context) {
		Cursor cursor = DBManager.getIntance().getAllFavImages(context);
		int count = cursor.getCount();
		// Closed here so that this cursor does not count in Device.openCursors().
		cursor.close();
		return count;
	}

	static void action(FavoritesFragment favourites, int item) {
		// A flags value of 0 runs the item as if it had been tapped.
		favourites.actionMode.getMenu().performIdentifierAction(item, 0);
	}

	@Test
	public void favourites() throws Exception {
		Device.engines();
		Activity home = Device.launch();
		// The first opening, with nothing stored, shows an empty grid.
		open(home, 0);

		ArrayList<SearchImages> images = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			SearchImages image = new SearchImages();
			image.setUrl("http://images.example/fav" + i + ".jpg");
			image.setTbUrl("http://images.example/fav" + i + "_s.jpg");
			image.setTitle("fav" + i);
			images.add(image);
		}
		// Stored after the first visit, so the second opening must read them from the database.
		DBManager.getIntance().insertFavImages(home, images);

		Device.trackCursors();
		// Opened after trackCursors, so every cursor the screen opens is counted, and none may
		// stay open.
		final FavoritesFragment favourites = open(home, 3);
		RecyclerView grid = (RecyclerView) favourites.getView().findViewById(R.id.RecyclerView_favorites);
		assertEquals(3, grid.getChildCount());
		assertEquals(0, Device.openCursors());

		// Tapping the second tile opens the gallery on all three images, at index 1.
		grid.getChildAt(1).performClick();
		AppCompatActivity gallery = (AppCompatActivity) Device.next(favourites.getActivity());
		assertEquals("Gallery", gallery.getSupportActionBar().getTitle());
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		// A long press starts the action mode with one tile selected and its count as the title;
		// adding to favourites is hidden on this screen.
		grid.getChildAt(0).performLongClick();
		assertEquals("1", favourites.actionMode.getTitle());
		assertFalse(favourites.actionMode.getMenu().findItem(R.id.menu_fav_image_add_to_favorites).isVisible());
		action(favourites, R.id.menu_fav_image_select_all);
		assertEquals("3", favourites.actionMode.getTitle());
		action(favourites, R.id.menu_fav_image_clear_selection);
		assertEquals("0", favourites.actionMode.getTitle());

		// While the action mode is open, a tap selects the tile instead of opening the gallery.
		grid.getChildAt(0).performClick();
		action(favourites, R.id.menu_fav_image_save);
		// Saving ends the action mode, and then one download is requested for fav0's full-size
		// URL.
		Device.idleUntil(() -> favourites.actionMode == null);
		DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		Device.idleUntil(() -> shadowOf(downloads).getRequestCount() == 1);
		assertEquals("http://images.example/fav0.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

		grid.getChildAt(2).performLongClick();
		action(favourites, R.id.menu_fav_image_share);
		Device.idleUntil(() -> shadowOf(favourites.getActivity()).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(favourites.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// Tiles 0 and 2 are selected and then removed: the adapter keeps only fav1 at once, while
		// the database reaches one row later.
		grid.getChildAt(0).performLongClick();
		grid.getChildAt(2).performClick();
		action(favourites, R.id.menu_fav_image_remove_from_favorites);
		assertNull(favourites.actionMode);
		assertEquals(1, favourites.adapter.getItemCount());
		Device.idleUntil(() -> stored(home) == 1);
		assertEquals("http://images.example/fav1.jpg", favourites.adapter.getAllImages().get(0).getUrl());
	}
}

/*
 * Blanks the Space folder's cover through the content resolver, launches the home screen, and
 * checks three things: the order of the eight folder captions, that only the coverless Space cell
 * gets a TextDrawable picture, and that the navigation drawer's menu has eleven items.
 */
package com.evdenia.imagesearch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.evdenia.imagesearch.data.database.ImageSearchContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start (issue 4): the home screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void homeShowsTheSeededFoldersAndTheDrawersElevenItems() throws Exception {
		Device.engines();
		ContentValues noCover = new ContentValues();
		noCover.putNull("captionImgUrl");
		RuntimeEnvironment.getApplication().getContentResolver().update(
				ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, noCover, "title=?", new String[]{"Space"});

		Activity home = Device.launch();
		final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view);
		// getChildCount only counts laid-out cells, so the test waits until all eight seeded
		// folders have one before reading captions.
		Device.idleUntil(() -> grid.getChildCount() == 8);
		List<String> titles = new ArrayList<>();
		List<String> textPictures = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			String title = ((TextView) cell.findViewById(R.id.tv_caption)).getText().toString();
			titles.add(title);
			// A cell counts as a text picture only when its preview's drawable is a TextDrawable;
			// a cell with a cover image fails this check.
			if (((ImageView) cell.findViewById(R.id.iv_gif_preview)).getDrawable() instanceof TextDrawable) {
				textPictures.add(title);
			}
		}
		assertEquals(Arrays.asList("Default", "Art", "Cities", "TV Shows", "Movies", "Space", "Nature", "Animals"), titles);
		assertEquals(Arrays.asList("Space"), textPictures);

		Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
		assertEquals(11, drawer.size());
	}
}

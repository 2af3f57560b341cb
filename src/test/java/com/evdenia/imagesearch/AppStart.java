package com.evdenia.imagesearch;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the app as a device starts it, under Robolectric as the host, printing what
 * the home screen shows. Run alone with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Device.engines();
		final Activity home = Device.launch();
		final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view);
		Device.idleUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);

		System.out.println("== " + ((AppCompatActivity) home).getSupportActionBar().getTitle());
		Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
		for (int i = 0; i < drawer.size(); i++) {
			System.out.println("drawer: " + drawer.getItem(i).getTitle());
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("folder: " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_caption)).getText());
		}
	}
}

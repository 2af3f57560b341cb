/*
 * Base for screens with a navigation drawer. onCreate inflates the subclass layout, builds a
 * Navigator on the content frame, fills the NavigationView with its menu and an optional header,
 * installs the toolbar and ties the drawer to an ActionBarDrawerToggle. Drawer events are passed
 * on to the toggle so its icon follows the drawer. Menu taps are reduced to an item id and handed
 * to the subclass.
 */
package com.example.andy.navigation;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.example.andy.R;

public abstract class BaseDrawerActivity extends BaseActivity implements
		NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener {

	private Navigator mNavigation;
	public DrawerLayout mDrawerLayout;
	public NavigationView mNavigationView;
	public View mHeaderView;
	private ProgressBar progressBar;
	private Toolbar toolbar;
	private ActionBarDrawerToggle drawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());

		mNavigation = new Navigator(getSupportFragmentManager(), getFragmentContainerFrameResId());
		toolbar = (Toolbar)findViewById(getToolbarResId());
		// There is no -1 check here; an id with no matching view leaves the progress bar null.
		progressBar = (ProgressBar)findViewById(getProgressBarResId());
		mDrawerLayout = (DrawerLayout) findViewById(getDrawerLayoutResId());
		mNavigationView = (NavigationView) findViewById(getNavigationViewResId());

		// The navigation view must exist in the layout, since the menu is always inflated on it.
		mNavigationView.inflateMenu(getDrawerMenuReId());
		// A header id of -1 means no header, and mHeaderView then stays null.
		if (getDrawerHeaderResId() != -1) {
			mHeaderView = LayoutInflater.from(this).inflate(getDrawerHeaderResId(), null);
			mNavigationView.addHeaderView(mHeaderView);
		}

		setupToolbar();

		// The listener and toggle are set up only when a drawer layout exists. The callbacks below
		// use drawerToggle without a null check, and they only run once this listener is
		// registered.
		if(mDrawerLayout != null){
			mDrawerLayout.setDrawerListener(this);
			drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
					R.string.navigation_drawer_open, R.string.navigation_drawer_close);
			drawerToggle.syncState();
			mNavigationView.setNavigationItemSelectedListener(this);
		}
	}

	public abstract int getLayoutResId();
	public abstract int getFragmentContainerFrameResId();
	public abstract int getDrawerLayoutResId();
	public abstract int getNavigationViewResId();
	public abstract int getDrawerMenuReId();
	public abstract int getToolbarResId();
	public abstract int getProgressBarResId();
	public abstract int getDrawerHeaderResId();

	@Override
	public Navigator getNavigator() {
		return mNavigation;
	}

	@Override
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setupToolbar() {
		if (getToolbar() != null) {
			setSupportActionBar(getToolbar());
			ActionBar ab = getSupportActionBar();
			if (ab != null) {
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setHomeButtonEnabled(true);
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing again in onPostCreate, after state has been restored, keeps the toggle icon
		// matching whether the drawer came back open or closed.
		if (drawerToggle != null)
			drawerToggle.syncState();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		drawerToggle.onDrawerSlide(drawerView, slideOffset);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		drawerToggle.onDrawerOpened(drawerView);
	}

	public void openDrawer() {
		mDrawerLayout.openDrawer(Gravity.LEFT);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		drawerToggle.onDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		drawerToggle.onDrawerStateChanged(newState);
	}

	public abstract void onNavigationItemSelected(int menuItemId);

	/**
	 * Returning false leaves the tapped item unhighlighted in the navigation view.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		onNavigationItemSelected(item.getItemId());

		return false;
	}

	public void setNewRootFragment(SuperFragment fragment) {
		if (fragment.hasCustomToolbar()) {
			hideActionBar();
		} else {
			showActionBar();
		}

		mNavigation.setRootFragment(fragment);
		// Closes the drawer after the swap, so a choice from the menu shows the new root at once.
		mDrawerLayout.closeDrawers();
	}
}

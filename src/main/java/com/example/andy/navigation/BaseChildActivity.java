/*
 * Base for screens with one fragment container and an up button. onCreate inflates the subclass
 * layout, builds a Navigator on its container, looks up the toolbar and an optional progress bar,
 * then installs the toolbar as the action bar.
 */
package com.example.andy.navigation;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

public abstract class BaseChildActivity extends BaseActivity {
	private Navigator mNavigation;
	private ProgressBar progressBar;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or those lookups return
		// null.
		setContentView(getLayoutResId());

		mNavigation = new Navigator(getSupportFragmentManager(), getFragmentContainerResId());
		toolbar = (Toolbar)findViewById(getToolbarResId());
		// A progress bar id of -1 means there is none. getProgressBar then returns null, and
		// BaseActivity.onStart skips registering it.
		if (getProgressBarResId() != -1) {
			progressBar = (ProgressBar) findViewById(getProgressBarResId());
		}

		setupToolbar();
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

	public abstract int getLayoutResId();
	public abstract int getFragmentContainerResId();
	public abstract int getToolbarResId();
	public abstract int getProgressBarResId();
	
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void setNewRootFragment(SuperFragment fragment) {
		// When a fragment draws its own toolbar, the activity's action bar is hidden before that
		// fragment becomes the root.
		if (fragment.hasCustomToolbar()) {
			hideActionBar();
		} else {
			showActionBar();
		}

		getNavigator().setRootFragment(fragment);
	}
}

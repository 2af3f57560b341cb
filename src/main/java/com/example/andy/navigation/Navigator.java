package com.example.andy.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts a screen's fragments into its container view. The container id is -1 when the screen has
 * no container.
 */
public class Navigator {
	private final FragmentManager fragmentManager;
	private final int containerId;

	public Navigator(FragmentManager fragmentManager, int containerId) {
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}

	/**
	 * Replaces whatever the container holds with the fragment. Nothing goes on the back stack, so
	 * back leaves the screen instead of returning to the previous fragment.
	 */
	public void setRootFragment(Fragment fragment) {
		fragmentManager.beginTransaction().replace(containerId, fragment).commit();
	}
}

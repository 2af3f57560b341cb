/*
 * Public string key constants, each set to the text of its own name, so two keys differ whenever
 * their names differ.
 */
package com.example.andy.conf;

public class Constants {
	public static final String BUNDLE_KEY_TARGET_FRAGMENT_NAME = "BUNDLE_KEY_TARGET_FRAGMENT_NAME";
	public static final String BUNDLE_KEY_IS_CLEAR_BACKSTACK = "BUNDLE_KEY_IS_CLEAR_BACKSTACK";
	public static final String BUNDLE_KEY_IS_ADD_TO_BACKSTACK = "BUNDLE_KEY_IS_ADD_TO_BACKSTACK";
	public static final String BUNDLE_KEY_DRAWING_BACKGROUND_IMAGE = "BUNDLE_KEY_DRAWING_BACKGROUND_IMAGE";
	public static final String BUNDLE_KEY_IS_CHECK_NETWORK = "BUNDLE_KEY_IS_CHECK_NETWORK";
}

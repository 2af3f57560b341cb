/*
 * Shared constants for the app: default image addresses, numeric screen keys, Bundle and
 * preference key strings, social login types and database result flags.
 */
package com.evdenia.imagesearch.conf;

public class Constants {

	/**
	 * Both default images point to the same address.
	 */
	public static final String defaultFolderImage = "http://examplesoft.example/apis/is/folder_default.png";
	public static final String defaultSearchKeywordImage = "http://examplesoft.example/apis/is/folder_default.png";

	/**
	 * Screen keys run from 1001 to 1009, and ACTION_SELECT_FOLDER starts a separate 2000 range, so
	 * the two sets of ids cannot collide.
	 */
	public static final int FRAGMENT_KEY_PROFILE = 1001;
	public static final int FRAGMENT_KEY_FAVOURITES = 1002;
	public static final int FRAGMENT_KEY_SETTINGS = 1003;
	public static final int FRAGMENT_KEY_SELECTFOLDER = 1004;
	public static final int FRAGMENT_KEY_SEARCHKEYWORDS = 1005;
	public static final int FRAGMENT_KEY_GALLERY = 1006;
	public static final int FRAGMENT_KEY_WEBVIEW = 1007;
	public static final int FRAGMENT_KEY_ABOUTUS = 1008;
	public static final int FRAGMENT_KEY_EXPLORER = 1009;
	public static final int ACTION_SELECT_FOLDER = 2001;

	/**
	 * The stored string is "BUNDLE_KEY_MENU_ID", not the constant's own name, so any code reading
	 * the raw key must use that string.
	 */
	public static final String BUNDLE_KEY_FRAGMENT_ID = "BUNDLE_KEY_MENU_ID";
	public static final String BUNDLE_KEY_SCREEN_TITLE = "BUNDLE_KEY_SCREEN_TITLE";
	public static final String BUNDLE_KEY_WEBURL = "BUNDLE_KEY_WEBURL";
	public static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";
	public static final String BUNDLE_KEY_SEARCH_KEYWORD = "BUNDLE_KEY_SEARCH_KEYWORD";
	public static final String BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE = "BUNDLE_KEY_SEARCH_KEYWORD_RESPONSE";
	public static final String BUNDLE_KEY_IMAGE_LIST = "BUNDLE_KEY_IMAGE_LIST";
	public static final String BUNDLE_KEY_GALLERYPRO_ITEMS_LIST = "BUNDLE_KEY_GALLERYPRO_ITEMS_LIST";
	public static final String BUNDLE_KEY_SELECTED_FILE_PATH = "BUNDLE_KEY_SELECTED_FILE_PATH";
	public static final String BUNDLE_KEY_IS_FOLDER_SELECTION_MODE = "BUNDLE_KEY_IS_FOLDER_SELECTION_MODE";
	public static final String BUNDLE_KEY_SELECTED_FOLDER_ID = "BUNDLE_KEY_SELECTED_FOLDER_ID";
	public static final String BUNDLE_KEY_SELECTED_SEARCH_KEYWORDS = "BUNDLE_KEY_SELECTED_SEARCH_KEYWORDS";
	public static final String BUNDLE_KEY_FULLNAME = "BUNDLE_KEY_FULLNAME";
	public static final String BUNDLE_KEY_PROFILEPIC = "BUNDLE_KEY_PROFILEPIC";
	public static final String BUNDLE_KEY_FOLDER = "BUNDLE_KEY_FOLDER";
	public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL";
	public static final String BUNDLE_KEY_FILE_PATH = "BUNDLE_KEY_FILE_PATH";

	/**
	 * Key names for stored preference values; PREFERENCE_FILE_NAME is itself a key string like the
	 * others.
	 */
	public static final String PREFERENCE_FULLNAME = "PREFERENCE_FULLNAME";
	public static final String PREFERENCE_PROFILEPIC = "PREFERENCE_PROFILEPIC";
	public static final String PREFERENCE_FILE_NAME = "PREFERENCE_FILE_NAME";
	public static final String PREFERENCE_EMAIL = "PREFERENCE_EMAIL";
	public static final String PREFERENCE_CONTACT = "PREFERENCE_CONTACT";
	public static final String PREFERENCE_IS_USER_LOGGEDIN = "PREFERENCE_IS_USER_LOGGEDIN";
	/**
	 * Social login types are numbered 1 to 4, with no type assigned to 0.
	 */
	public static final int SOCIAL_LOGIN_TYPE_LINKEDIN = 1;
	public static final int SOCIAL_LOGIN_TYPE_FACEBOOK = 2;
	public static final int SOCIAL_LOGIN_TYPE_GOOGLE = 3;
	public static final int SOCIAL_LOGIN_TYPE_TWITTER = 4;
	/**
	 * All three flags are negative; success is -102 rather than zero, so results must be compared
	 * with FLAG_SUCCESS instead of being checked for sign or zero.
	 */
	public static final int FLAG_DB_DATA_ALREADY_EXIST = -100;
	public static final int FLAG_DB_DB_ERROR = -101;
	public static final int FLAG_SUCCESS = -102;

}

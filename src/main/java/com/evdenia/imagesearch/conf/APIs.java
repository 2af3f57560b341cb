/*
 * Holds relative paths for the users API, along with fixed external web addresses for store,
 * policy and social pages.
 */
package com.evdenia.imagesearch.conf;

public class APIs {

	public static final String URL_LOGIN = "login";
	public static final String URL_SIGNUP = "signup";
	public static final String URL_SOCIALLOGIN = "login_social";
	/**
	 * Ends at "id=", so a caller must append a package name to form a complete store link.
	 */
	public static final String URL_RATE_US = "https://play.google.com/store/apps/details?id=";
	public static final String URL_PRIVACY_POLICY = "http://examplesoft.example/mobapps/imagesearch/privacy_policy.html";
	public static final String URL_LICENSE = "http://examplesoft.example/mobapps/imagesearch/license.html";
	public static final String URL_TERMS_OF_USE = "http://examplesoft.example/mobapps/imagesearch/terms_of_use.html";
	public static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.evdenia.imagesearch";
	public static final String URL_MORE_APPS = "https://play.google.com/store/search?q=examplesoft&c=apps";
	public static final String URL_LIKE_US_ON_FB = "https://www.facebook.com/examplesoft";
	public static final String URL_LIKE_US_ON_TW = "https://twitter.com/examplesoft";

	/**
	 * Prefixes a relative path with the users API base; for example, getURL(URL_LOGIN) returns the
	 * base followed by "login".
	 */
	public static String getURL(String url) {
		return "https://examplesoft.example/apis/users/v1/" + url;
	}
}

package com.evdenia.imagesearch;

/** Application resources for raw */
public final class R$raw {
	/**
	 * This is the only raw entry: 2131099648 = 0x7f060000, type 0x06, entry 0.
	 */
	public static final int gtm_analytics=2131099648;

}

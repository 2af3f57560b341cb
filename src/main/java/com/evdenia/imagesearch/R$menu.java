package com.evdenia.imagesearch;

/** Application resources for menu */
public final class R$menu {
	/**
	 * All use type 0x0f. The six entries run from 0x7f0f0000 (drawer_menu) to 0x7f0f0005, one per
	 * field in listed order.
	 */
	public static final int drawer_menu=2131689472;
	public static final int favpage_actionmode_menu=2131689473;
	public static final int folders_list_actions_menu=2131689474;
	public static final int gallery_actions_menu=2131689475;
	public static final int search_keyword_fragment_actionmode_menu=2131689476;
	public static final int search_tabs_actionmode_menu=2131689477;

}

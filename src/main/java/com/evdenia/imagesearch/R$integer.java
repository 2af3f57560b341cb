package com.evdenia.imagesearch;

/** Application resources for integer */
public final class R$integer {
	/**
	 * These values are resource handles, not the integers themselves. large_size is 2131427339
	 * whatever number it names, and the number is read through Resources.getInteger. All use type
	 * 0x0b, and the 17 fields cover entries 0 through 16 (0x7f0b0000 to 0x7f0b0010) with none
	 * skipped, though not in field order.
	 */
	public static final int abc_config_activityDefaultDur=2131427330;
	public static final int abc_config_activityShortDur=2131427331;
	public static final int abc_max_action_buttons=2131427328;
	public static final int cancel_button_image_alpha=2131427332;
	public static final int default_circle_indicator_orientation=2131427333;
	public static final int default_title_indicator_footer_indicator_style=2131427334;
	public static final int default_title_indicator_line_position=2131427335;
	public static final int default_underline_indicator_fade_delay=2131427336;
	public static final int default_underline_indicator_fade_length=2131427337;
	public static final int design_snackbar_text_max_lines=2131427329;
	public static final int google_play_services_version=2131427338;
	public static final int large_size=2131427339;
	public static final int medium_size=2131427340;
	public static final int small_size=2131427341;
	public static final int spb_default_interpolator=2131427342;
	public static final int spb_default_sections_count=2131427343;
	public static final int status_bar_notification_info_maxnum=2131427344;

}

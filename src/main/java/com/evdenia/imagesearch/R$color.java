package com.evdenia.imagesearch;

/**
 * Each constant is a resource ID, not a color value. The int splits as 0xPPTTEEEE: package 0x7f,
 * type 0x0d for every color here, and a 16-bit entry index, so 0x7f0d0082 is entry 0x82, or 130.
 * Resolve it through Resources or ContextCompat.getColor before drawing. These are static final
 * int compile-time constants, so Java copies them into every class that reads them. A changed
 * value only reaches callers that are recompiled against it.
 */
public final class R$color {
	/**
	 * Entry indices do not follow the alphabetical order of the names. This first constant is
	 * entry 0x82, while abc_input_method_navigation_guard below is entry 0. Never derive an ID
	 * from a constant's position in the class.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d0082;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0d0083;
	public static final int abc_color_highlight_material = 0x7f0d0084;
	/**
	 * The 145 constants fill entries 0x0000 through 0x0090, each used once with no gap. A repeated
	 * entry would make two names load the same color. A number outside that range matches no color
	 * in the packaged resource table, so lookups fail.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0d0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0085;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0d0086;
	public static final int abc_primary_text_material_dark = 0x7f0d0087;
	public static final int abc_primary_text_material_light = 0x7f0d0088;
	public static final int abc_search_url_text = 0x7f0d0089;
	public static final int abc_search_url_text_normal = 0x7f0d0001;
	public static final int abc_search_url_text_pressed = 0x7f0d0002;
	public static final int abc_search_url_text_selected = 0x7f0d0003;
	public static final int abc_secondary_text_material_dark = 0x7f0d008a;
	public static final int abc_secondary_text_material_light = 0x7f0d008b;
	public static final int accent_material_dark = 0x7f0d0004;
	public static final int accent_material_light = 0x7f0d0005;
	public static final int background_floating_material_dark = 0x7f0d0006;
	public static final int background_floating_material_light = 0x7f0d0007;
	public static final int background_material_dark = 0x7f0d0008;
	public static final int background_material_light = 0x7f0d0009;
	/**
	 * Passing this ID straight to a setter that takes an ARGB int, such as setTextColor, draws the
	 * ID itself as a color. 0x7f0d000a reads as alpha 0x7f (127 of 255, about half opaque), red
	 * 0x0d, green 0x00 and blue 0x0a, which is unrelated to the resource's real value.
	 */
	public static final int black = 0x7f0d000a;
	public static final int bright_foreground_disabled_material_dark = 0x7f0d000b;
	public static final int bright_foreground_disabled_material_light = 0x7f0d000c;
	public static final int bright_foreground_inverse_material_dark = 0x7f0d000d;
	public static final int bright_foreground_inverse_material_light = 0x7f0d000e;
	public static final int bright_foreground_material_dark = 0x7f0d000f;
	public static final int bright_foreground_material_light = 0x7f0d0010;
	public static final int button_material_dark = 0x7f0d0011;
	public static final int button_material_light = 0x7f0d0012;
	public static final int cardview_dark_background = 0x7f0d0013;
	public static final int cardview_light_background = 0x7f0d0014;
	public static final int cardview_shadow_end_color = 0x7f0d0015;
	public static final int cardview_shadow_start_color = 0x7f0d0016;
	public static final int colorAccent = 0x7f0d0017;
	public static final int colorPrimary = 0x7f0d0018;
	public static final int colorPrimaryDark = 0x7f0d0019;
	public static final int component_bg_color = 0x7f0d001a;
	public static final int component_border_color = 0x7f0d001b;
	public static final int dark_gray = 0x7f0d001c;
	public static final int default_circle_indicator_fill_color = 0x7f0d001d;
	public static final int default_circle_indicator_page_color = 0x7f0d001e;
	public static final int default_circle_indicator_stroke_color = 0x7f0d001f;
	public static final int default_line_indicator_selected_color = 0x7f0d0020;
	public static final int default_line_indicator_unselected_color = 0x7f0d0021;
	public static final int default_title_indicator_footer_color = 0x7f0d0022;
	public static final int default_title_indicator_selected_color = 0x7f0d0023;
	public static final int default_title_indicator_text_color = 0x7f0d0024;
	public static final int default_underline_indicator_selected_color = 0x7f0d0025;
	public static final int design_fab_shadow_end_color = 0x7f0d0026;
	public static final int design_fab_shadow_mid_color = 0x7f0d0027;
	public static final int design_fab_shadow_start_color = 0x7f0d0028;
	public static final int design_fab_stroke_end_inner_color = 0x7f0d0029;
	public static final int design_fab_stroke_end_outer_color = 0x7f0d002a;
	public static final int design_fab_stroke_top_inner_color = 0x7f0d002b;
	public static final int design_fab_stroke_top_outer_color = 0x7f0d002c;
	public static final int design_snackbar_background_color = 0x7f0d002d;
	public static final int design_textinput_error_color = 0x7f0d002e;
	public static final int dim_foreground_disabled_material_dark = 0x7f0d002f;
	public static final int dim_foreground_disabled_material_light = 0x7f0d0030;
	public static final int dim_foreground_material_dark = 0x7f0d0031;
	public static final int dim_foreground_material_light = 0x7f0d0032;
	public static final int event_tabs_selector = 0x7f0d008c;
	public static final int foreground_material_dark = 0x7f0d0033;
	public static final int foreground_material_light = 0x7f0d0034;
	public static final int highlighted_text_material_dark = 0x7f0d0035;
	public static final int highlighted_text_material_light = 0x7f0d0036;
	public static final int hint_foreground_material_dark = 0x7f0d0037;
	public static final int hint_foreground_material_light = 0x7f0d0038;
	public static final int holo_blue_dark = 0x7f0d0039;
	public static final int holo_green_dark = 0x7f0d003a;
	public static final int holo_purple_dark = 0x7f0d003b;
	public static final int holo_red_dark = 0x7f0d003c;
	public static final int holo_yellow_dark = 0x7f0d003d;
	public static final int light_gray = 0x7f0d003e;
	public static final int material_blue_grey_800 = 0x7f0d003f;
	public static final int material_blue_grey_900 = 0x7f0d0040;
	public static final int material_blue_grey_950 = 0x7f0d0041;
	public static final int material_deep_teal_200 = 0x7f0d0042;
	public static final int material_deep_teal_500 = 0x7f0d0043;
	public static final int material_grey_100 = 0x7f0d0044;
	public static final int material_grey_300 = 0x7f0d0045;
	public static final int material_grey_50 = 0x7f0d0046;
	public static final int material_grey_600 = 0x7f0d0047;
	public static final int material_grey_800 = 0x7f0d0048;
	public static final int material_grey_850 = 0x7f0d0049;
	public static final int material_grey_900 = 0x7f0d004a;
	public static final int navigationBarColor = 0x7f0d004b;
	public static final int preference_fallback_accent_color = 0x7f0d004c;
	public static final int primary_dark_material_dark = 0x7f0d004d;
	public static final int primary_dark_material_light = 0x7f0d004e;
	public static final int primary_material_dark = 0x7f0d004f;
	public static final int primary_material_light = 0x7f0d0050;
	public static final int primary_text_default_material_dark = 0x7f0d0051;
	public static final int primary_text_default_material_light = 0x7f0d0052;
	public static final int primary_text_disabled_material_dark = 0x7f0d0053;
	public static final int primary_text_disabled_material_light = 0x7f0d0054;
	public static final int ripple_material_dark = 0x7f0d0055;
	public static final int ripple_material_light = 0x7f0d0056;
	public static final int secondary_text_default_material_dark = 0x7f0d0057;
	public static final int secondary_text_default_material_light = 0x7f0d0058;
	public static final int secondary_text_disabled_material_dark = 0x7f0d0059;
	public static final int secondary_text_disabled_material_light = 0x7f0d005a;
	public static final int spb_default_color = 0x7f0d005b;
	public static final int switch_thumb_disabled_material_dark = 0x7f0d005c;
	public static final int switch_thumb_disabled_material_light = 0x7f0d005d;
	public static final int switch_thumb_material_dark = 0x7f0d008d;
	public static final int switch_thumb_material_light = 0x7f0d008e;
	public static final int switch_thumb_normal_material_dark = 0x7f0d005e;
	public static final int switch_thumb_normal_material_light = 0x7f0d005f;
	public static final int textColorBlack = 0x7f0d0060;
	public static final int textColorWhite = 0x7f0d0061;
	public static final int text_drawable_color1 = 0x7f0d0062;
	public static final int text_drawable_color2 = 0x7f0d0063;
	public static final int text_drawable_color3 = 0x7f0d0064;
	public static final int text_drawable_color4 = 0x7f0d0065;
	public static final int text_drawable_color5 = 0x7f0d0066;
	public static final int tzcolor_accent2_a100 = 0x7f0d0067;
	public static final int tzcolor_accent2_a200 = 0x7f0d0068;
	public static final int tzcolor_accent2_a400 = 0x7f0d0069;
	public static final int tzcolor_accent_a100 = 0x7f0d006a;
	public static final int tzcolor_accent_a200 = 0x7f0d006b;
	public static final int tzcolor_accent_a400 = 0x7f0d006c;
	public static final int tzcolor_black = 0x7f0d006d;
	public static final int tzcolor_black54 = 0x7f0d006e;
	public static final int tzcolor_black87 = 0x7f0d006f;
	public static final int tzcolor_caption_bg_transparent = 0x7f0d0070;
	public static final int tzcolor_gray = 0x7f0d0071;
	public static final int tzcolor_light_gray = 0x7f0d0072;
	public static final int tzcolor_more_light_gray = 0x7f0d0073;
	public static final int tzcolor_primary_100 = 0x7f0d0074;
	public static final int tzcolor_primary_500 = 0x7f0d0075;
	public static final int tzcolor_primary_700 = 0x7f0d0076;
	public static final int tzcolor_white = 0x7f0d0077;
	public static final int vpi__background_holo_dark = 0x7f0d0078;
	public static final int vpi__background_holo_light = 0x7f0d0079;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0d007a;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0d007b;
	public static final int vpi__bright_foreground_holo_dark = 0x7f0d007c;
	public static final int vpi__bright_foreground_holo_light = 0x7f0d007d;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0d007e;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0d007f;
	/**
	 * This and vpi__light_theme sit at the top of the range (0x8f, 0x90), after white at 0x80. Any
	 * new color entry must take an unused index rather than shift existing ones, because every
	 * caller holds the old number inlined.
	 */
	public static final int vpi__dark_theme = 0x7f0d008f;
	public static final int vpi__light_theme = 0x7f0d0090;
	public static final int white = 0x7f0d0080;
	public static final int windowsBackground = 0x7f0d0081;
}

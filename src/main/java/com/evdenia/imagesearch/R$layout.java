package com.evdenia.imagesearch;

/** Application resources for layout */
public final class R$layout {
	/**
	 * All use type 0x03. Values rise by one in field order, from 0x7f030000 (2130903040) to
	 * 0x7f03006c (2130903148): 109 entries with no gaps. For example, activity_home = 2130903068 =
	 * 0x7f03001c, entry 28. As static final int constants they are inlined into callers at compile
	 * time, so a changed value needs those callers recompiled. Names such as exploere_fragment are
	 * the symbols callers use and stay as spelled.
	 */
	public static final int abc_action_bar_title_item=2130903040;
	public static final int abc_action_bar_up_container=2130903041;
	public static final int abc_action_bar_view_list_nav_layout=2130903042;
	public static final int abc_action_menu_item_layout=2130903043;
	public static final int abc_action_menu_layout=2130903044;
	public static final int abc_action_mode_bar=2130903045;
	public static final int abc_action_mode_close_item_material=2130903046;
	public static final int abc_activity_chooser_view=2130903047;
	public static final int abc_activity_chooser_view_list_item=2130903048;
	public static final int abc_alert_dialog_button_bar_material=2130903049;
	public static final int abc_alert_dialog_material=2130903050;
	public static final int abc_dialog_title_material=2130903051;
	public static final int abc_expanded_menu_layout=2130903052;
	public static final int abc_list_menu_item_checkbox=2130903053;
	public static final int abc_list_menu_item_icon=2130903054;
	public static final int abc_list_menu_item_layout=2130903055;
	public static final int abc_list_menu_item_radio=2130903056;
	public static final int abc_popup_menu_item_layout=2130903057;
	public static final int abc_screen_content_include=2130903058;
	public static final int abc_screen_simple=2130903059;
	public static final int abc_screen_simple_overlay_action_mode=2130903060;
	public static final int abc_screen_toolbar=2130903061;
	public static final int abc_search_dropdown_item_icons_2line=2130903062;
	public static final int abc_search_view=2130903063;
	public static final int abc_select_dialog_material=2130903064;
	public static final int activity_child_fragment=2130903065;
	public static final int activity_child_superfragment=2130903066;
	public static final int activity_child_transparent=2130903067;
	public static final int activity_home=2130903068;
	public static final int activity_image_grid_tabs=2130903069;
	public static final int activity_linkedin_login=2130903070;
	public static final int activity_login=2130903071;
	public static final int activity_login_with_tutorials=2130903072;
	public static final int activity_main=2130903073;
	public static final int activity_signup=2130903074;
	public static final int activity_splash=2130903075;
	public static final int appbar_layout=2130903076;
	public static final int brush_chooser=2130903077;
	public static final int design_layout_snackbar=2130903078;
	public static final int design_layout_snackbar_include=2130903079;
	public static final int design_layout_tab_icon=2130903080;
	public static final int design_layout_tab_text=2130903081;
	/**
	 * This has the same name as R$id.design_menu_item_action_area but a different value:
	 * 0x7f03002a here, 0x7f0e00a1 there. Both are int, so the compiler accepts either where a
	 * layout is expected.
	 */
	public static final int design_menu_item_action_area=2130903082;
	public static final int design_navigation_item=2130903083;
	public static final int design_navigation_item_header=2130903084;
	public static final int design_navigation_item_separator=2130903085;
	public static final int design_navigation_item_subheader=2130903086;
	public static final int design_navigation_menu=2130903087;
	public static final int design_navigation_menu_item=2130903088;
	public static final int drawer_header=2130903089;
	public static final int drawer_menu_header=2130903090;
	public static final int dummy_layout=2130903091;
	public static final int exploere_fragment=2130903092;
	public static final int explorer_files_list_item=2130903093;
	public static final int folder_name_dialog=2130903094;
	public static final int folders_list_item=2130903095;
	public static final int fragment_aboutus=2130903096;
	public static final int fragment_container=2130903097;
	public static final int fragment_duck_search_tab=2130903098;
	public static final int fragment_fav_images=2130903099;
	public static final int fragment_flickr_search_tab=2130903100;
	public static final int fragment_gallery=2130903101;
	public static final int fragment_getty_search_tab=2130903102;
	public static final int fragment_google_search_tab=2130903103;
	public static final int fragment_home=2130903104;
	public static final int fragment_navigation_drawer=2130903105;
	public static final int fragment_picasa_search_tab=2130903106;
	public static final int fragment_pixabay_search_tab=2130903107;
	public static final int fragment_search_keywords=2130903108;
	public static final int fragment_select_folder=2130903109;
	public static final int fragment_tutorial=2130903110;
	public static final int fragment_webview=2130903111;
	public static final int gallery_pager_item=2130903112;
	public static final int image_grids_item=2130903113;
	public static final int notification_media_action=2130903114;
	public static final int notification_media_cancel_action=2130903115;
	public static final int notification_template_big_media=2130903116;
	public static final int notification_template_big_media_narrow=2130903117;
	public static final int notification_template_lines=2130903118;
	public static final int notification_template_media=2130903119;
	public static final int notification_template_part_chronometer=2130903120;
	public static final int notification_template_part_time=2130903121;
	public static final int opacity_chooser=2130903122;
	public static final int preference=2130903123;
	public static final int preference_category=2130903124;
	public static final int preference_dialog_edittext=2130903125;
	public static final int preference_information=2130903126;
	public static final int preference_list_fragment=2130903127;
	public static final int preference_recyclerview=2130903128;
	public static final int preference_widget_checkbox=2130903129;
	public static final int preference_widget_switch_compat=2130903130;
	public static final int progress_dialog_fragment=2130903131;
	public static final int search_keywords_file_layout=2130903132;
	public static final int search_keywords_folder_layout=2130903133;
	public static final int select_dialog_item_material=2130903134;
	public static final int select_dialog_multichoice_material=2130903135;
	public static final int select_dialog_singlechoice_material=2130903136;
	public static final int select_folders_list_item=2130903137;
	public static final int suggestion_list_item=2130903138;
	public static final int superactivitytoast_button=2130903139;
	public static final int superactivitytoast_progresscircle=2130903140;
	public static final int superactivitytoast_progresshorizontal=2130903141;
	public static final int supercardtoast=2130903142;
	public static final int supercardtoast_button=2130903143;
	public static final int supercardtoast_progresscircle=2130903144;
	public static final int supercardtoast_progresshorizontal=2130903145;
	public static final int supertoast=2130903146;
	public static final int support_simple_spinner_dropdown_item=2130903147;
	public static final int tab_layout_app_compat_activity=2130903148;

}

package com.evdenia.imagesearch;

/** Application resources for id */
public final class R$id {
	/**
	 * Each value packs three fields into one int, high byte first: 0x7f, a type byte shared by
	 * every field in this class, and a 16-bit entry index. For example,
	 * AutoCompleteTextView_search = 2131624054 = 0x7f0e0076, which is type 0x0e, entry 118.
	 * Because these are static final int constants, javac copies each value into every class that
	 * reads it. A changed value reaches a caller only when that caller is compiled again.
	 */
	public static final int AutoCompleteTextView_search=2131624054;
	public static final int Button_facebookLogin=2131624070;
	public static final int Button_forgotPassword=2131624068;
	public static final int Button_goUp=2131624104;
	public static final int Button_imageSearchLogin=2131624067;
	public static final int Button_license=2131624113;
	public static final int Button_privaypoliy=2131624115;
	public static final int Button_selectFile=2131624106;
	public static final int Button_signup=2131624069;
	public static final int Button_skip=2131624062;
	public static final int Button_termsofuse=2131624114;
	public static final int CoordinatorLayout_coordinator=2131624053;
	public static final int EditText_contact=2131624087;
	public static final int EditText_email=2131624085;
	public static final int EditText_folderName=2131624111;
	public static final int EditText_password=2131624066;
	public static final int EditText_userName=2131624064;
	/**
	 * ImageButton_delteFoder, ImageButton_editFoder and ImageButton_selectFoder keep these
	 * spellings. The field name is the symbol callers compile against, so renaming one means
	 * renaming every Java reference to it.
	 */
	public static final int ImageButton_delteFoder=2131624161;
	public static final int ImageButton_editFoder=2131624160;
	public static final int ImageButton_fbLoginAuthButton=2131624071;
	public static final int ImageButton_googlePlusLogin=2131624072;
	public static final int ImageButton_linkedinLogin=2131624073;
	public static final int ImageButton_search=2131624055;
	public static final int ImageButton_selectFoder=2131624162;
	public static final int ImageView_addFile=2131624108;
	public static final int ImageView_fileLogo=2131624109;
	public static final int ImageView_gridsImage=2131624131;
	public static final int ImageView_profilePcture=2131624098;
	public static final int ImageView_profilePic=2131624100;
	public static final int ImageView_selectedIndicator=2131624132;
	public static final int ImageView_tutorialImage=2131624127;
	public static final int LLRootView=2131624116;
	public static final int LinearLayout_drawing=2131624082;
	public static final int LinearLayout_pagerParent=2131624074;
	/**
	 * ProgressBar_progressbar, progressBar (2131624061), progress_bar (2131624167), progress
	 * (2131624130) and progress_circular are separate ids with different values. Any of them
	 * compiles where an int id is expected, so the compiler does not catch the wrong choice. It
	 * shows only at run time, when a lookup by id finds no view or a different one.
	 */
	public static final int ProgressBar_progressbar=2131624155;
	public static final int RecyclerView_favImages=2131624119;
	public static final int RecyclerView_files=2131624107;
	public static final int RecyclerView_folders=2131624126;
	public static final int RecyclerView_searchKeywords=2131624057;
	public static final int RelativeLayout_shareParentLayout=2131624122;
	public static final int SmoothProgressBar_actionProgressBar=2131624056;
	public static final int TextInputLayout_contact=2131624086;
	public static final int TextInputLayout_email=2131624084;
	public static final int TextInputLayout_password=2131624065;
	public static final int TextInputLayout_userName=2131624063;
	public static final int TextView01=2131624156;
	public static final int TextView_email=2131624102;
	public static final int TextView_fileName=2131624110;
	public static final int TextView_folderName=2131624159;
	public static final int TextView_imageSize=2131624123;
	public static final int TextView_message=2131624153;
	public static final int TextView_name=2131624101;
	public static final int TextView_profileEmail=2131624099;
	public static final int TextView_selectedFilePath=2131624105;
	public static final int TextView_title=2131624124;
	public static final int TextView_tutorialMessage=2131624128;
	public static final int TitlePageIndicator_tutorials=2131624076;
	public static final int ViewPager_tutorials=2131624075;
	public static final int action0=2131624133;
	public static final int action_bar=2131624034;
	/**
	 * This is the lowest value in the class: 0x7f0e0000 (2131623936), entry 0.
	 */
	public static final int action_bar_activity_content=2131623936;
	public static final int action_bar_container=2131624033;
	public static final int action_bar_root=2131624029;
	public static final int action_bar_spinner=2131623937;
	public static final int action_bar_subtitle=2131624003;
	public static final int action_bar_title=2131624002;
	public static final int action_context_bar=2131624035;
	public static final int action_divider=2131624137;
	public static final int action_menu_divider=2131623938;
	public static final int action_menu_presenter=2131623939;
	public static final int action_mode_bar=2131624031;
	public static final int action_mode_bar_stub=2131624030;
	public static final int action_mode_close_button=2131624004;
	/**
	 * Numeric order does not follow field order. action_mode_search_keywords_sharewithfriends
	 * (2131624194) is smaller than action_mode_search_keywords_addinfavorites (2131624197), though
	 * it is listed later. Do not derive one id from another by arithmetic, and do not rely on
	 * their relative order.
	 */
	public static final int action_mode_search_keywords_addinfavorites=2131624197;
	public static final int action_mode_search_keywords_delete_selected=2131624196;
	public static final int action_mode_search_keywords_deselectall=2131624199;
	public static final int action_mode_search_keywords_opendownloadfolder=2131624200;
	public static final int action_mode_search_keywords_selectall=2131624198;
	public static final int action_mode_search_keywords_sharewithfriends=2131624194;
	public static final int action_mode_search_keywords_syncwithserver=2131624195;
	public static final int activity_chooser_view_content=2131624005;
	public static final int adView=2131624050;
	public static final int adjust_height=2131623986;
	public static final int adjust_width=2131623987;
	public static final int always=2131623988;
	public static final int alertTitle=2131624017;
	public static final int beginning=2131623984;
	public static final int bottom=2131623964;
	public static final int button=2131624166;
	public static final int buttonPanel=2131624012;
	public static final int cancel_action=2131624134;
	public static final int caption=2131624112;
	public static final int card_container=2131624103;
	public static final int center=2131623965;
	public static final int center_horizontal=2131623966;
	public static final int center_vertical=2131623967;
	public static final int checkbox=2131624026;
	public static final int chronometer=2131624140;
	public static final int clip_horizontal=2131623979;
	public static final int clip_vertical=2131623980;
	public static final int collapseActionView=2131623989;
	public static final int container=2131624051;
	public static final int contentPanel=2131624018;
	public static final int custom=2131624024;
	public static final int customPanel=2131624023;
	public static final int decor_content_parent=2131624032;
	public static final int default_activity_button=2131624008;
	/**
	 * This shares its name with R$layout.design_menu_item_action_area, but the values differ:
	 * 0x7f0e00a1 (2131624097) here, 0x7f03002a (2130903082) there. The type byte keeps them apart.
	 * Both are plain int, though, so passing one where the other belongs still compiles and fails
	 * only at run time.
	 */
	public static final int design_menu_item_action_area=2131624097;
	public static final int design_menu_item_action_area_stub=2131624096;
	public static final int design_menu_item_text=2131624095;
	public static final int design_navigation_view=2131624094;
	public static final int disableHome=2131623950;
	public static final int divider=2131624165;
	public static final int draw_btn=2131624078;
	public static final int drawer_layout=2131624052;
	public static final int drawer_menu_item_aboutus=2131624180;
	public static final int drawer_menu_item_download_folder=2131624173;
	public static final int drawer_menu_item_favorites=2131624171;
	public static final int drawer_menu_item_folders_list=2131624172;
	public static final int drawer_menu_item_followusontwitter=2131624179;
	public static final int drawer_menu_item_home=2131624169;
	public static final int drawer_menu_item_likeusonfacebook=2131624178;
	public static final int drawer_menu_item_more_apps=2131624177;
	public static final int drawer_menu_item_profile=2131624170;
	public static final int drawer_menu_item_rate_this_app=2131624175;
	public static final int drawer_menu_item_settings=2131624174;
	public static final int drawer_menu_item_share_app=2131624176;
	public static final int edit_query=2131624036;
	public static final int empty_spacer=2131624168;
	public static final int empty_view=2131624118;
	public static final int end=2131623968;
	public static final int end_padder=2131624145;
	public static final int enterAlways=2131623957;
	public static final int enterAlwaysCollapsed=2131623958;
	public static final int erase_btn=2131624079;
	public static final int exitUntilCollapsed=2131623959;
	public static final int expand_activities_button=2131624006;
	public static final int expanded_menu=2131624025;
	public static final int favpage_actionmode_deselectall=2131624184;
	public static final int favpage_actionmode_download=2131624182;
	public static final int favpage_actionmode_downloadfolder=2131624186;
	public static final int favpage_actionmode_removefromfav=2131624185;
	public static final int favpage_actionmode_selectall=2131624183;
	public static final int favpage_actionmode_share=2131624181;
	public static final int fill=2131623981;
	public static final int fill_horizontal=2131623982;
	public static final int fill_vertical=2131623969;
	public static final int fixed=2131623997;
	public static final int folders_list_action_addfolder=2131624187;
	public static final int gallery_action_addfav=2131624190;
	public static final int gallery_action_save=2131624192;
	public static final int gallery_action_setwallpaper=2131624191;
	public static final int gallery_action_share=2131624189;
	public static final int gallery_action_showwebpage=2131624193;
	public static final int gallery_action_slideshow=2131624188;
	public static final int handle=2131624158;
	public static final int home=2131623940;
	public static final int homeAsUp=2131623951;
	public static final int icon=2131624010;
	public static final int icon_frame=2131624149;
	public static final int ifRoom=2131623990;
	public static final int image=2131624007;
	public static final int info=2131624144;
	public static final int item=2131624157;
	public static final int item_touch_helper_previous_elevation=2131623941;
	public static final int large_brush=2131624090;
	public static final int left=2131623970;
	public static final int line1=2131624138;
	public static final int line3=2131624142;
	public static final int list=2131624151;
	public static final int listMode=2131623947;
	public static final int list_container=2131624150;
	public static final int list_item=2131624009;
	public static final int media_actions=2131624136;
	public static final int medium_brush=2131624089;
	public static final int message_textview=2131624164;
	public static final int middle=2131623985;
	public static final int mini=2131623983;
	public static final int multiply=2131623974;
	public static final int myfivepanelpager=2131624121;
	public static final int navigation_header_container=2131624093;
	public static final int navigation_view=2131624058;
	public static final int never=2131623991;
	public static final int new_btn=2131624077;
	public static final int none=2131623952;
	public static final int normal=2131623948;
	public static final int opacity_btn=2131624080;
	public static final int opacity_seek=2131624147;
	public static final int opq_ok=2131624148;
	public static final int opq_txt=2131624146;
	public static final int pager=2131624060;
	public static final int paint_colors=2131624083;
	public static final int parallax=2131623962;
	public static final int parentPanel=2131624014;
	public static final int pin=2131623963;
	public static final int progress=2131624130;
	public static final int progressBar=2131624061;
	public static final int progressParent=2131624154;
	public static final int progress_bar=2131624167;
	public static final int progress_circular=2131623942;
	public static final int progress_horizontal=2131623943;
	public static final int radio=2131624028;
	public static final int recyclerView=2131624117;
	public static final int right=2131623971;
	public static final int root_layout=2131624163;
	public static final int save_btn=2131624081;
	public static final int screen=2131623975;
	public static final int scroll=2131623960;
	public static final int scrollIndicatorDown=2131624022;
	public static final int scrollIndicatorUp=2131624019;
	public static final int scrollView=2131624020;
	public static final int scrollable=2131623998;
	public static final int search_badge=2131624038;
	public static final int search_bar=2131624037;
	public static final int search_button=2131624039;
	public static final int search_close_btn=2131624044;
	public static final int search_edit_frame=2131624040;
	public static final int search_go_btn=2131624046;
	public static final int search_mag_icon=2131624041;
	public static final int search_plate=2131624042;
	public static final int search_src_text=2131624043;
	public static final int search_voice_btn=2131624047;
	public static final int searchtabs_actionmode_addinfav=2131624203;
	public static final int searchtabs_actionmode_delete=2131624207;
	public static final int searchtabs_actionmode_deselectall=2131624205;
	public static final int searchtabs_actionmode_download=2131624202;
	/**
	 * This is the highest value in the class: 0x7f0e0110 (2131624208), entry 272.
	 */
	public static final int searchtabs_actionmode_downloadfolder=2131624208;
	public static final int searchtabs_actionmode_removefromfav=2131624206;
	public static final int searchtabs_actionmode_selectall=2131624204;
	public static final int searchtabs_actionmode_share=2131624201;
	public static final int section_label=2131624125;
	public static final int select_dialog_listview=2131624048;
	public static final int shortcut=2131624027;
	public static final int showCustom=2131623953;
	public static final int showHome=2131623954;
	public static final int showTitle=2131623955;
	public static final int small_brush=2131624088;
	public static final int snackbar_action=2131624092;
	public static final int snackbar_text=2131624091;
	public static final int snap=2131623961;
	public static final int spacer=2131624013;
	public static final int spb_interpolator_accelerate=2131623993;
	public static final int spb_interpolator_acceleratedecelerate=2131623994;
	public static final int spb_interpolator_decelerate=2131623995;
	public static final int spb_interpolator_linear=2131623996;
	public static final int split_action_bar=2131623944;
	public static final int src_atop=2131623976;
	public static final int src_in=2131623977;
	public static final int src_over=2131623978;
	public static final int start=2131623972;
	public static final int status_bar_latest_event_content=2131624135;
	public static final int submit_area=2131624045;
	public static final int subrootParentLayout=2131624120;
	public static final int switchWidget=2131624152;
	public static final int tabMode=2131623949;
	public static final int tab_layout=2131624059;
	public static final int text=2131624143;
	public static final int text2=2131624141;
	public static final int textSpacerNoButtons=2131624021;
	public static final int time=2131624139;
	public static final int title=2131624011;
	public static final int title_template=2131624016;
	public static final int toolbar=2131624049;
	public static final int top=2131623973;
	public static final int topPanel=2131624015;
	public static final int triangle=2131624000;
	public static final int underline=2131624001;
	public static final int up=2131623945;
	public static final int useLogo=2131623956;
	public static final int view_offset_helper=2131623946;
	public static final int webview=2131624129;
	public static final int withText=2131623992;
	public static final int wrap_content=2131623999;

}

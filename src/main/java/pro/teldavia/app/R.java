package pro.teldavia.app;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 2131099702;
    public static int colorPrimaryDark = 2131099703;
    public static int iconBackground = 2131099774;
    public static int navigationBarColor = 2131100429;
    public static int splashscreen_background = 2131100450;
    public static int statusBarColor = 2131100451;
    public static int transparent = 2131100463;
  }

  public static final class dimen {
    private dimen() {}

    public static int dp320 = 2131165331;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_images_1 = 2131230839;
    public static int assets_images_2 = 2131230840;
    public static int assets_images_about = 2131230841;
    public static int assets_images_add_dark = 2131230842;
    public static int assets_images_add_light = 2131230843;
    public static int assets_images_apple_health_dark = 2131230844;
    public static int assets_images_apple_health_light = 2131230845;
    public static int assets_images_applewhite = 2131230846;
    public static int assets_images_calendar_dark = 2131230847;
    public static int assets_images_calendar_light = 2131230848;
    public static int assets_images_check = 2131230849;
    public static int assets_images_check1 = 2131230850;
    public static int assets_images_check2 = 2131230851;
    public static int assets_images_check_active = 2131230852;
    public static int assets_images_check_default = 2131230853;
    public static int assets_images_chevroncompactleft = 2131230854;
    public static int assets_images_chevroncompactleftb = 2131230855;
    public static int assets_images_close_dark = 2131230856;
    public static int assets_images_close_light = 2131230857;
    public static int assets_images_code_bg_dark = 2131230858;
    public static int assets_images_code_bg_light = 2131230859;
    public static int assets_images_collection_dark = 2131230860;
    public static int assets_images_collection_light = 2131230861;
    public static int assets_images_confetti = 2131230862;
    public static int assets_images_delete = 2131230863;
    public static int assets_images_delete_dark = 2131230864;
    public static int assets_images_download_dark = 2131230865;
    public static int assets_images_download_light = 2131230866;
    public static int assets_images_downloading = 2131230867;
    public static int assets_images_edit_dark = 2131230868;
    public static int assets_images_edit_dark1 = 2131230869;
    public static int assets_images_edit_light = 2131230870;
    public static int assets_images_edit_light1 = 2131230871;
    public static int assets_images_empty_image = 2131230872;
    public static int assets_images_exclamationcircle = 2131230873;
    public static int assets_images_friendscircle = 2131230874;
    public static int assets_images_history_dark = 2131230875;
    public static int assets_images_history_light = 2131230876;
    public static int assets_images_home = 2131230877;
    public static int assets_images_home_people = 2131230878;
    public static int assets_images_home_people1 = 2131230879;
    public static int assets_images_home_rectangle = 2131230880;
    public static int assets_images_home_rectangle1 = 2131230881;
    public static int assets_images_home_run_image = 2131230882;
    public static int assets_images_icon_b_logo = 2131230883;
    public static int assets_images_icon_delete = 2131230884;
    public static int assets_images_icon_download = 2131230885;
    public static int assets_images_icon_downloaded = 2131230886;
    public static int assets_images_icon_like = 2131230887;
    public static int assets_images_icon_like1 = 2131230888;
    public static int assets_images_icon_poster = 2131230889;
    public static int assets_images_icon_template1 = 2131230890;
    public static int assets_images_icon_template2 = 2131230891;
    public static int assets_images_icon_template3 = 2131230892;
    public static int assets_images_imagedefaultimage = 2131230893;
    public static int assets_images_imagedefaultimageb = 2131230894;
    public static int assets_images_imagegradient1 = 2131230895;
    public static int assets_images_imagegradient1b = 2131230896;
    public static int assets_images_init_1 = 2131230897;
    public static int assets_images_init_11 = 2131230898;
    public static int assets_images_init_2 = 2131230899;
    public static int assets_images_init_3 = 2131230900;
    public static int assets_images_init_4 = 2131230901;
    public static int assets_images_init_5 = 2131230902;
    public static int assets_images_init_7 = 2131230903;
    public static int assets_images_init_left = 2131230904;
    public static int assets_images_init_logo = 2131230905;
    public static int assets_images_invitation = 2131230906;
    public static int assets_images_invitation_code_bg = 2131230907;
    public static int assets_images_laydetail_play = 2131230908;
    public static int assets_images_lightningfill = 2131230909;
    public static int assets_images_link = 2131230910;
    public static int assets_images_link_light = 2131230911;
    public static int assets_images_link_logo = 2131230912;
    public static int assets_images_loading = 2131230913;
    public static int assets_images_loadingsound1 = 2131230914;
    public static int assets_images_loginbigapple = 2131230915;
    public static int assets_images_loginbiggoogle = 2131230916;
    public static int assets_images_logingoogle = 2131230917;
    public static int assets_images_logo = 2131230918;
    public static int assets_images_message_dark = 2131230919;
    public static int assets_images_message_light = 2131230920;
    public static int assets_images_more = 2131230921;
    public static int assets_images_musicnotelist = 2131230922;
    public static int assets_images_musicnotelist_b = 2131230923;
    public static int assets_images_plan = 2131230924;
    public static int assets_images_playdetail_pre = 2131230925;
    public static int assets_images_playdetail_pre_b = 2131230926;
    public static int assets_images_playdetail_push = 2131230927;
    public static int assets_images_playdetial_next = 2131230928;
    public static int assets_images_playdetial_next_b = 2131230929;
    public static int assets_images_playing_write11 = 2131230930;
    public static int assets_images_playshare = 2131230931;
    public static int assets_images_radio = 2131230932;
    public static int assets_images_radio1 = 2131230933;
    public static int assets_images_radio_active = 2131230934;
    public static int assets_images_radio_active1 = 2131230935;
    public static int assets_images_receipt = 2131230936;
    public static int assets_images_result = 2131230937;
    public static int assets_images_right_dark = 2131230938;
    public static int assets_images_right_light = 2131230939;
    public static int assets_images_search = 2131230940;
    public static int assets_images_setting = 2131230941;
    public static int assets_images_soundwave = 2131230942;
    public static int assets_images_sportdes_frame = 2131230943;
    public static int assets_images_suitheart = 2131230944;
    public static int assets_images_suitheartd = 2131230945;
    public static int assets_images_suitheartfill = 2131230946;
    public static int assets_images_tail = 2131230947;
    public static int assets_images_tail1 = 2131230948;
    public static int assets_images_time_dark = 2131230949;
    public static int assets_images_time_light = 2131230950;
    public static int assets_images_upload = 2131230951;
    public static int assets_images_upload_dark = 2131230952;
    public static int assets_images_user = 2131230953;
    public static int assets_images_wechat = 2131230954;
    public static int back_icon = 2131230958;
    public static int bg_sp_left = 2131230959;
    public static int bg_sp_right = 2131230960;
    public static int ic_launcher = 2131231095;
    public static int ic_launcher_background = 2131231096;
    public static int node_modules_exporouter_assets_arrow_down = 2131231170;
    public static int node_modules_exporouter_assets_error = 2131231171;
    public static int node_modules_exporouter_assets_file = 2131231172;
    public static int node_modules_exporouter_assets_forward = 2131231173;
    public static int node_modules_exporouter_assets_pkg = 2131231174;
    public static int node_modules_exporouter_assets_sitemap = 2131231175;
    public static int node_modules_exporouter_assets_unmatched = 2131231176;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231177;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231178;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231179;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231180;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231181;
    public static int rn_edit_text_material = 2131231205;
    public static int sp_bg = 2131231213;
    public static int splashscreen_logo = 2131231214;
  }

  public static final class id {
    private id() {}

    public static int iv_lefticon = 2131362106;
    public static int iv_lefticon1 = 2131362107;
    public static int privacy_content = 2131362243;
    public static int privacy_pirvace1 = 2131362244;
    public static int privacy_pirvace2 = 2131362245;
    public static int privacy_pirvace3 = 2131362246;
    public static int privacy_pirvace4 = 2131362247;
    public static int rl_right = 2131362266;
    public static int title_ry = 2131362376;
    public static int tv_content = 2131362395;
    public static int tv_left = 2131362396;
    public static int tv_right = 2131362397;
    public static int tv_righticon1 = 2131362398;
    public static int tv_title = 2131362399;
    public static int tv_user = 2131362400;
    public static int webview = 2131362418;
    public static int webview_title = 2131362419;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427398;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_center = 2131558452;
    public static int launch_screen = 2131558468;
    public static int n_ac_webview = 2131558520;
    public static int n_unit_common_title = 2131558521;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;
  }

  public static final class raw {
    private raw() {}

    public static int assets_fonts_en = 2131886080;
    public static int assets_fonts_spacemonoregular = 2131886081;
    public static int assets_fonts_zh = 2131886082;
    public static int assets_videos_video = 2131886083;
    public static int keep = 2131886084;
  }

  public static final class string {
    private string() {}

    public static int agree = 2131951645;
    public static int app_name = 2131951649;
    public static int childPrivacy = 2131951693;
    public static int disagree = 2131951719;
    public static int expo_splash_screen_resize_mode = 2131951780;
    public static int expo_splash_screen_status_bar_translucent = 2131951781;
    public static int expo_system_ui_user_interface_style = 2131951782;
    public static int privacy = 2131951930;
    public static int privacy_content = 2131951931;
    public static int privacy_pirvace1 = 2131951932;
    public static int privacy_pirvace2 = 2131951933;
    public static int privacy_pirvace3 = 2131951934;
    public static int privacy_pirvace4 = 2131951935;
    public static int privacy_title = 2131951936;
    public static int privacy_user = 2131951937;
    public static int privacy_zenya = 2131951938;
    public static int user = 2131951967;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017165;
    public static int ResetEditText = 2132017526;
    public static int Theme_App_SplashScreen = 2132017741;
    public static int Theme_Transparent = 2132017990;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 2132148230;
  }
}

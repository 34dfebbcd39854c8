package com.dranevia;

public final class R {
  public static final class color {
    private color() {}

    public static final int black = 2131099865;

    public static final int colorAccent = 2131099895;

    public static final int colorPrimary = 2131099896;

    public static final int colorPrimaryDark = 2131099897;

    public static final int colorSelect = 2131099898;

    public static final int colorTriangleUnSelect = 2131099899;

    public static final int colorUnSelect = 2131099900;

    public static final int color_188eee = 2131099919;

    public static final int color_333333 = 2131099928;

    public static final int color_418ee7 = 2131099932;

    public static final int color_F6F6F6 = 2131099953;

    public static final int color_black = 2131099977;

    public static final int color_e28e33 = 2131099978;

    public static final int color_e6e6e6 = 2131099979;

    public static final int color_e9e9e9 = 2131099980;

    public static final int color_eceaea = 2131099981;

    public static final int color_edebeb = 2131099982;

    public static final int color_f2f2f2 = 2131099983;

    public static final int color_f8f8f8 = 2131099984;

    public static final int common_646464 = 2131099985;

    public static final int common_F5F5F5 = 2131099986;

    public static final int common_FF595959 = 2131099987;

    public static final int common_bg_filter = 2131099988;

    public static final int common_center_color = 2131099989;

    public static final int common_color_BFBFBF = 2131099990;

    public static final int common_end_color = 2131100004;

    public static final int common_indicator_default = 2131100016;

    public static final int common_indicator_selected = 2131100017;

    public static final int common_item_line = 2131100018;

    public static final int common_item_right_content = 2131100019;

    public static final int common_main_bg = 2131100020;

    public static final int common_main_color = 2131100021;

    public static final int common_main_color_tint = 2131100022;

    public static final int common_main_line_color = 2131100023;

    public static final int common_main_text_color = 2131100024;

    public static final int common_main_text_color_accent = 2131100025;

    public static final int common_main_text_color_content = 2131100026;

    public static final int common_main_text_color_desc = 2131100027;

    public static final int common_main_text_color_subcontent = 2131100028;

    public static final int common_main_text_color_subtitle = 2131100029;

    public static final int common_main_text_color_title = 2131100030;

    public static final int common_main_text_hint = 2131100031;

    public static final int common_tab_text_selected = 2131100032;

    public static final int common_tab_text_unselected = 2131100033;

    public static final int design_assemble_left_time_end = 2131100042;

    public static final int design_assemble_left_time_start = 2131100043;

    public static final int design_btn_basic_main_unable = 2131100046;

    public static final int design_common_hint = 2131100047;

    public static final int design_common_info = 2131100048;

    public static final int design_common_line_1 = 2131100049;

    public static final int design_common_line_2 = 2131100050;

    public static final int design_common_line_3 = 2131100051;

    public static final int design_common_success = 2131100052;

    public static final int design_common_warning = 2131100053;

    public static final int design_coupon_can_get = 2131100054;

    public static final int design_coupon_un_can_get = 2131100055;

    public static final int design_course_reminder = 2131100056;

    public static final int design_end_color = 2131100083;

    public static final int design_icon_grey = 2131100092;

    public static final int design_indicator_start_color = 2131100094;

    public static final int design_main_10_percent = 2131100095;

    public static final int design_main_color_un_enable = 2131100096;

    public static final int design_main_live_end = 2131100097;

    public static final int design_main_live_loading_end = 2131100098;

    public static final int design_main_live_loading_start = 2131100099;

    public static final int design_main_live_un_start_end = 2131100100;

    public static final int design_main_live_un_start_start = 2131100101;

    public static final int design_main_no_translate_bg = 2131100102;

    public static final int design_main_translate_bg = 2131100103;

    public static final int design_price = 2131100104;

    public static final int design_price_discount = 2131100105;

    public static final int design_sign_end = 2131100106;

    public static final int design_sign_start = 2131100107;

    public static final int design_start_color = 2131100109;

    public static final int design_system_bg_grey = 2131100110;

    public static final int design_system_bg_white = 2131100111;

    public static final int design_teacher_level = 2131100112;

    public static final int design_text_hint = 2131100113;

    public static final int design_text_import = 2131100114;

    public static final int design_text_link = 2131100115;

    public static final int design_text_main = 2131100116;

    public static final int design_text_main_import = 2131100117;

    public static final int design_text_normal = 2131100118;

    public static final int design_text_select = 2131100119;

    public static final int design_text_stress = 2131100120;

    public static final int design_text_support = 2131100121;

    public static final int design_text_tag = 2131100122;

    public static final int design_text_title = 2131100123;

    public static final int design_text_unable = 2131100124;

    public static final int design_user_number = 2131100125;

    public static final int ic_launcher_background = 2131100141;

    public static final int ic_launcher_logo_background = 2131100142;

    public static final int mask_protect_eyes = 2131100623;

    public static final int primary_color = 2131100879;

    public static final int primary_color1 = 2131100880;

    public static final int public_1A4169FF = 2131100932;

    public static final int public_73000000 = 2131100933;

    public static final int public_D9000000 = 2131100934;

    public static final int public_E8E8E8 = 2131100935;

    public static final int public_FF262626 = 2131100936;

    public static final int public_FF595959 = 2131100937;

    public static final int public_FF8C8C8C = 2131100938;

    public static final int public_FFB7B7B7 = 2131100939;

    public static final int public_FFD9D9D9 = 2131100940;

    public static final int public_FFF4F4F4 = 2131100941;

    public static final int public_bg_app_launch = 2131100942;

    public static final int public_btn_left_selector = 2131100943;

    public static final int public_btn_normal_selector = 2131100944;

    public static final int public_btn_selector = 2131100945;

    public static final int public_btn_stroke_selector = 2131100946;

    public static final int public_calendar_normal_text = 2131100947;

    public static final int public_calendar_select_bg = 2131100948;

    public static final int public_calendar_select_text = 2131100949;

    public static final int public_calendar_today_bg = 2131100950;

    public static final int public_calendar_today_text = 2131100951;

    public static final int public_calendar_un_enable = 2131100952;

    public static final int public_coupon_get = 2131100953;

    public static final int public_coupon_un_get = 2131100954;

    public static final int public_ff595959 = 2131100955;

    public static final int public_fff1f1f1 = 2131100956;

    public static final int public_orange = 2131100957;

    public static final int public_pick_selector = 2131100958;

    public static final int public_price = 2131100959;

    public static final int public_progress_unfinished = 2131100960;

    public static final int public_selector_get_code = 2131100961;

    public static final int public_tag_coupon_bg = 2131100962;

    public static final int public_tag_coupon_bg_triangle = 2131100963;

    public static final int public_tag_coupon_text = 2131100964;

    public static final int public_tag_course_bg = 2131100965;

    public static final int public_tag_course_text = 2131100966;

    public static final int public_tag_spell_bg = 2131100967;

    public static final int public_tag_spell_bg_triangle = 2131100968;

    public static final int public_tag_spell_text = 2131100969;

    public static final int public_tag_vip_bg = 2131100970;

    public static final int public_tag_vip_text = 2131100971;

    public static final int public_user_login_line = 2131100972;

    public static final int public_vip_gradient_end = 2131100973;

    public static final int public_vip_gradient_start = 2131100974;

    public static final int transparent = 2131101010;

    public static final int white = 2131101038;
  }

  public static final class dimen {
    private dimen() {}

    public static final int commom_10dp = 2131165510;

    public static final int commom_110dp = 2131165511;

    public static final int commom_11dp = 2131165512;

    public static final int commom_12dp = 2131165513;

    public static final int commom_13dp = 2131165514;

    public static final int commom_14dp = 2131165515;

    public static final int commom_14sp = 2131165516;

    public static final int commom_15dp = 2131165517;

    public static final int commom_15sp = 2131165518;

    public static final int commom_16dp = 2131165519;

    public static final int commom_17dp = 2131165520;

    public static final int commom_17sp = 2131165521;

    public static final int commom_18dp = 2131165522;

    public static final int commom_19dp = 2131165523;

    public static final int commom_1dp = 2131165524;

    public static final int commom_20dp = 2131165525;

    public static final int commom_21dp = 2131165526;

    public static final int commom_21sp = 2131165527;

    public static final int commom_22dp = 2131165528;

    public static final int commom_23dp = 2131165529;

    public static final int commom_24dp = 2131165530;

    public static final int commom_25dp = 2131165531;

    public static final int commom_26dp = 2131165532;

    public static final int commom_27dp = 2131165533;

    public static final int commom_28dp = 2131165534;

    public static final int commom_29dp = 2131165535;

    public static final int commom_2dp = 2131165536;

    public static final int commom_30dp = 2131165537;

    public static final int commom_31dp = 2131165538;

    public static final int commom_32dp = 2131165539;

    public static final int commom_33dp = 2131165540;

    public static final int commom_34dp = 2131165541;

    public static final int commom_35dp = 2131165542;

    public static final int commom_36dp = 2131165543;

    public static final int commom_37dp = 2131165544;

    public static final int commom_38dp = 2131165545;

    public static final int commom_39dp = 2131165546;

    public static final int commom_3dp = 2131165547;

    public static final int commom_40dp = 2131165548;

    public static final int commom_4dp = 2131165549;

    public static final int commom_50dp = 2131165550;

    public static final int commom_52dp = 2131165551;

    public static final int commom_5dp = 2131165552;

    public static final int commom_6dp = 2131165553;

    public static final int commom_76dp = 2131165554;

    public static final int commom_7dp = 2131165555;

    public static final int commom_8dp = 2131165556;

    public static final int commom_9dp = 2131165557;

    public static final int commom_content = 2131165558;

    public static final int commom_hint = 2131165559;

    public static final int common_15sp = 2131165560;

    public static final int common_app_title = 2131165561;

    public static final int common_back_width = 2131165562;

    public static final int common_line = 2131165573;

    public static final int common_title = 2131165575;

    public static final int common_title_btn = 2131165576;

    public static final int common_title_item = 2131165577;

    public static final int design_content_copyright = 2131165605;

    public static final int design_content_import = 2131165606;

    public static final int design_content_list_time = 2131165607;

    public static final int design_content_main = 2131165608;

    public static final int design_content_normal = 2131165609;

    public static final int design_content_small = 2131165610;

    public static final int design_content_support = 2131165611;

    public static final int design_content_support_12 = 2131165612;

    public static final int design_content_tag = 2131165613;

    public static final int design_content_tag_small = 2131165614;

    public static final int design_indicator_text_normal = 2131165622;

    public static final int design_indicator_text_selected = 2131165623;

    public static final int design_indicator_text_un_selected = 2131165624;

    public static final int design_list_line = 2131165625;

    public static final int design_price = 2131165635;

    public static final int design_price_mid_line = 2131165636;

    public static final int design_title_big = 2131165653;

    public static final int design_title_big_19 = 2131165654;

    public static final int design_title_list = 2131165655;

    public static final int design_title_nav = 2131165656;

    public static final int design_title_page = 2131165657;

    public static final int design_title_page_small = 2131165658;

    public static final int public_btn_normal_height = 2131166436;

    public static final int public_cover_height = 2131166437;

    public static final int public_cover_width = 2131166438;
  }

  public static final class drawable {
    private drawable() {}

    public static final int banner_indicator_focus = 2131230908;

    public static final int banner_indicator_nornal = 2131230909;

    public static final int common_back_icon = 2131231702;

    public static final int common_bg_double_rv_bottom_radius = 2131231703;

    public static final int common_bg_double_rv_top_radius = 2131231704;

    public static final int common_btn_default_material = 2131231705;

    public static final int common_btn_shape = 2131231706;

    public static final int common_btn_stroke = 2131231707;

    public static final int common_dialog_md_button_bg = 2131231718;

    public static final int common_dialog_no_title_content_bg = 2131231719;

    public static final int common_dialog_title_bg = 2131231720;

    public static final int common_ios_loading = 2131231740;

    public static final int common_progress_webview_load = 2131231741;

    public static final int common_search_bg = 2131231742;

    public static final int common_selector_filter = 2131231743;

    public static final int common_shap_bottom_dialog = 2131231744;

    public static final int common_shap_share_dialog = 2131231745;

    public static final int common_share_code = 2131231746;

    public static final int common_share_qq = 2131231747;

    public static final int common_share_qq_space = 2131231748;

    public static final int common_share_wx = 2131231749;

    public static final int common_share_wx_space = 2131231750;

    public static final int common_toast_loading = 2131231751;

    public static final int dialog_prevent_addication_bg = 2131231758;

    public static final int dialog_prevent_addication_quitapp = 2131231759;

    public static final int downing_folder = 2131231762;

    public static final int download_ic_down_folder = 2131231763;

    public static final int download_ic_valid = 2131231764;

    public static final int download_pb = 2131231765;

    public static final int download_type_audio = 2131231766;

    public static final int download_type_file = 2131231767;

    public static final int download_type_video = 2131231768;

    public static final int icon_course_limit = 2131232206;

    public static final int launch_icon = 2131232236;

    public static final int logo_icon = 2131232275;

    public static final int node_modules_reactnavigation_elements_src_assets_backicon = 2131232360;

    public static final int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232361;

    public static final int public_bg_app_launch_theme = 2131232458;

    public static final int public_bg_app_launch_theme_rn = 2131232459;

    public static final int public_bg_app_start = 2131232460;

    public static final int public_bg_btn_download = 2131232461;

    public static final int public_bg_upgrade = 2131232462;

    public static final int public_bg_white_round_10 = 2131232463;

    public static final int public_bg_white_round_10_bottom = 2131232464;

    public static final int public_btn_default_material = 2131232465;

    public static final int public_btn_default_stroke = 2131232466;

    public static final int public_ic_arrow_refresh = 2131232467;

    public static final int public_ic_collected = 2131232468;

    public static final int public_ic_share = 2131232469;

    public static final int public_ic_share_open_more = 2131232470;

    public static final int public_ic_tv_more = 2131232471;

    public static final int public_ic_un_collect = 2131232472;

    public static final int public_ic_upgrade_close = 2131232473;

    public static final int public_ic_upgrade_fly = 2131232474;

    public static final int public_update_progress = 2131232475;

    public static final int shape_next = 2131232519;

    public static final int shape_permission_tips_bg = 2131232523;

    public static final int src_module_module_appdownload_res_images_browser = 2131232547;

    public static final int src_module_module_appdownload_res_images_point = 2131232548;

    public static final int src_module_module_appdownload_res_images_right = 2131232549;

    public static final int src_module_module_campus_res_images_gou_icon = 2131232550;

    public static final int src_module_module_class_switch_res_images_arrow_down_gray_icon = 2131232551;

    public static final int src_module_module_class_switch_res_images_arrow_right_red_icon = 2131232552;

    public static final int src_module_module_class_switch_res_images_change_result_bg = 2131232553;

    public static final int src_module_module_class_switch_res_images_close_icon = 2131232554;

    public static final int src_module_module_class_switch_res_images_colorful_line = 2131232555;

    public static final int src_module_module_class_switch_res_images_correct_fill = 2131232556;

    public static final int src_module_module_class_switch_res_images_correct_fill_celebrate = 2131232557;

    public static final int src_module_module_class_switch_res_images_fail_fill = 2131232558;

    public static final int src_module_module_class_switch_res_images_info_tips = 2131232559;

    public static final int src_module_module_class_switch_res_images_noswitchclassdataicon = 2131232560;

    public static final int src_module_module_class_switch_res_images_option_selected = 2131232561;

    public static final int src_module_module_class_switch_res_images_option_unselected = 2131232562;

    public static final int src_module_module_class_switch_res_images_price_tips = 2131232563;

    public static final int src_module_module_class_switch_res_images_tips_line = 2131232564;

    public static final int src_module_module_classes_res_images_right_arrow = 2131232565;

    public static final int src_module_module_clockin_res_images_alipay = 2131232566;

    public static final int src_module_module_clockin_res_images_avatar_more = 2131232567;

    public static final int src_module_module_clockin_res_images_banner = 2131232568;

    public static final int src_module_module_clockin_res_images_empty = 2131232569;

    public static final int src_module_module_clockin_res_images_error = 2131232570;

    public static final int src_module_module_clockin_res_images_right = 2131232571;

    public static final int src_module_module_clockin_res_images_step = 2131232572;

    public static final int src_module_module_clockin_res_images_step_complete = 2131232573;

    public static final int src_module_module_clockin_res_images_tips = 2131232574;

    public static final int src_module_module_clockin_res_images_withdraw = 2131232575;

    public static final int src_module_module_common_component_calendar_calendar_img_next = 2131232576;

    public static final int src_module_module_common_component_calendar_calendar_img_previous = 2131232577;

    public static final int src_module_module_common_component_calendar_img_down = 2131232578;

    public static final int src_module_module_common_component_calendar_img_up = 2131232579;

    public static final int src_module_module_common_res_images_add_icon = 2131232580;

    public static final int src_module_module_common_res_images_angle_gray_down_icon = 2131232581;

    public static final int src_module_module_common_res_images_angle_red_down_icon = 2131232582;

    public static final int src_module_module_common_res_images_back = 2131232583;

    public static final int src_module_module_common_res_images_black_arrows_down_icon = 2131232584;

    public static final int src_module_module_common_res_images_circular_point = 2131232585;

    public static final int src_module_module_common_res_images_clear = 2131232586;

    public static final int src_module_module_common_res_images_close_black_icon = 2131232587;

    public static final int src_module_module_common_res_images_course_detail_comment_down = 2131232588;

    public static final int src_module_module_common_res_images_dashed = 2131232589;

    public static final int src_module_module_common_res_images_dropdown_arrow = 2131232590;

    public static final int src_module_module_common_res_images_dropup_arrow = 2131232591;

    public static final int src_module_module_common_res_images_empty = 2131232592;

    public static final int src_module_module_common_res_images_fingerprint = 2131232593;

    public static final int src_module_module_common_res_images_go = 2131232594;

    public static final int src_module_module_common_res_images_halfstar = 2131232595;

    public static final int src_module_module_common_res_images_homework_delete_icon = 2131232596;

    public static final int src_module_module_common_res_images_ic_address = 2131232597;

    public static final int src_module_module_common_res_images_ic_arrow_right = 2131232598;

    public static final int src_module_module_common_res_images_ic_arrow_right_black = 2131232599;

    public static final int src_module_module_common_res_images_ic_back_init = 2131232600;

    public static final int src_module_module_common_res_images_ic_camera = 2131232601;

    public static final int src_module_module_common_res_images_ic_checkbox_checked = 2131232602;

    public static final int src_module_module_common_res_images_ic_checked = 2131232603;

    public static final int src_module_module_common_res_images_ic_close = 2131232604;

    public static final int src_module_module_common_res_images_ic_concat = 2131232605;

    public static final int src_module_module_common_res_images_ic_error = 2131232606;

    public static final int src_module_module_common_res_images_ic_eye_close = 2131232607;

    public static final int src_module_module_common_res_images_ic_eye_open = 2131232608;

    public static final int src_module_module_common_res_images_ic_file_audio = 2131232609;

    public static final int src_module_module_common_res_images_ic_file_excel = 2131232610;

    public static final int src_module_module_common_res_images_ic_file_pdf = 2131232611;

    public static final int src_module_module_common_res_images_ic_file_ppt = 2131232612;

    public static final int src_module_module_common_res_images_ic_file_txt = 2131232613;

    public static final int src_module_module_common_res_images_ic_file_undefined = 2131232614;

    public static final int src_module_module_common_res_images_ic_file_unkonw = 2131232615;

    public static final int src_module_module_common_res_images_ic_file_video = 2131232616;

    public static final int src_module_module_common_res_images_ic_file_word = 2131232617;

    public static final int src_module_module_common_res_images_ic_filter_down = 2131232618;

    public static final int src_module_module_common_res_images_ic_filter_select = 2131232619;

    public static final int src_module_module_common_res_images_ic_filter_up = 2131232620;

    public static final int src_module_module_common_res_images_ic_fingerprint = 2131232621;

    public static final int src_module_module_common_res_images_ic_generating_code = 2131232622;

    public static final int src_module_module_common_res_images_ic_head_default = 2131232623;

    public static final int src_module_module_common_res_images_ic_img_close = 2131232624;

    public static final int src_module_module_common_res_images_ic_info = 2131232625;

    public static final int src_module_module_common_res_images_ic_menu_down_select = 2131232626;

    public static final int src_module_module_common_res_images_ic_menu_select = 2131232627;

    public static final int src_module_module_common_res_images_ic_menu_un_select = 2131232628;

    public static final int src_module_module_common_res_images_ic_person_service = 2131232629;

    public static final int src_module_module_common_res_images_ic_player_close = 2131232630;

    public static final int src_module_module_common_res_images_ic_player_pause = 2131232631;

    public static final int src_module_module_common_res_images_ic_player_play = 2131232632;

    public static final int src_module_module_common_res_images_ic_player_volume_close = 2131232633;

    public static final int src_module_module_common_res_images_ic_player_volume_open = 2131232634;

    public static final int src_module_module_common_res_images_ic_qq = 2131232635;

    public static final int src_module_module_common_res_images_ic_qzone = 2131232636;

    public static final int src_module_module_common_res_images_ic_search = 2131232637;

    public static final int src_module_module_common_res_images_ic_share = 2131232638;

    public static final int src_module_module_common_res_images_ic_share_distribution = 2131232639;

    public static final int src_module_module_common_res_images_ic_share_init = 2131232640;

    public static final int src_module_module_common_res_images_ic_sort_defualt = 2131232641;

    public static final int src_module_module_common_res_images_ic_sort_down = 2131232642;

    public static final int src_module_module_common_res_images_ic_sort_up = 2131232643;

    public static final int src_module_module_common_res_images_ic_un_check = 2131232644;

    public static final int src_module_module_common_res_images_ic_video_action = 2131232645;

    public static final int src_module_module_common_res_images_ic_wechat = 2131232646;

    public static final int src_module_module_common_res_images_ic_wechat_moment = 2131232647;

    public static final int src_module_module_common_res_images_icon_coupon = 2131232648;

    public static final int src_module_module_common_res_images_icon_drop = 2131232649;

    public static final int src_module_module_common_res_images_icon_ques_collect = 2131232650;

    public static final int src_module_module_common_res_images_icon_ques_collect_hover = 2131232651;

    public static final int src_module_module_common_res_images_icon_tab_select = 2131232652;

    public static final int src_module_module_common_res_images_icon_up = 2131232653;

    public static final int src_module_module_common_res_images_img = 2131232654;

    public static final int src_module_module_common_res_images_info = 2131232655;

    public static final int src_module_module_common_res_images_limit = 2131232656;

    public static final int src_module_module_common_res_images_menu_check = 2131232657;

    public static final int src_module_module_common_res_images_new_empty = 2131232658;

    public static final int src_module_module_common_res_images_play_middle = 2131232659;

    public static final int src_module_module_common_res_images_play_middle_bg = 2131232660;

    public static final int src_module_module_common_res_images_play_middle_logo = 2131232661;

    public static final int src_module_module_common_res_images_return_back = 2131232662;

    public static final int src_module_module_common_res_images_save_download = 2131232663;

    public static final int src_module_module_common_res_images_search_icon = 2131232664;

    public static final int src_module_module_common_res_images_slider_normal_icon = 2131232665;

    public static final int src_module_module_common_res_images_slider_thumb_icon = 2131232666;

    public static final int src_module_module_common_res_images_tip_choose = 2131232667;

    public static final int src_module_module_common_res_images_upload_file_icon = 2131232668;

    public static final int src_module_module_common_res_images_upload_image_icon = 2131232669;

    public static final int src_module_module_communicate_res_images_ic_del = 2131232670;

    public static final int src_module_module_communicate_res_images_ic_file = 2131232671;

    public static final int src_module_module_coupon_res_images_tag_pastdue = 2131232672;

    public static final int src_module_module_coupon_res_images_tag_used = 2131232673;

    public static final int src_module_module_course_res_images_bg_coupon_small = 2131232674;

    public static final int src_module_module_course_res_images_certificate = 2131232675;

    public static final int src_module_module_course_res_images_chapter_test = 2131232676;

    public static final int src_module_module_course_res_images_course_live_icon = 2131232677;

    public static final int src_module_module_course_res_images_course_live_icon_inner = 2131232678;

    public static final int src_module_module_course_res_images_delete = 2131232679;

    public static final int src_module_module_course_res_images_delete_small = 2131232680;

    public static final int src_module_module_course_res_images_discount_bottom = 2131232681;

    public static final int src_module_module_course_res_images_empty_find = 2131232682;

    public static final int src_module_module_course_res_images_empty_page = 2131232683;

    public static final int src_module_module_course_res_images_ic_course_end_info = 2131232684;

    public static final int src_module_module_course_res_images_ic_course_status_end = 2131232685;

    public static final int src_module_module_course_res_images_ic_course_status_unstart = 2131232686;

    public static final int src_module_module_course_res_images_ic_delete = 2131232687;

    public static final int src_module_module_course_res_images_ic_group_buy_left_time = 2131232688;

    public static final int src_module_module_course_res_images_ic_group_step = 2131232689;

    public static final int src_module_module_course_res_images_ic_item_service = 2131232690;

    public static final int src_module_module_course_res_images_ic_live_end = 2131232691;

    public static final int src_module_module_course_res_images_ic_live_end_1 = 2131232692;

    public static final int src_module_module_course_res_images_ic_live_inprogress = 2131232693;

    public static final int src_module_module_course_res_images_ic_live_un_start = 2131232694;

    public static final int src_module_module_course_res_images_ic_package_course = 2131232695;

    public static final int src_module_module_course_res_images_ic_reminder = 2131232696;

    public static final int src_module_module_course_res_images_ic_sign_up = 2131232697;

    public static final int src_module_module_course_res_images_ic_tag_assemble = 2131232698;

    public static final int src_module_module_course_res_images_ic_tag_coupon = 2131232699;

    public static final int src_module_module_course_res_images_ic_tag_discount = 2131232700;

    public static final int src_module_module_course_res_images_ic_teacher_profile = 2131232701;

    public static final int src_module_module_course_res_images_ic_union_discount = 2131232702;

    public static final int src_module_module_course_res_images_package_course_icon = 2131232703;

    public static final int src_module_module_course_res_images_pdf_logo = 2131232704;

    public static final int src_module_module_course_res_images_question = 2131232705;

    public static final int src_module_module_course_res_images_union_discount_time = 2131232706;

    public static final int src_module_module_course_res_images_vip_go = 2131232707;

    public static final int src_module_module_course_res_images_vip_logo = 2131232708;

    public static final int src_module_module_goods_res_images_icon_coupon = 2131232709;

    public static final int src_module_module_goods_res_images_icon_spell = 2131232710;

    public static final int src_module_module_h5_res_images_close = 2131232711;

    public static final int src_module_module_h5_res_images_code = 2131232712;

    public static final int src_module_module_h5_res_images_mobile = 2131232713;

    public static final int src_module_module_homework_res_images_homework_close = 2131232714;

    public static final int src_module_module_homework_res_images_homework_down_icon = 2131232715;

    public static final int src_module_module_homework_res_images_homework_up_icon = 2131232716;

    public static final int src_module_module_homework_res_images_hw_report_face = 2131232717;

    public static final int src_module_module_homework_res_images_hw_report_l = 2131232718;

    public static final int src_module_module_homework_res_images_hw_report_lock = 2131232719;

    public static final int src_module_module_homework_res_images_hw_report_r = 2131232720;

    public static final int src_module_module_homework_res_images_icon_ques_user_no_read = 2131232721;

    public static final int src_module_module_homework_res_images_is_close = 2131232722;

    public static final int src_module_module_homework_res_images_next = 2131232723;

    public static final int src_module_module_homework_res_images_result_point = 2131232724;

    public static final int src_module_module_homework_res_images_result_time = 2131232725;

    public static final int src_module_module_homework_res_images_result_time_other = 2131232726;

    public static final int src_module_module_homework_res_images_result_time_rancle = 2131232727;

    public static final int src_module_module_homework_res_images_score = 2131232728;

    public static final int src_module_module_integral_res_images_avatar = 2131232729;

    public static final int src_module_module_integral_res_images_close = 2131232730;

    public static final int src_module_module_integral_res_images_detail = 2131232731;

    public static final int src_module_module_integral_res_images_search = 2131232732;

    public static final int src_module_module_integral_res_images_storeheader = 2131232733;

    public static final int src_module_module_launch_res_images_launch_icon = 2131232734;

    public static final int src_module_module_library_res_images_icon_doc = 2131232735;

    public static final int src_module_module_library_res_images_icon_pdf = 2131232736;

    public static final int src_module_module_library_res_images_icon_xls = 2131232737;

    public static final int src_module_module_login_res_images_course_ic_invalid = 2131232738;

    public static final int src_module_module_login_res_images_course_ic_invalid2 = 2131232739;

    public static final int src_module_module_login_res_images_course_ic_invalid3 = 2131232740;

    public static final int src_module_module_main_res_images_bg_person_info = 2131232741;

    public static final int src_module_module_main_res_images_bjy = 2131232742;

    public static final int src_module_module_main_res_images_certificate = 2131232743;

    public static final int src_module_module_main_res_images_close = 2131232744;

    public static final int src_module_module_main_res_images_download_logo = 2131232745;

    public static final int src_module_module_main_res_images_download_tips_arrow = 2131232746;

    public static final int src_module_module_main_res_images_ebook_icon = 2131232747;

    public static final int src_module_module_main_res_images_go = 2131232748;

    public static final int src_module_module_main_res_images_ic_address = 2131232749;

    public static final int src_module_module_main_res_images_ic_appoint_order = 2131232750;

    public static final int src_module_module_main_res_images_ic_book_order = 2131232751;

    public static final int src_module_module_main_res_images_ic_cancel = 2131232752;

    public static final int src_module_module_main_res_images_ic_certificate = 2131232753;

    public static final int src_module_module_main_res_images_ic_class_exchange = 2131232754;

    public static final int src_module_module_main_res_images_ic_classes_order = 2131232755;

    public static final int src_module_module_main_res_images_ic_clockin = 2131232756;

    public static final int src_module_module_main_res_images_ic_close = 2131232757;

    public static final int src_module_module_main_res_images_ic_community = 2131232758;

    public static final int src_module_module_main_res_images_ic_coupon = 2131232759;

    public static final int src_module_module_main_res_images_ic_course_order = 2131232760;

    public static final int src_module_module_main_res_images_ic_distribution = 2131232761;

    public static final int src_module_module_main_res_images_ic_down = 2131232762;

    public static final int src_module_module_main_res_images_ic_download = 2131232763;

    public static final int src_module_module_main_res_images_ic_exam = 2131232764;

    public static final int src_module_module_main_res_images_ic_gold = 2131232765;

    public static final int src_module_module_main_res_images_ic_homework = 2131232766;

    public static final int src_module_module_main_res_images_ic_message = 2131232767;

    public static final int src_module_module_main_res_images_ic_myclass = 2131232768;

    public static final int src_module_module_main_res_images_ic_order = 2131232769;

    public static final int src_module_module_main_res_images_ic_paper_order = 2131232770;

    public static final int src_module_module_main_res_images_ic_period_order = 2131232771;

    public static final int src_module_module_main_res_images_ic_protect_eyes = 2131232772;

    public static final int src_module_module_main_res_images_ic_right_arrow = 2131232773;

    public static final int src_module_module_main_res_images_ic_schedule = 2131232774;

    public static final int src_module_module_main_res_images_ic_service = 2131232775;

    public static final int src_module_module_main_res_images_ic_set_pwd = 2131232776;

    public static final int src_module_module_main_res_images_ic_settings = 2131232777;

    public static final int src_module_module_main_res_images_ic_sign = 2131232778;

    public static final int src_module_module_main_res_images_ic_study_card = 2131232779;

    public static final int src_module_module_main_res_images_ic_switch_school = 2131232780;

    public static final int src_module_module_main_res_images_ic_un_login_head = 2131232781;

    public static final int src_module_module_main_res_images_ic_vip_order = 2131232782;

    public static final int src_module_module_main_res_images_ic_wallet = 2131232783;

    public static final int src_module_module_main_res_images_m = 2131232784;

    public static final int src_module_module_main_res_images_magnifier = 2131232785;

    public static final int src_module_module_main_res_images_mail = 2131232786;

    public static final int src_module_module_main_res_images_task = 2131232787;

    public static final int src_module_module_message_res_images_clear_read = 2131232788;

    public static final int src_module_module_message_res_images_ic_course = 2131232789;

    public static final int src_module_module_message_res_images_ic_link = 2131232790;

    public static final int src_module_module_message_res_images_ic_order = 2131232791;

    public static final int src_module_module_message_res_images_ic_oto = 2131232792;

    public static final int src_module_module_message_res_images_ic_schedule = 2131232793;

    public static final int src_module_module_message_res_images_ic_schedule2 = 2131232794;

    public static final int src_module_module_message_res_images_ic_study_report = 2131232795;

    public static final int src_module_module_message_res_images_ic_system = 2131232796;

    public static final int src_module_module_myclasses_res_images_announcement_ic = 2131232797;

    public static final int src_module_module_myclasses_res_images_arrow_right_ic = 2131232798;

    public static final int src_module_module_myclasses_res_images_class_comminuty_ic = 2131232799;

    public static final int src_module_module_myclasses_res_images_class_course_ic = 2131232800;

    public static final int src_module_module_myclasses_res_images_class_file_ic = 2131232801;

    public static final int src_module_module_myclasses_res_images_class_homework_ic = 2131232802;

    public static final int src_module_module_myclasses_res_images_class_ic_empty = 2131232803;

    public static final int src_module_module_myclasses_res_images_class_table_ic = 2131232804;

    public static final int src_module_module_myclasses_res_images_file_ic = 2131232805;

    public static final int src_module_module_myclasses_res_images_file_pdf_ic = 2131232806;

    public static final int src_module_module_myclasses_res_images_file_png_ic = 2131232807;

    public static final int src_module_module_myclasses_res_images_file_ppt = 2131232808;

    public static final int src_module_module_myclasses_res_images_file_video_ic = 2131232809;

    public static final int src_module_module_myclasses_res_images_file_word_ic = 2131232810;

    public static final int src_module_module_myclasses_res_images_file_xls_ic = 2131232811;

    public static final int src_module_module_myclasses_res_images_file_zip_ic = 2131232812;

    public static final int src_module_module_myclasses_res_images_icon_class_meeting = 2131232813;

    public static final int src_module_module_myclasses_res_images_icon_class_right = 2131232814;

    public static final int src_module_module_myclasses_res_images_icon_class_right_hover = 2131232815;

    public static final int src_module_module_myclasses_res_images_leave_tip_ic = 2131232816;

    public static final int src_module_module_myclasses_res_images_main_ic_myclass = 2131232817;

    public static final int src_module_module_myclasses_res_images_notice_ic = 2131232818;

    public static final int src_module_module_news_res_images_select = 2131232819;

    public static final int src_module_module_oral_practice_res_images_alert_close_icon = 2131232820;

    public static final int src_module_module_oral_practice_res_images_arrow_back_icon = 2131232821;

    public static final int src_module_module_oral_practice_res_images_arrows_down_icon = 2131232822;

    public static final int src_module_module_oral_practice_res_images_arrows_right_icon = 2131232823;

    public static final int src_module_module_oral_practice_res_images_book_icon = 2131232824;

    public static final int src_module_module_oral_practice_res_images_celebrate_bg = 2131232825;

    public static final int src_module_module_oral_practice_res_images_cells_bg_icon = 2131232826;

    public static final int src_module_module_oral_practice_res_images_coloured_ribbon_bg = 2131232827;

    public static final int src_module_module_oral_practice_res_images_default_avatar = 2131232828;

    public static final int src_module_module_oral_practice_res_images_loudspeaker_animated = 2131232829;

    public static final int src_module_module_oral_practice_res_images_loudspeaker_icon = 2131232830;

    public static final int src_module_module_oral_practice_res_images_loudspeaker_small_animated = 2131232831;

    public static final int src_module_module_oral_practice_res_images_loudspeaker_small_icon = 2131232832;

    public static final int src_module_module_oral_practice_res_images_medal_great = 2131232833;

    public static final int src_module_module_oral_practice_res_images_microphone_icon = 2131232834;

    public static final int src_module_module_oral_practice_res_images_no_data_icon = 2131232835;

    public static final int src_module_module_oral_practice_res_images_pass_gray_icon = 2131232836;

    public static final int src_module_module_oral_practice_res_images_pass_icon = 2131232837;

    public static final int src_module_module_oral_practice_res_images_rectangle_bottom_left = 2131232838;

    public static final int src_module_module_oral_practice_res_images_rectangle_bottom_left_gray = 2131232839;

    public static final int src_module_module_oral_practice_res_images_rectangle_bottom_right = 2131232840;

    public static final int src_module_module_oral_practice_res_images_rectangle_bottom_right_gray = 2131232841;

    public static final int src_module_module_oral_practice_res_images_rectangle_top_left = 2131232842;

    public static final int src_module_module_oral_practice_res_images_rectangle_top_left_gray = 2131232843;

    public static final int src_module_module_oral_practice_res_images_rectangle_top_right = 2131232844;

    public static final int src_module_module_oral_practice_res_images_rectangle_top_right_gray = 2131232845;

    public static final int src_module_module_oral_practice_res_images_score_start_gray = 2131232846;

    public static final int src_module_module_oral_practice_res_images_score_start_highlight = 2131232847;

    public static final int src_module_module_oral_practice_res_images_sheet_close_icon = 2131232848;

    public static final int src_module_module_oral_practice_res_images_spotlight = 2131232849;

    public static final int src_module_module_oral_practice_res_images_text_continue = 2131232850;

    public static final int src_module_module_oral_practice_res_images_text_start = 2131232851;

    public static final int src_module_module_oral_practice_res_images_trophy_icon = 2131232852;

    public static final int src_module_module_oral_practice_res_images_wavy_line_big = 2131232853;

    public static final int src_module_module_oral_practice_res_images_wavy_line_small = 2131232854;

    public static final int src_module_module_order_res_images_bg_empty = 2131232855;

    public static final int src_module_module_order_res_images_bg_header = 2131232856;

    public static final int src_module_module_order_res_images_ic_filter = 2131232857;

    public static final int src_module_module_order_res_images_ic_filter_hover = 2131232858;

    public static final int src_module_module_order_res_images_ic_lianbao = 2131232859;

    public static final int src_module_module_order_res_images_ic_logistics = 2131232860;

    public static final int src_module_module_order_res_images_ic_refund_success = 2131232861;

    public static final int src_module_module_order_res_images_icon_order_detail_address = 2131232862;

    public static final int src_module_module_order_res_images_logistic = 2131232863;

    public static final int src_module_module_order_res_images_logistics_empty = 2131232864;

    public static final int src_module_module_order_res_images_logistics_ic_down = 2131232865;

    public static final int src_module_module_order_res_images_logistics_ic_up = 2131232866;

    public static final int src_module_module_order_res_images_logistics_pkg_empty = 2131232867;

    public static final int src_module_module_order_res_images_order_resund_course_selected = 2131232868;

    public static final int src_module_module_order_res_images_order_resund_course_unselected = 2131232869;

    public static final int src_module_module_order_res_images_order_resund_reason_selected = 2131232870;

    public static final int src_module_module_order_res_images_order_resund_reason_unselected = 2131232871;

    public static final int src_module_module_order_res_images_refund_reason_back = 2131232872;

    public static final int src_module_module_order_res_images_refund_reason_close = 2131232873;

    public static final int src_module_module_pay_res_images_address = 2131232874;

    public static final int src_module_module_pay_res_images_banner_icon = 2131232875;

    public static final int src_module_module_pay_res_images_coupon_selected = 2131232876;

    public static final int src_module_module_pay_res_images_failure_icon = 2131232877;

    public static final int src_module_module_pay_res_images_loading = 2131232878;

    public static final int src_module_module_pay_res_images_pay_address = 2131232879;

    public static final int src_module_module_pay_res_images_pay_check = 2131232880;

    public static final int src_module_module_pay_res_images_pay_failure = 2131232881;

    public static final int src_module_module_pay_res_images_pay_huabei = 2131232882;

    public static final int src_module_module_pay_res_images_pay_middle_safari = 2131232883;

    public static final int src_module_module_pay_res_images_pay_middle_safari_android = 2131232884;

    public static final int src_module_module_pay_res_images_pay_middle_tips = 2131232885;

    public static final int src_module_module_pay_res_images_pay_no_check = 2131232886;

    public static final int src_module_module_pay_res_images_pay_result_avatar = 2131232887;

    public static final int src_module_module_pay_res_images_pay_success = 2131232888;

    public static final int src_module_module_pay_res_images_pay_wx = 2131232889;

    public static final int src_module_module_pay_res_images_pay_zhifubao = 2131232890;

    public static final int src_module_module_pay_res_images_purchase = 2131232891;

    public static final int src_module_module_pay_res_images_tag_success = 2131232892;

    public static final int src_module_module_practise_res_images_bg_info = 2131232893;

    public static final int src_module_module_practise_res_images_check = 2131232894;

    public static final int src_module_module_practise_res_images_circle_collection = 2131232895;

    public static final int src_module_module_practise_res_images_circle_wrong = 2131232896;

    public static final int src_module_module_practise_res_images_close = 2131232897;

    public static final int src_module_module_practise_res_images_deblocking = 2131232898;

    public static final int src_module_module_practise_res_images_empty_collection = 2131232899;

    public static final int src_module_module_practise_res_images_empty_wrong = 2131232900;

    public static final int src_module_module_practise_res_images_exam_detail_ear_l = 2131232901;

    public static final int src_module_module_practise_res_images_exam_detail_line = 2131232902;

    public static final int src_module_module_practise_res_images_exam_detail_more = 2131232903;

    public static final int src_module_module_practise_res_images_exam_detail_top = 2131232904;

    public static final int src_module_module_practise_res_images_exam_mode = 2131232905;

    public static final int src_module_module_practise_res_images_exam_mode_hover = 2131232906;

    public static final int src_module_module_practise_res_images_exam_notpass = 2131232907;

    public static final int src_module_module_practise_res_images_exam_pass = 2131232908;

    public static final int src_module_module_practise_res_images_exam_report_radio = 2131232909;

    public static final int src_module_module_practise_res_images_exam_score = 2131232910;

    public static final int src_module_module_practise_res_images_exam_wait = 2131232911;

    public static final int src_module_module_practise_res_images_ic_arrow_down = 2131232912;

    public static final int src_module_module_practise_res_images_ic_collection = 2131232913;

    public static final int src_module_module_practise_res_images_ic_freedom = 2131232914;

    public static final int src_module_module_practise_res_images_ic_nologin_avatar = 2131232915;

    public static final int src_module_module_practise_res_images_ic_option = 2131232916;

    public static final int src_module_module_practise_res_images_ic_paper = 2131232917;

    public static final int src_module_module_practise_res_images_ic_paper_item = 2131232918;

    public static final int src_module_module_practise_res_images_ic_paper_item_arrow_right = 2131232919;

    public static final int src_module_module_practise_res_images_ic_random = 2131232920;

    public static final int src_module_module_practise_res_images_ic_record = 2131232921;

    public static final int src_module_module_practise_res_images_ic_record_arrow_right = 2131232922;

    public static final int src_module_module_practise_res_images_ic_record_paper = 2131232923;

    public static final int src_module_module_practise_res_images_ic_record_random = 2131232924;

    public static final int src_module_module_practise_res_images_ic_record_special = 2131232925;

    public static final int src_module_module_practise_res_images_ic_tree_close = 2131232926;

    public static final int src_module_module_practise_res_images_ic_tree_do = 2131232927;

    public static final int src_module_module_practise_res_images_ic_tree_end = 2131232928;

    public static final int src_module_module_practise_res_images_ic_tree_none = 2131232929;

    public static final int src_module_module_practise_res_images_ic_tree_open = 2131232930;

    public static final int src_module_module_practise_res_images_ic_vip_tro = 2131232931;

    public static final int src_module_module_practise_res_images_ic_wrong = 2131232932;

    public static final int src_module_module_practise_res_images_icon_course_close = 2131232933;

    public static final int src_module_module_practise_res_images_icon_course_more = 2131232934;

    public static final int src_module_module_practise_res_images_icon_facility = 2131232935;

    public static final int src_module_module_practise_res_images_icon_facility_hover = 2131232936;

    public static final int src_module_module_practise_res_images_icon_notes_freedom = 2131232937;

    public static final int src_module_module_practise_res_images_icon_paper_tro_left = 2131232938;

    public static final int src_module_module_practise_res_images_icon_paper_tro_right = 2131232939;

    public static final int src_module_module_practise_res_images_icon_practise_course = 2131232940;

    public static final int src_module_module_practise_res_images_icon_ques_answer_remark = 2131232941;

    public static final int src_module_module_practise_res_images_icon_ques_card = 2131232942;

    public static final int src_module_module_practise_res_images_icon_ques_collect = 2131232943;

    public static final int src_module_module_practise_res_images_icon_ques_collect_hover = 2131232944;

    public static final int src_module_module_practise_res_images_icon_ques_finger = 2131232945;

    public static final int src_module_module_practise_res_images_icon_ques_finger_hover = 2131232946;

    public static final int src_module_module_practise_res_images_icon_ques_remove = 2131232947;

    public static final int src_module_module_practise_res_images_icon_ques_tag = 2131232948;

    public static final int src_module_module_practise_res_images_icon_ques_tag_hover = 2131232949;

    public static final int src_module_module_practise_res_images_icon_ques_user_error = 2131232950;

    public static final int src_module_module_practise_res_images_icon_ques_user_no_done = 2131232951;

    public static final int src_module_module_practise_res_images_icon_ques_user_right = 2131232952;

    public static final int src_module_module_practise_res_images_icon_ques_wrong = 2131232953;

    public static final int src_module_module_practise_res_images_icon_roll_detail = 2131232954;

    public static final int src_module_module_practise_res_images_icon_roll_detail_right = 2131232955;

    public static final int src_module_module_practise_res_images_question_footer_mode = 2131232956;

    public static final int src_module_module_practise_res_images_test_mode = 2131232957;

    public static final int src_module_module_practise_res_images_test_mode_hover = 2131232958;

    public static final int src_module_module_practise_res_images_un_check = 2131232959;

    public static final int src_module_module_practise_res_images_vip_free = 2131232960;

    public static final int src_module_module_questionnaire_res_images_commit_sucess = 2131232961;

    public static final int src_module_module_questionnaire_res_images_end = 2131232962;

    public static final int src_module_module_questionnaire_res_images_icon_checkbox = 2131232963;

    public static final int src_module_module_questionnaire_res_images_icon_checkbox_checked = 2131232964;

    public static final int src_module_module_questionnaire_res_images_icon_delete = 2131232965;

    public static final int src_module_module_questionnaire_res_images_icon_down_arrow = 2131232966;

    public static final int src_module_module_questionnaire_res_images_icon_id = 2131232967;

    public static final int src_module_module_questionnaire_res_images_icon_mail = 2131232968;

    public static final int src_module_module_questionnaire_res_images_icon_mobile = 2131232969;

    public static final int src_module_module_questionnaire_res_images_icon_name = 2131232970;

    public static final int src_module_module_questionnaire_res_images_icon_radio = 2131232971;

    public static final int src_module_module_questionnaire_res_images_icon_radio_check = 2131232972;

    public static final int src_module_module_questionnaire_res_images_icon_require = 2131232973;

    public static final int src_module_module_questionnaire_res_images_icon_star = 2131232974;

    public static final int src_module_module_questionnaire_res_images_icon_star_check = 2131232975;

    public static final int src_module_module_questionnaire_res_images_icon_tips = 2131232976;

    public static final int src_module_module_questionnaire_res_images_no_start = 2131232977;

    public static final int src_module_module_questionnaire_res_images_pause = 2131232978;

    public static final int src_module_module_questionnaire_res_images_success = 2131232979;

    public static final int src_module_module_sale_from_introduce_res_images_cashbacknodefinish = 2131232980;

    public static final int src_module_module_sale_from_introduce_res_images_cashbacknoderefund = 2131232981;

    public static final int src_module_module_sale_from_introduce_res_images_cashbacknodesignup = 2131232982;

    public static final int src_module_module_sale_from_introduce_res_images_dottedline = 2131232983;

    public static final int src_module_module_sale_from_introduce_res_images_dottedline_pad = 2131232984;

    public static final int src_module_module_sale_from_introduce_res_images_infotipsicon = 2131232985;

    public static final int src_module_module_sale_from_introduce_res_images_invite_function_icon = 2131232986;

    public static final int src_module_module_sale_from_introduce_res_images_invite_rule_alter_from_bottom = 2131232987;

    public static final int src_module_module_sale_from_introduce_res_images_invite_tips_icon = 2131232988;

    public static final int src_module_module_sale_from_introduce_res_images_learningnodefinish = 2131232989;

    public static final int src_module_module_sale_from_introduce_res_images_learningnoderefund = 2131232990;

    public static final int src_module_module_sale_from_introduce_res_images_learningnodesignup = 2131232991;

    public static final int src_module_module_sale_from_introduce_res_images_my_invite_icon = 2131232992;

    public static final int src_module_module_sale_from_introduce_res_images_my_withdraw_bg = 2131232993;

    public static final int src_module_module_sale_from_introduce_res_images_my_withdraw_icon = 2131232994;

    public static final int src_module_module_sale_from_introduce_res_images_norecorddataicon = 2131232995;

    public static final int src_module_module_sale_from_introduce_res_images_returnmoneycardbgicon = 2131232996;

    public static final int src_module_module_sale_from_introduce_res_images_rightarrowicon = 2131232997;

    public static final int src_module_module_sale_from_introduce_res_images_solidline = 2131232998;

    public static final int src_module_module_sale_from_introduce_res_images_solidline_pad = 2131232999;

    public static final int src_module_module_schedule_res_images_calendarlist_time = 2131233000;

    public static final int src_module_module_schedule_res_images_cancel = 2131233001;

    public static final int src_module_module_schedule_res_images_chat_fileicon = 2131233002;

    public static final int src_module_module_schedule_res_images_doing = 2131233003;

    public static final int src_module_module_schedule_res_images_file_default_icon = 2131233004;

    public static final int src_module_module_schedule_res_images_file_doc_icon = 2131233005;

    public static final int src_module_module_schedule_res_images_file_mp3_icon = 2131233006;

    public static final int src_module_module_schedule_res_images_file_pdf_icon = 2131233007;

    public static final int src_module_module_schedule_res_images_file_ppt_icon = 2131233008;

    public static final int src_module_module_schedule_res_images_file_txt_icon = 2131233009;

    public static final int src_module_module_schedule_res_images_file_xlsx_icon = 2131233010;

    public static final int src_module_module_schedule_res_images_finish = 2131233011;

    public static final int src_module_module_schedule_res_images_flle_vidoe_icon = 2131233012;

    public static final int src_module_module_schedule_res_images_ic_schedule_message = 2131233013;

    public static final int src_module_module_schedule_res_images_more = 2131233014;

    public static final int src_module_module_schedule_res_images_outline_arrow_down = 2131233015;

    public static final int src_module_module_schedule_res_images_outline_arrow_up = 2131233016;

    public static final int src_module_module_schedule_res_images_period_contract_icon = 2131233017;

    public static final int src_module_module_schedule_res_images_will = 2131233018;

    public static final int src_module_module_search_portal_res_images_frame = 2131233019;

    public static final int src_module_module_search_portal_res_images_left_star_icon = 2131233020;

    public static final int src_module_module_search_portal_res_images_public_ic_baijiayun_saas = 2131233021;

    public static final int src_module_module_search_portal_res_images_public_ic_slogan_logo = 2131233022;

    public static final int src_module_module_search_portal_res_images_right_star_icon = 2131233023;

    public static final int src_module_module_search_portal_res_images_search = 2131233024;

    public static final int src_module_module_search_portal_res_images_search_app_logo_icon = 2131233025;

    public static final int src_module_module_search_portal_res_images_search_poral_icon = 2131233026;

    public static final int src_module_module_setting_res_images_certified = 2131233027;

    public static final int src_module_module_setting_res_images_certify_pass_bg = 2131233028;

    public static final int src_module_module_setting_res_images_certify_pass_protect = 2131233029;

    public static final int src_module_module_setting_res_images_default_logo_icon = 2131233030;

    public static final int src_module_module_setting_res_images_mobile = 2131233031;

    public static final int src_module_module_setting_res_images_question_to_cs = 2131233032;

    public static final int src_module_module_setting_res_images_remove = 2131233033;

    public static final int src_module_module_setting_res_images_select = 2131233034;

    public static final int src_module_module_setting_res_images_warning = 2131233035;

    public static final int src_module_module_short_term_course_res_images_alert_close_icon = 2131233036;

    public static final int src_module_module_short_term_course_res_images_close_icon = 2131233037;

    public static final int src_module_module_short_term_course_res_images_course_in_class_icon = 2131233038;

    public static final int src_module_module_short_term_course_res_images_course_periods_flag_icon = 2131233039;

    public static final int src_module_module_short_term_course_res_images_dot_line = 2131233040;

    public static final int src_module_module_short_term_course_res_images_no_periods_icon = 2131233041;

    public static final int src_module_module_short_term_course_res_images_protocol_selected_icon = 2131233042;

    public static final int src_module_module_short_term_course_res_images_protocol_unselected_icon = 2131233043;

    public static final int src_module_module_sign_res_images_active = 2131233044;

    public static final int src_module_module_sign_res_images_bg_img = 2131233045;

    public static final int src_module_module_sign_res_images_bg_signed = 2131233046;

    public static final int src_module_module_sign_res_images_close = 2131233047;

    public static final int src_module_module_sign_res_images_left = 2131233048;

    public static final int src_module_module_sign_res_images_right = 2131233049;

    public static final int src_module_module_sign_res_images_sign = 2131233050;

    public static final int src_module_module_sign_res_images_sign_person = 2131233051;

    public static final int src_module_module_study_res_images_add_teacher_wx = 2131233052;

    public static final int src_module_module_study_res_images_back_icon = 2131233053;

    public static final int src_module_module_study_res_images_book_study_icon = 2131233054;

    public static final int src_module_module_study_res_images_calendar_more_icon = 2131233055;

    public static final int src_module_module_study_res_images_calendar_time_icon = 2131233056;

    public static final int src_module_module_study_res_images_certification_arrow_icon = 2131233057;

    public static final int src_module_module_study_res_images_certification_back_icon = 2131233058;

    public static final int src_module_module_study_res_images_clear_icon = 2131233059;

    public static final int src_module_module_study_res_images_course_alert_close = 2131233060;

    public static final int src_module_module_study_res_images_course_alter_icon = 2131233061;

    public static final int src_module_module_study_res_images_course_calendar_icon = 2131233062;

    public static final int src_module_module_study_res_images_course_delete = 2131233063;

    public static final int src_module_module_study_res_images_course_detail = 2131233064;

    public static final int src_module_module_study_res_images_course_download = 2131233065;

    public static final int src_module_module_study_res_images_course_ic_invalid = 2131233066;

    public static final int src_module_module_study_res_images_course_item_time = 2131233067;

    public static final int src_module_module_study_res_images_course_mark = 2131233068;

    public static final int src_module_module_study_res_images_course_more_icon = 2131233069;

    public static final int src_module_module_study_res_images_course_recover_from_hide = 2131233070;

    public static final int src_module_module_study_res_images_course_study = 2131233071;

    public static final int src_module_module_study_res_images_delete_icon = 2131233072;

    public static final int src_module_module_study_res_images_detail_arrow = 2131233073;

    public static final int src_module_module_study_res_images_detail_arrow_gray = 2131233074;

    public static final int src_module_module_study_res_images_detail_download = 2131233075;

    public static final int src_module_module_study_res_images_download_done = 2131233076;

    public static final int src_module_module_study_res_images_expire_course = 2131233077;

    public static final int src_module_module_study_res_images_file_audio_icon = 2131233078;

    public static final int src_module_module_study_res_images_file_image_icon = 2131233079;

    public static final int src_module_module_study_res_images_file_pdf = 2131233080;

    public static final int src_module_module_study_res_images_file_pdf_icon = 2131233081;

    public static final int src_module_module_study_res_images_file_ppt_icon = 2131233082;

    public static final int src_module_module_study_res_images_file_text = 2131233083;

    public static final int src_module_module_study_res_images_file_unknow_icon = 2131233084;

    public static final int src_module_module_study_res_images_file_video_icon = 2131233085;

    public static final int src_module_module_study_res_images_file_word_icon = 2131233086;

    public static final int src_module_module_study_res_images_gradientbackground = 2131233087;

    public static final int src_module_module_study_res_images_hide_course = 2131233088;

    public static final int src_module_module_study_res_images_hightlight_expire_course = 2131233089;

    public static final int src_module_module_study_res_images_hightlight_hide_course = 2131233090;

    public static final int src_module_module_study_res_images_hightlight_my_course = 2131233091;

    public static final int src_module_module_study_res_images_ic_course_live_loading = 2131233092;

    public static final int src_module_module_study_res_images_ic_course_status_end = 2131233093;

    public static final int src_module_module_study_res_images_ic_course_status_unstart = 2131233094;

    public static final int src_module_module_study_res_images_icon_arrow_down = 2131233095;

    public static final int src_module_module_study_res_images_my_course = 2131233096;

    public static final int src_module_module_study_res_images_network_error = 2131233097;

    public static final int src_module_module_study_res_images_no_appointment_duration_icon = 2131233098;

    public static final int src_module_module_study_res_images_no_data_icon = 2131233099;

    public static final int src_module_module_study_res_images_no_periods_empty_icon = 2131233100;

    public static final int src_module_module_study_res_images_play_back_icon = 2131233101;

    public static final int src_module_module_study_res_images_public_ic_upgrade_close = 2131233102;

    public static final int src_module_module_study_res_images_qrcode_top = 2131233103;

    public static final int src_module_module_study_res_images_report_explain_alert_close_button = 2131233104;

    public static final int src_module_module_study_res_images_report_explain_alert_content = 2131233105;

    public static final int src_module_module_study_res_images_report_explain_button_bg = 2131233106;

    public static final int src_module_module_study_res_images_report_flower_ic = 2131233107;

    public static final int src_module_module_study_res_images_report_header_level_flag_bronze = 2131233108;

    public static final int src_module_module_study_res_images_report_header_level_flag_diamond = 2131233109;

    public static final int src_module_module_study_res_images_report_header_level_flag_gold = 2131233110;

    public static final int src_module_module_study_res_images_report_header_level_flag_king = 2131233111;

    public static final int src_module_module_study_res_images_report_level_card_animation_glow = 2131233112;

    public static final int src_module_module_study_res_images_report_level_card_bg_bronze = 2131233113;

    public static final int src_module_module_study_res_images_report_level_card_bg_diamond = 2131233114;

    public static final int src_module_module_study_res_images_report_level_card_bg_gold = 2131233115;

    public static final int src_module_module_study_res_images_report_level_card_bg_king = 2131233116;

    public static final int src_module_module_study_res_images_report_level_card_discussion_ic = 2131233117;

    public static final int src_module_module_study_res_images_report_level_card_integral_ic = 2131233118;

    public static final int src_module_module_study_res_images_report_level_card_praise_ic = 2131233119;

    public static final int src_module_module_study_res_images_report_level_flag_bronze = 2131233120;

    public static final int src_module_module_study_res_images_report_level_flag_diamond = 2131233121;

    public static final int src_module_module_study_res_images_report_level_flag_gold = 2131233122;

    public static final int src_module_module_study_res_images_report_level_flag_king = 2131233123;

    public static final int src_module_module_study_res_images_report_level_text_bg_bronze = 2131233124;

    public static final int src_module_module_study_res_images_report_level_text_bg_diamond = 2131233125;

    public static final int src_module_module_study_res_images_report_level_text_bg_gold = 2131233126;

    public static final int src_module_module_study_res_images_report_level_text_bg_king = 2131233127;

    public static final int src_module_module_study_res_images_report_medal_ic = 2131233128;

    public static final int src_module_module_study_res_images_report_paper_corner = 2131233129;

    public static final int src_module_module_study_res_images_report_wave_bg = 2131233130;

    public static final int src_module_module_study_res_images_right_arrow_icon = 2131233131;

    public static final int src_module_module_study_res_images_search_icon = 2131233132;

    public static final int src_module_module_study_res_images_status_complete = 2131233133;

    public static final int src_module_module_study_res_images_status_unstart = 2131233134;

    public static final int src_module_module_study_res_images_study_calendar = 2131233135;

    public static final int src_module_module_study_res_images_study_checkexam = 2131233136;

    public static final int src_module_module_study_res_images_study_close = 2131233137;

    public static final int src_module_module_study_res_images_study_enterexamination = 2131233138;

    public static final int src_module_module_study_res_images_study_examlogo = 2131233139;

    public static final int src_module_module_study_res_images_study_hidden = 2131233140;

    public static final int src_module_module_study_res_images_study_lowershelf = 2131233141;

    public static final int src_module_module_study_res_images_study_pop = 2131233142;

    public static final int src_module_module_study_res_images_switch_book_study_icon = 2131233143;

    public static final int src_module_module_study_res_images_teacher_primary_default_avatar = 2131233144;

    public static final int src_module_module_study_res_images_teacher_secondary_default_avatar = 2131233145;

    public static final int src_module_module_study_task_res_images_arrow_right = 2131233146;

    public static final int src_module_module_study_task_res_images_clock = 2131233147;

    public static final int src_module_module_study_task_res_images_dotted_line = 2131233148;

    public static final int src_module_module_study_task_res_images_down = 2131233149;

    public static final int src_module_module_study_task_res_images_empty = 2131233150;

    public static final int src_module_module_study_task_res_images_info_line_gray = 2131233151;

    public static final int src_module_module_study_task_res_images_list_cancel = 2131233152;

    public static final int src_module_module_study_task_res_images_right_red_arrow_icon = 2131233153;

    public static final int src_module_module_study_task_res_images_tips_line_red = 2131233154;

    public static final int src_module_module_study_task_res_images_up = 2131233155;

    public static final int src_module_module_trial_ai_course_res_images_input_clean_icon = 2131233156;

    public static final int src_module_module_trial_ai_course_res_images_period_tag_icon = 2131233157;

    public static final int style_video_player_video_bottom_seekbar = 2131233177;
  }

  public static final class id {
    private id() {}

    public static final int banner = 2131296515;

    public static final int banner_image = 2131296516;

    public static final int baseVideoView = 2131296519;

    public static final int btn_cancel = 2131296940;

    public static final int btn_confirm = 2131296942;

    public static final int btn_upgrade = 2131296948;

    public static final int cb_delete = 2131296987;

    public static final int cl = 2131297060;

    public static final int cl_content_layout = 2131297062;

    public static final int container = 2131297111;

    public static final int container_layout = 2131297113;

    public static final int content_txt = 2131297127;

    public static final int cover_bottom_seek_bar = 2131297139;

    public static final int cover_player_controller_bottom_container = 2131297142;

    public static final int cover_player_controller_image_view_back_icon = 2131297146;

    public static final int cover_player_controller_image_view_play_state = 2131297149;

    public static final int cover_player_controller_image_view_switch_screen = 2131297153;

    public static final int cover_player_controller_seek_bar = 2131297159;

    public static final int cover_player_controller_text_view_curr_time = 2131297166;

    public static final int cover_player_controller_text_view_total_time = 2131297167;

    public static final int cover_player_controller_text_view_video_title = 2131297168;

    public static final int cover_player_controller_top_container = 2131297170;

    public static final int cover_player_gesture_operation_brightness_box = 2131297171;

    public static final int cover_player_gesture_operation_brightness_icon = 2131297172;

    public static final int cover_player_gesture_operation_brightness_text = 2131297173;

    public static final int cover_player_gesture_operation_fast_forward_box = 2131297174;

    public static final int cover_player_gesture_operation_fast_forward_text_view_progress_time = 2131297175;

    public static final int cover_player_gesture_operation_fast_forward_text_view_step_time = 2131297176;

    public static final int cover_player_gesture_operation_volume_box = 2131297177;

    public static final int cover_player_gesture_operation_volume_icon = 2131297178;

    public static final int cover_player_gesture_operation_volume_text = 2131297179;

    public static final int cover_player_loading_view_loading = 2131297180;

    public static final int divider = 2131297303;

    public static final int divider_view = 2131297305;

    public static final int fl_extra = 2131297416;

    public static final int frameLayout = 2131297501;

    public static final int iv_back = 2131297727;

    public static final int iv_classification = 2131297736;

    public static final int iv_close = 2131297737;

    public static final int iv_collect = 2131297738;

    public static final int iv_course = 2131297742;

    public static final int iv_course_limit = 2131297743;

    public static final int iv_cover = 2131297745;

    public static final int iv_file_type = 2131297754;

    public static final int iv_folder = 2131297755;

    public static final int iv_share = 2131297796;

    public static final int iv_type = 2131297807;

    public static final int iv_valid = 2131297818;

    public static final int line = 2131297873;

    public static final int ll_bottom = 2131297919;

    public static final int ll_content = 2131297922;

    public static final int ll_permission_top_root = 2131297933;

    public static final int loading_msg = 2131297951;

    public static final int loading_view = 2131297958;

    public static final int magic_indicator = 2131297989;

    public static final int menu_other = 2131298078;

    public static final int menu_share = 2131298079;

    public static final int multiple_status_view = 2131298132;

    public static final int negative_txt = 2131298150;

    public static final int pb_download = 2131298228;

    public static final int pgr = 2131298245;

    public static final int positive_txt = 2131298283;

    public static final int public_collectview = 2131298331;

    public static final int public_linearlayout2 = 2131298332;

    public static final int public_progressbar = 2131298333;

    public static final int pv_preview_image = 2131298334;

    public static final int recyclerView = 2131298382;

    public static final int recycler_view = 2131298386;

    public static final int rv_open = 2131298550;

    public static final int scrollview = 2131298618;

    public static final int tv_abstract = 2131298991;

    public static final int tv_author = 2131299009;

    public static final int tv_back = 2131299010;

    public static final int tv_browse_num = 2131299013;

    public static final int tv_caching = 2131299014;

    public static final int tv_cancel = 2131299015;

    public static final int tv_classification = 2131299017;

    public static final int tv_collect = 2131299018;

    public static final int tv_content = 2131299023;

    public static final int tv_course_desc = 2131299029;

    public static final int tv_course_name = 2131299030;

    public static final int tv_date = 2131299034;

    public static final int tv_delete = 2131299035;

    public static final int tv_download = 2131299042;

    public static final int tv_download_count = 2131299043;

    public static final int tv_download_size = 2131299044;

    public static final int tv_download_speed = 2131299045;

    public static final int tv_download_status = 2131299046;

    public static final int tv_download_time = 2131299047;

    public static final int tv_empty = 2131299050;

    public static final int tv_error_info = 2131299053;

    public static final int tv_last_course = 2131299081;

    public static final int tv_menu = 2131299085;

    public static final int tv_name = 2131299087;

    public static final int tv_next = 2131299088;

    public static final int tv_open_by_other_app = 2131299090;

    public static final int tv_quit_app = 2131299107;

    public static final int tv_replay = 2131299121;

    public static final int tv_retry = 2131299127;

    public static final int tv_select_all = 2131299144;

    public static final int tv_share = 2131299148;

    public static final int tv_share_tip = 2131299149;

    public static final int tv_status_read = 2131299156;

    public static final int tv_subtitle = 2131299160;

    public static final int tv_tips = 2131299163;

    public static final int tv_tips_title = 2131299164;

    public static final int tv_title = 2131299165;

    public static final int tv_version_name = 2131299177;

    public static final int v_course_limit = 2131299276;

    public static final int view_line = 2131299338;

    public static final int view_tv_more = 2131299363;

    public static final int vp = 2131299368;

    public static final int wv_native_privacy = 2131299575;
  }

  public static final class integer {
    private integer() {}

    public static final int react_native_dev_server_port = 2131361878;

    public static final int react_native_inspector_proxy_port = 2131361879;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_transparent = 2131492909;

    public static final int common_activity_mult_tab = 2131493225;

    public static final int common_bottom_dialog = 2131493226;

    public static final int common_bottom_share_dialog = 2131493227;

    public static final int common_dialog = 2131493229;

    public static final int common_item_bottom_dialog = 2131493230;

    public static final int common_item_share_dialog = 2131493231;

    public static final int common_layout_back = 2131493232;

    public static final int common_layout_line = 2131493233;

    public static final int common_layout_magic_tablayout = 2131493234;

    public static final int common_layout_right_text = 2131493235;

    public static final int common_layout_title = 2131493236;

    public static final int common_loading_dialog = 2131493237;

    public static final int dialog_prevent_addication = 2131493270;

    public static final int download_activity = 2131493275;

    public static final int download_activity_home = 2131493276;

    public static final int download_fragment_my_download = 2131493277;

    public static final int download_layout_edit = 2131493278;

    public static final int download_layout_video_list = 2131493279;

    public static final int download_recycler_item_classification_folder = 2131493280;

    public static final int download_recycler_item_downloading_folder = 2131493281;

    public static final int download_recycler_item_downloading_item = 2131493282;

    public static final int download_recycler_item_library = 2131493283;

    public static final int download_recycler_item_video_folder = 2131493284;

    public static final int download_recycler_item_video_item = 2131493285;

    public static final int launch_screen = 2131493367;

    public static final int layout_close_cover = 2131493371;

    public static final int layout_complete_cover = 2131493374;

    public static final int layout_controller_cover = 2131493376;

    public static final int layout_error_cover = 2131493377;

    public static final int layout_gesture_cover = 2131493379;

    public static final int layout_loading_cover = 2131493381;

    public static final int layout_multstatus = 2131493385;

    public static final int main_activity_book_web_view = 2131493408;

    public static final int main_activity_native_web_view = 2131493409;

    public static final int public_activity_file_preview = 2131493529;

    public static final int public_activity_img_preview = 2131493530;

    public static final int public_activity_library = 2131493531;

    public static final int public_activity_video_play = 2131493532;

    public static final int public_banner_img_preview = 2131493533;

    public static final int public_dialog_app_first_enter_reminder = 2131493534;

    public static final int public_dialog_upgrade = 2131493535;

    public static final int public_layout_collect = 2131493536;

    public static final int public_layout_more = 2131493537;

    public static final int public_layout_share_dialog_more = 2131493538;

    public static final int public_layout_textview = 2131493539;

    public static final int rn_item_banner_image = 2131493545;
  }

  public static final class menu {
    private menu() {}

    public static final int public_meun_library_preview_file = 2131623937;

    public static final int public_meun_preview_file = 2131623938;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_brightness_white = 2131689472;

    public static final int ic_launcher = 2131689473;

    public static final int ic_launcher_foreground = 2131689474;

    public static final int ic_launcher_logo = 2131689475;

    public static final int ic_launcher_logo_foreground = 2131689476;

    public static final int ic_launcher_logo_round = 2131689477;

    public static final int ic_launcher_round = 2131689478;

    public static final int ic_volume_off_white = 2131689481;

    public static final int ic_volume_up_white = 2131689482;

    public static final int icon_exit_full_screen = 2131689484;

    public static final int icon_player_back = 2131689486;
  }

  public static final class raw {
    private raw() {}

    public static final int app = 2131820545;

    public static final int node_modules_cssselect_lib_procedure = 2131820554;

    public static final int node_modules_cssselect_node_modules_domserializer_foreignnames = 2131820555;

    public static final int node_modules_csstree_data_patch = 2131820556;

    public static final int node_modules_csstree_package = 2131820557;

    public static final int node_modules_domserializer_foreignnames = 2131820558;

    public static final int node_modules_entities_lib_maps_decode = 2131820559;

    public static final int node_modules_entities_lib_maps_entities = 2131820560;

    public static final int node_modules_entities_lib_maps_legacy = 2131820561;

    public static final int node_modules_entities_lib_maps_xml = 2131820562;

    public static final int node_modules_mdndata_css_atrules = 2131820563;

    public static final int node_modules_mdndata_css_properties = 2131820564;

    public static final int node_modules_mdndata_css_syntaxes = 2131820565;
  }

  public static final class string {
    private string() {}

    public static final int bjy_app_name = 2131886383;

    public static final int common_cancel = 2131887203;

    public static final int common_confirm = 2131887204;

    public static final int common_delete = 2131887232;

    public static final int common_edit = 2131887233;

    public static final int common_exit_login = 2131887234;

    public static final int common_login = 2131887250;

    public static final int common_quit = 2131887252;

    public static final int common_save = 2131887253;

    public static final int common_search = 2131887254;

    public static final int common_sendcode = 2131887255;

    public static final int common_share_cancel = 2131887256;

    public static final int common_share_fail = 2131887257;

    public static final int common_share_success = 2131887258;

    public static final int common_tip = 2131887261;

    public static final int course_no_entitlement = 2131887269;

    public static final int course_not_valid = 2131887270;

    public static final int design_srl_footer_failed = 2131887278;

    public static final int design_srl_footer_finish = 2131887279;

    public static final int design_srl_footer_loading = 2131887280;

    public static final int design_srl_footer_nothing = 2131887281;

    public static final int design_srl_footer_pulling = 2131887282;

    public static final int design_srl_footer_refreshing = 2131887283;

    public static final int design_srl_footer_release = 2131887284;

    public static final int design_srl_header_failed = 2131887285;

    public static final int design_srl_header_finish = 2131887286;

    public static final int design_srl_header_loading = 2131887287;

    public static final int design_srl_header_pulling = 2131887288;

    public static final int design_srl_header_refreshing = 2131887289;

    public static final int design_srl_header_release = 2131887290;

    public static final int design_srl_header_secondary = 2131887291;

    public static final int design_srl_header_update = 2131887292;

    public static final int design_srl_header_update_today = 2131887293;

    public static final int down_all_cancel = 2131887295;

    public static final int down_all_select = 2131887296;

    public static final int down_cancel = 2131887297;

    public static final int down_cancel_all_select = 2131887298;

    public static final int down_delete = 2131887299;

    public static final int down_ok = 2131887300;

    public static final int down_size_format = 2131887301;

    public static final int down_video_desc_format = 2131887302;

    public static final int download_audio = 2131887303;

    public static final int download_count_format = 2131887304;

    public static final int download_course = 2131887305;

    public static final int download_downloading = 2131887306;

    public static final int download_error = 2131887307;

    public static final int download_file = 2131887308;

    public static final int download_folder_desc_format = 2131887309;

    public static final int download_library = 2131887310;

    public static final int download_my_downloaded = 2131887311;

    public static final int download_my_downloading = 2131887312;

    public static final int download_pause = 2131887313;

    public static final int download_read_status_read = 2131887314;

    public static final int download_read_status_unread = 2131887315;

    public static final int download_speed_format = 2131887316;

    public static final int download_video = 2131887317;

    public static final int download_waiting = 2131887318;

    public static final int live_sdk_quit_room_tip = 2131887573;

    public static final int net_not_vailable = 2131887740;

    public static final int public_app_name = 2131887875;

    public static final int public_collect_cancel_success = 2131887876;

    public static final int public_collect_status_collected = 2131887877;

    public static final int public_collect_status_un_collect = 2131887878;

    public static final int public_collect_success = 2131887879;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131951631;

    public static final int BasicCommonDialog = 2131951983;

    public static final int CommonToolBarBarStyle = 2131951997;

    public static final int PublicAppFullScreenTheme = 2131952073;

    public static final int PublicAppTheme = 2131952074;

    public static final int PublicButton = 2131952075;

    public static final int PublicButtonParent = 2131952076;

    public static final int PublicButtonStroke = 2131952077;

    public static final int PublicLineItemSplit = 2131952078;

    public static final int PublicPreViewFileTheme = 2131952079;

    public static final int PublicToolBarTheme = 2131952080;

    public static final int TransparentTheme = 2131952526;
  }

  public static final class xml {
    private xml() {}

    public static final int filepaths = 2132082691;

    public static final int network_security_config = 2132082695;
  }
}

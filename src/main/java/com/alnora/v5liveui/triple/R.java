package com.alnora.v5liveui.triple;

public final class R {
  private R() {}

  public static final class attr {
    public static final int countdownTime = 0x7f040202;

    public static final int progressTextColor = 0x7f0404ca;

    public static final int progressTextSize = 0x7f0404cb;

    public static final int ringColor = 0x7f0404ed;

    public static final int ringWidth = 0x7f0404ee;

    private attr() {}
  }
  public static final class color {
    public static final int black = 0x7f0600d9;

    public static final int color_000000 = 0x7f0600fd;

    public static final int color_000000_0A = 0x7f0600ff;

    public static final int color_000000_30A = 0x7f060102;

    public static final int color_000000_40A = 0x7f060104;

    public static final int color_000000_60A = 0x7f060108;

    public static final int color_000000_70A = 0x7f060109;

    public static final int color_000000_80A = 0x7f06010a;

    public static final int color_030303 = 0x7f06010d;

    public static final int color_2A2A2A = 0x7f060113;

    public static final int color_2C2C2C = 0x7f060114;

    public static final int color_2E2E2E = 0x7f060115;

    public static final int color_303030 = 0x7f060116;

    public static final int color_323232 = 0x7f060117;

    public static final int color_333333 = 0x7f060118;

    public static final int color_3D3D3D = 0x7f06011b;

    public static final int color_469AFD = 0x7f06011d;

    public static final int color_696969 = 0x7f060123;

    public static final int color_79B7FF = 0x7f060124;

    public static final int color_868E9F = 0x7f060125;

    public static final int color_868E9F_20A = 0x7f060126;

    public static final int color_86D408 = 0x7f060127;

    public static final int color_999999_20A = 0x7f060129;

    public static final int color_EB7470 = 0x7f06012f;

    public static final int color_FC837F = 0x7f060135;

    public static final int color_FF5F57 = 0x7f060138;

    public static final int color_FF5F57_50A = 0x7f06013a;

    public static final int color_FF9C35 = 0x7f06013d;

    public static final int color_FFBC11 = 0x7f06013e;

    public static final int color_FFFFFF_12A = 0x7f060141;

    public static final int color_FFFFFF_18A = 0x7f060142;

    public static final int color_FFFFFF_20A = 0x7f060143;

    public static final int color_FFFFFF_30A = 0x7f060144;

    public static final int color_FFFFFF_50A = 0x7f060145;

    public static final int color_FFFFFF_60A = 0x7f060146;

    public static final int color_FFFFFF_6A = 0x7f060147;

    public static final int gray = 0x7f0601e9;

    public static final int gray2 = 0x7f0601ea;

    public static final int md_disabled_text_light_theme = 0x7f060477;

    public static final int positive_btn_color = 0x7f0604cc;

    public static final int pre_registration_commit_text_selector = 0x7f0604cd;

    public static final int raise_hand_text_selector = 0x7f060532;

    public static final int red = 0x7f060533;

    public static final int room_background_color = 0x7f060536;

    public static final int student_placeholder_bg = 0x7f060545;

    public static final int teacher_placeholder_bg = 0x7f06054d;

    public static final int transparent = 0x7f060552;

    public static final int white = 0x7f06056e;

    private color() {}
  }
  public static final class dimen {
    public static final int lottie_size = 0x7f070213;

    public static final int right_area_width_ratio = 0x7f0704f1;

    public static final int text_margin = 0x7f0704f6;

    public static final int video_container_width = 0x7f070520;

    private dimen() {}
  }
  public static final class drawable {
    public static final int btn_selector = 0x7f0803c9;

    public static final int ic_audio_placeholder = 0x7f0804ca;

    public static final int ic_back = 0x7f0804cb;

    public static final int ic_cancel = 0x7f0804d8;

    public static final int ic_class_end_cancel = 0x7f0804e7;

    public static final int ic_clicker = 0x7f0804e9;

    public static final int ic_exit = 0x7f0804f8;

    public static final int ic_exit_full_screen = 0x7f0804f9;

    public static final int ic_full_screen = 0x7f080502;

    public static final int ic_hang_up = 0x7f080507;

    public static final int ic_local_mic_volume_1 = 0x7f08052d;

    public static final int ic_local_mic_volume_2 = 0x7f08052e;

    public static final int ic_local_mic_volume_3 = 0x7f08052f;

    public static final int ic_local_mic_volume_4 = 0x7f080530;

    public static final int ic_local_mic_volume_5 = 0x7f080531;

    public static final int ic_media_doc_fail = 0x7f080537;

    public static final int ic_mic_camera_circular_bg = 0x7f08053f;

    public static final int ic_mic_off = 0x7f080541;

    public static final int ic_mic_on = 0x7f080542;

    public static final int ic_more = 0x7f080543;

    public static final int ic_notice = 0x7f08054f;

    public static final int ic_pre_registration = 0x7f08055e;

    public static final int ic_raise_hand = 0x7f080567;

    public static final int ic_raise_hand_close = 0x7f080568;

    public static final int ic_raise_hand_disable = 0x7f080569;

    public static final int ic_registration_dialog_cancel = 0x7f08056c;

    public static final int ic_registration_normal = 0x7f08056d;

    public static final int ic_registration_selected = 0x7f08056e;

    public static final int ic_remote_mic_off = 0x7f08056f;

    public static final int ic_remote_mic_volume_0 = 0x7f080570;

    public static final int ic_remote_mic_volume_1 = 0x7f080571;

    public static final int ic_remote_mic_volume_2 = 0x7f080572;

    public static final int ic_remote_mic_volume_3 = 0x7f080573;

    public static final int ic_remote_mic_volume_4 = 0x7f080574;

    public static final int ic_remote_mic_volume_5 = 0x7f080575;

    public static final int ic_swaps = 0x7f08058c;

    public static final int ic_timer = 0x7f08058f;

    public static final int ic_video_logo = 0x7f0805a0;

    public static final int ic_video_off = 0x7f0805a8;

    public static final int ic_video_on = 0x7f0805a9;

    public static final int ic_video_unopened = 0x7f0805af;

    public static final int ic_volume_00 = 0x7f0805b0;

    public static final int ic_volume_01 = 0x7f0805b1;

    public static final int ic_volume_02 = 0x7f0805b2;

    public static final int ic_volume_03 = 0x7f0805b3;

    public static final int ic_volume_04 = 0x7f0805b4;

    public static final int ic_volume_05 = 0x7f0805b5;

    public static final int ic_volume_06 = 0x7f0805b6;

    public static final int ic_volume_07 = 0x7f0805b7;

    public static final int ic_volume_08 = 0x7f0805b8;

    public static final int ic_volume_09 = 0x7f0805b9;

    public static final int ic_volume_10 = 0x7f0805ba;

    public static final int ic_volume_11 = 0x7f0805bb;

    public static final int ic_volume_low_00 = 0x7f0805bc;

    public static final int ic_volume_low_01 = 0x7f0805bd;

    public static final int ic_volume_low_02 = 0x7f0805be;

    public static final int ic_volume_low_03 = 0x7f0805bf;

    public static final int ic_volume_low_04 = 0x7f0805c0;

    public static final int ic_volume_low_05 = 0x7f0805c1;

    public static final int ic_volume_low_06 = 0x7f0805c2;

    public static final int ic_volume_low_07 = 0x7f0805c3;

    public static final int ic_volume_low_08 = 0x7f0805c4;

    public static final int ic_volume_low_09 = 0x7f0805c5;

    public static final int ic_volume_low_10 = 0x7f0805c6;

    public static final int pre_registration_commit_selector = 0x7f080688;

    public static final int raise_hand_selector = 0x7f0806dc;

    public static final int registration_selector = 0x7f0806df;

    public static final int tab_background = 0x7f08099d;

    public static final int volume_anim = 0x7f0809dd;

    public static final int volume_low_anim = 0x7f0809de;

    private drawable() {}
  }
  public static final class id {
    public static final int accept_tv = 0x7f090019;

    public static final int active_control_container = 0x7f09005f;

    public static final int active_video_container = 0x7f090061;

    public static final int add_doc_btn = 0x7f0900bc;

    public static final int add_whiteboard_btn = 0x7f0900bd;

    public static final int animation_view = 0x7f0900d6;

    public static final int announcement_btn = 0x7f0900d8;

    public static final int announcement_iv = 0x7f0900da;

    public static final int announcement_ll = 0x7f0900db;

    public static final int announcement_tv = 0x7f0900dc;

    public static final int audio_cl = 0x7f0900ec;

    public static final int audio_cover_iv = 0x7f0900ee;

    public static final int audio_name_tv = 0x7f0900ef;

    public static final int avatar_siv = 0x7f0900fa;

    public static final int back_btn = 0x7f090100;

    public static final int back_iv = 0x7f090102;

    public static final int base_info_tv = 0x7f090147;

    public static final int bottom_view = 0x7f09029d;

    public static final int camera_status_iv = 0x7f0902c7;

    public static final int cancel_iv = 0x7f0902cd;

    public static final int chat_container = 0x7f0902ed;

    public static final int cl_right = 0x7f090329;

    public static final int class_end_fl = 0x7f09032d;

    public static final int class_timer_cl = 0x7f09032e;

    public static final int clicker_iv = 0x7f090334;

    public static final int clicker_ll = 0x7f090335;

    public static final int clicker_tv = 0x7f090336;

    public static final int close_iv = 0x7f09033d;

    public static final int common_float_hint_view = 0x7f090350;

    public static final int confirm_btn = 0x7f090354;

    public static final int content_tv = 0x7f090366;

    public static final int content_view = 0x7f090368;

    public static final int courseware_btn = 0x7f090372;

    public static final int d_right_ll = 0x7f0903a6;

    public static final int del_btn = 0x7f0903b4;

    public static final int disable_change_page_sw = 0x7f09040b;

    public static final int doc_container = 0x7f09041c;

    public static final int doc_cover_iv = 0x7f09041d;

    public static final int doc_info_tv = 0x7f09041e;

    public static final int doc_name_tv = 0x7f09041f;

    public static final int doc_rv = 0x7f090420;

    public static final int draw_tools_bar = 0x7f09042e;

    public static final int emoji_delete = 0x7f090440;

    public static final int emoji_rv = 0x7f090442;

    public static final int end_class_btn = 0x7f09044e;

    public static final int full_screen_iv = 0x7f0904e1;

    public static final int guideline = 0x7f090507;

    public static final int hang_up_rl = 0x7f09050a;

    public static final int inner_main_container = 0x7f09053a;

    public static final int inner_video_container = 0x7f09053b;

    public static final int layout_btn = 0x7f090632;

    public static final int loading_container = 0x7f09069d;

    public static final int local_full_view_container = 0x7f0906a7;

    public static final int local_small_view_container = 0x7f0906a8;

    public static final int local_user_status_view = 0x7f0906ad;

    public static final int local_video_unopened_hint_tv = 0x7f0906af;

    public static final int local_video_view_container = 0x7f0906b0;

    public static final int m_tv = 0x7f0906c4;

    public static final int main_container = 0x7f0906c8;

    public static final int main_video_swap_iv = 0x7f0906c9;

    public static final int media_doc_holder_view = 0x7f09070a;

    public static final int menu_layout = 0x7f09071a;

    public static final int menu_layout_guideline = 0x7f09071b;

    public static final int menu_name_btn = 0x7f09071d;

    public static final int message_tv = 0x7f090723;

    public static final int mic_status_fl = 0x7f090727;

    public static final int mic_status_frame_layout = 0x7f090728;

    public static final int mic_status_iv = 0x7f090729;

    public static final int mic_status_un_ctrl_fl = 0x7f09072a;

    public static final int mic_status_view = 0x7f09072b;

    public static final int mic_volume_animation_iv = 0x7f09072e;

    public static final int more_iv = 0x7f090737;

    public static final int name_tv = 0x7f090759;

    public static final int next_page_btn = 0x7f09076c;

    public static final int next_step_btn = 0x7f09076d;

    public static final int ppt_action_layout = 0x7f0907ee;

    public static final int ppt_fragment_container = 0x7f0907f0;

    public static final int ppt_layout = 0x7f0907f1;

    public static final int pre_page_btn = 0x7f0907f3;

    public static final int pre_registration_iv = 0x7f0907f4;

    public static final int pre_registration_ll = 0x7f0907f5;

    public static final int pre_registration_tv = 0x7f0907f6;

    public static final int pre_step_btn = 0x7f0907f7;

    public static final int product_float_container = 0x7f090801;

    public static final int raise_hand_list = 0x7f09083e;

    public static final int raise_hand_switch = 0x7f09083f;

    public static final int raise_hands_iv = 0x7f090840;

    public static final int raise_hands_ll = 0x7f090841;

    public static final int raise_hands_state_ll = 0x7f090842;

    public static final int raise_hands_tv = 0x7f090843;

    public static final int recess_view = 0x7f09084a;

    public static final int recycler_view = 0x7f090852;

    public static final int remote_full_view_container = 0x7f090862;

    public static final int remote_small_view_container = 0x7f090863;

    public static final int remote_swap_iv = 0x7f090866;

    public static final int remote_video_view_container = 0x7f09086a;

    public static final int request_pb = 0x7f090887;

    public static final int resolution_btn = 0x7f09088a;

    public static final int resolution_tv = 0x7f09088b;

    public static final int root_layout = 0x7f0908e9;

    public static final int rtc_info_tv = 0x7f0908f3;

    public static final int s_tv = 0x7f0908f9;

    public static final int screen_panel = 0x7f090929;

    public static final int select_tv = 0x7f090953;

    public static final int small_local_user_status_view = 0x7f0909a6;

    public static final int small_tips_tv = 0x7f0909a7;

    public static final int small_view_stub_remote_user_status = 0x7f0909a8;

    public static final int start_class_btn = 0x7f0909dc;

    public static final int state_content_tv = 0x7f0909df;

    public static final int state_info_tv = 0x7f0909e0;

    public static final int subtitle_tv = 0x7f0909fd;

    public static final int swap_iv = 0x7f090a03;

    public static final int switch_large_class_btn = 0x7f090a08;

    public static final int switch_small_class_btn = 0x7f090a09;

    public static final int tabs_tl = 0x7f090a13;

    public static final int time_tv = 0x7f090a40;

    public static final int timer_cl = 0x7f090a41;

    public static final int title_tv = 0x7f090a52;

    public static final int user_active = 0x7f090bb7;

    public static final int user_avatar = 0x7f090bb8;

    public static final int user_end_type = 0x7f090bbd;

    public static final int user_list = 0x7f090bbf;

    public static final int user_name = 0x7f090bc0;

    public static final int user_name_tv = 0x7f090bc1;

    public static final int user_role = 0x7f090bc2;

    public static final int video_bg_cl = 0x7f090bd5;

    public static final int video_container = 0x7f090bd6;

    public static final int video_fail_iv = 0x7f090bd8;

    public static final int video_iv = 0x7f090bda;

    public static final int video_list_container = 0x7f090bdc;

    public static final int video_logo_iv = 0x7f090bdd;

    public static final int video_panel_container = 0x7f090bdf;

    public static final int video_texture_view = 0x7f090bf1;

    public static final int video_unopened_cl = 0x7f090bf2;

    public static final int video_unopened_hint_tv = 0x7f090bf3;

    public static final int video_unopened_iv = 0x7f090bf4;

    public static final int video_unopened_layout = 0x7f090bf5;

    public static final int view_stub_remote_user_status = 0x7f090c19;

    public static final int viewpager = 0x7f090c24;

    public static final int wait_bg = 0x7f090c2b;

    public static final int whiteboard_btn = 0x7f090c2f;

    public static final int whiteboard_rv = 0x7f090c30;

    private id() {}
  }
  public static final class layout {
    public static final int activity_live_student_triple = 0x7f0c0024;

    public static final int activity_live_triple = 0x7f0c0025;

    public static final int activity_menu_layout = 0x7f0c0026;

    public static final int dialog_emoji = 0x7f0c018f;

    public static final int dialog_pre_registration = 0x7f0c0195;

    public static final int dialog_user_action = 0x7f0c019a;

    public static final int fragment_active_video_list = 0x7f0c01a8;

    public static final int fragment_doc_list = 0x7f0c01ac;

    public static final int fragment_doc_preview_list = 0x7f0c01ad;

    public static final int fragment_interactive = 0x7f0c01af;

    public static final int fragment_main_area = 0x7f0c01b2;

    public static final int fragment_main_video = 0x7f0c01b3;

    public static final int fragment_ppt = 0x7f0c01bf;

    public static final int fragment_raise_hand_list = 0x7f0c01c2;

    public static final int fragment_student_active_control = 0x7f0c01c4;

    public static final int fragment_user_list = 0x7f0c01c5;

    public static final int fragment_wait_class = 0x7f0c01c6;

    public static final int fragment_white_board_list = 0x7f0c01c7;

    public static final int item_doc = 0x7f0c01d3;

    public static final int item_pre_registration = 0x7f0c01ed;

    public static final int item_user_menu = 0x7f0c01f4;

    public static final int item_video_resolution = 0x7f0c01f5;

    public static final int item_whiteboard = 0x7f0c01f6;

    public static final int layout_common_float_hint = 0x7f0c01fd;

    public static final int layout_local_user_media_status = 0x7f0c0206;

    public static final int layout_remote_user_media_status = 0x7f0c020e;

    public static final int local_video_panel_layout_triple = 0x7f0c0218;

    public static final int lottie_animation_layout = 0x7f0c021a;

    public static final int popup_resolution_list = 0x7f0c027f;

    public static final int popup_user_item_menu = 0x7f0c0280;

    public static final int remote_video_panel_layout_triple = 0x7f0c02a8;

    public static final int user_item = 0x7f0c02ff;

    public static final int video_panel_remote_layout_triple = 0x7f0c0302;

    public static final int view_debug = 0x7f0c0303;

    public static final int view_doc_menu = 0x7f0c0304;

    public static final int view_live_screen = 0x7f0c0307;

    public static final int view_live_video = 0x7f0c0308;

    public static final int view_media_doc_placeholder = 0x7f0c030a;

    public static final int view_mic_status = 0x7f0c030c;

    public static final int view_raise_hand_request = 0x7f0c030e;

    public static final int view_recess = 0x7f0c030f;

    public static final int view_video_unopened = 0x7f0c0310;

    private layout() {}
  }
  public static final class string {
    public static final int accept = 0x7f12001c;

    public static final int active = 0x7f12001d;

    public static final int active_list = 0x7f12001e;

    public static final int announcement = 0x7f12002e;

    public static final int assistant_teacher_un_open_video = 0x7f120032;

    public static final int cancel_raise_hands = 0x7f120420;

    public static final int chat = 0x7f120440;

    public static final int class_end_tips = 0x7f120449;

    public static final int class_start_wait_time = 0x7f12044b;

    public static final int clicker = 0x7f12044d;

    public static final int connecting = 0x7f1204a0;

    public static final int early_enter_room = 0x7f1204d7;

    public static final int exit = 0x7f1204de;

    public static final int hang_up = 0x7f1204f0;

    public static final int i_see = 0x7f1204fe;

    public static final int invite_active = 0x7f120506;

    public static final int invite_active_message = 0x7f120507;

    public static final int invite_already_invited = 0x7f120508;

    public static final int invite_no_media_permission = 0x7f120509;

    public static final int invite_rejected = 0x7f12050a;

    public static final int invite_timeout = 0x7f12050b;

    public static final int kind_tips = 0x7f120516;

    public static final int local_un_open_video = 0x7f1205f3;

    public static final int max_name_width_video = 0x7f12062b;

    public static final int pre_registration = 0x7f1206aa;

    public static final int pre_registration_fail = 0x7f1206ab;

    public static final int pre_registration_subtitle = 0x7f1206ac;

    public static final int pre_registration_success = 0x7f1206ad;

    public static final int pre_registration_title = 0x7f1206ae;

    public static final int raise_hands = 0x7f12071c;

    public static final int raise_hands_close = 0x7f12071d;

    public static final int raise_hands_rejected = 0x7f12071e;

    public static final int raise_hands_removed = 0x7f12071f;

    public static final int raise_hands_timeout = 0x7f120720;

    public static final int recess_time = 0x7f120724;

    public static final int registration = 0x7f120726;

    public static final int reject = 0x7f120727;

    public static final int role_assistant = 0x7f120730;

    public static final int role_self = 0x7f120731;

    public static final int role_teacher = 0x7f120732;

    public static final int room_doc_file = 0x7f120734;

    public static final int switch_to_large_class = 0x7f120811;

    public static final int switch_to_small_class = 0x7f120812;

    public static final int teacher = 0x7f120818;

    public static final int teacher_coming = 0x7f120819;

    public static final int teacher_un_open_video = 0x7f12081a;

    public static final int timer_value = 0x7f120824;

    public static final int un_open_video = 0x7f12083c;

    public static final int user_list = 0x7f12084a;

    public static final int video_hint_end_class = 0x7f12084e;

    public static final int video_hint_no_assistant_teacher = 0x7f12084f;

    public static final int video_hint_no_start_class = 0x7f120850;

    public static final int video_hint_no_teacher = 0x7f120851;

    private string() {}
  }
  public static final class style {
    public static final int TabTextStyle = 0x7f130223;

    public static final int Theme_V5LiveUITriple = 0x7f130319;

    private style() {}
  }
  public static final class styleable {
    public static final int[] CircleProgressBarView = { 0x7f040202, 0x7f0404ca, 0x7f0404cb, 0x7f0404ed, 0x7f0404ee };

    public static final int CircleProgressBarView_countdownTime = 0;

    public static final int CircleProgressBarView_progressTextColor = 1;

    public static final int CircleProgressBarView_progressTextSize = 2;

    public static final int CircleProgressBarView_ringColor = 3;

    public static final int CircleProgressBarView_ringWidth = 4;

    private styleable() {}
  }
}

package com.alnora.aimathui;

public final class R {

    public static final class color {
        public static final int color_000000_0A = 2131099903;
        public static final int color_000000_40A = 2131099908;
        public static final int color_000000_56A = 2131099910;
        public static final int color_000000_80A = 2131099914;
        public static final int color_1D1D1F = 2131099920;
        public static final int color_2877EE = 2131099922;
        public static final int color_925D3E = 2131099945;
        public static final int color_A54543 = 2131099948;
        public static final int color_BEDBFB = 2131099946;
        public static final int color_CEE2FF = 2131099951;
        public static final int color_E5E5E5A = 2131099954;
        public static final int color_F4FF99_60A = 2131099952;
        public static final int color_F7F7FA = 2131099958;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dhuman_height = 2131165659;
        public static final int dhuman_width = 2131165660;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_button_negative = 2131231115;
        public static final int bg_button_positive = 2131231116;
        public static final int bg_custom_toast = 2131231120;
        public static final int bg_dialog = 2131231134;
        public static final int bg_dialog_bottom = 2131231121;
        public static final int bg_dialog_top = 2131231128;
        public static final int bg_dialog_with_boarder = 2131231129;
        public static final int bg_input = 2131231142;
        public static final int bg_mask = 2131231144;
        public static final int bg_next_loading = 2131231133;
        public static final int bg_room = 2131231139;
        public static final int bg_video_countdouwn = 2131231143;
        public static final int bg_words_loading = 2131231148;
        public static final int ic_back = 2131231947;
        public static final int ic_chat = 2131231961;
        public static final int ic_down_arrow = 2131231984;
        public static final int ic_low_volume = 2131232045;
        public static final int ic_no_comments;
        public static final int ic_poor_network = 2131232093;
        public static final int ic_star1 = 2131232134;
        public static final int ic_star2 = 2131232135;
        public static final int ic_system_notify = 2131232139;
        public static final int ic_system_notify2 = 2131232140;
        public static final int ic_system_notify_mic_error = 2131232141;
        public static final int ic_thumb = 2131232142;
        public static final int ic_tips_dialog;
        public static final int ic_words_loading = 2131232201;
        public static final int interaction_fail = 2131232218;
        public static final int interaction_lianmai = 2131232219;
        public static final int interaction_xiexie = 2131232220;
        public static final int kz_bg1 = 2131232238;
        public static final int kz_bg2 = 2131232239;
        public static final int kz_bg_button_negative = 2131232240;
        public static final int kz_bg_button_positive = 2131232241;
        public static final int kz_bg_dialog_top = 2131232242;
        public static final int kz_bg_dialog_with_boarder = 2131232243;
        public static final int kz_class_end = 2131232244;
        public static final int kz_ic_system_notify = 2131232245;
        public static final int kz_interaction_fail = 2131232246;
        public static final int kz_left_label = 2131232247;
        public static final int kz_mic_no_permission = 2131232248;
        public static final int kz_progress_horizontal = 2131232249;
        public static final int kz_quit = 2131232250;
        public static final int kz_right_label = 2131232251;
        public static final int kz_rock = 2131232252;
        public static final int kz_video_mask = 2131232253;
        public static final int kz_xiangkuang_1 = 2131232254;
        public static final int kz_xiangkuang_2 = 2131232255;
        public static final int mic_dialog_left = 2131232318;
        public static final int mic_dialog_right = 2131232319;
        public static final int mic_no_permission = 2131232320;
        public static final int progress = 2131232394;
        public static final int progress_horizontal = 2131232395;
        public static final int words_progress_horizontal = 2131233292;
        public static final int yjy_bg_button_positive = 2131233293;
        public static final int yjy_bg_dialog_top = 2131233294;
        public static final int yjy_bg_dialog_with_boarder = 2131233295;
        public static final int yjy_bg_mask_loading = 2131233296;
        public static final int yjy_bg_photo_frame_dh = 2131233297;
        public static final int yjy_bg_photo_frame_std = 2131233298;
        public static final int yjy_bg_room = 2131233299;
        public static final int yjy_book = 2131233300;
        public static final int yjy_doc_bg = 2131233301;
        public static final int yjy_end_bg = 2131233302;
        public static final int yjy_end_button = 2131233303;
        public static final int yjy_end_text = 2131233304;
        public static final int yjy_end_wjx = 2131233305;
        public static final int yjy_interaction_fail = 2131233306;
        public static final int yjy_interaction_lianmai = 2131233307;
        public static final int yjy_interaction_xiexie = 2131233308;
        public static final int yjy_loading = 2131233309;
        public static final int yjy_mask_bg = 2131233310;
        public static final int yjy_mask_loading_text = 2131233311;
        public static final int yjy_mic_bg = 2131233312;
        public static final int yjy_mic_no_permission = 2131233313;
        public static final int yjy_progress_horizontal = 2131233314;
        public static final int yjy_rifle = 2131233315;
        public static final int yjy_system_notify = 2131233316;
        public static final int yjy_system_notify2 = 2131233317;

        static {
            ic_no_comments = 2131232074;
            ic_tips_dialog = 2131232144;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_iv;
        public static final int bottom_view;
        public static final int bubble_tv = 2131296950;
        public static final int button_container = 2131296952;
        public static final int chat_container;
        public static final int chat_input_layout;
        public static final int chat_list;
        public static final int chat_pop_iv;
        public static final int chat_pop_tv;
        public static final int class_16_9_container = 2131297072;
        public static final int confirm_btn;
        public static final int content_tv;
        public static final int countdown_view = 2131297141;
        public static final int dhuman_group = 2131297225;
        public static final int dhuman_guideline_start = 2131297226;
        public static final int dhuman_guideline_top = 2131297227;
        public static final int dhuman_texture_view = 2131297228;
        public static final int dialog_bottom_iv = 2131297235;
        public static final int dialog_cl = 2131297239;
        public static final int dialog_container_cl = 2131297244;
        public static final int dialog_top_fl = 2131297295;
        public static final int dialog_top_title_tv = 2131297296;
        public static final int doc_bg_iv = 2131297321;
        public static final int end_text_iv = 2131297376;
        public static final int error_code_tv = 2131297382;
        public static final int error_layout;
        public static final int exit_iv = 2131297407;
        public static final int guideline;
        public static final int guideline1;
        public static final int guideline2;
        public static final int image_iv;
        public static final int image_ppt;
        public static final int image_ppt_view = 2131297598;
        public static final int img_class_end = 2131297605;
        public static final int img_quit = 2131297608;
        public static final int input_et;
        public static final int input_root;
        public static final int interactive_cl = 2131297624;
        public static final int kz_loading_iv = 2131297853;
        public static final int left_iv;
        public static final int left_star_iv;
        public static final int ll_countdown_time = 2131297945;
        public static final int loading_container;
        public static final int loading_guideline = 2131297973;
        public static final int loading_iv = 2131297974;
        public static final int loading_layout = 2131297975;
        public static final int loading_pb;
        public static final int loading_progress = 2131297979;
        public static final int loading_progress_iv = 2131297981;
        public static final int loading_text = 2131297983;
        public static final int loading_tips_tv = 2131297984;
        public static final int loading_title_tv;
        public static final int local_texture_cl = 2131297992;
        public static final int local_texture_view = 2131297993;
        public static final int localtexture_guideline_start = 2131297999;
        public static final int localtexture_guideline_top = 2131298000;
        public static final int main_container;
        public static final int main_container_16_9 = 2131298025;
        public static final int mask_container;
        public static final int mask_iv = 2131298029;
        public static final int menu_layout;
        public static final int mic_guideline_top = 2131298118;
        public static final int mic_iv;
        public static final int mic_layout;
        public static final int mic_recording_bottom = 2131298121;
        public static final int mic_recording_iv;
        public static final int mic_recording_top = 2131298123;
        public static final int mic_tips_tv = 2131298130;
        public static final int mic_tv;
        public static final int mic_volume_lottie = 2131298133;
        public static final int negative_btn = 2131298188;
        public static final int placeholder = 2131298296;
        public static final int placeholder_iv;
        public static final int placeholder_layout = 2131298298;
        public static final int placeholder_tv;
        public static final int player_view;
        public static final int positive_btn = 2131298319;
        public static final int progress_tv;
        public static final int question_web_view;
        public static final int quit_btn;
        public static final int ratio_guide_view;
        public static final int response_waitting;
        public static final int retry_button = 2131298500;
        public static final int right_iv;
        public static final int right_star_iv;
        public static final int rock_mask_iv = 2131298566;
        public static final int root_layout;
        public static final int seek_bar;
        public static final int system_notify_content_tv = 2131298862;
        public static final int system_notify_iv = 2131298863;
        public static final int system_notify_tv = 2131298864;
        public static final int text_tv;
        public static final int texture_view;
        public static final int thanks_tv;
        public static final int thumb_iv;
        public static final int tips_icon_iv;
        public static final int tips_tv;
        public static final int title_tv;
        public static final int toast_iv;
        public static final int toast_tips_tv;
        public static final int tv_countdown_title = 2131299062;
        public static final int tv_minutes = 2131299120;
        public static final int tv_minutes_unit = 2131299121;
        public static final int tv_seconds = 2131299180;
        public static final int tv_seconds_unit = 2131299181;
        public static final int video_mask_iv = 2131299333;
        public static final int vt_player_view = 2131299410;
        public static final int web_view_container = 2131299413;
        public static final int xk_mask_iv1 = 2131299621;
        public static final int xk_mask_iv2 = 2131299622;

        static {
            back_iv = 2131296514;
            chat_container = 2131297005;
            chat_pop_iv = 2131297019;
            chat_pop_tv = 2131297020;
            content_tv = 2131297126;
            error_layout = 2131297367;
            guideline = 2131297543;
            guideline1 = 2131297544;
            guideline2 = 2131297545;
            image_iv = 2131297579;
            image_ppt = 2131297580;
            input_et = 2131297599;
            left_iv = 2131297860;
            left_star_iv = 2131297862;
            loading_container = 2131297949;
            loading_pb = 2131297952;
            loading_title_tv = 2131297956;
            main_container = 2131298024;
            mask_container = 2131297995;
            menu_layout = 2131298074;
            mic_iv = 2131298084;
            mic_recording_iv = 2131298086;
            mic_tv = 2131298093;
            placeholder_iv = 2131298260;
            placeholder_tv = 2131298262;
            player_view = 2131298269;
            progress_tv = 2131298314;
            question_web_view = 2131298359;
            ratio_guide_view = 2131298374;
            response_waitting = 2131298462;
            right_iv = 2131298485;
            right_star_iv = 2131298487;
            seek_bar = 2131298632;
            texture_view = 2131298875;
            thanks_tv = 2131298876;
            thumb_iv = 2131298877;
            tips_icon_iv = 2131298885;
            tips_tv = 2131298886;
            title_tv = 2131298898;
            toast_iv = 2131298901;
            toast_tips_tv = 2131298902;
            bottom_view = 2131296925;
            chat_input_layout = 2131297011;
            chat_list = 2131297013;
            confirm_btn = 2131297108;
            input_root = 2131297602;
            mic_layout = 2131298085;
            quit_btn = 2131298360;
            root_layout = 2131298537;
            text_tv = 2131298865;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_aimath = 2131492892;
        public static final int ai_math_dialog_mic_not_granted = 2131492911;
        public static final int ai_math_dialog_tips = 2131492912;
        public static final int ai_math_fragment_chat = 2131492913;
        public static final int fragment_math_loading = 2131493300;
        public static final int fragment_words_loading = 2131493323;
        public static final int item_chat_message = 2131493326;
        public static final int kz_activity_ai = 2131493373;
        public static final int kz_ai_dialog_mic_not_granted = 2131493374;
        public static final int kz_ai_math_dialog_tips = 2131493375;
        public static final int kz_class_end = 2131493376;
        public static final int kz_fragment_loading = 2131493377;
        public static final int kz_layout_math_common_dialog = 2131493378;
        public static final int kz_mask = 2131493379;
        public static final int layout_bubble_popup_window = 2131493381;
        public static final int layout_connect_with_teacher = 2131493389;
        public static final int layout_countdown = 2131493390;
        public static final int layout_dialog_content = 2131493391;
        public static final int layout_input = 2131493380;
        public static final int layout_mask_content = 2131493398;
        public static final int layout_math_common_dialog = 2131493399;
        public static final int layout_menu = 2131493383;
        public static final int layout_permission_dialog_content = 2131493403;
        public static final int layout_poor_network_toast = 2131493387;
        public static final int layout_response_waitting = 2131493409;
        public static final int layout_room_loading = 2131493410;
        public static final int layout_thanks = 2131493396;
        public static final int math_loading_error_view_stub = 2131493424;
        public static final int yjy_activity_ai = 2131493665;
        public static final int yjy_ai_dialog_mic_not_granted = 2131493666;
        public static final int yjy_ai_dialog_tips = 2131493667;
        public static final int yjy_class_end = 2131493668;
        public static final int yjy_fragment_loading = 2131493669;
        public static final int yjy_fragment_mask_loading = 2131493670;
        public static final int yjy_layout_common_dialog = 2131493671;
        public static final int yjy_layout_mask_content = 2131493672;

        private layout() {
        }
    }

    public static final class raw {
        public static final int yjy_mask_loading = 2131820572;

        private raw() {}
    }

    public static final class string {
        public static final int account_conflict_tips = 2131886109;
        public static final int account_kickout_warning = 2131886110;
        public static final int already_end_class_content = 2131886120;
        public static final int already_end_class_tips;
        public static final int av_publish_fail = 2131886135;
        public static final int av_token_invalid = 2131886136;
        public static final int back_ground_mic_fail = 2131886137;
        public static final int camera_permission_tips = 2131887139;
        public static final int change_device_tips = 2131887164;
        public static final int class_expired = 2131887184;
        public static final int class_not_started = 2131887185;
        public static final int class_permission_changed = 2131887186;
        public static final int class_service_error_title = 2131887187;
        public static final int connect_quit = 2131887272;
        public static final int connect_with_teacher = 2131887263;
        public static final int connection_tips = 2131887266;
        public static final int continue_study = 2131887277;
        public static final int cue = 2131887271;
        public static final int device_interrupt_content = 2131887305;
        public static final int device_interrupt_tips = 2131887306;
        public static final int device_permission_tips = 2131887308;
        public static final int enter_class_fail_title = 2131887335;
        public static final int enter_room_fail = 2131887322;
        public static final int grant_now = 2131887340;
        public static final int image_load_fail = 2131887377;
        public static final int image_retry = 2131887378;
        public static final int init_room_fail = 2131887380;
        public static final int kind_tips = 2131887400;
        public static final int login_conflict = 2131887605;
        public static final int login_conflict_content = 2131887606;
        public static final int low_sound_tips = 2131887625;
        public static final int math_go_to_setting = 2131887677;
        public static final int math_loading_tips = 2131887678;
        public static final int math_reload = 2131887679;
        public static final int math_unknown_error = 2131887680;
        public static final int mic = 2131887671;
        public static final int mic_capture_fail_tips = 2131887695;
        public static final int mic_no_permission_content = 2131887672;
        public static final int mic_no_permission_tips = 2131887673;
        public static final int mic_occupied = 2131887698;
        public static final int mic_permission_tips = 2131887699;
        public static final int mic_tips = 2131887700;
        public static final int multi_device_title = 2131887765;
        public static final int network_error_title = 2131887772;
        public static final int network_timeout_tips = 2131887774;
        public static final int no_comments;
        public static final int no_dhuman_content = 2131887778;
        public static final int no_dhuman_tips = 2131887779;
        public static final int no_network_tips = 2131887780;
        public static final int no_network_tips2 = 2131887781;
        public static final int not_granted = 2131887747;
        public static final int permission_error_title = 2131887801;
        public static final int play_download_file_lost_error = 2131887810;
        public static final int player_error = 2131887820;
        public static final int poor_network_tips = 2131887784;
        public static final int quit_cancel = 2131887941;
        public static final int quit_confirm = 2131887942;
        public static final int quit_room = 2131887896;
        public static final int quit_tips = 2131887944;
        public static final int record_sound_fail = 2131887957;
        public static final int replay_info_fail = 2131887964;
        public static final int response_waiting = 2131887918;
        public static final int room_connect_fail = 2131887974;
        public static final int room_info_fail = 2131887976;
        public static final int room_login_fail = 2131887977;
        public static final int rtc_disconnected = 2131887979;
        public static final int rtc_error = 2131887980;
        public static final int rtc_join_fail = 2131887983;
        public static final int see_you;
        public static final int set_user_visibility_error = 2131888129;
        public static final int system_notify;
        public static final int words_loading_tips = 2131888271;
        public static final int yjy_loading_tips = 2131888273;

        static {
            already_end_class_tips = 2131886121;
            no_comments = 2131887746;
            see_you = 2131887968;
            system_notify = 2131888149;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int BottomDialogTheme;
        public static final int Theme_V5AIMath = 2131952407;

        static {
            BottomDialogTheme = 2131951987;
        }

        private style() {
        }
    }

    private R() {
    }
}

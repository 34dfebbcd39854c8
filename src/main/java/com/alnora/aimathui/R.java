package com.alnora.aimathui;

public final class R {

    public static final class color {
        public static final int color_000000_0A = 2131099903;
        public static final int color_000000_40A = 2131099908;
        public static final int color_000000_56A = 2131099910;
        public static final int color_2877EE = 2131099922;
        public static final int color_BEDBFB = 2131099946;
        public static final int color_CEE2FF = 2131099948;
        public static final int color_F4FF99_60A = 2131099952;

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
        public static final int bg_custom_toast = 2131231133;
        public static final int bg_dialog = 2131231134;
        public static final int bg_input = 2131231142;
        public static final int bg_mask = 2131231144;
        public static final int ic_back = 2131231947;
        public static final int ic_chat = 2131231961;
        public static final int ic_no_comments;
        public static final int ic_poor_network = 2131232093;
        public static final int ic_star1 = 2131232134;
        public static final int ic_star2 = 2131232135;
        public static final int ic_thumb = 2131232142;
        public static final int ic_tips_dialog;
        public static final int mic_dialog_left = 2131232318;
        public static final int mic_dialog_right = 2131232319;
        public static final int mic_no_permission = 2131232320;
        public static final int progress = 2131232394;
        public static final int progress_horizontal = 2131232395;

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
        public static final int chat_container;
        public static final int chat_input_layout;
        public static final int chat_list;
        public static final int chat_pop_iv;
        public static final int chat_pop_tv;
        public static final int confirm_btn;
        public static final int content_tv;
        public static final int error_layout;
        public static final int guideline;
        public static final int guideline1;
        public static final int guideline2;
        public static final int image_iv;
        public static final int image_ppt;
        public static final int input_et;
        public static final int input_root;
        public static final int left_iv;
        public static final int left_star_iv;
        public static final int loading_container;
        public static final int loading_pb;
        public static final int loading_title_tv;
        public static final int main_container;
        public static final int mask_container;
        public static final int menu_layout;
        public static final int mic_iv;
        public static final int mic_layout;
        public static final int mic_recording_iv;
        public static final int mic_tv;
        public static final int placeholder_iv;
        public static final int placeholder_tv;
        public static final int player_view;
        public static final int progress_tv;
        public static final int question_web_view;
        public static final int quit_btn;
        public static final int ratio_guide_view;
        public static final int response_waitting;
        public static final int right_iv;
        public static final int right_star_iv;
        public static final int root_layout;
        public static final int seek_bar;
        public static final int text_tv;
        public static final int texture_view;
        public static final int thanks_tv;
        public static final int thumb_iv;
        public static final int tips_icon_iv;
        public static final int tips_tv;
        public static final int title_tv;
        public static final int toast_iv;
        public static final int toast_tips_tv;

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
            main_container = 2131297992;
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
        public static final int item_chat_message = 2131493326;
        public static final int layout_connect_with_teacher = 2131493375;
        public static final int layout_input = 2131493380;
        public static final int layout_menu = 2131493383;
        public static final int layout_poor_network_toast = 2131493387;
        public static final int layout_response_waitting = 2131493391;
        public static final int layout_thanks = 2131493396;
        public static final int math_loading_error_view_stub = 2131493424;

        private layout() {
        }
    }

    public static final class string {
        public static final int already_end_class_content = 2131886120;
        public static final int already_end_class_tips;
        public static final int change_device_tips = 2131887164;
        public static final int connect_with_teacher = 2131887263;
        public static final int connection_tips = 2131887266;
        public static final int cue = 2131887271;
        public static final int enter_room_fail = 2131887322;
        public static final int grant_now = 2131887340;
        public static final int login_conflict = 2131887605;
        public static final int login_conflict_content = 2131887606;
        public static final int mic = 2131887671;
        public static final int mic_no_permission_content = 2131887672;
        public static final int mic_no_permission_tips = 2131887673;
        public static final int no_comments;
        public static final int not_granted = 2131887747;
        public static final int poor_network_tips = 2131887784;
        public static final int quit_room = 2131887896;
        public static final int response_waiting = 2131887918;
        public static final int see_you;
        public static final int system_notify;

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

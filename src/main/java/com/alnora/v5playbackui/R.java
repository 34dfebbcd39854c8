package com.alnora.v5playbackui;

public final class R {

    public static final class anim {
        public static final int slide_left = 2130772103;
        public static final int slide_right = 2130772104;

        private anim() {
        }
    }

    public static final class color {
        public static final int color_000000_0A = 2131099903;
        public static final int color_000000_40A = 2131099908;
        public static final int color_000000_60A = 2131099912;
        public static final int color_000000_70A = 2131099913;
        public static final int color_000000_80A = 2131099914;
        public static final int color_000000_85A = 2131099915;
        public static final int color_1E1E1E = 2131099920;
        public static final int color_303030 = 2131099926;
        public static final int color_4D4D4D = 2131099936;
        public static final int color_555555 = 2131099937;
        public static final int color_999999_20A = 2131099945;
        public static final int color_CCCCCC = 2131099947;
        public static final int color_E5E5E5 = 2131099950;
        public static final int color_F9F9F9 = 2131099955;
        public static final int color_FF5F57_16A = 0x7f06013e;
        public static final int color_FFFFFF_40A = 0x7f06014b;
        public static final int setting_text_selector = 2131100995;
        public static final int video_text_selector = 0x7f060576;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_back = 2131231947;
        public static final int ic_full = 0x7f0804fb;
        public static final int ic_media_playing = 2131232056;
        public static final int ic_media_start = 2131232057;
        public static final int ic_more = 2131232067;
        public static final int ic_not_full = 0x7f08054a;
        public static final int ic_plackback_clicker = 2131232091;
        public static final int ic_play_loading = 2131232092;
        public static final int ic_recess_mark = 2131232106;
        public static final int mark_item_selector = 2131232290;
        public static final int play_indeterminate_style = 2131232386;
        public static final int seekbar_progress = 2131232481;
        public static final int setting_stroke_selector = 2131232506;
        public static final int video_item_selector = 0x7f080a09;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_iv = 2131296514;
        public static final int board_texture_view = 0x7f09028c;
        public static final int chat_container = 2131297005;
        public static final int cover_iv = 2131297140;
        public static final int datasource_tv = 2131297194;
        public static final int definition_tv = 2131297203;
        public static final int duration_tv = 2131297328;
        public static final int full_iv = 0x7f0904f2;
        public static final int key_mark_rv = 2131297825;
        public static final int key_mark_tv = 2131297826;
        public static final int loading_container = 2131297949;
        public static final int loading_ll = 2131297950;
        public static final int loading_tv = 2131297957;
        public static final int masking_cl = 2131297997;
        public static final int masking_content_tv = 2131297998;
        public static final int media_cv = 2131298057;
        public static final int menu_layout = 2131298074;
        public static final int more_iv = 2131298103;
        public static final int page_index_tv = 2131298212;
        public static final int player_content_ll = 2131298266;
        public static final int player_time_tv = 2131298268;
        public static final int player_view = 2131298269;
        public static final int playing_iv = 0x7f090803;
        public static final int seek_bar = 2131298632;
        public static final int seek_time_tv = 2131298633;
        public static final int seeking_ll = 2131298634;
        public static final int setting_rv = 2131298685;
        public static final int speed_tv = 2131298758;
        public static final int start_iv = 2131298781;
        public static final int stop_iv = 2131298794;
        public static final int time_ll = 2131298879;
        public static final int time_tv = 2131298880;
        public static final int title_tv = 2131298898;
        public static final int total_time_tv = 2131298921;
        public static final int video_list_rv = 0x7f090c02;
        public static final int video_list_tv = 0x7f090c03;
        public static final int video_name_tv = 0x7f090c07;
        public static final int video_view = 2131299318;
        public static final int view_ll = 2131299339;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_play_back = 2131492906;
        public static final int activity_playback_loadiing = 2131492907;
        public static final int activity_video_player = 2131492910;
        public static final int dialog_key_mark = 2131493266;
        public static final int dialog_media_setting = 2131493267;
        public static final int dialog_playback_video_list = 0x7f0c0194;
        public static final int item_key_mark = 2131493339;
        public static final int item_media_setting = 2131493340;
        public static final int item_video = 0x7f0c01fa;
        public static final int view_media_controller = 2131493641;
        public static final int view_media_player = 2131493643;

        private layout() {
        }
    }

    public static final class raw {
        public static final int ic_video_list_playing = 0x7f11000a;

        private raw() {
        }
    }

    public static final class string {
        public static final int definition_1080 = 2131887273;
        public static final int definition_180 = 2131887274;
        public static final int definition_360 = 2131887275;
        public static final int definition_540 = 2131887276;
        public static final int definition_720 = 2131887277;
        public static final int key_mark = 2131887376;
        public static final int media_duration = 2131887660;
        public static final int media_player_clarity_dialog_title = 2131887661;
        public static final int media_player_line_dialog_title = 2131887662;
        public static final int media_player_speed_dialog_title = 2131887663;
        public static final int page_index = 2131887760;
        public static final int play_error = 2131887775;
        public static final int play_speed = 2131887776;
        public static final int play_video_clarity = 2131887778;
        public static final int play_video_clarity_normal = 2131887779;
        public static final int play_video_line = 2131887780;
        public static final int playback_clicker = 2131887781;
        public static final int playback_video_list = 0x7f1206cb;
        public static final int player_loading = 2131887783;
        public static final int quit = 2131887893;
        public static final int recess_end = 2131887906;
        public static final int recess_start = 2131887907;
        public static final int video_list = 0x7f12088b;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogRightAnimation = 2131952001;
        public static final int ThemeRightDialog = 2131952524;

        private style() {
        }
    }

    private R() {
    }
}

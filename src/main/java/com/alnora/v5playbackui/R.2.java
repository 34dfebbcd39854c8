package com.alnora.v5playbackui;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_left = 0x7f010087;
        public static final int slide_right = 0x7f010088;

        private anim() {
        }
    }

    public static final class color {
        public static final int color_000000_0A = 0x7f0600ff;
        public static final int color_000000_40A = 0x7f060104;
        public static final int color_000000_60A = 0x7f060108;
        public static final int color_000000_70A = 0x7f060109;
        public static final int color_000000_80A = 0x7f06010a;
        public static final int color_000000_85A = 0x7f06010b;
        public static final int color_1E1E1E = 0x7f060111;
        public static final int color_303030 = 0x7f060117;
        public static final int color_4D4D4D = 0x7f060121;
        public static final int color_555555 = 0x7f060122;
        public static final int color_999999_20A = 0x7f06012b;
        public static final int color_CCCCCC = 0x7f06012e;
        public static final int color_E5E5E5 = 0x7f060131;
        public static final int color_F9F9F9 = 0x7f060138;
        public static final int color_FF5F57_16A = 0x7f06013e;
        public static final int color_FFFFFF_40A = 0x7f06014b;
        public static final int setting_text_selector = 0x7f06054b;
        public static final int video_text_selector = 0x7f060576;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_back = 0x7f0804c4;
        public static final int ic_full = 0x7f0804fb;
        public static final int ic_media_playing = 0x7f080534;
        public static final int ic_media_start = 0x7f080535;
        public static final int ic_more = 0x7f08053e;
        public static final int ic_not_full = 0x7f08054a;
        public static final int ic_plackback_clicker = 0x7f080557;
        public static final int ic_play_loading = 0x7f080558;
        public static final int ic_recess_mark = 0x7f08056a;
        public static final int mark_item_selector = 0x7f080636;
        public static final int play_indeterminate_style = 0x7f080692;
        public static final int seekbar_progress = 0x7f0806f0;
        public static final int setting_stroke_selector = 0x7f080709;
        public static final int video_item_selector = 0x7f080a09;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_iv = 0x7f090102;
        public static final int board_texture_view = 0x7f09028c;
        public static final int chat_container = 0x7f0902f0;
        public static final int cover_iv = 0x7f090379;
        public static final int datasource_tv = 0x7f0903af;
        public static final int definition_tv = 0x7f0903b8;
        public static final int duration_tv = 0x7f09043f;
        public static final int full_iv = 0x7f0904f2;
        public static final int key_mark_rv = 0x7f090636;
        public static final int key_mark_tv = 0x7f090637;
        public static final int loading_container = 0x7f0906b4;
        public static final int loading_ll = 0x7f0906b8;
        public static final int loading_tv = 0x7f0906c2;
        public static final int masking_cl = 0x7f0906ef;
        public static final int masking_content_tv = 0x7f0906f0;
        public static final int media_cv = 0x7f09072b;
        public static final int menu_layout = 0x7f09073c;
        public static final int more_iv = 0x7f09075e;
        public static final int page_index_tv = 0x7f0907ca;
        public static final int player_content_ll = 0x7f0907ff;
        public static final int player_time_tv = 0x7f090801;
        public static final int player_view = 0x7f090802;
        public static final int playing_iv = 0x7f090803;
        public static final int seek_bar = 0x7f09096c;
        public static final int seek_time_tv = 0x7f09096d;
        public static final int seeking_ll = 0x7f09096e;
        public static final int setting_rv = 0x7f0909a0;
        public static final int speed_tv = 0x7f0909e9;
        public static final int start_iv = 0x7f090a00;
        public static final int time_tv = 0x7f090a62;
        public static final int title_tv = 0x7f090a73;
        public static final int total_time_tv = 0x7f090a8a;
        public static final int video_list_rv = 0x7f090c02;
        public static final int video_list_tv = 0x7f090c03;
        public static final int video_name_tv = 0x7f090c07;
        public static final int video_view = 0x7f090c1e;
        public static final int view_ll = 0x7f090c33;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_play_back = 0x7f0c0029;
        public static final int activity_playback_loadiing = 0x7f0c002a;
        public static final int activity_video_player = 0x7f0c002d;
        public static final int dialog_key_mark = 0x7f0c0191;
        public static final int dialog_media_setting = 0x7f0c0192;
        public static final int dialog_playback_video_list = 0x7f0c0194;
        public static final int item_key_mark = 0x7f0c01e0;
        public static final int item_media_setting = 0x7f0c01e1;
        public static final int item_video = 0x7f0c01fa;
        public static final int view_media_controller = 0x7f0c0315;
        public static final int view_media_player = 0x7f0c0317;

        private layout() {
        }
    }

    public static final class raw {
        public static final int ic_video_list_playing = 0x7f11000a;

        private raw() {
        }
    }

    public static final class string {
        public static final int definition_1080 = 0x7f1204b4;
        public static final int definition_180 = 0x7f1204b5;
        public static final int definition_360 = 0x7f1204b6;
        public static final int definition_540 = 0x7f1204b7;
        public static final int definition_720 = 0x7f1204b8;
        public static final int key_mark = 0x7f120522;
        public static final int media_duration = 0x7f120643;
        public static final int media_player_clarity_dialog_title = 0x7f120644;
        public static final int media_player_line_dialog_title = 0x7f120645;
        public static final int media_player_speed_dialog_title = 0x7f120646;
        public static final int page_index = 0x7f1206b3;
        public static final int play_error = 0x7f1206c3;
        public static final int play_speed = 0x7f1206c4;
        public static final int play_video_clarity = 0x7f1206c6;
        public static final int play_video_clarity_normal = 0x7f1206c7;
        public static final int play_video_line = 0x7f1206c8;
        public static final int playback_clicker = 0x7f1206c9;
        public static final int playback_video_list = 0x7f1206cb;
        public static final int player_loading = 0x7f1206cd;
        public static final int quit = 0x7f120744;
        public static final int recess_end = 0x7f120751;
        public static final int recess_start = 0x7f120752;
        public static final int video_list = 0x7f12088b;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogRightAnimation = 0x7f130181;
        public static final int ThemeRightDialog = 0x7f13038b;

        private style() {
        }
    }
}

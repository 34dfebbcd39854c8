package com.nj.baijiayun.sdk_player;

public final class R {

    public static final class color {
        public static final int black = 2131099865;
        public static final int common_main_color = 2131100021;
        public static final int player_controller_bg_dark = 2131100874;
        public static final int player_controller_bg_light = 2131100875;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_audio_only = 2131231945;
        public static final int player_ic_close = 2131232387;
        public static final int player_ic_pause = 2131232388;
        public static final int player_ic_play = 2131232389;
        public static final int player_ic_switch_screen = 2131232390;
        public static final int shape_controller_bottom_gradient = 2131232512;
        public static final int style_video_player_video_seekbar = 2131233178;
        public static final int style_video_player_video_seekbar_no_radius = 2131233180;

        private drawable() {
        }
    }

    public static final class id {
        public static final int controller_lock_iv = 2131297132;
        public static final int cover_player_controller_bottom_container = 2131297142;
        public static final int cover_player_controller_frame = 2131297144;
        public static final int cover_player_controller_image_view_back_icon = 2131297146;
        public static final int cover_player_controller_image_view_play_state = 2131297149;
        public static final int cover_player_controller_image_view_switch_screen = 2131297153;
        public static final int cover_player_controller_rate = 2131297156;
        public static final int cover_player_controller_rate_top = 2131297157;
        public static final int cover_player_controller_room_outline = 2131297158;
        public static final int cover_player_controller_seek_bar = 2131297159;
        public static final int cover_player_controller_subtitle = 2131297163;
        public static final int cover_player_controller_subtitle_top = 2131297164;
        public static final int cover_player_controller_subtitle_view = 2131297165;
        public static final int cover_player_controller_text_view_curr_time = 2131297166;
        public static final int cover_player_controller_text_view_total_time = 2131297167;
        public static final int cover_player_controller_text_view_video_title = 2131297168;
        public static final int cover_player_controller_top_container = 2131297170;
        public static final int fl_full_screen_layout = 2131297417;
        public static final int pgr = 2131298245;
        public static final int plv_video = 2131298270;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_full_can_back_play = 2131492896;
        public static final int bjy_pb_layout_controller_component_new_float = 2131493129;
        public static final int layout_float_controller_component_lib_cp = 2131493378;
        public static final int player_floating_view = 2131493498;
        public static final int player_video_base = 2131493499;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_video_player_btn_pause = 2131689479;
        public static final int ic_video_player_btn_play = 2131689480;
        public static final int icon_close = 2131689483;
        public static final int icon_full_screen = 2131689485;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951631;
        public static final int AppWelcome = 2131951632;

        private style() {
        }
    }
}

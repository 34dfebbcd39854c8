package com.alnora.v5live.baseui;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int arrow = 2131296489;
        public static final int clear_shapes = 2131297074;
        public static final int doodle = 2131297313;
        public static final int dotted_mode = 2131297314;
        public static final int erase_mode = 2131297364;
        public static final int fill_mode = 2131297398;
        public static final int laser_btn = 2131297837;
        public static final int line = 2131297873;
        public static final int normal_mode = 2131298167;
        public static final int oval = 2131298209;
        public static final int ppt_mode = 2131298290;
        public static final int rectangle = 2131298379;
        public static final int select_mode = 2131298640;
        public static final int shape_mode = 2131298686;
        public static final int solid_mode = 2131298738;
        public static final int stroke_mode = 2131298796;
        public static final int text = 2131298850;
        public static final int triangle = 2131298937;

        private id() {
        }
    }

    public static final class layout {
        public static final int brush_toolbar_layout = 2131493221;

        private layout() {
        }
    }

    public static final class string {
        public static final int auto_quit_room = 2131886132;
        public static final int class_end = 2131887176;
        public static final int confirm = 2131887262;
        public static final int end_class = 2131887320;
        public static final int kind_tips = 2131887382;
        public static final int quit_cancel = 2131887894;
        public static final int quit_confirm = 2131887895;
        public static final int quit_tips = 2131887897;
        public static final int start_class = 2131888098;
        public static final int toggle_bjy_tips = 2131888167;
        public static final int toggle_switch_room_tips = 2131888168;
        public static final int toggle_switch_tips = 2131888169;

        private string() {
        }
    }
}

package com.daldenix.lib.upgrade;

public final class R {

    public static final class drawable {
        public static final int upgrade_dialog_bg_round = 2131233235;
        public static final int upgrade_dialog_bottom_sheet_bg = 2131233236;
        public static final int upgrade_dialog_btn_go_setting_rounded = 2131233237;
        public static final int upgrade_dialog_indicator_selected = 2131233238;
        public static final int upgrade_dialog_indicator_unselected = 2131233239;
        public static final int upgrade_dialog_placeholder_image = 2131233240;
        public static final int upgrade_dialog_ver_bg = 2131233241;

        private drawable() {
        }
    }

    public static final class id {
        public static final int close_button = 2131297083;
        public static final int close_dialog = 2131297084;
        public static final int guide_image_view = 2131297542;
        public static final int img_logo = 2131297587;
        public static final int indicator_container = 2131297592;
        public static final int setting_button = 2131298682;
        public static final int setting_guide_view = 2131298684;
        public static final int tip_textView = 2131298884;
        public static final int titleTextView = 2131298889;
        public static final int upgrade_btn = 2131299231;
        public static final int upgrade_description = 2131299232;
        public static final int upgrade_title = 2131299233;
        public static final int ver_box = 2131299279;
        public static final int ver_new = 2131299280;
        public static final int viewPager2 = 2131299324;
        public static final int bottom_sheet_container = 2131296924;

        private id() {
        }
    }

    public static final class layout {
        public static final int net_school_bottom_sheet_layout = 2131493469;
        public static final int net_school_dialog_upgrade = 2131493470;
        public static final int net_school_dialog_view_guide = 2131493471;
        public static final int net_school_dialog_view_guide_item = 2131493472;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int net_school_dialog_close = 2131689487;
        public static final int upgrade_cheng_jiu_fei_fan = 2131689488;
        public static final int upgrade_dialog_close = 2131689489;
        public static final int upgrade_ming_shi_tian_tuan = 2131689490;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int Upgrade_BottomSheetDialogTheme = 2131952527;
        public static final int Upgrade_BottomSheetStyle = 2131952528;
        public static final int Upgrade_Common_Dialog = 2131952529;

        private style() {
        }
    }
}

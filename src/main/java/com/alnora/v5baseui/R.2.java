package com.alnora.v5baseui;

public final class R {
    private R() {
    }
    
    public static final class anim {
        public static final int slide_down = 2130772102;
        public static final int slide_left = 2130772103;
        public static final int slide_right = 2130772104;
        public static final int slide_up = 2130772105;
        
        private anim() {
        }
    }
    
    public static final class array {
        public static final int emoji_codes = 2130903045;
        public static final int emoji_drawables = 2130903046;
        public static final int hot_words = 2130903047;
        
        private array() {
        }
    }
    
    public static final class color {
        public static final int black = 2131099865;
        public static final int clicker_commit_text_selector = 2131099893;
        public static final int clicker_item_text_selector = 2131099894;
        public static final int color_000000_10A = 2131099904;
        public static final int color_000000_20A = 2131099905;
        public static final int color_000000_30A = 2131099906;
        public static final int color_000000_36A = 2131099907;
        public static final int color_000000_50A = 2131099909;
        public static final int color_000000_5A = 2131099911;
        public static final int color_000000_60A = 2131099912;
        public static final int color_000000_70A = 2131099913;
        public static final int color_000000_85A = 2131099915;
        public static final int color_000000_90A = 2131099916;
        public static final int color_030303 = 2131099917;
        public static final int color_07C160 = 2131099918;
        public static final int color_232323 = 2131099922;
        public static final int color_2C2C2C = 2131099925;
        public static final int color_2E2E2E = 2131099926;
        public static final int color_303030 = 2131099927;
        public static final int color_323232 = 2131099928;
        public static final int color_39A6FF = 2131099930;
        public static final int color_3B3B3B = 2131099931;
        public static final int color_3D3D3D = 2131099932;
        public static final int color_469AFD = 2131099934;
        public static final int color_484848 = 2131099935;
        public static final int color_4D39A6FF = 2131099936;
        public static final int color_4D4D4D = 2131099937;
        public static final int color_79B7FF = 2131099941;
        public static final int color_868E9F = 2131099942;
        public static final int color_868E9F_20A = 2131099943;
        public static final int color_999999 = 2131099946;
        public static final int color_DCDCDC_30A = 2131099952;
        public static final int color_EB7470 = 2131099955;
        public static final int color_F8585F = 2131099959;
        public static final int color_FC3D1C = 2131099961;
        public static final int color_FC837F = 2131099962;
        public static final int color_FDD239 = 2131099963;
        public static final int color_FF0C00 = 2131099964;
        public static final int color_FF5F57 = 2131099965;
        public static final int color_FF5F57_20A = 2131099967;
        public static final int color_FF5F57_50A = 2131099968;
        public static final int color_FF9626 = 2131099969;
        public static final int color_FF9626_90A = 2131099970;
        public static final int color_FFF1F0 = 2131099973;
        public static final int color_FFFFFF = 2131099974;
        public static final int color_FFFFFF_12A = 2131099975;
        public static final int color_FFFFFF_20A = 2131099977;
        public static final int color_FFFFFF_30A = 2131099978;
        public static final int color_FFFFFF_50A = 2131099980;
        public static final int color_FFFFFF_60A = 2131099981;
        public static final int color_FFFFFF_6A = 2131099982;
        public static final int color_FFFFFF_80A = 2131099983;
        public static final int color_FFFFFF_8A = 2131099984;
        public static final int more_text_selector = 2131100809;
        public static final int raise_hand_text_selector = 2131100986;
        public static final int transparent = 2131101018;
        public static final int white = 2131101047;
        
        private color() {
        }
    }
    
    public static final class drawable {
        public static final int chat_flower = 2131231684;
        public static final int chat_input_cursor = 2131231685;
        public static final int chat_like = 2131231686;
        public static final int chat_medal = 2131231687;
        public static final int clicker_commit_selector = 2131231688;
        public static final int clicker_item_correct_bg = 2131231689;
        public static final int clicker_item_error_bg = 2131231690;
        public static final int clicker_item_selector = 2131231691;
        public static final int cliecker_right_selector = 2131231692;
        public static final int cliecker_wrong_selector = 2131231693;
        public static final int default_avatar_female = 2131231744;
        public static final int emoji_u0030_20e3 = 2131231763;
        public static final int emoji_u0031_20e3 = 2131231764;
        public static final int emoji_u0032_20e3 = 2131231765;
        public static final int emoji_u0033_20e3 = 2131231766;
        public static final int emoji_u0034_20e3 = 2131231767;
        public static final int emoji_u0035_20e3 = 2131231768;
        public static final int emoji_u0036_20e3 = 2131231769;
        public static final int emoji_u0037_20e3 = 2131231770;
        public static final int emoji_u0038_20e3 = 2131231771;
        public static final int emoji_u0039_20e3 = 2131231772;
        public static final int emoji_u1f170 = 2131231773;
        public static final int emoji_u1f171 = 2131231774;
        public static final int emoji_u1f31f = 2131231775;
        public static final int emoji_u1f331 = 2131231776;
        public static final int emoji_u1f338 = 2131231777;
        public static final int emoji_u1f339 = 2131231778;
        public static final int emoji_u1f33c = 2131231779;
        public static final int emoji_u1f366 = 2131231780;
        public static final int emoji_u1f37b = 2131231781;
        public static final int emoji_u1f381 = 2131231782;
        public static final int emoji_u1f382 = 2131231783;
        public static final int emoji_u1f386 = 2131231784;
        public static final int emoji_u1f387 = 2131231785;
        public static final int emoji_u1f388 = 2131231786;
        public static final int emoji_u1f389 = 2131231787;
        public static final int emoji_u1f38a = 2131231788;
        public static final int emoji_u1f3c6 = 2131231789;
        public static final int emoji_u1f42e = 2131231790;
        public static final int emoji_u1f435 = 2131231791;
        public static final int emoji_u1f436 = 2131231792;
        public static final int emoji_u1f440 = 2131231793;
        public static final int emoji_u1f446 = 2131231794;
        public static final int emoji_u1f447 = 2131231795;
        public static final int emoji_u1f448 = 2131231796;
        public static final int emoji_u1f449 = 2131231797;
        public static final int emoji_u1f44b = 2131231798;
        public static final int emoji_u1f44c = 2131231799;
        public static final int emoji_u1f44d = 2131231800;
        public static final int emoji_u1f44e = 2131231801;
        public static final int emoji_u1f44f = 2131231802;
        public static final int emoji_u1f479 = 2131231803;
        public static final int emoji_u1f47a = 2131231804;
        public static final int emoji_u1f47b = 2131231805;
        public static final int emoji_u1f47d = 2131231806;
        public static final int emoji_u1f47f = 2131231807;
        public static final int emoji_u1f494 = 2131231808;
        public static final int emoji_u1f496 = 2131231809;
        public static final int emoji_u1f49d = 2131231810;
        public static final int emoji_u1f4a9 = 2131231811;
        public static final int emoji_u1f4aa = 2131231812;
        public static final int emoji_u1f4af = 2131231813;
        public static final int emoji_u1f4bb = 2131231814;
        public static final int emoji_u1f4c5 = 2131231815;
        public static final int emoji_u1f4cc = 2131231816;
        public static final int emoji_u1f4f1 = 2131231817;
        public static final int emoji_u1f51f = 2131231818;
        public static final int emoji_u1f525 = 2131231819;
        public static final int emoji_u1f56f = 2131231820;
        public static final int emoji_u1f5a5 = 2131231821;
        public static final int emoji_u1f600 = 2131231822;
        public static final int emoji_u1f602 = 2131231823;
        public static final int emoji_u1f605 = 2131231824;
        public static final int emoji_u1f606 = 2131231825;
        public static final int emoji_u1f607 = 2131231826;
        public static final int emoji_u1f608 = 2131231827;
        public static final int emoji_u1f609 = 2131231828;
        public static final int emoji_u1f60a = 2131231829;
        public static final int emoji_u1f60b = 2131231830;
        public static final int emoji_u1f60c = 2131231831;
        public static final int emoji_u1f60d = 2131231832;
        public static final int emoji_u1f60e = 2131231833;
        public static final int emoji_u1f60f = 2131231834;
        public static final int emoji_u1f610 = 2131231835;
        public static final int emoji_u1f611 = 2131231836;
        public static final int emoji_u1f612 = 2131231837;
        public static final int emoji_u1f614 = 2131231838;
        public static final int emoji_u1f615 = 2131231839;
        public static final int emoji_u1f616 = 2131231840;
        public static final int emoji_u1f618 = 2131231841;
        public static final int emoji_u1f61a = 2131231842;
        public static final int emoji_u1f61b = 2131231843;
        public static final int emoji_u1f61c = 2131231844;
        public static final int emoji_u1f61d = 2131231845;
        public static final int emoji_u1f620 = 2131231846;
        public static final int emoji_u1f621 = 2131231847;
        public static final int emoji_u1f623 = 2131231848;
        public static final int emoji_u1f624 = 2131231849;
        public static final int emoji_u1f627 = 2131231850;
        public static final int emoji_u1f62b = 2131231851;
        public static final int emoji_u1f62d = 2131231852;
        public static final int emoji_u1f630 = 2131231853;
        public static final int emoji_u1f631 = 2131231854;
        public static final int emoji_u1f632 = 2131231855;
        public static final int emoji_u1f633 = 2131231856;
        public static final int emoji_u1f634 = 2131231857;
        public static final int emoji_u1f635 = 2131231858;
        public static final int emoji_u1f635_200d_1f4ab = 2131231859;
        public static final int emoji_u1f636 = 2131231860;
        public static final int emoji_u1f637 = 2131231861;
        public static final int emoji_u1f642 = 2131231862;
        public static final int emoji_u1f643 = 2131231863;
        public static final int emoji_u1f644 = 2131231864;
        public static final int emoji_u1f648 = 2131231865;
        public static final int emoji_u1f649 = 2131231866;
        public static final int emoji_u1f64a = 2131231867;
        public static final int emoji_u1f64b = 2131231868;
        public static final int emoji_u1f64f = 2131231869;
        public static final int emoji_u1f680 = 2131231870;
        public static final int emoji_u1f6ab = 2131231871;
        public static final int emoji_u1f90f = 2131231872;
        public static final int emoji_u1f910 = 2131231873;
        public static final int emoji_u1f911 = 2131231874;
        public static final int emoji_u1f912 = 2131231875;
        public static final int emoji_u1f914 = 2131231876;
        public static final int emoji_u1f915 = 2131231877;
        public static final int emoji_u1f916 = 2131231878;
        public static final int emoji_u1f91d = 2131231879;
        public static final int emoji_u1f91f = 2131231880;
        public static final int emoji_u1f920 = 2131231881;
        public static final int emoji_u1f921 = 2131231882;
        public static final int emoji_u1f922 = 2131231883;
        public static final int emoji_u1f923 = 2131231884;
        public static final int emoji_u1f926 = 2131231885;
        public static final int emoji_u1f927 = 2131231886;
        public static final int emoji_u1f92a = 2131231887;
        public static final int emoji_u1f92b = 2131231888;
        public static final int emoji_u1f92c = 2131231889;
        public static final int emoji_u1f92d = 2131231890;
        public static final int emoji_u1f92e = 2131231891;
        public static final int emoji_u1f92f = 2131231892;
        public static final int emoji_u1f937 = 2131231893;
        public static final int emoji_u1f947 = 2131231894;
        public static final int emoji_u1f948 = 2131231895;
        public static final int emoji_u1f949 = 2131231896;
        public static final int emoji_u1f970 = 2131231897;
        public static final int emoji_u1f971 = 2131231898;
        public static final int emoji_u1f974 = 2131231899;
        public static final int emoji_u1f975 = 2131231900;
        public static final int emoji_u1f976 = 2131231901;
        public static final int emoji_u1f979 = 2131231902;
        public static final int emoji_u1f9cb = 2131231903;
        public static final int emoji_u1f9e7 = 2131231904;
        public static final int emoji_u1f9e8 = 2131231905;
        public static final int emoji_u1fa77 = 2131231906;
        public static final int emoji_u1fae0 = 2131231907;
        public static final int emoji_u1fae1 = 2131231908;
        public static final int emoji_u1fae3 = 2131231909;
        public static final int emoji_u1fae4 = 2131231910;
        public static final int emoji_u1faf0 = 2131231911;
        public static final int emoji_u2615 = 2131231912;
        public static final int emoji_u2639 = 2131231913;
        public static final int emoji_u26a0 = 2131231914;
        public static final int emoji_u26a1 = 2131231915;
        public static final int emoji_u2705 = 2131231916;
        public static final int emoji_u270c = 2131231917;
        public static final int emoji_u2728 = 2131231918;
        public static final int emoji_u274c = 2131231919;
        public static final int emoji_u2753 = 2131231920;
        public static final int emoji_u2757 = 2131231921;
        public static final int emoji_u2764 = 2131231922;
        public static final int emoji_u2764_200d_1fa79 = 2131231923;
        public static final int emoji_u2b50 = 2131231924;
        public static final int express_selector = 2131231925;
        public static final int hot_words_item_selector = 2131231935;
        public static final int ic_all_product_arrow = 2131231936;
        public static final int ic_cancel = 2131231953;
        public static final int ic_chat_emoji = 2131231962;
        public static final int ic_chat_image_download = 2131231963;
        public static final int ic_chat_keyboard = 2131231964;
        public static final int ic_chat_photo = 2131231965;
        public static final int ic_clicker_cancel = 2131231971;
        public static final int ic_clicker_right_normal = 2131231972;
        public static final int ic_clicker_right_selected = 2131231973;
        public static final int ic_clicker_timer = 2131231974;
        public static final int ic_clicker_wrong_normal = 2131231975;
        public static final int ic_clicker_wrong_selected = 2131231976;
        public static final int ic_express = 2131231988;
        public static final int ic_express_disable = 2131231989;
        public static final int ic_eye_protection_close = 2131231990;
        public static final int ic_eye_protection_open = 2131231991;
        public static final int ic_feedback = 2131231992;
        public static final int ic_help_shadow = 2131232003;
        public static final int ic_hot_words_bottom = 2131232004;
        public static final int ic_loading = 2131232039;
        public static final int ic_message_copy = 2131232054;
        public static final int ic_message_empty = 2131232055;
        public static final int ic_message_operate_arrow = 2131232056;
        public static final int ic_message_quote = 2131232057;
        public static final int ic_message_reset = 2131232058;
        public static final int ic_new_messages_arrow = 2131232068;
        public static final int ic_no_send = 2131232070;
        public static final int ic_pre_registration_checkbox_normal = 2131232091;
        public static final int ic_pre_registration_checkbox_selected = 2131232092;
        public static final int ic_pre_registration_radio_normal = 2131232093;
        public static final int ic_pre_registration_radio_selected = 2131232094;
        public static final int ic_product_buy = 2131232095;
        public static final int ic_product_close = 2131232096;
        public static final int ic_product_image_text_def = 2131232097;
        public static final int ic_product_img_def = 2131232098;
        public static final int ic_product_recommend_cancel = 2131232099;
        public static final int ic_product_recommend_dialog_bg = 2131232100;
        public static final int ic_product_recommend_title = 2131232101;
        public static final int ic_quote_message_clean = 2131232102;
        public static final int ic_send = 2131232128;
        public static final int ic_shield_chat_disable = 2131232131;
        public static final int ic_shield_chat_off = 2131232132;
        public static final int ic_shield_chat_on = 2131232133;
        public static final int ic_telephone = 2131232142;
        public static final int ic_upload_log_fail = 2131232149;
        public static final int ic_upload_log_loading = 2131232150;
        public static final int ic_upload_log_success = 2131232151;
        public static final int loading_indeterminate_style = 2131232291;
        public static final int message_operate_bg = 2131232337;
        public static final int more_menu_eye_selector = 2131232339;
        public static final int product_def_image = 2131232409;
        public static final int shield_chat_selector = 2131232561;
        public static final int upload_log_indeterminate_style = 2131233286;
        public static final int upload_log_selector = 2131233287;
        
        private drawable() {
        }
    }
    
    public static final class id {
        public static final int action_ll = 2131296342;
        public static final int all_product_cl = 2131296458;
        public static final int all_product_tv = 2131296459;
        public static final int answer_result_tv = 2131296481;
        public static final int avatar_siv = 2131296506;
        public static final int bottom_line = 2131296923;
        public static final int buy_cl = 2131296953;
        public static final int buy_tv = 2131296954;
        public static final int cancel_iv = 2131296976;
        public static final int chat_action_cl = 2131297005;
        public static final int chat_container = 2131297008;
        public static final int chat_list_rv = 2131297017;
        public static final int choice_iv = 2131297039;
        public static final int choice_ll = 2131297040;
        public static final int choice_tv = 2131297041;
        public static final int close_iv = 2131297089;
        public static final int commit_fl = 2131297103;
        public static final int commit_ll = 2131297104;
        public static final int commit_tv = 2131297105;
        public static final int container_fl = 2131297116;
        public static final int content_container = 2131297128;
        public static final int content_tv = 2131297130;
        public static final int content_wv = 2131297133;
        public static final int del_btn = 2131297209;
        public static final int desc_tv = 2131297212;
        public static final int detail_ll = 2131297220;
        public static final int detail_tv = 2131297221;
        public static final int dialog_bottom = 2131297234;
        public static final int dialog_cl = 2131297239;
        public static final int dialog_top = 2131297294;
        public static final int doc_cover_iv = 2131297323;
        public static final int doc_name_tv = 2131297325;
        public static final int easy_alert_dialog_layout = 2131297350;
        public static final int emoji_delete = 2131297359;
        public static final int emoji_iv = 2131297360;
        public static final int emoji_rv = 2131297361;
        public static final int emoji_view = 2131297362;
        public static final int empty_iv = 2131297364;
        public static final int empty_view = 2131297366;
        public static final int error_layout = 2131297383;
        public static final int failed_iv = 2131297411;
        public static final int finish_hint_tv = 2131297419;
        public static final int float_product_cl = 2131297450;
        public static final int func_area = 2131297525;
        public static final int guideline = 2131297561;
        public static final int hint_fl = 2131297573;
        public static final int hot_words_iv = 2131297580;
        public static final int hot_words_rl = 2131297581;
        public static final int hot_words_tv = 2131297582;
        public static final int icon_iv = 2131297588;
        public static final int image = 2131297594;
        public static final int image_iv = 2131297596;
        public static final int image_save_iv = 2131297599;
        public static final int input_bg_view = 2131297616;
        public static final int input_line_view = 2131297620;
        public static final int input_ll = 2131297621;
        public static final int input_view = 2131297623;
        public static final int it_quote = 2131297631;
        public static final int it_reset = 2131297632;
        public static final int iv_arrow = 2131297746;
        public static final int iv_arrow_up = 2131297747;
        public static final int iv_chat_image = 2131297752;
        public static final int keyboard_iv = 2131297848;
        public static final int label_tv = 2131297854;
        public static final int left_ll = 2131297883;
        public static final int lesson_count_tv = 2131297891;
        public static final int line = 2131297895;
        public static final int line_v = 2131297898;
        public static final int list_rv = 2131297903;
        public static final int ll_pop_item = 2131297958;
        public static final int ll_upload_log = 2131297968;
        public static final int loading_tv = 2131297986;
        public static final int media_file_iv = 2131298093;
        public static final int menu_name_btn = 2131298111;
        public static final int message_tv = 2131298117;
        public static final int mute_chat_all_cb = 2131298174;
        public static final int name_tv = 2131298176;
        public static final int negative_btn = 2131298188;
        public static final int new_message_ll = 2131298193;
        public static final int original_price_tv = 2131298244;
        public static final int positive_btn = 2131298319;
        public static final int price_label_tv = 2131298338;
        public static final int product_bag_iv = 2131298340;
        public static final int product_cl = 2131298341;
        public static final int product_cover_iv = 2131298342;
        public static final int product_title_iv = 2131298345;
        public static final int product_title_tv = 2131298346;
        public static final int progress_bar = 2131298348;
        public static final int recycler_view = 2131298421;
        public static final int reference_content_tv = 2131298428;
        public static final int reference_del_btn = 2131298429;
        public static final int reference_ll = 2131298430;
        public static final int reference_media_file_iv = 2131298431;
        public static final int result_ll = 2131298498;
        public static final int right_answer_tv = 2131298515;
        public static final int root_ll = 2131298574;
        public static final int save_image_dialog = 2131298590;
        public static final int select_fl = 2131298674;
        public static final int sell_price_tv = 2131298682;
        public static final int send_iv = 2131298683;
        public static final int send_status_fl = 2131298687;
        public static final int sending_pb = 2131298688;
        public static final int shield_iv = 2131298726;
        public static final int text_et = 2131298896;
        public static final int text_tv = 2131298902;
        public static final int time_tv = 2131298914;
        public static final int timer_ll = 2131298916;
        public static final int timer_tv = 2131298917;
        public static final int tips_tv = 2131298919;
        public static final int title_tv = 2131298931;
        public static final int to_send_tv = 2131298933;
        public static final int tv_title = 2131299203;
        public static final int upload_log_result_iv = 2131299272;
        public static final int upload_log_tv = 2131299273;
        public static final int upload_pb = 2131299274;
        public static final int view_cl = 2131299366;
        public static final int view_container = 2131299367;
        
        private id() {
        }
    }
    
    public static final class integer {
        public static final int gradientType_linear = 2131361805;
        public static final int gradientType_radial = 2131361806;
        public static final int gradientType_sweep = 2131361807;
        public static final int orientation_bl_tr = 2131361870;
        public static final int orientation_bottom_top = 2131361871;
        public static final int orientation_br_tl = 2131361872;
        public static final int orientation_left_right = 2131361873;
        public static final int orientation_right_left = 2131361874;
        public static final int orientation_tl_br = 2131361875;
        public static final int orientation_top_bottom = 2131361876;
        public static final int orientation_tr_bl = 2131361877;
        public static final int shapeMode_line = 2131361880;
        public static final int shapeMode_oval = 2131361881;
        public static final int shapeMode_rectangle = 2131361882;
        
        private integer() {
        }
    }
    
    public static final class layout {
        public static final int dialog_base_right = 2131493255;
        public static final int dialog_chat_image_preview = 2131493256;
        public static final int dialog_chat_input = 2131493257;
        public static final int dialog_class_product_list = 2131493258;
        public static final int dialog_clicker = 2131493259;
        public static final int dialog_common = 2131493260;
        public static final int dialog_feedback = 2131493263;
        public static final int dialog_help = 2131493264;
        public static final int dialog_more = 2131493267;
        public static final int dialog_product_detail = 2131493271;
        public static final int dialog_product_recommend = 2131493272;
        public static final int error_layout = 2131493287;
        public static final int fragment_chat = 2131493290;
        public static final int fragment_chat_list = 2131493291;
        public static final int fragment_clicker = 2131493292;
        public static final int fragment_loading = 2131493298;
        public static final int fragment_pre_registration = 2131493314;
        public static final int item_choice = 2131493334;
        public static final int item_choice_pre_registration = 2131493335;
        public static final int item_doc = 2131493336;
        public static final int item_emoji = 2131493337;
        public static final int item_hot_word = 2131493343;
        public static final int item_message_menu = 2131493346;
        public static final int item_more_action = 2131493347;
        public static final int item_msg_image = 2131493348;
        public static final int item_msg_left_base = 2131493349;
        public static final int item_msg_right_base = 2131493350;
        public static final int item_msg_text = 2131493351;
        public static final int item_msg_unknow = 2131493352;
        public static final int item_operate = 2131493353;
        public static final int item_product = 2131493364;
        public static final int layout_chat_list_empty = 2131493383;
        public static final int loading_error_view_stub = 2131493416;
        public static final int popup_chat_operate = 2131493513;
        public static final int popup_hot_words = 2131493514;
        public static final int popup_message_action = 2131493515;
        public static final int view_emoji = 2131493649;
        public static final int view_product_float = 2131493657;
        
        private layout() {
        }
    }
    
    public static final class menu {
        public static final int menu_message_common_action = 2131623936;
        
        private menu() {
        }
    }
    
    public static final class string {
        public static final int all_product_list = 2131886120;
        public static final int all_rmb = 2131886121;
        public static final int ask_questions = 2131886131;
        public static final int audio_to_setting_message = 2131886133;
        public static final int by_product = 2131887130;
        public static final int camera_audio_to_setting_message = 2131887138;
        public static final int camera_to_setting_message = 2131887140;
        public static final int cancel = 2131887141;
        public static final int chat_quote_image = 2131887179;
        public static final int check_playback_error = 2131887181;
        public static final int clicker_commit_answer = 2131887191;
        public static final int clicker_commit_answer_success = 2131887192;
        public static final int clicker_commit_answer_timeout = 2131887193;
        public static final int clicker_finish_has_answer = 2131887194;
        public static final int clicker_finish_no_answer = 2131887195;
        public static final int clicker_multiple_choice = 2131887196;
        public static final int clicker_my_answer = 2131887197;
        public static final int clicker_result_un_answer = 2131887198;
        public static final int clicker_right = 2131887199;
        public static final int clicker_right_answer = 2131887200;
        public static final int clicker_single_choice = 2131887201;
        public static final int clicker_teacher_finish = 2131887202;
        public static final int clicker_time_finish = 2131887203;
        public static final int clicker_timer = 2131887204;
        public static final int clicker_timer_text = 2131887205;
        public static final int clicker_true_or_false = 2131887206;
        public static final int clicker_update_answer = 2131887207;
        public static final int clicker_update_answer_success = 2131887208;
        public static final int combination_courses = 2131887210;
        public static final int debug_model = 2131887283;
        public static final int enter_directly = 2131887336;
        public static final int error_description_template = 2131887339;
        public static final int eye_protection = 2131887343;
        public static final int feedback = 2131887349;
        public static final int final_end_class_tips = 2131887350;
        public static final int get_playback_info_error = 2131887353;
        public static final int go_to_setting = 2131887354;
        public static final int help_center = 2131887361;
        public static final int help_center_phone = 2131887362;
        public static final int help_center_upload_log = 2131887363;
        public static final int invalid_params = 2131887383;
        public static final int join_live_room_error = 2131887391;
        public static final int join_loading = 2131887392;
        public static final int kick_out_tips = 2131887396;
        public static final int label_recommend = 2131887401;
        public static final int load_error = 2131887619;
        public static final int max_name_width_content = 2131887681;
        public static final int message_content = 2131887690;
        public static final int message_item_action_menu_copy = 2131887691;
        public static final int message_item_action_menu_quote = 2131887692;
        public static final int message_item_action_menu_reset = 2131887693;
        public static final int mute_chat = 2131887766;
        public static final int mute_chat_all = 2131887767;
        public static final int negative = 2131887768;
        public static final int network_error = 2131887770;
        public static final int network_error_describe = 2131887771;
        public static final int new_messages = 2131887775;
        public static final int no_any_message = 2131887776;
        public static final int play_decrypt_error = 2131887809;
        public static final int play_download_file_lost_error = 2131887810;
        public static final int play_unknown_error = 2131887813;
        public static final int playback_loading = 2131887818;
        public static final int positive = 2131887823;
        public static final int pre_registration = 2131887824;
        public static final int pre_registration_commit = 2131887825;
        public static final int pre_registration_commit_fail = 2131887826;
        public static final int pre_registration_commit_finish = 2131887827;
        public static final int pre_registration_commit_success = 2131887828;
        public static final int pre_registration_finish = 2131887830;
        public static final int pre_registration_reset_commit = 2131887831;
        public static final int pre_registration_time_finish = 2131887834;
        public static final int pre_registration_timer = 2131887835;
        public static final int pre_registration_timer_text = 2131887836;
        public static final int preload_document_error = 2131887838;
        public static final int price_text = 2131887839;
        public static final int product_detail = 2131887841;
        public static final int product_lesson_count = 2131887842;
        public static final int product_subject_num = 2131887843;
        public static final int product_subject_time = 2131887844;
        public static final int quit_room = 2131887943;
        public static final int rejoin_user_error = 2131887960;
        public static final int reload = 2131887961;
        public static final int role_assistant = 2131887969;
        public static final int role_manager = 2131887970;
        public static final int role_self = 2131887971;
        public static final int role_teacher = 2131887972;
        public static final int room_already_switch_error = 2131887973;
        public static final int rtc_error = 2131887980;
        public static final int rtc_error_describe = 2131887981;
        public static final int save = 2131887989;
        public static final int save_image = 2131887990;
        public static final int save_image_failed = 2131887991;
        public static final int save_image_message = 2131887992;
        public static final int save_image_success = 2131887993;
        public static final int token_expired_error = 2131888227;
        public static final int unknown_error = 2131888246;
        public static final int unknown_error_describe = 2131888247;
        public static final int unknown_message_type = 2131888248;
        public static final int upload_log_failed = 2131888254;
        public static final int upload_log_not_exist = 2131888255;
        public static final int upload_log_success = 2131888256;
        public static final int uploading_log = 2131888257;
        public static final int warm_tips = 2131888268;
        public static final int websocket_error = 2131888269;
        public static final int write_to_setting_message = 2131888272;
        
        private string() {
        }
    }
    
    public static final class style {
        public static final int CircleImageViewStyle = 2131951996;
        public static final int DialogAnimation = 2131951998;
        public static final int DialogRightAnimation = 2131952001;
        public static final int ThemeRightDialog = 2131952523;
        
        private style() {
        }
    }
}

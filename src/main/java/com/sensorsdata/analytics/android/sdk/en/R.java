package com.sensorsdata.analytics.android.sdk.en;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int sensors_analytics_ad_channel = 2131887970;

        public static final int sensors_analytics_ad_create_link_callback_missing = 2131887971;

        public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131887972;

        public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131887973;

        public static final int sensors_analytics_ad_create_link_custom_url_error = 2131887974;

        public static final int sensors_analytics_ad_create_link_no_network = 2131887975;

        public static final int sensors_analytics_ad_create_link_response_data_error = 2131887976;

        public static final int sensors_analytics_ad_create_link_success = 2131887977;

        public static final int sensors_analytics_ad_create_link_template_id_missing = 2131887978;

        public static final int sensors_analytics_ad_create_link_token_missing = 2131887979;

        public static final int sensors_analytics_ad_dialog_activate = 2131887980;

        public static final int sensors_analytics_ad_dialog_cancel = 2131887981;

        public static final int sensors_analytics_ad_dialog_content = 2131887982;

        public static final int sensors_analytics_ad_dialog_ok = 2131887983;

        public static final int sensors_analytics_ad_dialog_starting = 2131887984;

        public static final int sensors_analytics_ad_dialog_title = 2131887985;

        public static final int sensors_analytics_ad_error_debug_fail_content = 2131887986;

        public static final int sensors_analytics_ad_error_debug_fail_title = 2131887987;

        public static final int sensors_analytics_ad_error_network = 2131887988;

        public static final int sensors_analytics_ad_error_project = 2131887989;

        public static final int sensors_analytics_ad_error_request = 2131887990;

        public static final int sensors_analytics_ad_error_retry = 2131887991;

        public static final int sensors_analytics_ad_error_url = 2131887992;

        public static final int sensors_analytics_ad_error_whitelist = 2131887993;

        public static final int sensors_analytics_ad_listener = 2131887994;

        public static final int sensors_analytics_ad_whitelist_platform_error = 2131887995;

        public static final int sensors_analytics_ad_whitelist_project_error = 2131887996;

        public static final int sensors_analytics_ad_whitelist_request_falied = 2131887997;

        public static final int sensors_analytics_ad_whitelist_request_success = 2131887998;

        public static final int sensors_analytics_carrier = 2131887999;

        public static final int sensors_analytics_carrier1 = 2131888000;

        public static final int sensors_analytics_carrier2 = 2131888001;

        public static final int sensors_analytics_carrier_mobile = 2131888002;

        public static final int sensors_analytics_carrier_satellite = 2131888003;

        public static final int sensors_analytics_carrier_telecom = 2131888004;

        public static final int sensors_analytics_carrier_tietong = 2131888005;

        public static final int sensors_analytics_carrier_unicom = 2131888006;

        public static final int sensors_analytics_carrier_unknown = 2131888007;

        public static final int sensors_analytics_common_cancel = 2131888008;

        public static final int sensors_analytics_common_continue = 2131888009;

        public static final int sensors_analytics_common_no = 2131888010;

        public static final int sensors_analytics_common_ok = 2131888011;

        public static final int sensors_analytics_common_title = 2131888012;

        public static final int sensors_analytics_debug_and_track = 2131888013;

        public static final int sensors_analytics_debug_name_default = 2131888014;

        public static final int sensors_analytics_debug_name_only = 2131888015;

        public static final int sensors_analytics_debug_name_track = 2131888016;

        public static final int sensors_analytics_debug_only = 2131888017;

        public static final int sensors_analytics_debug_tip_off = 2131888018;

        public static final int sensors_analytics_debug_tip_only = 2131888019;

        public static final int sensors_analytics_debug_tip_track = 2131888020;

        public static final int sensors_analytics_debug_view_title = 2131888021;

        public static final int sensors_analytics_encrypt_disable = 2131888022;

        public static final int sensors_analytics_encrypt_fail = 2131888023;

        public static final int sensors_analytics_encrypt_key_null = 2131888024;

        public static final int sensors_analytics_encrypt_pass = 2131888025;

        public static final int sensors_analytics_encrypt_sdk_fail = 2131888026;

        public static final int sensors_analytics_encrypt_verify_fail_type = 2131888027;

        public static final int sensors_analytics_encrypt_verify_fail_version = 2131888028;

        public static final int sensors_analytics_heatmap = 2131888029;

        public static final int sensors_analytics_heatmap_dialog_error = 2131888030;

        public static final int sensors_analytics_heatmap_mobile_name = 2131888031;

        public static final int sensors_analytics_heatmap_network_fail = 2131888032;

        public static final int sensors_analytics_heatmap_sdk_fail = 2131888033;

        public static final int sensors_analytics_heatmap_wifi_name = 2131888034;

        public static final int sensors_analytics_popwindow_fail = 2131888035;

        public static final int sensors_analytics_remote_config = 2131888036;

        public static final int sensors_analytics_remote_fail = 2131888037;

        public static final int sensors_analytics_remote_other_error = 2131888038;

        public static final int sensors_analytics_remote_succeed = 2131888039;

        public static final int sensors_analytics_remote_tip_error_appid = 2131888040;

        public static final int sensors_analytics_remote_tip_error_disable_network = 2131888041;

        public static final int sensors_analytics_remote_tip_error_disable_remote = 2131888042;

        public static final int sensors_analytics_remote_tip_error_network = 2131888043;

        public static final int sensors_analytics_remote_tip_error_os = 2131888044;

        public static final int sensors_analytics_remote_tip_error_project = 2131888045;

        public static final int sensors_analytics_remote_tip_error_qrcode = 2131888046;

        public static final int sensors_analytics_remote_version_error = 2131888047;

        public static final int sensors_analytics_remote_version_tip = 2131888048;

        public static final int sensors_analytics_visual = 2131888049;

        public static final int sensors_analytics_visual_appid_error = 2131888050;

        public static final int sensors_analytics_visual_cache_error = 2131888051;

        public static final int sensors_analytics_visual_cache_no_property_error = 2131888052;

        public static final int sensors_analytics_visual_code_loading = 2131888053;

        public static final int sensors_analytics_visual_code_title = 2131888054;

        public static final int sensors_analytics_visual_config_error = 2131888055;

        public static final int sensors_analytics_visual_dialog_error = 2131888056;

        public static final int sensors_analytics_visual_event_error = 2131888057;

        public static final int sensors_analytics_visual_getProperty_error = 2131888058;

        public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131888059;

        public static final int sensors_analytics_visual_mobile_name = 2131888060;

        public static final int sensors_analytics_visual_network_fail = 2131888061;

        public static final int sensors_analytics_visual_other_error = 2131888062;

        public static final int sensors_analytics_visual_parseProperty_error = 2131888063;

        public static final int sensors_analytics_visual_property_error = 2131888064;

        public static final int sensors_analytics_visual_property_switch_error = 2131888065;

        public static final int sensors_analytics_visual_regex_error = 2131888066;

        public static final int sensors_analytics_visual_sa_flutter_error = 2131888067;

        public static final int sensors_analytics_visual_sa_h5 = 2131888068;

        public static final int sensors_analytics_visual_sa_h5_error = 2131888069;

        public static final int sensors_analytics_visual_sa_h5_error_link = 2131888070;

        public static final int sensors_analytics_visual_sdk_fail = 2131888071;

        public static final int sensors_analytics_visual_switch_error = 2131888072;

        public static final int sensors_analytics_visual_wifi_name = 2131888073;

        private string() {
        }
    }

    public static final class id {

        public static final int sensors_analytics_tag_view_activity = 2131298661;

        public static final int sensors_analytics_tag_view_fragment_name = 2131298663;

        public static final int sensors_analytics_tag_view_fragment_name2 = 2131298664;

        public static final int sensors_analytics_tag_view_id = 2131298665;

        public static final int sensors_analytics_tag_view_ignored = 2131298666;

        public static final int sensors_analytics_tag_view_rn_key = 2131298670;

        public static final int sensors_analytics_tag_view_webview = 2131298672;

        private id() {
        }
    }
}

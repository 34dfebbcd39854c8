/*
 * Maps the enter-room response, once Gson decodes it, into plain public fields. The top level
 * holds the user, room, token, partner id and partner settings, plus the parent room's enter data
 * and the list of sub-rooms. Each nested static class matches one nested JSON object.
 * @SerializedName ties a field to a snake_case key, and an unannotated field binds to a key
 * spelled exactly like the field. LPPartnerConfig also has helper methods that read the decoded
 * fields and derive values from them: a record-menu check, a dual-stream gate, definition
 * mappings, and number pairs parsed from comma strings. These helpers only give meaningful results
 * after deserialization has filled the fields.
 */
package com.baijiayun.livecore.models.launch;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.livebase.models.LPIpAddress;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进入教室后返回的信息（native收到）
 */

public class LPEnterRoomNative {

    /**
     * Gson fills this from the nested user_data object. When that key is absent the field stays
     * null, so anyone reading userData must handle null.
     */
    @SerializedName("user_data")
    public LPEnterRoomUser userData;
    /**
     * Decoded from class_data into LPRoomInfo. The key of the same name inside
     * parent_room_enter_info is decoded into a separate LPRoomInfo on LPParentRoomInfo.
     */
    @SerializedName("class_data")
    public LPRoomInfo roomInfo;
    /**
     * Has no annotation, so Gson matches it against a JSON key named exactly token.
     */
    public String token;
    /**
     * Kept as an untyped JsonObject rather than as the LPPartnerConfig class declared below, so
     * every key the server sends is kept, including keys that class has no field for. Nothing in
     * this class converts it to LPPartnerConfig.
     */
    @SerializedName("partner_config")
    public JsonObject partnerConfig;
    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("special_environment")
    public String specialEnvironment;
    /**
     * 关联房间进入信息，由于join信息层次多一级，所以制作一个父类进行对应
     */
    @SerializedName("parent_room_enter_info")
    public LPEnterRoomNative.LPParentRoomInfo parentRoomInfo;

    /**
     * 关联房间对应的subRoomList信息
     */
    @SerializedName("sub_room_list")
    public List<LPSubRoomModel> subRoomList;

    /**
     * 移动端对应房间配置
     */
    public static class RoomConfig {
        /**
         * 移动端下云流/云混为0，本地混为1
         */
        @SerializedName("enable_mix_stream_pad")
        public int enableMixStreamPad;
    }


    /**
     * One element of sub_room_list. Gson builds one instance per array entry. A missing list
     * leaves subRoomList null, not empty.
     */
    public static class LPSubRoomModel {
        /**
         * Parsed as an int, so a missing group_id gives 0 and cannot be told apart from a real 0.
         */
        @SerializedName("group_id")
        public int groupId;
        /**
         * 主房间对应的子房间进入地址，使用该地址进行子房间的入口统一
         */
        @SerializedName("enter_url")
        public String enterUrl;
    }


    /**
     * Both keys reuse the top-level names user_data and class_data. Here, though, user_data is
     * decoded into LPEnterRoomParentUser, which adds room_id and token and lacks the audition and
     * org fields of LPEnterRoomUser.
     */
    public static class LPParentRoomInfo {
        /**
         * 用户信息
         */
        @SerializedName("user_data")
        public LPEnterRoomNative.LPEnterRoomParentUser enterRoomParentUser;
        /**
         * 房间信息
         */
        @SerializedName("class_data")
        public LPRoomInfo parentRoomInfo;
    }


    /**
     * Beside identity and role, this carries its own room_id and token. They are stored apart from
     * LPEnterRoomNative.token, so the parent room's token and the top-level token are two separate
     * values.
     */
    public static class LPEnterRoomParentUser {
        /**
         * 房间号
         */
        @SerializedName("room_id")
        public String roomId;
        /**
         * 用户名称
         */
        @SerializedName("user_name")
        public String name;
        /**
         * 用户编号
         */
        @SerializedName("user_number")
        public String number;
        /**
         * 用户组编号
         */
        @SerializedName("group_id")
        public int groupId;
        /**
         * 用户在房间内的身份，例如助教、老师、学生
         */
        @SerializedName("user_role")
        public LPConstants.LPUserType type;
        /**
         * 用户的头像链接
         */
        @SerializedName("user_avatar")
        public String avatar;
        /**
         * 用户进入房间的token
         */
        @SerializedName("token")
        public String token;
    }


    /**
     * User of the room being entered. Unlike LPEnterRoomParentUser it has no token or room id of
     * its own; the only token at this level is LPEnterRoomNative.token.
     */
    public static class LPEnterRoomUser {
        @SerializedName("group_id")
        public int groupId;
        /**
         * Decoded into the LPConstants.LPUserType enum. How the server's value maps to a constant
         * depends on how that enum is declared.
         */
        @SerializedName("user_role")
        public LPConstants.LPUserType type;
        /**
         * ext_info即设置的用户的区分标记
         */
        @SerializedName("ext_info")
        public String extraInfo;
        @SerializedName("user_name")
        public String name;
        @SerializedName("user_avatar")
        public String avatar;
        @SerializedName("user_number")
        public String number;
        /**
         * Stored as an int, not a boolean, so callers test it numerically. An absent key gives 0.
         */
        @SerializedName("is_audition")
        public int isAudition;
        /**
         * Also 0 when absent. This class puts no unit or bound on it.
         */
        @SerializedName("audition_duration")
        public int auditionDuration;
        /**
         * 是否是机构用户，true机构
         */
        @SerializedName("is_org_user")
        public boolean isOrganizationUser;
    }


    /**
     * Typed view of the partner settings: mostly independent switches, some boolean and some int,
     * plus strings, lists and nested objects. Absent keys leave booleans false, numbers 0 and
     * references null, with four exceptions: liveMaxSpeakers starts at -1, support1080p and
     * support720p at true, and liveRedPackageSensitivity at 1. Gson keeps these initializers when
     * it builds the object through the implicit no-argument constructor and the key is missing.
     */
    public static class LPPartnerConfig {
        /**
         * Each array element becomes one LPExpressionModel. The list is null when the key is
         * absent.
         */
        @SerializedName("custom_expression")
        public List<LPExpressionModel> expressions;
        @SerializedName("enable_use_answer")
        public boolean enableUseAnswer;
        /**
         * An int switch rather than a boolean, like several fields nearby, so it is compared
         * against the numeric value the server sends.
         */
        @SerializedName("can_whisper_teacher_in_forbid_all_mode")
        public int canWisperTeacherInForbidAllMode;
        @SerializedName("disable_live_speak_request")
        public int disableLiveSpeakRequest;
        @SerializedName("live_can_whisper")
        public int isLiveCanWhisper;
        /**
         * Declared as an array rather than a List, so Gson allocates an LPAwardConfig[] exactly as
         * long as the JSON array.
         */
        @SerializedName("award_config")
        public LPAwardConfig[] awardConfig;
        @SerializedName("can_change_presenter")
        public int isEnableSwitchPresenter;
        @SerializedName("live_enable_assistant_turn_presenter")
        public boolean enableAssistantTurnPresenter;
        @SerializedName("not_star_student_interface_type")
        public String notStarStudentInterfaceType;
        @SerializedName("enable_beauty")
        public boolean enableBeauty;
        @SerializedName("enable_video_preview_before_class")
        public boolean enableVideoPreviewBeforeClass;
        /**
         * 是否开启支持手势放大功能
         */
        @SerializedName("enable_auto_video_fullscreen")
        public boolean isEnableAutoVideoFullscreen;
        /**
         * 是否开启匹配服务端分辨率
         */
        @SerializedName("live_enable_switch_cdn_resolution")
        public boolean liveEnableSwitchCdnResolution;
        /**
         * 记录按钮是否隐藏
         */
        @SerializedName("live_hide_record_status")
        public int liveHideRecordStatus;
        @SerializedName("enable_sign_in")
        public boolean enableSignIn;
        /**
         * 课堂内禁用的底部框
         */
        @SerializedName("disable_live_room_bottom_menus")
        public String disableLiveRoomBottomMenus;
        /**
         * 连接类型一致性
         */
        @SerializedName("live_link_type_consistency")
        public int liveLinkTypeConsistency;
        /**
         * 学生直播课程清晰度
         */
        @SerializedName("live_student_default_definition")
        public int liveStudentDefaultDefinition;
        /**
         * 是否打开双流开关 对外
         */
        @SerializedName("enable_use_dual_stream")
        public boolean enableUseDualStream;
        /**
         * 默认老师连接类型
         */
        @SerializedName("live_teacher_preferred_link_type")
        public LPConstants.LPLinkType liveTeacherPreferredLinkType;
        /**
         * 默认学生连接类型
         */
        @SerializedName("live_student_preferred_link_type")
        public LPConstants.LPLinkType liveStudentPreferredLinkType;
        /**
         * 模板名称
         */
        @SerializedName("template_name")
        public LPConstants.TemplateType templateName;
        /**
         * 直播间聊天显示群组名称
         */
        @SerializedName("live_chat_show_group_name")
        public int liveChatShowGroupName;
        @SerializedName("live_painter_show_trace_before_draw")
        public boolean livePainterShowTraceBeforeDraw;
        /**
         * 禁止学生画笔授权
         */
        @SerializedName("disable_live_grant_student_brush")
        public int liveDisableGrantStudentBrush;
        /**
         * 老师端是否展示上下台按钮
         */
        @SerializedName("enable_tip_on_off_stage_mic")
        public boolean enableTipOnOffStageMic;
        /**
         * 是否开启静音全部用户以及是否授权当前选中用户功能按键
         */
        @SerializedName("enable_operate_all_mic")
        public boolean enableOperateAllMic;
        /**
         * 开启静音全部用户按键以及Dialog中全体静音按键
         */
        @SerializedName("enable_turn_off_all_active_users")
        public boolean enableTurnOffAllActiveUsers;
        /**
         * 是否支持老师(助教)点击邀请连麦，不使用举手
         */
        @SerializedName("enable_double_teacher_pull_not_star_student")
        public boolean enableDoubleTeacherPullNotStartStudent;
        /**
         * Plain string, null when absent. No default title is supplied here.
         */
        @SerializedName("message_tab_title")
        public String messageTabTitle;
        @SerializedName("enable_live_room_send_chat_virtual_chat")
        public boolean enableLiveRoomSendVirtualChat;
        /**
         * 移动端对应房间配置
         */
        @SerializedName("room_config")
        public RoomConfig roomConfig;
        /**
         * room_configd对应的布局横屏默认对齐(true：全屏显示，不切边)
         */
        @SerializedName("mix_stream_aspect_ratio")
        public boolean isMixStreamAspectRatioFill;
        /**
         * room_configd对应的布局横屏默认对齐(true：全屏显示，不切边)
         */
        @SerializedName("webrtc_stream_aspect_ratio")
        public boolean isWebrtcStreamAspectRatioFill;
        /**
         * 定时器开关
         */
        @SerializedName("enable_use_timer")
        public boolean enableUseTimer;
        /**
         * 抢答器开关
         */
        @SerializedName("enable_use_race_answer")
        public boolean enableUseRaceAnswer;
        /**
         * 截屏开关
         */
        @SerializedName("enable_use_snippet")
        public boolean enableUseSnippet;
        /**
         * 屏幕共享开关
         */
        @SerializedName("enable_use_screen_share")
        public boolean enableUseScreenShare;
        /**
         * 网页
         */
        @SerializedName("enable_use_webpage")
        public boolean enableUseWebpage;
        /**
         * 主讲的清晰度
         */
        @SerializedName("live_definition")
        public JsonObject largeCourseResolution;
        /**
         * 大班默认清晰度
         */
        @SerializedName("live_default_definition")
        public int liveDefaultDefinition;
        /**
         * 是否打开编辑@人的开关
         */
        @SerializedName("enable_use_at_user")
        public boolean enableUseAtUser;
        /**
         * pad 白板模式是否开启
         */
        @SerializedName("live_enable_use_hand_writing_board")
        public boolean liveEnableUseHandWritingBoard;
        /**
         * An int, not a boolean, so an absent key reads as 0.
         */
        @SerializedName("live_student_default_audio_on")
        public int liveStudentDefaultAudioOn;
        /* 课件缓存开关
         */
        @SerializedName("enable_pre_open_document")
        public int enablePreOpenDoc;
        @SerializedName("enable_ppt_page_down")
        public boolean enableH5PPTPageDown;
        /**
         * 最大上台人数
         */
        @SerializedName("live_max_speakers")
        public int liveMaxSpeakers = -1;
        /*
         * 设置进入教室时候全部学生都是听课模式
         */
        @SerializedName("live_student_disable_page_change_default")
        public int liveStudentDisablePageChangeDefault;
        @SerializedName("enable_webpage_synchronize")
        public boolean enableWebpageSynchronize;
        /**
         * 课堂报告
         */
        @SerializedName("enable_study_report")
        public boolean enableStudyReport;
        /**
         * 代理选项 普通代理
         * live_tcp_foreign_proxy
         * live_udp_foreign_proxy
         */
        @SerializedName("live_tcp_foreign_proxy")
        public int liveTCPForeignProxy;
        /**
         * Paired with liveTCPForeignProxy above. Both are ints and each defaults to 0 on its own.
         */
        @SerializedName("live_udp_foreign_proxy")
        public int liveUDPForeignProxy;
        /**
         * 设置上课页面底部tab显示
         */
        @SerializedName("live_feature_tabs")
        public String liveFeatureTabs;
        /**
         * 默认布局模式
         */
        @SerializedName("live_default_mix_template")
        public String liveDefaultMixTemplate;
        /**
         * 设置上课页面底部tab显示
         */
        @SerializedName("live_student_feature_tabs")
        public String liveStudentFeatureTabs;
        /**
         * 隐藏学生摄像头
         */
        @SerializedName("live_hide_student_camera")
        public int liveHideStudentCamera;

        /**
         * 隐藏学生列表入口
         */
        @SerializedName("live_hide_user_list")
        public int liveHideUserList;
        /**
         * 屏幕共享清晰度
         */
        @SerializedName("live_screen_share_definition")
        public int liveScreenShareDefinition;
        @SerializedName("enable_tip_assistant_in_out_room")
        public boolean enableTipAssistantInOutRoom;
        /**
         * 水印数据
         */
        @SerializedName("live_watermark")
        public LPWaterMark waterMark;

        /**
         * 进入教室预估时间
         */
        @SerializedName("student_pre_enter_time")
        public int studentPreEnterTime;

        /**
         * 丢包率阈值
         */
        @SerializedName("loss_rate_boundary")
        public int lossRateBoundary;

        /**
         * 服务配置
         */
        @SerializedName("ms_config")
        public Map<Object, Object> msConfig;

        /**
         * 是否开启学生操作画笔
         */
        @SerializedName("enable_student_operate_paint")
        public boolean enableStudentOperatePaint;

        /**
         * No annotation, so Gson maps the JSON key ms exactly. This typed LPServerMS object is
         * separate from the untyped ms_config map held in msConfig.
         */
        public LPServerMS ms;

        /**
         * 丢包率统计范围等级
         */
        @SerializedName("live_packet_loss_rate_level")
        public LPPacketLossRate packetLossRate;

        /**
         * Int read as-is; this class fixes no unit for it.
         */
        @SerializedName("live_packet_loss_duration")
        public int packetLossDuration;

        /**
         * web画板cdn地址
         */
        @SerializedName("whiteboard_webview_url")
        public String livePPTWebViewUrl;

        @SerializedName("enable_show_shape_append_cursor")
        public boolean enableShowShapeAppendCursor;
        @SerializedName("enable_manage_student_control_webpage")
        public boolean enableStudentOperateWebpage;
        @SerializedName("live_enable_auto_close_old_presenter_media")
        public boolean enableAutoCloseOldPresenterMedia;

        /**
         * Held as a string; this class does not split or parse it into numbers.
         */
        @SerializedName("mcu_video_ratio")
        public String mcuVideoRatio;

        /**
         * Nested av object decoded into LPAVConfig. It is null when the key is absent, so check
         * this reference before reading its buffer values.
         */
        @SerializedName("av")
        public LPAVConfig avConfig;

        @SerializedName("toolbox_open_url_template_webpage")
        public String toolboxOpenUrlTemplateWebpage;
        /**
         * 是否开启iframe打开网页
         */
        @SerializedName("toolbox_open_url_enable_open_by_iframe")
        public boolean enableOpenWebPageWithIframe;
        /**
         * 下课后是否显示下课评价框
         */
        @SerializedName("enable_show_new_tips_class_end")
        public boolean enableShowNewTipsClassEnd;
        @SerializedName("large_class_live_background_url")
        public String largeClassLiveBackgroundUrl;
        @SerializedName("double_teacher_gallery_layout_list")
        public String doubleTeacherGalleryLayoutList;
        /**
         * 服务器文件上传大小
         */
        @SerializedName("live_document_max_size")
        public int documentMaxSize;

        @SerializedName("enable_product_link_click_data_report")
        public boolean enableProductLinkClickDataReport;

        @SerializedName("enable_show_others_award")
        public boolean enableShowOthersAward;
        /**
         * 购物车浮层是否默认展开
         */
        @SerializedName("enable_shopping_cart_default_show")
        public boolean enableShoppingCartDefaultShow;

        @SerializedName("pure_webrtc_large_class")
        public int pureWebrtcLargeClass;

        /**
         * Plain int. shouldUseDualStream reads the separate videoStreamLowHeight field, not this
         * one.
         */
        @SerializedName("video_stream_low_ratio")
        public int videoStreamLowRatio;

        /*
         *双师连麦TCP格式视频的高
         */
        @SerializedName("dual_teacher_video_stream_low_height")
        public int dualTeacherVideoStreamLowHeight;
        /**
         * Gate for shouldUseDualStream: only a value above 0 allows dual stream. An absent key
         * gives 0 and disables it even when enableUseDualStream is true.
         */
        @SerializedName("video_stream_low_height")
        public int videoStreamLowHeight;

        /**
         * 自定义连麦背景图
         */
        @SerializedName("double_teacher_classroom_background_img")
        public String doubleTeacherClassroomBackgroundImg;

        @SerializedName("is_video_main")
        public int isVideoMain;

        @SerializedName("hide_bjy_support_message")
        public int hideBJYSupportMessage;

        /*
         *上课房间WebRTC编码器
         */
        @SerializedName("webrtc_codec")
        public String webRTCCodec;

        /*
         *上课产线类型
         */
        @SerializedName("industry_type")
        public int industryType;

        @SerializedName("enable_student_show_user_list")
        public boolean enableStudentShowUserList;

        @SerializedName("enable_assistant_roll_call")
        public boolean enableAssistantRollCall;

        @SerializedName("enable_erase_teacher_paint")
        public boolean enableEraseTeacherPaint;

        @SerializedName("enable_student_show_in_out_tip")
        public boolean enableStudentShowInOutTip;

        @SerializedName("generate_playback_after_class")
        public boolean generatePlaybackAfterClass;

        @SerializedName("course_monitor_fluency")
        public int courseMonitorFluency;
        /**
         * 隐藏点赞聊天室中的在线人数
         */
        @SerializedName("hide_chat_user_count")
        public boolean hideChatUserCount;

        @SerializedName("generate_playback_after_class_for_long_term")
        public boolean generatePlaybackAfterClassForLongTerm;

        @SerializedName("live_teacher_label")
        public String teacherLabel;

        @SerializedName("live_admin_label")
        public String assistantLabel;

        @SerializedName("enable_strengthen_speaking_style")
        public boolean enableStrengthenSpeakingStyle;

        @SerializedName("self_study_teach_quickly")
        public int selfStudyTeachQuickly;

        @SerializedName("self_study_teach_outside")
        public boolean selfStudyTeachOutside;

        /**
         * Kept as a String rather than a boolean, so whatever value the server sends is stored
         * verbatim.
         */
        @SerializedName("enable_multi_whiteboard")
        public String enableMultiWhiteboard;

        /**
         * 隐藏学生手机号
         */
        @SerializedName("enable_hide_student_phone_number")
        public boolean enableHideStudentPhoneNumber;

        /**
         * 悬浮聊天室开关
         */
        @SerializedName("enable_float_chat_panel")
        public boolean enableFloatChatPanel;

        /**
         * 默认翻译语言
         */
        @SerializedName("default_translate_language")
        public String defaultTranslateLanguage;

        @SerializedName("enable_student_open_mic")
        public boolean enableStudentOpenMic;

        /**
         * 是否开启聊天翻译
         */
        @SerializedName("enable_live_chat_translation")
        public int enableLiveChatTranslation;

        /**
         * 默认翻译语言 --学生
         */
        @SerializedName("default_translate_language_stu")
        public String defaultTranslateLanguageStu;


        @SerializedName("enable_switch_room_layout")
        public boolean enableSwitchRoomLayout;

        /**
         * 是否显示积分榜开关
         */
        @SerializedName("display_accumulate_users")
        public int displayAccumulateUsers;

        @SerializedName("enable_upload_zip_h5_ppt")
        public int enableUploadZipH5PPT;

        /**
         * 进度条颜色
         */
        @SerializedName("progress_bar_color")
        public String progressBarColor;

        @SerializedName("progress_text_color")
        public String progressTextColor;

        /**
         * A float, so fractional values from the server are kept rather than truncated.
         */
        @SerializedName("webrtc2tcp_delay_v2")
        public float webrtc2TcpDelayV2;

        @SerializedName("message_student_send_max")
        public int messageStudentSendMax;
        @SerializedName("live_class_switch_keep_group_new")
        public int liveClassSwitchKeepGroupNew;
        /**
         * Nested small_course_resolution object decoded into LPCourseResolution, carrying width,
         * height, bitrate and frame rate.
         */
        @SerializedName("small_course_resolution")
        public LPCourseResolution smallCourseResolution;

        /**
         * Starts true, so an absent support_1080p key still reports 1080p as supported. Only an
         * explicit false turns it off.
         */
        @SerializedName("support_1080p")
        public boolean support1080p = true;
        /**
         * Same default as support1080p: true unless the JSON sets false.
         */
        @SerializedName("support_720p")
        public boolean support720p = true;

        @SerializedName("live_sync_ppt_video_switch")
        public int liveSyncPPTVideoSwitch;

        @SerializedName("enable_upload_monitor_img")
        public boolean enableUploadMonitorImg;

        /**
         * 最大红包个数
         */
        @SerializedName("max_redpackage_count")
        public int maxRedPacketCount;

        @SerializedName("course_monitor_upload_url")
        public String courseMonitorUploadUrl;

        @SerializedName("sdk_log_url")
        public String reportSDKUrl;

        @SerializedName("dashboard_log_upload_url")
        public String dashboardLogUploadUrl;

        @SerializedName("product_custom_rename")
        public String productCustomRename;

        @SerializedName("product_speak_btn_text")
        public String productSpeakBtnText;

        @SerializedName("enable_1v1_teacher_off_stage")
        public boolean enable1v1TeacherOffStage;

        @SerializedName("enable_forbid_raise_hand")
        public boolean enableForbidRaiseHand;

        @SerializedName("live_blackboard_pages")
        public int liveBlackboardPages;

        @SerializedName("live_1v1_blackboard_pages")
        public int live1v1BlackboardPages;

        @SerializedName("enable_red_packet")
        public int enableRedPacket;

        /**
         * An int separate from getDefaultDefinition, which reads liveStudentDefaultDefinition and
         * liveDefaultDefinition instead.
         */
        @SerializedName("live_default_cdn_resolution")
        public int liveDefaultCdnResolution;

        @SerializedName("disable_live_chat_image")
        public boolean disableLiveChatImage;

        @SerializedName("shuangshi_apk_use_hardware")
        public String dualTeacherApkUseHardware;

        @SerializedName("use_secret_cloud_record")
        public boolean useSecretCloudRecord;

        @SerializedName("use_secret_msg_send_forbid")
        public boolean useSecretMsgSendForbid;

        /**
         * The field name breaks the camelCase of its neighbours, but Gson still binds it by the
         * annotated key.
         */
        @SerializedName("disable_app_live_ppt_animation")
        public int PPTAnimationDisable;

        @SerializedName("customer_support_message")
        public String customerDefaultExceptionMessage;

        @SerializedName("disable_drawing_doodle_in_handwriting_style")
        public boolean disableDrawingDoodleInHandwritingStyle;
        @SerializedName("audition_end_link")
        public String auditionEndLink;
        @SerializedName("audition_end_tip")
        public String auditionEndTip;
        @SerializedName("broadcast_trigger_speed")
        public int broadcastTriggerSpeed;
        /**
         * 敏感度
         */
        @SerializedName("live_red_package_sensitivity")
        public float liveRedPackageSensitivity = 1;
        /**
         * 日志上传等级
         */
        @SerializedName("ali_log_level")
        public int aliLogLevel;
        @SerializedName("hide_function_doushen")
        public boolean hideFunctionDoushen;
        @SerializedName("enable_kick_out")
        public int enableKickOut;

        /**
         * Declared long, unlike the int fields around it, so values beyond the int range still
         * parse.
         */
        @SerializedName("disable_play_tcp_with_ijk_lt_version")
        public long disablePlayTcpWithIjkLtVersion;

        @SerializedName("auto_close_answer_result")
        public boolean autoCloseAnswerResult;

        @SerializedName("auto_cloud_record_on_start_time")
        public boolean autoCloudRecordOnStartTime;

        @SerializedName("auto_grant_active_student_brush")
        public boolean autoGrantActiveStudentBrush;

        @SerializedName("auto_show_study_report")
        public boolean autoShowStudyReport;

        /**
         * Host strings decoded in JSON order, null when absent. The single cdn_host_default value
         * is held in defaultPicHost.
         */
        @SerializedName("cdn_host_fallbacks")
        public List<String> backupPicHosts;

        @SerializedName("chat_check_expire_time_ms")
        public int chatCheckExpireTimeMS;

        @SerializedName("class_end_evaluation_switch")
        public int classEndEvalutionSwitch;

        @SerializedName("class_live_type")
        public int classLiveType;

        @SerializedName("cloud_record_type")
        public int cloudRecordType;

        @SerializedName("cdn_host_default")
        public String defaultPicHost;

        @SerializedName("disable_keep_alive")
        public boolean disableKeepAlive;

        @SerializedName("chat_identity_in_h5")
        public boolean distinguishChatIdentity;

        @SerializedName("enable_display_local_windows")
        public boolean dualTeacherEnableDisplayLocalWindow;

        @SerializedName("enable_app_screen_share")
        public boolean enableAppScreenShare;

        @SerializedName("enable_assistant_show_horse_lamp")
        public boolean enableAssistantShowHorseLamp;

        @SerializedName("enable_assistant_start_class")
        public int enableAssistantStartClass;

        @SerializedName("live_enable_attach_phone_camera")
        public int enableAttachPhoneCamera;

        @SerializedName("enable_double_teacher_student_self_open_mic")
        public String enableDoubleTeacherStudentSelfOpenMic;

        @SerializedName("enable_fix_chat_panel_1v1")
        public boolean enableFixChatPanel1v1;

        @SerializedName("enable_generate_course_exp")
        public int enableGenerateCourseExp;

        @SerializedName("enable_hide_other_student_video")
        public boolean enableHideOtherStudentVideo;

        @SerializedName("enable_image_show_as_doc")
        public boolean enableImageShowAsDoc;

        @SerializedName("enable_live_question_answer")
        public int enableLiveQuestionAnswer;

        @SerializedName("enable_live_sell_interation_gift")
        public boolean enableLiveSellInteractionGift;

        @SerializedName("enable_live_sell_interation_like")
        public boolean enableLiveSellInteractionLike;

        @SerializedName("enable_live_sell_share_button_hide")
        public boolean enableLiveSellShareButtonHide;

        @SerializedName("enable_live_sell_user_public_button")
        public boolean enableLiveSellUserPublicButton;

        @SerializedName("enable_live_sell_recommend_product_popup")
        public boolean enableLiveSellrecommendProductPopup;

        @SerializedName("enable_prevent_screen_capture")
        public int enablePreventScreenCapture;

        @SerializedName("enable_sell_live_student_speak")
        public boolean enableSellLiveStudentSpeak;

        /**
         * No annotation, so it maps only from a JSON key spelled enableShare, not from a
         * snake_case key like most fields here.
         */
        public boolean enableShare;

        @SerializedName("live_enable_show_ppt_with_assist_camera_on")
        public boolean enableShowPPTWithAssistCameraOn;

        @SerializedName("enable_switch_mirror_mode")
        public boolean enableSwitchMirrorMode;

        @SerializedName("enable_synchronize_ppt_status")
        public boolean enableSynchronizePPTStatus;

        @SerializedName("enable_teacher_switch_back_camera")
        public boolean enableTeacherSwitchBackCamera;

        @SerializedName("enable_use_homework")
        public int enableUseHomeWork;

        @SerializedName("invite_speak_type")
        public int inviteSpeakType;

        /**
         * Untyped map. With Gson's default object handling, nested objects arrive as maps and JSON
         * numbers as Double, so readers must cast values to match.
         */
        @SerializedName("large_class_definition")
        public HashMap<String, Object> largeClassDefinition;

        @SerializedName("liveapp_custom_webpage_position")
        public String liveCustomWebpagePosition;

        @SerializedName("liveapp_custom_webpage_position_portrait")
        public String liveCustomWebpagePositionPortrait;

        @SerializedName("liveapp_custom_webpage_size")
        public String liveCustomWebpageSize;

        @SerializedName("liveapp_custom_webpage_size_portrait")
        public String liveCustomWebpageSizePortrait;

        /**
         * Decoded into LPHorseLamp. The JSON key is live_hourse_lamp, exactly as spelled in the
         * annotation.
         */
        @SerializedName("live_hourse_lamp")
        public LPHorseLamp liveHorseLamp;

        @SerializedName("live_room_broadcast")
        public boolean liveRoomBroadcast;

        /**
         * A list of loosely typed maps, one per array entry. The same Object-value rules as
         * largeClassDefinition apply.
         */
        @SerializedName("media_block_config")
        public List<Map<String, Object>> lpMediaBlockConfig;

        @SerializedName("report_email")
        public String reportEmail;

        @SerializedName("report_telephone")
        public String reportTelephone;

        /**
         * Nested object decoded into LPSmallCourseLogo, whose keys fill the logo, background and
         * loading image fields.
         */
        @SerializedName("small_course_logo")
        public LPSmallCourseLogo smallCourseLogo;

        @SerializedName("special_customer")
        public String specialCustomer;

        /**
         * Reports whether the comma-separated disableLiveRoomBottomMenus list contains the
         * cloud_record entry. A null or empty string returns false at once. This reads only that
         * string and does not consult liveHideRecordStatus.
         */
        public boolean disableRecordStatus() {
            if (TextUtils.isEmpty(disableLiveRoomBottomMenus)) {
                return false;
            }
            // split keeps each entry exactly as written, and contains compares with String.equals.
            // So "chat,cloud_record" matches, but "chat, cloud_record" does not, because of the
            // leading space.
            List<String> itemNames = Arrays.asList(disableLiveRoomBottomMenus.split(","));
            if (itemNames.contains("cloud_record")) {
                return true;
            }
            return false;
        }

        /**
         * True only when dual stream is switched on and a positive low-stream height is set. For
         * example, enableUseDualStream=true with videoStreamLowHeight=0 returns false.
         */
        public boolean shouldUseDualStream() {
            return enableUseDualStream && videoStreamLowHeight > 0;
        }

        /**
         * Collapses the raw live_screen_share_definition value into two levels: 5 becomes 3, and
         * every other value becomes 2, including the 0 from an absent key. For example, 4 gives 2.
         */
        public int getScreenShareDefinition() {
            int stuScreenShareDef;
            switch (liveScreenShareDefinition) {
                case 5:
                    stuScreenShareDef = 3;
                    break;
                default:
                    stuScreenShareDef = 2;
                    break;
            }
            return stuScreenShareDef;
        }

        /**
         * Chooses liveStudentDefaultDefinition or liveDefaultDefinition by isStudent, then maps
         * the number: 2 to HIGH, 3 to _540, 4 to _720, 5 to _1080, anything else (0, 1, negatives,
         * unknown codes) to LOW. For example, a student with live_student_default_definition=4
         * gets _720 whatever liveDefaultDefinition holds.
         */
        public LPConstants.LPResolutionType getDefaultDefinition(boolean isStudent) {
            int definitionState;
            if (isStudent) {
                definitionState = liveStudentDefaultDefinition;
            } else {
                definitionState = liveDefaultDefinition;
            }
            switch (definitionState) {
                case 2:
                    return LPConstants.LPResolutionType.HIGH;
                case 3:
                    return LPConstants.LPResolutionType._540;
                case 4:
                    return LPConstants.LPResolutionType._720;
                case 5:
                    return LPConstants.LPResolutionType._1080;
                default:
                    return LPConstants.LPResolutionType.LOW;
            }
        }

        /**
         * Parses the portrait size string into a two-element array. It returns {1, 1} when the
         * string is null or empty, or when neither separator yields at least two parts.
         */
        public float[] getLiveCustomWebpageSizePortrait() {
            float[] result = new float[2];
            if (TextUtils.isEmpty(liveCustomWebpageSizePortrait)) {
                result[0] = 1;
                result[1] = 1;
                return result;
            }
            // The ASCII comma is tried first, so "0.5,0.8" gives two parts at once. A trailing
            // separator such as "0.5," gives only one part, because split drops trailing empty
            // strings, so it falls through to the retry and then the default.
            String[] value = liveCustomWebpageSizePortrait.split(",");
            if (value.length < 2) {
                // Retries with the full-width comma so input like "0.5，0.8" also parses. If that
                // split also yields fewer than two parts, the default is returned.
                value = liveCustomWebpageSizePortrait.split("，");
            }
            if (value.length < 2) {
                result[0] = 1;
                result[1] = 1;
                return result;
            }
            // Only the first two parts are read; any further parts are ignored. A part that is not
            // a number, such as the empty first part of ",0.8", makes Float.parseFloat throw
            // NumberFormatException, which is not caught here.
            result[0] = Float.parseFloat(value[0]);
            result[1] = Float.parseFloat(value[1]);
            return result;
        }

        /**
         * Landscape counterpart of getLiveCustomWebpageSizePortrait: reads liveCustomWebpageSize
         * with the same split, full-width retry and {1, 1} default.
         */
        public float[] getLiveCustomWebpageSize() {
            float[] result = new float[2];
            if (TextUtils.isEmpty(liveCustomWebpageSize)) {
                result[0] = 1;
                result[1] = 1;
                return result;
            }
            String[] value = liveCustomWebpageSize.split(",");
            if (value.length < 2) {
                value = liveCustomWebpageSize.split("，");
            }
            if (value.length < 2) {
                result[0] = 1;
                result[1] = 1;
                return result;
            }
            result[0] = Float.parseFloat(value[0]);
            result[1] = Float.parseFloat(value[1]);
            return result;
        }

        /**
         * Same parsing as the size getters, but the fallback is {0, 0} instead of {1, 1}. A
         * missing or unsplittable portrait position therefore returns zeros.
         */
        public float[] getLiveCustomWebpagePositionPortrait() {
            float[] result = new float[2];
            if (TextUtils.isEmpty(liveCustomWebpagePositionPortrait)) {
                result[0] = 0;
                result[1] = 0;
                return result;
            }
            String[] value = liveCustomWebpagePositionPortrait.split(",");
            if (value.length < 2) {
                value = liveCustomWebpagePositionPortrait.split("，");
            }
            if (value.length < 2) {
                result[0] = 0;
                result[1] = 0;
                return result;
            }
            result[0] = Float.parseFloat(value[0]);
            result[1] = Float.parseFloat(value[1]);
            return result;
        }

        /**
         * Landscape position parser over liveCustomWebpagePosition, with the same split order,
         * full-width retry and {0, 0} fallback as the portrait version.
         */
        public float[] getLiveCustomWebpagePosition() {
            float[] result = new float[2];
            if (TextUtils.isEmpty(liveCustomWebpagePosition)) {
                result[0] = 0;
                result[1] = 0;
                return result;
            }
            String[] value = liveCustomWebpagePosition.split(",");
            if (value.length < 2) {
                value = liveCustomWebpagePosition.split("，");
            }
            if (value.length < 2) {
                result[0] = 0;
                result[1] = 0;
                return result;
            }
            result[0] = Float.parseFloat(value[0]);
            result[1] = Float.parseFloat(value[1]);
            return result;
        }

        /**
         * Declared between the methods but bound like any other field; Gson maps fields wherever
         * they sit in the class.
         */
        @SerializedName("live_custom_broadcast_signal")
        public LPCustomerBroadcast customerBroadcast;

        /**
         * Read-only access to the private raiseHandTimeout, which has no setter in this class. It
         * returns whatever Gson decoded, or 0 when the key is absent.
         */
        public int getRaiseHandTimeout() {
            return raiseHandTimeout;
        }

        /**
         * Only the exact value 1 counts as enabled; 0, 2 or an absent key all give false.
         */
        public boolean isEnableChatTranslation() {
            return enableLiveChatTranslation == 1;
        }

        /**
         * Private, yet Gson fills it through reflection from live_raise_hand_timeout. Code outside
         * this class reads it through getRaiseHandTimeout.
         */
        @SerializedName("live_raise_hand_timeout")
        private int raiseHandTimeout;

    }

    //丢包率统计范围等级
    public static class LPPacketLossRate {
        /**
         * No annotation, so the JSON key must be packetLossRateLevel exactly. Elements are boxed
         * Integers, and the list is null when the key is absent.
         */
        public List<Integer> packetLossRateLevel;
    }

    //水印
    public static class LPWaterMark {
        /**
         * url and pos carry no annotation, so each maps from a key of its own name.
         */
        public String url;
        /**
         * Int read as-is; this class defines no meaning for its values.
         */
        public int pos;
    }


    //服务地址
    public static class LPServerMS {
        /**
         * url, ip and port have no annotations and map from keys of the same names, while wssIp
         * and wssPort come from wss_ip and wss_port.
         */
        public String url; // URL
        public String ip; // IP
        public int port; // 端口

        /**
         * LPIpAddress entries decoded in JSON order, null when the key is absent.
         */
        public List<LPIpAddress> proxy; // 代理服务器列表

        @SerializedName("wss_ip")
        public String wssIp; // IP

        @SerializedName("wss_port")
        public int wssPort; // 端口
    }

    /**
     * Typed form of live_custom_broadcast_signal: a length limit plus a keys string stored
     * unparsed.
     */
    public static class LPCustomerBroadcast {
        @SerializedName("max_length")
        public int maxLength;

        public String keys;

    }

    /**
     * Every buffer value is a float stored as decoded, with no range checks here, so a default
     * larger than its matching max passes through unchanged.
     */
    public static class LPAVConfig {

        /**
         * 终止播放音频的缓冲次数
         */
        @SerializedName("buffer_speaking")
        public float bufferSpeaking;

        /**
         * 默认TCP启动的缓冲值
         */
        @SerializedName("buffer_tcp_default")
        public float bufferTcpDefault;

        /**
         * TCP缓冲值最值
         */
        @SerializedName("buffer_tcp_max")
        public float bufferTcpMax;

        /**
         * TCP追赶CDN步长
         */
        @SerializedName("buffer_tcp_step")
        public float bufferTcpStep;

        /**
         * 默认UDP启动的缓冲值
         */
        @SerializedName("buffer_udp_default")
        public float bufferUdpDefault;

        /**
         * UDP缓冲值最值
         */
        @SerializedName("buffer_udp_max")
        public float bufferUdpMax;

        /**
         * UDP追赶CDN步长
         */
        @SerializedName("buffer_udp_step")
        public float bufferUdpStep;
        /**
         * An int, not a boolean, holding the value of live_stream_index_unchanged; 0 when absent.
         */
        @SerializedName("live_stream_index_unchanged")
        public int indexChange;

    }


    /**
     * Image addresses for the loading screen. The keys url and url2x fill the two logo fields and
     * background and loading fill the other two; each is null when absent.
     */
    public static class LPSmallCourseLogo {
        //对应的Logo图
        @SerializedName("url")
        public String loadingCustomIconUrl;
        @SerializedName("url2x")
        public String loadingCustomIconUrl2x;
        //加载动画背景图
        @SerializedName("background")
        public String loadingBgUrl;
        //转菊花图
        @SerializedName("loading")
        public String loadingUrl;
    }

    /**
     * width, height and bitrate map by their own names. Only the frame rate needs an annotation,
     * because its key is frame_per_second.
     */
    public static class LPCourseResolution {
        public int width;
        public int height;
        public int bitrate;
        @SerializedName("frame_per_second")
        public int framePerSecond;
    }
}

package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPDivideGroupModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
import com.baijiayun.livecore.models.LPDualTeacherStarChangeModel;
import com.baijiayun.livecore.models.LPQuizCacheModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModelList;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPResCloudRecordModel;
import com.baijiayun.livecore.models.roomresponse.LPResH5PlayModeChangeModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.disposables.c;
import io.reactivex.subjects.e;
import io.reactivex.subjects.f;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Room-wide state driven by keyed broadcasts. KVO subjects keep the last value for late
 * subscribers; the plain subjects only forward events.
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private LPKVOSubject<Boolean> forbidAllAudioSubscribe;
    private LPKVOSubject<LPResCloudRecordModel> cloudRecordSubscribe;
    private LPKVOSubject<Boolean> forbidRaiseHandSubscribe;
    private LPKVOSubject<LPDivideGroupModel> divideGroupSubscribe;
    private final LPKVOSubject<LPConstants.RoomLayoutMode> roomLayoutSwitchSubscribe;
    private LPKVOSubject<Map<String, String>> authPaintColorSubscribe;///key：定义权限； value:权限主人的ID
    private LPKVOSubject<LPWebPageInfoModel> webPageInfoSubscribe;///动态PPT状态的更新
    private LPKVOSubject<LPAllowUploadHomeworkModel> allowUploadHomeworkSubject;///允许上传作业
    /**
     * Created eagerly, unlike the other subscribers, so quiz cache updates never need a separate
     * setup.
     */
    private LPKVOSubject<LPQuizCacheModel> lpQuizCacheModelLPKVOSubject = new LPKVOSubject<>();
    private LPKVOSubject<Boolean> forbidOfStudentSwitchPPT;
    private LPKVOSubject<LPDisableOtherStuVideoModel> disableOtherStudentVideo;
    private io.reactivex.subjects.b<Boolean> subjectOfMixStreamPad;

    private f<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;///黑板PPT翻页
    private f<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;///H5 PPT翻页
    private e<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;/// 大屏消息
    private io.reactivex.subjects.b<LPDualTeacherStarChangeModel> publishSubjectOfDualTeacherInteraction;///双师围观
    private e<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;///双师互动
    private e<LPTurntableModel> publishSubjectOfTurntable;///大转盘结果
    private io.reactivex.subjects.b<Boolean> subjectPPTSwitch;///黑板PPT状态
    private io.reactivex.subjects.b<LPDocViewUpdateModel> subjectOfWebpageUpdate;
    private io.reactivex.subjects.b<Boolean> publishSubjectOfH5PPTAuth;///H5PPT权限
    private io.reactivex.subjects.b<Boolean> publishSubjectOfSwitchSpeechLayout;///教室更改布局
    private e<Integer> publishSubjectOfSwitchGalleryLayout;///教室更改画廊布局
    private io.reactivex.subjects.b<Long>  publishSubjectOfRealStartTime;///更新教室开始时间
    private e<Boolean> publishSubjectOfPlayMedia;//是否显示媒体资源
    private io.reactivex.subjects.b<String> publishSubjectOfSetSpeechChair;

    /**
     * Mirrors the last "cloud_record" broadcast. While it is true, the auto-record-on-start
     * subscription is disposed.
     */
    private boolean isCloudRecording;
    private c disposeOfAutoCloudRecordOnStartTime;

    /**
     * Read only by "ppt_video_switch" to decide whether the warming-up video override applies.
     */
    private boolean isClassStarted;

    /**
     * Shared by "doc_view_update" and "h5_doc_view_update". Whichever arrives last overwrites it.
     */
    private LPDocViewUpdateModel docViewUpdateModel;

    // Parses a keyed broadcast payload and pushes the result to the matching subject or KVO subscriber.
    private void handleBroadCastCommon(LPJsonModel model, boolean isFromCache) {
        // The payload must carry a "key". It is read before the validity check because the second
        // switch runs even for invalid payloads.
        String key = model.data.get("key").getAsString();
        if (isValidJson(model)) {
            switch (key) {
                case "room_layout":
                    // The layout value may arrive as a number or as a numeric string. The fallback
                    // parses the string form.
                    try {
                        LPConstants.RoomLayoutMode roomLayoutMode = LPConstants.RoomLayoutMode.from(model.data.get("value").getAsInt());
                        roomLayoutSwitchSubscribe.setParameter(roomLayoutMode);
                    } catch (Exception e) {
                        String layout = model.data.get("value").getAsString();
                        LPConstants.RoomLayoutMode roomLayoutMode = LPConstants.RoomLayoutMode.from(Integer.parseInt(layout));
                        roomLayoutSwitchSubscribe.setParameter(roomLayoutMode);
                    }
                    break;
                case "paint_color":
                    Map<String, String> parameter = LPJsonUtils.gson.fromJson(model.data.get("value").getAsJsonObject(), Map.class);
                    authPaintColorSubscribe.setParameter(parameter);
                    break;
                case "web_page_info":
                    LPWebPageInfoModel webPageInfoModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPWebPageInfoModel.class);
                    // user_id is taken from the envelope, not from "value", and overwrites
                    // whatever the parsed model held.
                    webPageInfoModel.userId = model.data.get("user_id").getAsString();
                    webPageInfoSubscribe.setParameter(webPageInfoModel);
                    break;
                case "h5_ppt_auth_update":
                    boolean canCurUserOp = model.data.get("value").getAsJsonObject().get("can_operate").getAsBoolean();
                    publishSubjectOfH5PPTAuth.onNext(canCurUserOp);
                    break;
                case "switch_speech_layout":
                    boolean isSpeech = model.data.get("value").getAsJsonObject().get("isSpeech").getAsBoolean();
                    publishSubjectOfSwitchSpeechLayout.onNext(isSpeech);
                    break;
                case "user_star_change":
                    LPDualTeacherStarChangeModel interactionModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPDualTeacherStarChangeModel.class);
                    publishSubjectOfDualTeacherInteraction.onNext(interactionModel);
                    break;
                case "forbid_mic_change":
                    try {
                        // "forbid" may arrive as 1/0 or as true/false. getAsInt throws on a
                        // boolean, so the catch rereads it as a boolean.
                        boolean forbidAll = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()== 1;
                        forbidAllAudioSubscribe.setParameter(forbidAll);
                    } catch (Exception e) {
                        boolean forbidAll = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidAllAudioSubscribe.setParameter(forbidAll);
                    }
                    break;
                case "forbid_raise_hand_change":
                    try {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()== 1;
                        forbidRaiseHandSubscribe.setParameter(forbid);
                    } catch (Exception e) {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidRaiseHandSubscribe.setParameter(forbid);
                    }
                    break;
                case "is_student_can_change_ppt":
                    try {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()==1;
                        forbidOfStudentSwitchPPT.setParameter(forbid);
                    } catch (Exception e) {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidOfStudentSwitchPPT.setParameter(forbid);
                    }
                    break;
                case "classroom_real_start_time":
                    JsonElement value = model.data.get("value");

                long startTimeMillis = 0;
                    // value may be a bare primitive or an object without start_time. Both cases
                    // use the room info time.
                    if (value.isJsonObject() && value.getAsJsonObject().has("start_time")) {
                        startTimeMillis = model.data.get("value").getAsJsonObject().get("start_time").getAsLong();
                    } else {
                        startTimeMillis = getLPSDKContext().getRoomInfo().startTimets;
                    }
                    // -1 means no real start time is known, so nothing is published. If start_time
                    // is absent, the room info's startTimets is used instead.
                    if (startTimeMillis != -1) {
                        publishSubjectOfRealStartTime.onNext(startTimeMillis);
                        // Elapsed time is converted to whole seconds. For example, a start 90,500
                        // ms ago gives 90.
                        sendVirtualChat((System.currentTimeMillis() - startTimeMillis) / 1000);
                    }
                    break;
                case "cloud_record":
                    try {
                        LPResCloudRecordModel recordModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPResCloudRecordModel.class);
                        // The parsed status is compared against Recording. Any other status counts
                        // as not recording.
                        isCloudRecording = recordModel.status == LPConstants.CloudRecordStatus.Recording.getStatus();
                        cloudRecordSubscribe.setParameter(recordModel);
                    } catch (Exception e) {
                        // Fallback for payloads where status is a boolean rather than a numeric
                        // status code. The model is then built from Recording or Stopped.
                        boolean status = model.data.get("value").getAsJsonObject().get("status").getAsBoolean();
                        LPResCloudRecordModel recordModel = new LPResCloudRecordModel((status ? LPConstants.CloudRecordStatus.Recording : LPConstants.CloudRecordStatus.Stopped).getStatus());
                        cloudRecordSubscribe.setParameter(recordModel);
                        isCloudRecording = status;
                    }
                    // Once recording is confirmed, the pending auto-start on class start is
                    // cancelled. A stop leaves it in place.
                    if (isCloudRecording) RxUtils.dispose(disposeOfAutoCloudRecordOnStartTime);
                    break;
                case "quiz_cache_list":
                    LPQuizCacheModel quizCacheModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPQuizCacheModel.class);
                    lpQuizCacheModelLPKVOSubject.setParameter(quizCacheModel);
                    break;
                case "allow_upload_homework":
                    LPAllowUploadHomeworkModel uploadHomeworkModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPAllowUploadHomeworkModel.class);
                    allowUploadHomeworkSubject.setParameter(uploadHomeworkModel);
                    break;
                case "h5_doc_play_mode":
                    // Unlike the other keys, this parses the whole data object rather than its
                    // "value" member.
                    LPResH5PlayModeChangeModel playModeChangeModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject(),LPResH5PlayModeChangeModel.class);
                    getLPSDKContext().getRoomServer().getObservableOfPlayMode().onNext(playModeChangeModel);
                    break;
                case "set_speech_chair":
                    String useId = model.data.get("value").getAsJsonObject().get("id").getAsString();
                    publishSubjectOfSetSpeechChair.onNext(useId);
                    break;
                case "play_media":
                    boolean isPlayMedia = model.data.get("value").getAsJsonObject().get("playing").getAsBoolean();
                    publishSubjectOfPlayMedia.onNext(isPlayMedia);
                    break;
                case "switch_gallery_layout":
                    int mode = model.data.get("value").getAsJsonObject().get("blocks").getAsInt();
                    publishSubjectOfSwitchGalleryLayout.onNext(mode);
                    break;

                case "main_screen_notice":
                    LPMainScreenNoticeModelList listModel = LPJsonUtils.parseJsonObject(
                            model.data.get("value").getAsJsonObject(), LPMainScreenNoticeModelList.class);
                    publishSubjectOfMainScreenNotice.onNext(listModel.noticeModelList);
                    break;
                case "divide_group":
                    JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                    LPDivideGroupModel divideGroupModel = LPJsonUtils.gson.fromJson(jsonObject, LPDivideGroupModel.class);
                    divideGroupSubscribe.setParameter(divideGroupModel);
                    break;
                case "interaction_effect":
                    LPDualTeacherInteractionModel interactionEffect = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDualTeacherInteractionModel.class);
                    dualTeacherInteractionEffect.onNext(interactionEffect);
                    break;
                case "turntable_publish":
                    LPTurntableModel turntableModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPTurntableModel.class);
                    publishSubjectOfTurntable.onNext(turntableModel);
                    break;
                case "forbid_all_change":
                    try {
                        // Like the other forbid keys, "forbidAll" may be 1/0 or a boolean.
                        boolean forbidALl = model.data.get("value").getAsJsonObject().get("forbidAll").getAsInt() == 1;
                        handleSuperGroupForbidChatUI(forbidALl);
                    } catch (Exception e) {
                        boolean forbidALl = model.data.get("value").getAsJsonObject().get("forbidAll").getAsBoolean();
                        handleSuperGroupForbidChatUI(forbidALl);
                    }
                    break;
                default:
                    //nothing
                    break;
            }
        }

        // This switch runs whether or not isValidJson passed. Doc and webpage updates still
        // publish an empty model, and the other keys fall back to defaults.
        switch (key) {
            case "h5_doc_view_update":
                if (isValidJson(model)) {
                    docViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    // Invalid payloads still publish, with an empty page list, so subscribers see
                    // the update.
                    docViewUpdateModel = new LPDocViewUpdateModel();
                    docViewUpdateModel.all = new ArrayList<>();
                }
                // Requires user_id in the envelope even when the value was invalid.
                docViewUpdateModel.userId = model.data.get("user_id").getAsString();
                publishSubjectOfH5DocViewUpdate.onNext(docViewUpdateModel);
                break;
            case "doc_view_update":
                if (isValidJson(model)) {
                    docViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    docViewUpdateModel = new LPDocViewUpdateModel();
                    docViewUpdateModel.action = "";
                    docViewUpdateModel.all = new ArrayList<>();
                }
                docViewUpdateModel.userId = model.data.get("user_id").getAsString();
                // Lets subscribers tell a replayed cached state from a live page turn. The H5
                // update above does not set it.
                docViewUpdateModel.isFromCache=isFromCache;
                publishSubjectOfDocViewUpdate.onNext(docViewUpdateModel);
                break;
            case "webpage_view_update":
                LPDocViewUpdateModel webpageViewUpdateModel;
                if (isValidJson(model)) {
                    webpageViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    webpageViewUpdateModel = new LPDocViewUpdateModel();
                    webpageViewUpdateModel.action = "";
                    webpageViewUpdateModel.all = new ArrayList<>();
                }
                webpageViewUpdateModel.userId = model.data.get("user_id").getAsString();
                webpageViewUpdateModel.isFromCache = isFromCache;
                subjectOfWebpageUpdate.onNext(webpageViewUpdateModel);
                break;
            case "mix_stream_pad":
                // Each level is checked first, so a malformed or missing status is silently
                // dropped. Only status 1 maps to true.
                if (model.data.has("value") && model.data.get("value").isJsonObject()) {
                    JsonObject jo = model.data.get("value").getAsJsonObject();
                    if (jo.has("status")) {
                        int status = jo.get("status").getAsInt();
                        subjectOfMixStreamPad.onNext(status == 1);
                    }
                }
                break;
            case "disable_other_student_video":
                try {
                    boolean disable = model.data.get("value").getAsJsonObject().get("disable").getAsInt() == 1;
                    disableOtherStudentVideo.setParameter(new LPDisableOtherStuVideoModel(isFromCache, disable));
                } catch (Exception e) {
                    boolean disable = getLPSDKContext().getRoomInfo().enablePullAudioOnly == 1;
                    disableOtherStudentVideo.setParameter(new LPDisableOtherStuVideoModel(true, disable));
                }
                break;
            case "ppt_video_switch":
                // The partner config sets the default. It is the only result when the broadcast
                // has no "value".
                boolean isVideoInMain = getLPSDKContext().getPartnerConfig().isVideoMain == 1;
                if (model.data.has("value")) {
                    if (model.data.get("value").isJsonObject()) {
                        JsonObject jo = model.data.get("value").getAsJsonObject();
                        if (jo.has("isVideoInMain")) {
                            isVideoInMain = jo.get("isVideoInMain").getAsBoolean();
                        }
                    }
                    //warming up video
                    if (enableWarmingUpVideo() && !isClassStarted && isFromCache) {
                        isVideoInMain = true;
                    }
                }
                subjectPPTSwitch.onNext(isVideoInMain);
                break;
            default:
                //nothing
                break;
        }
    }

}

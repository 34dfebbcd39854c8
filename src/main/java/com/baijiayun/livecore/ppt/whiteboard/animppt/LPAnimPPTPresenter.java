/*
 * Handles messages posted by the animated-PPT web page and routes each one by its name field. When
 * the page asks for room data, the handler wraps that data in a named envelope and calls back into
 * the page through the view. The room data covers login, active users, the full document list and
 * server info. Other room messages are forwarded to the live room unless preview mode or a missing
 * page-change permission blocks them. Answers for users and documents come from the receive
 * presenter set through setPPTPresenter, so those requests get no reply until it is set. Layout
 * and paging events from the page become view callbacks.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTBaseModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.utils.LPJsonUtils;

import org.json.JSONObject;

public class LPAnimPPTPresenter implements LPAnimPPTContract.Presenter{
    private LPAnimPPTContract.View view;
    private LiveRoomImpl liveRoom;
    private LPAnimPPTReceivePresenter pptReceivePresenter;
    /**
     * When true, document state sent to the page is reset to page 0, step 0, and room commands
     * from the page are not forwarded.
     */
    private boolean isPreview;
    public LPAnimPPTPresenter(LPAnimPPTContract.View view, LiveRoom liveRoom) {
        this.view = view;
        // The cast means the room passed in must be a LiveRoomImpl, or construction throws
        // ClassCastException.
        this.liveRoom = (LiveRoomImpl) liveRoom;
    }

    @Override
    public void destroy() {
        // After this, a later onJSCallBack fails on the null view or room, and the catch block
        // only prints the stack trace.
        pptReceivePresenter = null;
        liveRoom = null;
        view = null;
    }

    @Override
    public void onJSCallBack(String data) {
        // A failure such as malformed JSON or a missing field in data is caught below and printed,
        // so that message is dropped.
        try {
            // The name is read with plain org.json first, so a "log" message is handled before the
            // full model parse.
            String name = new JSONObject(data).getString("name");
            if ("log".equals(name)) {
                view.onClassRoomConnect();
                return;
            }
            LPAnimPPTBaseModel ms = LPJsonUtils.parseString(data, LPAnimPPTBaseModel.class);
            // Only an explicit value of 1 turns this on, and an absent field means false. Only
            // size_change uses it.
            boolean useRelativePage = ms.data.get("use_relative_page") != null && ms.data.get("use_relative_page").getAsInt() == 1;
            switch (ms.name) {
                case "rs_send":
                    String messageType = ms.data.get("message_type").getAsString();
                    if ("login_req".equals(messageType)) {
                        LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
                        wrapperModel.name = "rs_receive";
                        // login_req is answered straight from the room's login model and needs no
                        // cache.
                        wrapperModel.data = LPJsonUtils.toJsonObject(liveRoom.getRoomLoginModel());
                        view.callJS(LPJsonUtils.toString(wrapperModel), false);
                    } else if ("user_active_req".equals(messageType)) {
                        // Without a receive presenter there is no cache, so the request gets no
                        // reply.
                        if (null == pptReceivePresenter) {
                            return;
                        }
                        LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
                        wrapperModel.name = "rs_receive";
                        // Replies with the user_active_res string last cached by the receive
                        // presenter.
                        wrapperModel.data = LPJsonUtils.toJsonObject(pptReceivePresenter.getCache().get("user_active_res"));
                        view.callJS(LPJsonUtils.toString(wrapperModel), false);
                    } else if ("doc_all_req".equals(messageType)) {
                        if (null == pptReceivePresenter) {
                            return;
                        }
                        LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
                        wrapperModel.name = "rs_receive";
                        if(isPreview) {
                            // 预览ppt需要从第一页第0步开始
                            LPResRoomDocAllModel docAllModel = pptReceivePresenter.getDocAllModel();
                            // This writes into the receive presenter's own snapshot object. A
                            // document on page 5, step 2 is therefore sent as page 0, step 0, and
                            // the snapshot keeps those values afterwards.
                            docAllModel.page = 0;
                            docAllModel.step = 0;
                            for (LPDocumentModel document : docAllModel.docList) {
                                document.extraModel.page = 0;
                                document.extraModel.step = 0;
                            }
                        }
                        wrapperModel.data = LPJsonUtils.toJsonObject(pptReceivePresenter.getDocAllModel());
                        view.callJS(LPJsonUtils.toString(wrapperModel), false);
                        // The view is notified only after the document list has been sent to the
                        // page.
                        view.onClassRoomReceiveData();
                    } else {
                        // In preview mode, no other rs_send type reaches the room.
                        if (isPreview) return;
                        // A page_change_trigger is forwarded only while the doc list view model
                        // allows changing PPT pages; otherwise it is logged and dropped.
                        if ("page_change_trigger".equals(messageType) && !liveRoom.getDocListVM().isEnableChangePPTPage()) {
                            // 动态ppt转发page_change_trigger, 但是没有权限，拒绝转发。
                            AliYunLogHelper.getInstance().addDebugLog("动态ppt转发page_change_trigger, 但是没有权限，拒绝转发。");
                            return;
                        }
                        if ("doc_update_trigger".equals(messageType)) {
                            // 不转发doc_update_trigger命令
                            return;
                        }
                        // Any other message type is sent to the room as the JSON text of the raw
                        // data object.
                        liveRoom.sendJSCommonRoomRequest(ms.data.toString());
                    }
                    break;
                case "ms_send":
                    // Only server_info_req is answered; other ms_send types fall through with no
                    // reply.
                    if ("server_info_req".equals(ms.data.get("message_type").getAsString())) {
                        LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
                        wrapperModel.name = "ms_receive";
                        wrapperModel.data = LPJsonUtils.toJsonObject(liveRoom.getServerInfo());
                        view.callJS(LPJsonUtils.toString(wrapperModel), false);
                    }
                    break;
                case "h5_records_all_req":
                    view.onRecordsAllReq();
                    break;
                case "page_change_start":
                    // A missing is_step_change field throws, and the whole message is dropped by
                    // the catch.
                    view.onPageChangeStart(ms.data.get("is_step_change").getAsBoolean());
                    break;
                case "page_change_end":
                    LPAnimPPTPageChangeEndModel pageChangeEndModel = LPJsonUtils.parseJsonObject(ms.data, LPAnimPPTPageChangeEndModel.class);
                    view.onPageChangeFinish(pageChangeEndModel);
                    break;
                case "size_change":
                    view.onPageSize(ms.data.get("width").getAsInt(), ms.data.get("height").getAsInt(), useRelativePage);
                    break;
                case "page_count_change":
                    // Both doc_id and page_count must be present, or the message is dropped.
                    view.onPageCountChange(ms.data.get("doc_id").getAsString(), ms.data.get("page_count").getAsInt());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSize(int width, int height) {
    }

    @Override
    public void setPPTPresenter(LPAnimPPTReceivePresenter pptReceivePresenter) {
        this.pptReceivePresenter = pptReceivePresenter;
    }

    @Override
    public void setPreviewDoc(boolean preview) {
        this.isPreview = preview;
    }

    @Override
    public void start() {
        subscribeObservables();
    }

    private void subscribeObservables() {

    }
}

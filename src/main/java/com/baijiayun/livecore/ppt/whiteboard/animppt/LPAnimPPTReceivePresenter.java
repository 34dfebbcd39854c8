/*
 * Keeps the room-side state the animated-PPT page needs and relays room messages to it. Between
 * start and stop it subscribes to the room's JS-common response stream. It caches user_active_res
 * and doc_all_res replies, the latter also replacing the document snapshot. Once a docId is set,
 * it drops messages about other documents, and doc and page add/delete messages update the
 * snapshot before being passed on. Passing messages are wrapped as rs_receive and sent to the
 * view, except fake page changes and doc_update messages from the current user. A second
 * subscription forwards H5 play-mode changes naming the bound document, and setDocId seeds the
 * snapshot and cached doc_all_res that LPAnimPPTPresenter reads.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPH5DocPlayModeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LPAnimPPTReceivePresenter {

    /**
     * Latest raw JSON reply per message type, keyed by "user_active_res" and "doc_all_res";
     * onDestroy sets it to null.
     */
    private ConcurrentHashMap<String, String> cache;
    /**
     * Document list plus current doc, page, page id and step, sent to the page on doc_all_req. A
     * matching doc_all_res replaces the whole object.
     */
    private LPResRoomDocAllModel docAllModel = new LPResRoomDocAllModel();
    private LiveRoomImpl liveRoom;
    /**
     * Non-null only between start and stop; its presence is what stops start from subscribing
     * twice.
     */
    private CompositeDisposable compositeDisposable;
    private LPAnimPPTContract.View view;
    /**
     * Document this presenter is bound to. While it is null or empty, the doc-id checks in the
     * filter let messages for every document through.
     */
    private String docId;
    private LPDocListViewModel docListViewModel;

    public LPAnimPPTReceivePresenter(LiveRoom liveRoom) {
        this.liveRoom = (LiveRoomImpl) liveRoom;
        this.docListViewModel = (LPDocListViewModel) liveRoom.getDocListVM();
        cache = new ConcurrentHashMap<>();
        docAllModel.docList = new ArrayList<>();
        // Prefilled so the snapshot is already a valid doc_all_res reply before any room data
        // arrives.
        docAllModel.messageType = "doc_all_res";
    }

    /**
     * observeOn comes before the filter, so the cache and snapshot are updated on the main
     * thread.
     */
    private void subscribeObservables() {
        // Called only from start, right after compositeDisposable is created.
        compositeDisposable.add(liveRoom.getObservableOfJSCommonRoomResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> {
                    JsonObject jsonObject = LPJsonUtils.toJsonObject(s);
                    String messageType = jsonObject.get("message_type").getAsString();
                    switch (messageType) {
                        case "user_active_res":
                            // Cached for the page's user_active_req and not relayed on its own.
                            cache.put("user_active_res", s);
                            return false;
                        case "doc_all_res":
                            // With a docId set, a doc_all_res for another document is ignored.
                            // Otherwise it becomes both the cached reply and the new snapshot.
                            if (!TextUtils.isEmpty(docId) && !docId.equals(jsonObject.get("doc_id").getAsString())) {
                                return false;
                            } else {
                                cache.put("doc_all_res", s);
                                docAllModel = LPJsonUtils.parseString(s, LPResRoomDocAllModel.class);
                                return false;
                            }
                        case "user_update":
                        case "user_count_change":
                            // User presence updates are never relayed to the page.
                            return false;
                        case "page_change":
                            // A page_change for another document is dropped. For the bound
                            // document, or with no docId, the change reaches the subscriber, which
                            // updates the snapshot.
                            if (!TextUtils.isEmpty(docId) && !docId.equals(jsonObject.get("doc_id").getAsString())) {
                                return false;
                            }
                            break;
                        case "doc_del": {
                            LPResRoomDocDelModel docDelModel = LPJsonUtils.parseString(s, LPResRoomDocDelModel.class);
                            if (!TextUtils.isEmpty(docId) && !docId.equals(docDelModel.docId)) {
                                return false;
                            }
                            // Only the first document whose id matches is removed, and the message
                            // is still relayed.
                            for (int i = 0; i < docAllModel.docList.size(); i++) {
                                LPDocumentModel item = docAllModel.docList.get(i);
                                if (item.id != null && item.id.equals(docDelModel.docId)) {
                                    docAllModel.docList.remove(item);
                                    break;
                                }
                            }
                            break;
                        }
                        case "doc_add": {
                            LPResRoomDocAddModel docAddModel = LPJsonUtils.parseString(s, LPResRoomDocAddModel.class);
                            if (!TextUtils.isEmpty(docId) && !docId.equals(docAddModel.doc.id)){
                                return false;
                            }
                            if (null != docAddModel) {
                                // The added document is appended to the snapshot before the
                                // message is relayed.
                                docAllModel.docList.add(docAddModel.doc);
                            }
                            break;
                        }
                        case "page_add": {
                            // The loop stops at the first document whose id is not "0" and passes
                            // the message on, so only leading "0" documents get the new id. For
                            // example, pageIds [3,7] with page_id 9 becomes [3,7,9].
                            for (int i = 0; i < docAllModel.docList.size(); i++) {
                                LPDocumentModel documentModel = docAllModel.docList.get(i);
                                if (!"0".equals(documentModel.id)) {
                                    return true;
                                }
                                LPDocumentModel.LPDocPageInfoModel pageInfoModel = documentModel.pageInfoModel;
                                int[] pageIds = pageInfoModel.pageIds;
                                if (null == pageIds) {
                                    // A document with no page list yet starts one holding just the
                                    // new id.
                                    documentModel.pageInfoModel.pageIds = new int[]{jsonObject.get("page_id").getAsInt()};
                                } else {
                                    int length = pageIds.length;
                                    int[] newPageIds = new int[length + 1];
                                    System.arraycopy(pageIds, 0, newPageIds, 0, pageIds.length);
                                    newPageIds[length] = jsonObject.get("page_id").getAsInt();
                                    documentModel.pageInfoModel.pageIds = newPageIds;
                                }
                            }
                            break;
                        }
                        case "page_del": {
                            // Follows the same early-exit rule as page_add for documents whose id
                            // is not "0".
                            int deletePageId = jsonObject.get("page_id").getAsInt();
                            for (int j = 0; j < docAllModel.docList.size(); j++) {
                                LPDocumentModel documentModel = docAllModel.docList.get(j);
                                if (!"0".equals(documentModel.id)) {
                                    return true;
                                }
                                int[] pageIds = documentModel.pageInfoModel.pageIds;
                                if (null != pageIds && pageIds.length >= 1 && containsPageId(pageIds, deletePageId)) {
                                    // Builds an array one shorter without the deleted id, so
                                    // [3,7,9] deleting 7 gives [3,9]. The index check keeps writes
                                    // inside the shorter array.
                                    int[] newPageIds = new int[pageIds.length - 1];
                                    int index = 0;
                                    for (int pageId : pageIds) {
                                        if (pageId != deletePageId && index < newPageIds.length) {
                                            newPageIds[index++] = pageId;
                                        }
                                    }
                                    documentModel.pageInfoModel.pageIds = newPageIds;
                                }
                            }
                            break;
                        }
                    }
                    // Every other type reaches the subscriber, including page_change for the bound
                    // document.
                    return true;
                })
                .subscribe(s -> {
                    // Runs on the main thread, because observeOn comes earlier in the chain.
                    LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
                    try {
                        wrapperModel.name = "rs_receive";
                        wrapperModel.data = LPJsonUtils.toJsonObject(s);
                        JsonObject json = LPJsonUtils.toJsonObject(s);
                        String messageType = "";
                        if (json.has("message_type")) {
                            messageType = json.get("message_type").getAsString();
                        }
                        // 更新本地的docAll命令
                        if ("page_change".equals(messageType)) {
                            // Each field present overwrites the snapshot, so a later doc_all_req
                            // reply shows the current position. page_id is kept only when the doc
                            // id is "0".
                            if (json.has("page")) {
                                docAllModel.page = json.get("page").getAsInt();
                            }
                            if (json.has("doc_id")) {
                                docAllModel.docId = json.get("doc_id").getAsString();
                            }
                            if (json.has("step")) {
                                docAllModel.step = json.get("step").getAsInt();
                            }
                            if ("0".equals(docAllModel.docId) && json.has("page_id")) {
                                docAllModel.pageId = json.get("page_id").getAsInt();
                            }
                            // The snapshot fields above are updated even for a fake page change.
                            if (json.has("is_fake")) {
                                //如果是假翻页就直接return不发送给js端
                                return;
                            }
                        }
                        boolean selfSend = false;
                        if ("doc_update".equals(messageType)) {
                            // 自己发送的doc_update不转发给js端
                            selfSend = TextUtils.equals(json.get("user_id").getAsString(), liveRoom.getCurrentUser().getUserId());
                            // A doc_update from another user is sent here and returns, so the
                            // general send below does not repeat it.
                            if (null != view && !selfSend) {
                                view.callJS(LPJsonUtils.toString(wrapperModel), false);
                                return;
                            }
                        }
                        // Other messages reach the page only while a view is set. selfSend can be
                        // true only for doc_update.
                        if (null != view && !selfSend) {
                            view.callJS(LPJsonUtils.toString(wrapperModel), false);
                        }
                    } catch (Exception e) {
                    }
                }));


        // 处理 观测H5 翻页模式改变的数据
        compositeDisposable.add(liveRoom.getObservableOfH5PlayModeChange()
                .filter(model -> null != model.getPlayModeModels())
                .filter(item -> {
                    // A batch is kept only if one of its entries names the bound docId. While
                    // docId is null, only an entry with a null doc id matches.
                    for (LPH5DocPlayModeModel lpH5DocPlayModeModel : item.getPlayModeModels()) {
                        if (TextUtils.equals(lpH5DocPlayModeModel.getDocId(), docId)) {
                            return true;
                        }
                    }
                    return false;
                })
                .map(item -> LPJsonUtils.toJsonObject(item).toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    if (null != view) {
                        LPJsonModel jsonModel = new LPJsonModel();
                        jsonModel.data = LPJsonUtils.toJsonObject(json);
                        view.onH5DataChange(jsonModel);
                    }
                })
        );
    }

    /**
     * Returns the live map, so values the subscription writes later are visible to the caller.
     */
    public ConcurrentHashMap<String, String> getCache() {
        return cache;
    }

    /**
     * Returns the snapshot object itself, so a caller that edits it changes what later replies
     * contain.
     */
    public LPResRoomDocAllModel getDocAllModel() {
        return docAllModel;
    }

    public void onDestroy() {
        // Disposing first stops both subscriptions before cache and snapshot are nulled.
        // Afterwards the getters return null, and setDocId returns early.
        stop();
        cache.clear();
        cache = null;
        docAllModel = null;
        liveRoom = null;
        view = null;
    }

    /**
     * Binds to one document and rebuilds the snapshot list from the room's documents with that id.
     * If none match, only docId changes and the snapshot and cache stay as they were.
     */
    public void setDocId(@NonNull String docId) {
        if (null == liveRoom) {
            return;
        }
        this.docId = docId;
        LPResRoomDocAllModel albumAllModel = this.docAllModel;
        List<LPDocumentModel> documentModels = new ArrayList<>();
        for (LPDocumentModel item : ((LPDocListViewModel) liveRoom.getDocListVM()).getDocumentList()) {
            if (docId.equals(item.id)) {
                documentModels.add(item);
            }
        }

        if (documentModels.isEmpty()) {
            return;
        }
        albumAllModel.docList = documentModels;

        // A document other than "0" takes its page and step from its extra model, or 0 without
        // one. Id "0" or an empty id takes the room's last page change instead.
        if(!TextUtils.isEmpty(docId) && !"0".equals(docId)) {
            albumAllModel.docId = docId;
            LPDocumentModel item = docListViewModel.findDocumentById(docId);
            albumAllModel.page = (item != null && item.extraModel != null) ? item.extraModel.page : 0;
            albumAllModel.step = (item != null && item.extraModel != null) ? item.extraModel.step : 0;
        } else {
            LPResRoomPageChangeModel lastPageChangeModel = ((LPDocListViewModel) liveRoom.getDocListVM()).getLastPageChangeModel();
            albumAllModel.docId = lastPageChangeModel.docId;
            albumAllModel.page = lastPageChangeModel.page;
            albumAllModel.pageId = lastPageChangeModel.pageId;
            albumAllModel.step = lastPageChangeModel.step;
        }

        albumAllModel.messageType = "doc_all_res";
        // The serialized snapshot is cached in the same form a doc_all_res from the room would be.
        cache.put("doc_all_res", LPJsonUtils.toString(albumAllModel));

    }

    public void setView(LPAnimPPTContract.View view) {
        // Until a view is set, relayed messages and H5 play-mode changes are dropped in the
        // subscribers.
        this.view = view;
    }

    /**
     * Linear scan used by page_del, so ids the document does not hold leave its page list
     * untouched.
     */
    private static boolean containsPageId(int[] pageIds, int pageId) {
        for (int id : pageIds) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
    }

    public void start() {
        // A second start while running adds nothing. After stop, it subscribes afresh with a new
        // container.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
            subscribeObservables();
        }

    }

    public void stop() {
        // Disposing ends both subscriptions, and nulling the container lets start run again.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}

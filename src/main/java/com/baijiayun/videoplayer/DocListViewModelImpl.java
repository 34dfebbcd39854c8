/*
 * Keeps the playback document list and current page in step with the doc-list stream from the room
 * server. Each emitted batch is scanned in order: added or listed documents are collected, a
 * deletion drops a matching entry collected earlier in the same batch, and page changes update the
 * last page model and pageChangeSubject. After the scan, a non-empty collection replaces
 * listModels and is handed to DocAnimManager, and a changed page is passed to its changePage. The
 * doc and page-index subjects shared with DocAnimManager back the observables handed out here.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.viewmodel.DocListVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocListViewModelImpl extends BaseViewModel implements DocListVM {
    public List<LPResRoomDocListModel> listModels;
    public LPKVOSubject<List<DocInfo>> docListSubject;
    public io.reactivex.disposables.c subscription;
    public LPKVOSubject<LPAnimChangeModel> pageIndexSubject;
    public DocAnimManager docAnimManager;
    public final io.reactivex.subjects.e<List<RoomOutlineBean>> roomOutlineSubject;
    public final LPKVOSubject<LPResRoomDocListModel> pageChangeSubject;
    public LPResRoomDocListModel lastPageModel;
    public boolean pageChanged;

    public DocListViewModelImpl(LPSDKContext liveRoom) {
        super(liveRoom);
        this.docListSubject = new LPKVOSubject<>(new ArrayList<DocInfo>());
        this.pageIndexSubject = new LPKVOSubject<>();
        this.listModels = new ArrayList<>();
        this.pageChangeSubject = new LPKVOSubject<>();
        // DocAnimManager is given the same two subjects, so both must exist before it is built,
        // and the getters below read the subjects it shares.
        this.docAnimManager = new DocAnimManager(docListSubject, pageIndexSubject);
        subscribeDocList();
        roomOutlineSubject = io.reactivex.subjects.e.k();
    }

    @Override
    public void destroy() {
        docAnimManager.destroy();
        RxUtils.dispose(subscription);
        roomOutlineSubject.onComplete();
    }

    @Override
    public List<DocInfo> getDocList() {
        return docListSubject.getParameter();
    }

    @Override
    public List<LPResRoomDocListModel> getListModels() {
        return listModels;
    }

    @Override
    public io.reactivex.j<List<DocInfo>> getObservableOfDocListChanged() {
        return docListSubject.newObservableOfParameterChanged();
    }

    @Override
    public io.reactivex.j<LPAnimChangeModel> getObservableOfDocPageIndex() {
        // Two page-index values count as the same when docId, page and step all match.
        return pageIndexSubject.newObservableOfParameterChanged()
                .Q1((old, current) -> old.docId.equals(current.docId) && old.page == current.page && old.step == current.step);
    }

    @Override
    public io.reactivex.z<Float> getObservableOfDocUpdate() {
        return getContext().getGlobalVM().getScrollTopSubject();
    }

    @Override
    public io.reactivex.j<LPResRoomDocListModel> getObservableOfPageChangeWithEvent() {
        return pageChangeSubject.newObservableOfParameterChanged().y4();
    }

    @Override
    public io.reactivex.z<List<RoomOutlineBean>> getObservableOfRoomOutline() {
        return roomOutlineSubject;
    }

    @Override
    public void handleRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> outlineList) {
        roomOutlineSubject.onNext(getContext().getSAEngine().buildRoomOutline(outlineList, docListSubject.getParameter()));
    }

    @Override
    public boolean isContainH5PPTDoc() {
        // Iterating a copy keeps the loop off the live list object held by the subject.
        for (DocInfo doc : new ArrayList<>(docListSubject.getParameter())) {
            if (doc.isH5Ppt) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        listModels.clear();
        // The list is stored without notify, so subscribers of the doc-list observable do not see
        // the emptied list.
        docListSubject.setParameterWithoutNotify(new ArrayList<DocInfo>());
    }

    public final void subscribeDocList() {
        subscription = getContext().getRoomServer().getObservableOfDocList().subscribe(listModels -> {
            // The list is rebuilt for each batch, so a non-empty batch replaces the previous
            // listModels outright instead of merging into it.
            List<LPResRoomDocListModel> readyToRemove = Collections.synchronizedList(new ArrayList<>());
            for (LPResRoomDocListModel model : listModels) {
                switch (model.messageType) {
                    case "doc_all_res":
                    case "page_add":
                    case "doc_add":
                        readyToRemove.add(model);
                        break;
                    case "doc_del":
                        // Only entries collected earlier in this same batch can be removed, and
                        // breaking right after remove leaves the for-each loop before it touches
                        // the modified list. Example: doc_add A, doc_add B, doc_del A yields [B].
                        // doc_add A then doc_del A leaves an empty list, and listModels keeps its
                        // old value.
                        for (LPResRoomDocListModel docListModel : readyToRemove) {
                            if (docListModel.doc.id.equals(model.docId)) {
                                readyToRemove.remove(docListModel);
                                break;
                            }
                        }
                        break;
                    case "page_change":
                        // The model is compared with the previous page_change model; the first
                        // comparison is true because lastPageModel starts null. With several page
                        // changes in one batch, only the last comparison counts.
                        pageChanged = !model.equals(lastPageModel);
                        lastPageModel = model;
                        LPResRoomDocListModel lastModel = pageChangeSubject.getParameter();
                        // Subscribers are notified only for a model that carries an event and
                        // differs from the stored one. Other models are stored silently, so later
                        // comparisons use them.
                        if (model.event != null && (lastModel == null || !lastModel.equals(model)))
                            pageChangeSubject.setParameter(model);
                        else pageChangeSubject.setParameterWithoutNotify(model);
                        break;
                }
            }
            if (!readyToRemove.isEmpty()) {
                this.listModels = readyToRemove;
                docAnimManager.updateDocList(this.listModels);
            }

            // changePage receives the last page_change model of the batch.
            if (null != lastPageModel && pageChanged) {
                LPLogger.d("page_change", "page_change docId=" + lastPageModel.docId + ", page=" + lastPageModel.page
                        + ", pageId=" + lastPageModel.pageId + ", " + lastPageModel.offsetTimestamp);
                docAnimManager.changePage(lastPageModel);
            }

        });
    }

    public static class DocInfo {
        public String id;
        public String title;
        public int currentPage;
        public int pageCount;
        public String docType;
        public String url;
        public int width;
        public int height;
        public String fileExtension;
        public int rotation;
        public int status;
        public boolean isH5Ppt;
    }


}

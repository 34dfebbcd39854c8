/*
 * Keeps the client-side view of a live room's documents, pages, homework and student slide
 * permissions in step with the room server, and exposes them to the UI as streams and snapshots.
 * The constructor subscribes to room-server events before asking for the full document list, so
 * the reply lands in onDocAllReceived. Each document event updates the local documentList,
 * forwards to the shared LPDocHandler (which owns the doc, homework and page-index subjects), and
 * then re-emits to subscribers. Outgoing actions check role and partner-config switches, then send
 * room-server or web-server requests; their effect usually returns as an event on the same
 * subscriptions. Homework is paged by a cursor taken from the last item of each page, with
 * separate cursors for plain and keyword-search lists.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentImageModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkAllCursorModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;
import com.baijiayun.livecore.models.file.homework.LPReqHomeworkAllModel;
import com.baijiayun.livecore.models.file.homework.LPResDownloadBackModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAddModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkDelModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStudentPPTAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomDocPageModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.network.model.ProgressModel;
import com.google.gson.JsonObject;
import com.uber.autodispose.AutoDispose;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.b;
import io.reactivex.subjects.e;
import io.reactivex.subjects.f;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DocListVM; lifetime subscriptions are bound to this instance through AutoDispose, so
 * they end when the view model is destroyed.
 */
public class LPDocListViewModel extends LPBaseViewModel implements DocListVM {
    /**
     * Page size sent with each homework request, and the threshold below which a deletion triggers
     * loading another page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Receives the doc, homework and page-index subjects below and updates their values, so every
     * stream read from those subjects reflects what the handler computed.
     */
    public final LPDocHandler handler;
    public e<LPResRoomDocAddModel> docAddSubject;
    public e<LPResRoomDocDelModel> docDeleteSubject;
    public b<LPResRoomDocAllModel> docAllSubject;
    public e<LPResRoomDocUpdateModel> docUpdateSubject;
    public f<List<String>> pptAuthSubject;
    /**
     * Replaced by a synchronized list in initRoomSubscriptions; it mirrors the server's documents
     * and is rebuilt whole on each doc-all reply.
     */
    public List<LPDocumentModel> documentList = new ArrayList<>();
    /**
     * Set only from the doc-all snapshot; later page-change events go to the handler and do not
     * update this field.
     */
    public LPResRoomPageChangeModel lastPageChangeModel;
    /**
     * Holds at most one in-flight document-image lookup; each addDocument call disposes the
     * previous one before starting its own.
     */
    public Disposable docUploadDisposable;
    /**
     * Initial value is an empty list, so getDocList never returns null before the first doc-all
     * reply.
     */
    public final LPKVOSubject<List<LPDocModel>> docListSubject = new LPKVOSubject<>(new ArrayList<>());
    public final LPKVOSubject<LPResHomeworkAllModel> homeworkListSubject = new LPKVOSubject<>(new LPResHomeworkAllModel());
    public final LPKVOSubject<LPResHomeworkAllModel> homeworkSearchSubject = new LPKVOSubject<>(new LPResHomeworkAllModel());
    public final LPKVOSubject<Integer> docPageIndexSubject = new LPKVOSubject<>(0);
    /**
     * These three lists are replaced together on each auth event and sent together by
     * buildStudentPPTAuth.
     */
    public final List<String> studentPPTAuthList;
    public final List<String> assistCameraList;
    public final List<String> screenShareList;
    /**
     * Stored and returned through the interface only; nothing in this class reads it to limit
     * paging.
     */
    public boolean disableOverTeacherMaxPage = true;
    /**
     * Cursor for the next unsearched homework page; null means the next reply is treated as a
     * first page and resets the list.
     */
    public LPHomeworkAllCursorModel homeworkCursor;
    public LPHomeworkAllCursorModel searchHomeworkCursor;
    /**
     * Last keyword passed to a homework request; onHomeworkRemoved uses it to decide which list to
     * refill.
     */
    public String searchKeyword = "";

    public LPDocListViewModel(LPSDKContext context) {
        super(context);
        // The handler must exist before initRoomSubscriptions, because the event callbacks forward
        // to it; it is also told whether the room is a NewSmallGroup room.
        handler = new LPDocHandler(docListSubject, homeworkListSubject, homeworkSearchSubject,
                docPageIndexSubject, getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup);
        initRoomSubscriptions();
        observePageChange();
        studentPPTAuthList = new ArrayList<>();
        assistCameraList = new ArrayList<>();
        screenShareList = new ArrayList<>();
        // Sent last, after all subscriptions are in place, so the doc-all reply is not missed.
        getLPSDKContext().getRoomServer().requestDocAll();
    }

    private void onDocAdded(LPResRoomDocAddModel lpResRoomDocAddModel) throws Exception {
        // Local list is updated before the handler and the subject, so subscribers reacting to the
        // add can already find the document here.
        documentList.add(lpResRoomDocAddModel.doc);
        handler.onDocAdd(lpResRoomDocAddModel);
        docAddSubject.onNext(lpResRoomDocAddModel);
    }

    private void onDocUpdated(LPResRoomDocUpdateModel lpResRoomDocUpdateModel) throws Exception {
        // Linear search by id; if no document matches, the update is still emitted to subscribers.
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).id.equals(lpResRoomDocUpdateModel.docId)) {
                LPDocumentModel doc = documentList.get(i);
                // The six view fields are copied only when both the stored extra model and the
                // incoming one exist; otherwise the stored document is left as it was.
                if (doc.extraModel != null && lpResRoomDocUpdateModel.docUpdateExtraModel != null) {
                    doc.extraModel.scrollTop = lpResRoomDocUpdateModel.docUpdateExtraModel.scrollTop;
                    doc.extraModel.scrollLeft = lpResRoomDocUpdateModel.docUpdateExtraModel.scrollLeft;
                    doc.extraModel.fitWay = lpResRoomDocUpdateModel.docUpdateExtraModel.fitWay;
                    doc.extraModel.scale = lpResRoomDocUpdateModel.docUpdateExtraModel.scale;
                    doc.extraModel.page = lpResRoomDocUpdateModel.docUpdateExtraModel.page;
                    doc.extraModel.step = lpResRoomDocUpdateModel.docUpdateExtraModel.step;
                }
                documentList.set(i, doc);
                break;
            }
        }
        docUpdateSubject.onNext(lpResRoomDocUpdateModel);
    }

    private void onStudentPPTAuthReceived(LPResRoomStudentPPTAuthModel lpResRoomStudentPPTAuthModel) throws Exception {
        // Each auth event replaces all three lists, so a permission missing from the event is
        // revoked locally; a null list in the event leaves that list empty.
        studentPPTAuthList.clear();
        assistCameraList.clear();
        screenShareList.clear();
        List<String> studentAuth = lpResRoomStudentPPTAuthModel.lpResRoomAuthModel.pptAuth;
        if (studentAuth != null) {
            studentPPTAuthList.addAll(studentAuth);
        }
        List<String> assistCameraAuth = lpResRoomStudentPPTAuthModel.lpResRoomAuthModel.assistCamera;
        if (assistCameraAuth != null) {
            assistCameraList.addAll(assistCameraAuth);
        }
        List<String> screenShareAuth = lpResRoomStudentPPTAuthModel.lpResRoomAuthModel.screenShare;
        if (screenShareAuth != null) {
            screenShareList.addAll(screenShareAuth);
        }
        // pptAuthSubject is created only when getPublishSubjectOfStudentPPTAuth is first called;
        // before that, updates are kept in the lists without being emitted.
        if (pptAuthSubject != null) {
            // Emits the live list itself, so later changes to studentPPTAuthList are visible
            // through the received reference.
            pptAuthSubject.onNext(studentPPTAuthList);
        }
    }

    private void onDocPageAdded(LPRoomDocPageModel docPageModel) throws Exception {
        // Page events with pageId -1 are ignored and never reach the handler.
        if (docPageModel.pageId == -1) {
            return;
        }
        handler.onPageAdd(docPageModel);
    }

    private void onDocPageDeleted(LPRoomDocPageModel docPageModel) throws Exception {
        handler.onPageDelete(docPageModel);
    }

    private void onPageChangeReceived(LPResRoomPageChangeModel lpResRoomPageChangeModel) throws Exception {
        handler.onPageChange(lpResRoomPageChangeModel);
    }

    private void onDocDeleted(LPResRoomDocDelModel lpResRoomDocDelModel) throws Exception {
        // Removes only the first document with the matching id; the loop breaks straight away, so
        // the list is not changed while iteration continues.
        for (LPDocumentModel lpDocumentModel : documentList) {
            if (lpDocumentModel.id.equals(lpResRoomDocDelModel.docId)) {
                documentList.remove(lpDocumentModel);
                break;
            }
        }
        // The handler and subscribers are notified even when no local document matched.
        handler.onDocDelete(lpResRoomDocDelModel);
        docDeleteSubject.onNext(lpResRoomDocDelModel);
    }

    private void onHomeworkAdded(LPResHomeworkAddModel lpResHomeworkAddModel) throws Exception {
        handler.onHomeworkAdd(lpResHomeworkAddModel.getHomeworkModel());
    }

    private void onHomeworkRemoved(LPResHomeworkDelModel lpResHomeworkDelModel) throws Exception {
        // The handler updates the homework subjects first, so the size read below is the size
        // after deletion.
        handler.onHomeworkDelete(lpResHomeworkDelModel);
        int currentSize;
        // An empty searchKeyword means the last request was the plain list, so that list is
        // checked; otherwise the search-result list is.
        if (TextUtils.isEmpty(searchKeyword)) {
            currentSize = homeworkListSubject.getParameter().getHomeworkModelList().size();
        } else {
            currentSize = homeworkSearchSubject.getParameter().getHomeworkModelList().size();
        }
        // Refills a short page; for example, deleting one of 20 loaded items leaves 19, which asks
        // for the next page, and requestNextPageHomework stops if the server reported no more.
        if (currentSize < PAGE_SIZE) {
            requestNextPageHomework(searchKeyword);
        }
    }

    private void onDocAllReceived(LPResRoomDocAllModel lpResRoomDocAllModel) throws Exception {
        // While broadcasting, replies without an originalClassId are dropped, leaving the current
        // list untouched.
        if (getLPSDKContext().isBroadcasting() && TextUtils.isEmpty(lpResRoomDocAllModel.originalClassId)) {
            return;
        }
        // Documents with bindSource == 1 are moved to the front, right after the whiteboard ("0") entries
        int index = 0;
        // Trace with docs [0, A, B(bind), C(bind)]: i=0 counts the whiteboard so index=1; i=2
        // moves B to 1, giving [0, B, A, C], index=2; i=3 moves C to 2, giving [0, B, C, A].
        // Removing at i and inserting at index <= i shifts already-visited items right, so none is
        // skipped.
        for (int i = 0; i < lpResRoomDocAllModel.docList.size(); i++) {
            if (TextUtils.equals(lpResRoomDocAllModel.docList.get(i).getDocId(), "0")) {
                index++;
            } else if (lpResRoomDocAllModel.docList.get(i).bindSource == 1) {
                LPDocumentModel bindDoc = lpResRoomDocAllModel.docList.remove(i);
                lpResRoomDocAllModel.docList.add(index, bindDoc);
                index++;
            }
        }
        documentList.clear();
        documentList.addAll(lpResRoomDocAllModel.docList);
        // A fresh model is built from the snapshot's current doc, page, pageId and step so
        // getLastPageChangeModel reflects the room state at join or resync.
        lastPageChangeModel = new LPResRoomPageChangeModel();
        lastPageChangeModel.docId = lpResRoomDocAllModel.docId;
        lastPageChangeModel.page = lpResRoomDocAllModel.page;
        lastPageChangeModel.pageId = lpResRoomDocAllModel.pageId;
        lastPageChangeModel.step = lpResRoomDocAllModel.step;
        handler.onDocAll(lpResRoomDocAllModel);
        docAllSubject.onNext(lpResRoomDocAllModel);
    }

    private void onBroadcastStatusChanged(LPBroadcastModel lpBroadcastModel) throws Exception {
        // Any qualifying broadcast change reloads the full document list, whose reply is then
        // filtered by onDocAllReceived.
        requestDocAllReq();
    }

    private void onHomeworkAllReceived(LPResHomeworkAllModel lpResHomeworkAllModel) throws Exception {
        // A null cursor for the matching list means this reply answers a first-page request, so
        // the old list is reset before the handler merges the new items into it.
        if (TextUtils.isEmpty(lpResHomeworkAllModel.getSearchKeyword()) && homeworkCursor == null) {
            homeworkListSubject.setParameter(new LPResHomeworkAllModel());
        } else if (!TextUtils.isEmpty(lpResHomeworkAllModel.getSearchKeyword()) && searchHomeworkCursor == null) {
            homeworkSearchSubject.setParameter(new LPResHomeworkAllModel());
        }
        handler.onHomeworkAll(lpResHomeworkAllModel);

        List<LPHomeworkModel> models = lpResHomeworkAllModel.getHomeworkModelList();
        LPHomeworkAllCursorModel lastCursorModel = null;
        // The next cursor is the last item's homework id and its uploader's user type; it is left
        // null when the page is empty or null.
        if (models != null && models.size() > 0) {
            LPHomeworkModel lastModel = models.get(models.size() - 1);
            lastCursorModel = new LPHomeworkAllCursorModel(lastModel.getHomeworkId(), lastModel.getUserModel().userType);
        }
        if (TextUtils.isEmpty(lpResHomeworkAllModel.getSearchKeyword())) {
            homeworkCursor = lastCursorModel;
        } else {
            searchHomeworkCursor = lastCursorModel;
        }

    }

    private void onHomeworkSyncReceived(LPJsonModel lpJsonModel) throws Exception {
        // A server sync reloads the first page of the unsearched list and clears searchKeyword.
        requestHomeworkAllList("");
    }

    public final void initRoomSubscriptions() {
        // Subjects are created here, before any subscription, because the event callbacks emit
        // into them.
        docAddSubject = e.k();
        docDeleteSubject = e.k();
        docAllSubject = b.k();
        docUpdateSubject = e.k();
        // A synchronized list guards single add, remove and set calls; iteration still has to lock
        // on it, as findDocumentById does.
        documentList = Collections.synchronizedList(new ArrayList<>());


        getLPSDKContext().getRoomServer().getObservableOfDocAdd()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocAdded);

        getLPSDKContext().getRoomServer().getObservableOfHomeworkAddRes()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onHomeworkAdded);

        getLPSDKContext().getRoomServer().getObservableOfDocDel()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocDeleted);

        getLPSDKContext().getRoomServer().getObservableOfHomeworkDel()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onHomeworkRemoved);

        getLPSDKContext().getRoomServer().getObservableOfDocAll()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocAllReceived);

        getLPSDKContext().getRoomServer().getObservableOfHomeworkAll()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onHomeworkAllReceived);

        getLPSDKContext().getRoomServer().getObservableOfHomeworkSync()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onHomeworkSyncReceived);
        getLPSDKContext()
                .getRoomServer()
                .getObservableOfDocUpdate()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocUpdated);
        // Only the auth stream is moved to the main thread before its callback.
        getLPSDKContext().getRoomServer().getObservableOfStudentPPTAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onStudentPPTAuthReceived);
        getLPSDKContext().getRoomServer().getObservableOfPageAdd()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocPageAdded);
        getLPSDKContext().getRoomServer().getObservableOfPageDel()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onDocPageDeleted);
        // Merges broadcast begin with status true, broadcast end with status false, and status
        // reports with status true; each one reloads the document list on the main thread.
        getLPSDKContext().getRoomServer().getObservableOfBroadcastBegin().filter(model -> model.status)
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfBroadcastEnd().filter(broadcast -> !broadcast.status))
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfBroadcastStatus().filter(broadcast -> broadcast.status))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onBroadcastStatusChanged);
    }

    public final boolean isAssistant() {
        return getLPSDKContext().getCurrentUser().getType() == LPConstants.LPUserType.Assistant;
    }

    /**
     * An assistant whose admin auth denies document upload gets error -1014; a null admin auth
     * applies no limit. A null return means the request was sent, not that the server accepted it;
     * the added document arrives later through onDocAdded.
     */
    public final LPError addDocumentModel(LPDocumentModel LPDocumentModel) {
        if (isAssistant() && getLPSDKContext().getGlobalVM().getAdminAuth() != null && !getLPSDKContext().getGlobalVM().getAdminAuth().documentUpload) {
            return LPError.getNewError(-1014);
        }
        getLPSDKContext().getRoomServer().requestDocAdd(LPDocumentModel);
        return null;
    }

    /**
     * Page-change events go through a predicate on userId being non-null and the main-thread
     * scheduler before reaching onPageChangeReceived and the handler.
     */
    public final void observePageChange() {
        getLPSDKContext().getRoomServer()
                .getObservableOfPageChange()
                .m2(lpResRoomModel -> lpResRoomModel.userId != null)
                .k4(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onPageChangeReceived);
    }

    @Override
    public void requestDocViewUpdate(LPDocViewUpdateModel lpDocViewUpdateModel) {
        // Only admins broadcast view updates; for anyone else the call does nothing.
        if (getLPSDKContext().getGlobalVM().isAdmin()) {
            getLPSDKContext().getRoomServer().requestBroadcastSend("doc_view_update",
                    LPJsonUtils.toJsonObject(lpDocViewUpdateModel), true, true);
        }
    }

    @Override
    public Observable<LPDocViewUpdateModel> getObservableOfDocViewUpdate() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectOfDocViewUpdate();
    }


    @Override
    public Observable<Boolean> getObservableOfRefreshDocList() {
        // Non-admins get an empty Observable, which completes without emitting any value.
        if (getLPSDKContext().getGlobalVM().isAdmin()) {
            return getLPSDKContext().getWebServer().requestRefreshDocList(String.valueOf(getLPSDKContext().getRoomInfo().roomId));
        } else {
            return Observable.empty();
        }
    }

    @Override
    public void requestDocAllReq() {
        getLPSDKContext().getRoomServer().requestDocAll();
    }

    @Override
    public void setDisableOverTeacherMaxPage(boolean disable) {
        this.disableOverTeacherMaxPage = disable;
    }

    @Override
    public boolean isDisableOverTeacherMaxPage() {
        return disableOverTeacherMaxPage;
    }

    private void onDocumentFetched(LPUploadDocModel LPUploadDocModel, LPDocumentImageModel LPDocumentImageModel) throws Exception {
        // A null image model adds nothing; in both cases the lookup subscription is disposed
        // afterwards.
        if (LPDocumentImageModel != null) {
            LPDocumentModel lpDocumentModel = new LPDocumentModel(
                    String.valueOf(LPUploadDocModel.fileId),
                    "",
                    LPUploadDocModel.fext,
                    LPUploadDocModel.name,
                    LPDocumentImageModel.width,
                    LPDocumentImageModel.height,
                    LPDocumentImageModel.urlPrefix,
                    LPDocumentImageModel.pptHtmlUrl,
                    LPDocumentImageModel.totalPages,
                    LPDocumentImageModel.isDoc,
                    false,
                    LPDocumentImageModel.remarkInfo,
                    false,
                    LPUploadDocModel.size);
            // The uploader is recorded as the current user's name, number and type.
            LPUserModel loginUserModel = getLPSDKContext().getCurrentUser();
            lpDocumentModel.addUserInfo(loginUserModel.name, loginUserModel.number, loginUserModel.type);
            // Goes through addDocumentModel, so the assistant upload check is applied again; its
            // error result is not passed on.
            addDocumentModel(lpDocumentModel);
        }
        RxUtils.dispose(docUploadDisposable);
    }

    private void onHomeworkDocumentFetched(LPUploadHomeworkModel uploadDocModel, LPDocumentImageModel lpDocumentImageModel) throws Exception {
        if (lpDocumentImageModel != null) {
            LPDocumentModel lpDocumentModel = new LPDocumentModel(
                    uploadDocModel.getFileId(),
                    uploadDocModel.getHomeworkId(),
                    uploadDocModel.getFExt(),
                    uploadDocModel.getName(),
                    lpDocumentImageModel.width,
                    lpDocumentImageModel.height,
                    lpDocumentImageModel.urlPrefix,
                    lpDocumentImageModel.pptHtmlUrl,
                    lpDocumentImageModel.totalPages,
                    lpDocumentImageModel.isDoc,
                    false,
                    lpDocumentImageModel.remarkInfo,
                    false,
                    uploadDocModel.getSize());
            // Only the homework uploader's name is recorded; number and type are passed as null.
            lpDocumentModel.addUserInfo(uploadDocModel.getUserModel().userName, null, null);
            addDocumentModel(lpDocumentModel);
        }
        RxUtils.dispose(docUploadDisposable);
    }

    @Override
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadPPTWithProgress(String
                                                                                                                filePath, boolean isOfficeDocument) {
        return getLPSDKContext().getWebServer().uploadPPTWithProgress(getLPSDKContext().getRoomToken(), filePath, isOfficeDocument);
    }

    @Override
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadImageWithProgress(String filePath) {
        return getLPSDKContext().getWebServer().uploadImageWithProgress(getLPSDKContext().getRoomToken(), filePath);
    }

    @Override
    public LPError addDocument(LPUploadDocModel LPUploadDocModel) {
        if (isAssistant() && getLPSDKContext().getGlobalVM().getAdminAuth() != null && !getLPSDKContext().getGlobalVM().getAdminAuth().documentUpload) {
            return LPError.getNewError(-1014);
        }
        // Any previous lookup is disposed first so that only the latest upload adds a document.
        RxUtils.dispose(docUploadDisposable);
        docUploadDisposable = getLPSDKContext().getWebServer().requestDocumentImages(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken(), String.valueOf(LPUploadDocModel.fileId))
                .subscribe(lpDocumentImageModel -> LPDocListViewModel.this.onDocumentFetched(LPUploadDocModel, lpDocumentImageModel),
                        throwable -> RxUtils.dispose(docUploadDisposable));
        return null;
    }

    @Override
    public LPError addDocument(LPUploadHomeworkModel uploadDocModel) {
        if (isAssistant() && getLPSDKContext().getGlobalVM().getAdminAuth() != null && !getLPSDKContext().getGlobalVM().getAdminAuth().documentUpload) {
            return LPError.getNewError(-1014);
        }
        // Homework documents also require the partner config's enableUseHomeWork to equal 1,
        // otherwise error -1014 is returned.
        if (getLPSDKContext().getPartnerConfig().enableUseHomeWork != 1) {
            return LPError.getNewError(-1014);
        }
        RxUtils.dispose(docUploadDisposable);
        docUploadDisposable = getLPSDKContext().getWebServer().requestDocumentImages(String.valueOf(getLPSDKContext().getRoomInfo().roomId),
                getLPSDKContext().getRoomToken(),
                uploadDocModel.getFileId())
                .subscribe(lpDocumentImageModel -> LPDocListViewModel.this.onHomeworkDocumentFetched(uploadDocModel, lpDocumentImageModel),
                        throwable -> RxUtils.dispose(docUploadDisposable));
        return null;
    }

    @Override
    public LPError addHomework(LPHomeworkModel homeworkModel) {
        // Unlike addDocument, there is no assistant upload check here, only the homework switch.
        if (getLPSDKContext().getPartnerConfig().enableUseHomeWork != 1) {
            return LPError.getNewError(-1014);
        }
        getLPSDKContext().getRoomServer().requestHomeworkAdd(homeworkModel);
        return null;
    }

    @Override
    public LPError addPictureDocument(LPDocumentModel model) {
        return addDocumentModel(model);
    }

    @Override
    public LPError deleteDocument(String docId) {
        // The assistant check runs first; after it, only admins send anything, and other callers
        // get null with no request made.
        if (isAssistant() && getLPSDKContext().getGlobalVM().getAdminAuth() != null && !getLPSDKContext().getGlobalVM().getAdminAuth().documentUpload) {
            return LPError.getNewError(-1014);
        }
        if (getLPSDKContext().getGlobalVM().isAdmin()) {
            getLPSDKContext().getRoomServer().requestDocDel(docId);
            // After deleting, the room is moved to doc "0", page 0, so it does not stay on the
            // removed document.
            getLPSDKContext().getRoomServer().requestPageChange("0", 0);
        }
        return null;
    }

    @Override
    public Observable<LPDocumentImageModel> getObservableOfDocumentImages(String fileId) {
        return getLPSDKContext().getWebServer()
                .requestDocumentImages(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken(), fileId);
    }

    @Override
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadHomeworkModel>> getObservableOfUploadHomeworkWithProgress(String fileId, LPUploadHomeworkUserModel model) {
        return getLPSDKContext().getWebServer().uploadHomeworkWithProgress(getLPSDKContext().getRoomToken(), String.valueOf(getLPSDKContext().getRoomInfo().roomId), fileId, model);
    }

    /**
     * Iteration locks on the synchronized list so concurrent adds and removes from event callbacks
     * cannot interleave with the scan; returns null when no id matches.
     */
    public LPDocumentModel findDocumentById(String docId) {
        synchronized (documentList) {
            for (LPDocumentModel doc : documentList) {
                if (docId.equals(doc.id)) {
                    return doc;
                }
            }
        }
        return null;
    }

    public LPResRoomPageChangeModel getLastPageChangeModel() {
        return lastPageChangeModel;
    }

    @Override
    public Flowable<List<LPDocModel>> getObservableOfDocListChanged() {
        // Each emitted list is copied into a new ArrayList, so subscribers cannot change the
        // handler's list.
        return docListSubject.newObservableOfParameterChanged().map(ArrayList::new);
    }

    @Override
    public List<LPDocModel> getDocList() {
        return docListSubject.getParameter();
    }

    @Override
    public Observable<Integer> getObservableOfDocPageIndex() {
        return docPageIndexSubject.newObservableOfParameterChanged().toObservable();
    }

    @Override
    public int getDocPageIndex() {
        // Clamps negative indexes to 0; for example a stored -1 is returned as 0.
        return Math.max(0, docPageIndexSubject.getParameter());
    }

    /**
     * Returns the position in the flattened doc list of the entry whose docId and page index both
     * match, or the given index unchanged when none does. For list [(0,0), (A,0), (A,1)], ("A", 1)
     * gives 2 and ("B", 3) gives 3.
     */
    public int findDocPageIndex(String docId, int index) {
        // Works on a copy so changes made by the handler during the scan do not affect it.
        List<LPDocModel> docList = new ArrayList<>(docListSubject.getParameter());
        for (int i = 0; i < docList.size(); i++) {
            if (docList.get(i).docId.equals(docId) && index == docList.get(i).index) {
                return i;
            }
        }
        return index;
    }

    @Override
    public boolean isContainH5PPTDoc(String docId) {
        List<LPDocModel> docList = new ArrayList<>(docListSubject.getParameter());
        for (LPDocModel lpDocModel : docList) {
            // An empty or "0" docId matches every entry, so the result is true whenever any H5
            // document exists; otherwise only an H5 entry with that docId counts.
            if ((TextUtils.isEmpty(docId) || "0".equals((docId)) || lpDocModel.docId.equals(docId)) && lpDocModel.isH5Doc) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateH5DocPageCount(String docId, int count) {
        handler.updateH5DocPageCount(docId, count);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the handler and upload lookup are released, and finally
        // the subjects complete so subscribers see a normal end.
        super.destroy();
        handler.release();
        RxUtils.dispose(docUploadDisposable);
        docAddSubject.onComplete();
        docDeleteSubject.onComplete();
        docAllSubject.onComplete();
        docUpdateSubject.onComplete();
        // pptAuthSubject exists only if it was requested, hence the null check.
        if (pptAuthSubject != null) {
            pptAuthSubject.onComplete();
        }
    }

    public List<LPDocumentModel> getDocumentList() {
        return documentList;
    }

    @Override
    public Observable<String> getObservableOfDocDelete() {
        return docDeleteSubject.map(lpResRoomDocDelModel -> lpResRoomDocDelModel.docId);
    }

    @Override
    public Observable<LPResRoomDocAllModel> getObservableOfDocAll() {
        return docAllSubject.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<LPResRoomDocUpdateModel> getObservableOfDocUpdate() {
        // BUFFER keeps every update queued while a slow consumer catches up.
        return docUpdateSubject.toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Observable<LPDocumentModel> getObservableOfDocAdd() {
        return docAddSubject.map(lpResRoomDocAddModel -> lpResRoomDocAddModel.doc);
    }

    @Override
    public boolean hasPPTAuth() {
        // Any non-student role counts as authorized; a student needs their user number in
        // studentPPTAuthList.
        if (getLPSDKContext().getCurrentUser().getType() != LPConstants.LPUserType.Student) {
            return true;
        }
        return studentPPTAuthList.contains(getLPSDKContext().getCurrentUser().getNumber());
    }

    @Override
    public LPResHomeworkAllModel getHomeworkModelList() {
        return homeworkListSubject.getParameter();
    }

    @Override
    public Flowable<LPResHomeworkAllModel> getObservableOfHomeworkListChanged() {
        return homeworkListSubject.newObservableOfParameterChanged()
                .map(LPResHomeworkAllModel::copy);
    }

    @Override
    public Flowable<LPResHomeworkAllModel> getObservableOfHomeworkSearchRstListChanged() {
        return homeworkSearchSubject.newObservableOfParameterChanged()
                .map(LPResHomeworkAllModel::copy);
    }

    @Override
    public void requestHomeworkAllList(String keyWord) {
        // Starting a fresh list clears only the cursor for that list, so onHomeworkAllReceived
        // resets that list on the reply.
        searchKeyword = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            homeworkCursor = null;
        } else {
            searchHomeworkCursor = null;
        }
        this.loadHomeworkPage(null, keyWord);
    }

    @Override
    public void requestNextPageHomework(String keyWord) {
        searchKeyword = keyWord;
        LPHomeworkAllCursorModel cursor;
        if (TextUtils.isEmpty(keyWord)) {
            // When the last reply reported no more items, no request is made.
            if (!getHomeworkModelList().isHasMore()) {
                return;
            }
            cursor = homeworkCursor;
        } else {
            if (!(homeworkSearchSubject.getParameter().isHasMore())) {
                return;
            }
            cursor = searchHomeworkCursor;
        }
        this.loadHomeworkPage(cursor, keyWord);
    }

    public final void loadHomeworkPage(LPHomeworkAllCursorModel cursorModel, String keyWord) {
        // A null cursor asks for the first page; the request carries the current user's number,
        // name and type, the page size and the keyword.
        getLPSDKContext().getRoomServer().requestHomeworkAll(new LPReqHomeworkAllModel(
                new LPUploadHomeworkUserModel(
                        getLPSDKContext().getCurrentUser().getNumber(),
                        getLPSDKContext().getCurrentUser().getName(),
                        getLPSDKContext().getCurrentUser().getType()),
                cursorModel, PAGE_SIZE, keyWord));
    }

    @Override
    public void deleteHomework(String homeworkId, LPUploadHomeworkUserModel uploadUserModel) {
        // Deletion is a two-step flow: the web request runs first, and only on success is the room
        // server told, which then emits the delete event handled by onHomeworkRemoved; a failure
        // is only printed.
        getLPSDKContext().getWebServer()
                .requestHomeworkDelete(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken(), homeworkId, uploadUserModel)
                .as(AutoDispose.autoDisposable(this))
                .subscribe((lpShortResult) -> {
                    LPDocListViewModel.this
                            .onHomeworkDeleteResult(homeworkId, lpShortResult);
                }, Throwable::printStackTrace);
    }

    @Override
    public Observable<ProgressModel> downloadHomework(String homeworkId, File file) {
        // The download endpoint is called with token, room id and homework id, and returns the
        // real download URL.
        Map<String, String> params = new HashMap<>();
        params.put("token", getLPSDKContext().getRoomToken());
        params.put("room_id", String.valueOf(getLPSDKContext().getRoomInfo().roomId));
        params.put("homework_id", homeworkId);
        // The URL reply is chained into the file download, whose progress values are delivered on
        // the main thread.
        return getLPSDKContext().getWebServer().requestHomeworkDownload(params)
                .flatMap(lpResDownloadBackModel ->
                        LPDocListViewModel.this.downloadFileFromUrl(file, lpResDownloadBackModel))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource<ProgressModel> downloadFileFromUrl(File outputFile, LPResDownloadBackModel model) throws Exception {
        return getLPSDKContext().getWebServer().downloadFile(model.getDownloadUrl(), outputFile);
    }

    @Override
    public List<String> getStudentPPTAuthList() {
        return studentPPTAuthList;
    }

    @Override
    public f<List<String>> getPublishSubjectOfStudentPPTAuth() {
        // Created lazily on first call and then reused, so all callers share one subject.
        if (null == pptAuthSubject) {
            pptAuthSubject = f.l();
        }
        return pptAuthSubject;
    }

    @Override
    public LPError requestStudentPPTAuthChange(boolean isGrant, String userNumber) {
        // In NewSmallGroup rooms, group teachers and assistants may also change permissions;
        // elsewhere only a teacher or assistant may, and others get error -1023.
        if ((getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup)) {
            if (!(getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant())) {
                return LPError.getNewError(-1023);
            }
        } else if (!getLPSDKContext().isTeacherOrAssistant()) {
            return LPError.getNewError(-1023);
        }
        // Granting an already-granted user or revoking one not in the list returns -1024 and sends
        // nothing.
        if (isGrant && !studentPPTAuthList.contains(userNumber)) {
            studentPPTAuthList.add(userNumber);
        } else if (!isGrant && studentPPTAuthList.contains(userNumber)) {
            studentPPTAuthList.remove(userNumber);
        } else {
            return LPError.getNewError(-1024);
        }
        // The local list is changed before the request is sent, and the full set of three lists
        // goes to the server, not just the changed user.
        LPResRoomStudentPPTAuthModel model = buildStudentPPTAuth();
        getLPSDKContext().getRoomServer().requestStudentPPTAuth(true, model);
        return null;
    }

    public final LPResRoomStudentPPTAuthModel buildStudentPPTAuth() {
        LPResRoomStudentPPTAuthModel lpResRoomStudentPPTAuthModel = new LPResRoomStudentPPTAuthModel();
        LPResRoomAuthModel lpResRoomAuthModel = new LPResRoomAuthModel();
        lpResRoomStudentPPTAuthModel.lpResRoomAuthModel = lpResRoomAuthModel;
        // The model holds references to the live lists, not copies, so later changes to those
        // lists show up in it.
        lpResRoomAuthModel.pptAuth = studentPPTAuthList;
        lpResRoomAuthModel.assistCamera = assistCameraList;
        lpResRoomAuthModel.screenShare = screenShareList;
        return lpResRoomStudentPPTAuthModel;
    }

    @Override
    public LPAllowUploadHomeworkModel getAllowUploadHomework() {
        return getLPSDKContext().getGlobalVM().getAllowUpload();
    }

    @Override
    public void requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel allowUploadHomeworkModel) {
        getLPSDKContext().getGlobalVM().requestUpdateAllowUploadHomeWork(allowUploadHomeworkModel);
    }

    @Override
    public Observable<LPAllowUploadHomeworkModel> getObservableOfAllowUploadHomework() {
        return getLPSDKContext().getGlobalVM().getObservableOfAllowUpload();
    }

    @Override
    public Flowable<Boolean> getObservableOfHomeworkSupport() {
        return getLPSDKContext().getRoomServer().getObservableOfSupportCheck()
                .map(lpResCheckSupportModel -> (Boolean) lpResCheckSupportModel.getSupportStatus().get("homework"));
    }

    @Override
    public void requestHomeworkSupport() {
        getLPSDKContext().getRoomServer().requestCheckSupport();
    }

    private void onHomeworkDeleteResult(String homeId, Object object) throws Exception {
        // The delete result is not inspected; reaching this point means the web request succeeded.
        getLPSDKContext()
                .getRoomServer()
                .requestHomeworkDel(homeId, getLPSDKContext().getCurrentUser().getUser().getType());
    }

    @Override
    public Observable<List<LPMediaCoursewareModel>> getObservableOfMediaCoursewareList() {
        return getLPSDKContext().getGlobalVM().getObservableOfMediaCoursewareList();
    }

    @Override
    public List<LPMediaCoursewareModel> getMediaCoursewareList() {
        return getLPSDKContext().getGlobalVM().getMediaCoursewareList();
    }

    @Override
    public Observable<Boolean> requestDeleteMediaCourseware(String fileId) {
        return getLPSDKContext().getWebServer()
                .requestDeleteMediaCourseware(String.valueOf(getLPSDKContext().getRoomInfo().roomId)
                        , getLPSDKContext().getRoomToken()
                        , getLPSDKContext().getCurrentUser().number
                        , fileId);
    }

    @Override
    public void requestDocUpdate(LPResRoomDocUpdateModel lpResRoomDocUpdateModel) {
        // Document state is synced only in NewSmallGroup rooms or when the partner config enables
        // PPT status sync, and then only by admins.
        if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup
                || getLPSDKContext().getPartnerConfig().enableSynchronizePPTStatus) {
            if (getLPSDKContext().getGlobalVM().isAdmin()) {
                getLPSDKContext().getRoomServer().requestDocUpdate(lpResRoomDocUpdateModel);
            }
        }
    }

    @Override
    public Observable<LPRemarkInfoModel> requestRemark(String homeworkId, String content) {
        return getLPSDKContext().getWebServer().requestRemark(homeworkId, content, getLPSDKContext().getRoomToken());
    }

    @Override
    public boolean isEnableChangePPTPage() {
        // Unlike hasPPTAuth, only teachers and assistants pass without being in the list.
        return getLPSDKContext().isTeacherOrAssistant()
                || studentPPTAuthList.contains(getLPSDKContext().getCurrentUser().getNumber());
    }

    @Override
    public Observable<LPDocTranslateProgressModel> requestTransferProgress(String fileId) {
        return getLPSDKContext().getWebServer().requestDocTransferProgress(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken(), fileId)
                .map(result -> {
                    // The reply data is a JSON object keyed by file id; if the id is absent, the
                    // exception thrown in this lambda surfaces as an error on the returned
                    // Observable.
                    JsonObject jsonObject = (JsonObject) result.data;
                    JsonObject currentFileTranslateJson = jsonObject.get(fileId).getAsJsonObject();
                    return LPJsonUtils.parseJsonObject(currentFileTranslateJson, LPDocTranslateProgressModel.class);
                });
    }
}

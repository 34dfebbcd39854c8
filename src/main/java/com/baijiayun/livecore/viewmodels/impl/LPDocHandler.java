/*
 * Maintains a room's flattened page list, the position of the current page in it, and two homework
 * listings, each held in an LPKVOSubject that observers read. Callers hand server events to the
 * public methods, which wrap them in a Message and queue them; one worker InnerThread takes
 * messages in arrival order and dispatches on the type to a handler. Document handlers rebuild a
 * list of one LPDocModel per page, renumber positions, publish the list and move the page index to
 * wherever the current page now sits. handleDocAll keeps the last full snapshot in lastDocAll so a
 * later H5 page-total update can relocate the current page.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomDocPageModel;
import com.baijiayun.livecore.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

class LPDocHandler {
    /**
     * The running consumer; restartThread replaces it with a new instance that reads the same
     * messageQueue.
     */
    public InnerThread workerThread;
    /**
     * Set by handleDocAll to each snapshot it receives, null included; updateH5PageTotal reads its
     * docId and page to find the current page after an H5 document is split into pages.
     */
    public LPResRoomDocAllModel lastDocAll;

    /**
     * Each element is one displayed page. After a rebuild, page equals the element's position in
     * this list, while index is the page number within its own document, starting at 0.
     */
    public final LPKVOSubject<List<LPDocModel>> docListSubject;

    /**
     * One queued event. Only the fields matching type are filled, e.g. TYPE_ADD_PAGE and
     * TYPE_REMOVE_PAGE both use pageModel, and TYPE_H5_PAGE_TOTAL uses docId and page. The private
     * constructor limits creation to LPDocHandler.
     */
    public static final class Message {
        public int type;
        public LPResRoomDocAddModel addDoc;
        public LPResRoomDocDelModel deleteDoc;
        public LPResRoomDocAllModel docAll;
        public LPResRoomPageChangeModel pageChange;
        public LPResRoomDocUpdateModel docUpdate;
        public LPRoomDocPageModel pageModel;
        public String docId;
        public int page;
        public LPHomeworkModel homework;
        public LPResHomeworkDelModel deleteHomework;
        public LPResHomeworkAllModel homeworkAll;

        private Message() {}
    }

    /**
     * Unbounded, so offer from the producer methods does not block or reject for lack of space.
     * Messages are taken from the head, so they are handled in the order they were queued;
     * messages still queued when the thread stops stay for the next thread.
     */
    public final LinkedBlockingDeque<Message> messageQueue = new LinkedBlockingDeque<>();
    /**
     * Holds a position in the list held by docListSubject, not a page number within a document.
     */
    public final LPKVOSubject<Integer> pageIndexSubject;
    /**
     * When false, documents and homework whose name ends in ".bds" are dropped on add and filtered
     * out of full listings.
     */
    public boolean canViewBds;
    /**
     * Listing used when a homework batch has an empty search keyword; handlers edit the held
     * model's list in place and republish it.
     */
    public final LPKVOSubject<LPResHomeworkAllModel> homeworkSubject;
    /**
     * Listing for batches that carry a search keyword; handleDeleteHomework removes from it as
     * well as from homeworkSubject.
     */
    public final LPKVOSubject<LPResHomeworkAllModel> searchHomeworkSubject;

    /**
     * Handlers call getParameter() on these subjects and use the result directly, so each is
     * expected to hold a non-null value before the first message is handled. The worker is started
     * here, so messages queued right after construction are processed.
     */
    public LPDocHandler(LPKVOSubject<List<LPDocModel>> docListSubject, LPKVOSubject<LPResHomeworkAllModel> homeworkSubject, LPKVOSubject<LPResHomeworkAllModel> searchHomeworkSubject, LPKVOSubject<Integer> pageIndexSubject, boolean canViewBds) {
        this.docListSubject = docListSubject;
        this.homeworkSubject = homeworkSubject;
        this.searchHomeworkSubject = searchHomeworkSubject;
        this.pageIndexSubject = pageIndexSubject;
        this.canViewBds = canViewBds;
        restartThread();
    }

    /**
     * A non-static inner class, so its handlers read and write the outer handler's subjects,
     * lastDocAll and canViewBds directly. Handlers run one at a time on this thread.
     */
    public class InnerThread extends Thread {
        /**
         * TYPE_NONE and any unlisted type reach the default branch and are ignored.
         */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_ADD_DOC = 1;
        public static final int TYPE_DELETE_DOC = 2;
        public static final int TYPE_DOC_ALL = 3;
        public static final int TYPE_PAGE_CHANGE = 4;
        public static final int TYPE_ADD_PAGE = 5;
        public static final int TYPE_REMOVE_PAGE = 6;
        public static final int TYPE_H5_PAGE_TOTAL = 7;
        public static final int TYPE_ADD_HOMEWORK = 8;
        public static final int TYPE_DELETE_HOMEWORK = 9;
        public static final int TYPE_HOMEWORK_ALL = 10;

        private InnerThread() {}

        @Override
        public void run() {
            // take() blocks until a message arrives. An interrupt either wakes take() with
            // InterruptedException, which breaks the loop, or, when it lands while a handler runs,
            // leaves the flag set so the loop ends before the next take. Any other exception from
            // a handler ends run() and the thread, leaving later messages queued.
            while (!isInterrupted()) {
                try {
                    Message message = messageQueue.take();
                    if (message == null)
                        continue;
                    switch (message.type) {
                        case TYPE_ADD_DOC:
                            handleAddDoc(message.addDoc);
                            break;
                        case TYPE_DELETE_DOC:
                            handleDeleteDoc(message.deleteDoc);
                            break;
                        case TYPE_DOC_ALL:
                            handleDocAll(message.docAll);
                            break;
                        case TYPE_PAGE_CHANGE:
                            handlePageChange(message.pageChange);
                            break;
                        case TYPE_ADD_PAGE:
                            handleAddPage(message.pageModel);
                            break;
                        case TYPE_REMOVE_PAGE:
                            handleRemovePage(message.pageModel);
                            break;
                        case TYPE_H5_PAGE_TOTAL:
                            updateH5PageTotal(message.docId, message.page);
                            break;
                        case TYPE_ADD_HOMEWORK:
                            handleAddHomework(message.homework);
                            break;
                        case TYPE_DELETE_HOMEWORK:
                            handleDeleteHomework(message.deleteHomework);
                            break;
                        case TYPE_HOMEWORK_ALL:
                            handleHomeworkAll(message.homeworkAll);
                            break;
                        default:
                            break;
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        /**
         * Appends one entry per page of the added document to a copy of the list and publishes it;
         * the current page index is not changed. Three payload shapes are handled, chosen by
         * pageInfoModel: absent, a single-page item, or a paged or H5 document.
         */
        public final void handleAddDoc(LPResRoomDocAddModel addDocModel) {
            if (!canViewBds && addDocModel.doc.name.endsWith(".bds")) {
                return;
            }
            // Working on a copy means the published list is replaced in one step rather than
            // changed in place.
            List<LPDocModel> newList = new ArrayList<>(docListSubject.getParameter());
            // Without pageInfoModel, size and url come from each pageList element; a missing or
            // empty pageList adds nothing and publishes nothing.
            if (addDocModel.doc.pageInfoModel == null) {
                if (addDocModel.doc.pageList == null || addDocModel.doc.pageList.length <= 0) {
                    return;
                }
                for (int i = 0; i < addDocModel.doc.pageList.length; i++) {
                    LPDocModel docModel = new LPDocModel();
                    docModel.docId = addDocModel.doc.id;
                    docModel.number = addDocModel.doc.number;
                    docModel.name = addDocModel.doc.name;
                    // newList.size() before the add is this entry's future position, so pages
                    // continue the existing numbering: adding 3 pages to a 4-entry list gives page
                    // 4, 5 and 6.
                    docModel.page = newList.size();
                    docModel.index = i;
                    docModel.height = addDocModel.doc.pageList[i].height;
                    docModel.width = addDocModel.doc.pageList[i].width;
                    docModel.pptUrl = addDocModel.doc.pptUrl;
                    docModel.docExtraModel = addDocModel.doc.extraModel;
                    docModel.ext = addDocModel.doc.ext;
                    docModel.url = addDocModel.doc.pageList[i].url;
                    docModel.totalPage = addDocModel.doc.pageList.length;
                    docModel.userModel = addDocModel.doc.userModel;
                    newList.add(docModel);
                }

            } else {
                // Neither a paged nor an H5 document: the item becomes a single entry with
                // totalPage 1.
                if (!(addDocModel.doc.pageInfoModel.isDoc || addDocModel.doc.pageInfoModel.isH5Doc)) {
                    LPDocModel docModel = new LPDocModel();
                    docModel.docId = addDocModel.doc.id;
                    docModel.isHomework = addDocModel.doc.isHomework;
                    if (docModel.isHomework) {
                        docModel.homeworkId = addDocModel.doc.homeworkId;
                    }
                    docModel.isCloud = addDocModel.doc.isCloud;
                    // Whiteboard entries use docId "0" and are told apart by pageId, taken here
                    // from the first of pageIds.
                    if ("0".equals(docModel.docId)) {
                        docModel.pageId = addDocModel.doc.pageInfoModel.pageIds[0];
                    }
                    docModel.page = newList.size();
                    docModel.index = 0;

                    docModel.name = addDocModel.doc.name;
                    docModel.number = addDocModel.doc.number;
                    docModel.pptUrl = addDocModel.doc.pptUrl;
                    docModel.ext = addDocModel.doc.ext;
                    docModel.url = addDocModel.doc.pageInfoModel.url;
                    docModel.width = addDocModel.doc.pageInfoModel.width;
                    docModel.height = addDocModel.doc.pageInfoModel.height;
                    docModel.docExtraModel = addDocModel.doc.extraModel;
                    docModel.totalPage = 1;
                    docModel.size = addDocModel.doc.size;
                    docModel.bindSource = addDocModel.doc.bindSource;
                    docModel.userModel = addDocModel.doc.userModel;

                    newList.add(docModel);
                } else {
                    // An H5 document reporting no pages gets one entry for now; the model itself
                    // is updated too, and updateH5PageTotal later expands the entry once the real
                    // count is posted.
                    if (addDocModel.doc.pageInfoModel.isH5Doc && addDocModel.doc.pageInfoModel.totalPages <= 0) {
                        addDocModel.doc.pageInfoModel.totalPages = 1;
                    }
                    for (int i = 0; i < addDocModel.doc.pageInfoModel.totalPages; i++) {
                        LPDocModel docModel = new LPDocModel();
                        docModel.docId = addDocModel.doc.id;
                        docModel.isHomework = addDocModel.doc.isHomework;
                        if (docModel.isHomework) {
                            docModel.homeworkId = addDocModel.doc.homeworkId;
                        }
                        docModel.isCloud = addDocModel.doc.isCloud;
                        docModel.isEnableRecord = addDocModel.doc.isEnableRecord == 1;
                        docModel.page = newList.size();
                        docModel.index = i;
                        docModel.name = addDocModel.doc.name;
                        docModel.width = addDocModel.doc.pageInfoModel.width;
                        docModel.height = addDocModel.doc.pageInfoModel.height;
                        docModel.pptUrl = addDocModel.doc.pptUrl;
                        docModel.docExtraModel = addDocModel.doc.extraModel;
                        docModel.ext = addDocModel.doc.ext;
                        docModel.userModel = addDocModel.doc.userModel;
                        // remarkInfo is keyed by the zero-based page number as a string, "0" for
                        // the first page.
                        if (null != addDocModel.doc.remarkInfo && addDocModel.doc.remarkInfo.size() > 0) {
                            docModel.remarkInfo = addDocModel.doc.remarkInfo.get(String.valueOf(i));
                        }
                        // Page images are named from urlPrefix with a one-based suffix: a prefix
                        // "p" and 3 pages give p_1.png, p_2.png and p_3.png.
                        docModel.url = addDocModel.doc.pageInfoModel.urlPrefix + "_" + (i + 1) + ".png";
                        docModel.totalPage = addDocModel.doc.pageInfoModel.totalPages;
                        docModel.isH5Doc = addDocModel.doc.pageInfoModel.isH5Doc;
                        docModel.size = addDocModel.doc.size;
                        docModel.bindSource = addDocModel.doc.bindSource;
                        newList.add(docModel);
                    }
                }
            }
            docListSubject.setParameter(newList);
        }

        /**
         * Removes one page, matched by docId and pageId, from a copy of the list, renumbers and
         * publishes it, then keeps the current page selected at its new position, or selects
         * position 0 when the removed page was the current one.
         */
        public final void handleRemovePage(LPRoomDocPageModel pageModel) {
            List<LPDocModel> newList = new ArrayList<>(docListSubject.getParameter());
            if (newList.isEmpty()) {
                return;
            }
            // The current page is captured before removal so its new position can be found
            // afterwards. The stored page index is used as a list position, or the first entry
            // when it lies outside the list.
            int currentIndex = pageIndexSubject.getParameter();
            LPDocModel currentDocModel = newList.get(currentIndex >= 0 && currentIndex < newList.size() ? currentIndex : 0);
            // only the first matching page is removed
            boolean removedCurrent = false;
            Iterator<LPDocModel> iterator = newList.iterator();
            while (iterator.hasNext()) {
                LPDocModel docModel = iterator.next();
                // Both docId and pageId must match; a page not in the list leaves removedCurrent
                // false, and the list is republished unchanged apart from renumbering.
                if (!docModel.docId.equals(pageModel.docId) || pageModel.pageId != docModel.pageId) {
                    continue;
                }
                iterator.remove();
                removedCurrent = currentDocModel.docId.equals(docModel.docId) && currentDocModel.pageId == docModel.pageId;
                break;
            }
            // whiteboard pages (docId "0") get their index renumbered
            int whiteboardIndex = 0;
            for (int i = 0; i < newList.size(); i++) {
                if ("0".equals(newList.get(i).docId)) {
                    newList.get(i).index = whiteboardIndex;
                    whiteboardIndex++;
                }
                // Positions are renumbered for every entry, not only whiteboard ones, because
                // everything after the removed page shifts down by one.
                newList.get(i).page = i;
            }
            // The list is published before the index so the index refers to the new list. Example:
            // entries at 0, 1, 2 with the current page at 2; removing position 1 moves the current
            // page to 1.
            docListSubject.setParameter(newList);
            if (!removedCurrent) {
                for (int i = 0; i < newList.size(); i++) {
                    LPDocModel docModel = newList.get(i);
                    if (currentDocModel.docId.equals(docModel.docId) && currentDocModel.pageId == docModel.pageId) {
                        pageIndexSubject.setParameter(i);
                        return;
                    }
                }
                // If the captured page cannot be found again, the index is left as it was.
                return;
            }
            pageIndexSubject.setParameter(0);
        }

        /**
         * Inserts a new homework into the held listing at its sorted position, bumps totalCount
         * and republishes the same model object. A homework whose id is already listed is ignored.
         */
        public final void handleAddHomework(LPHomeworkModel homeworkModel) {
            if (!canViewBds && homeworkModel.getName().endsWith(".bds")) {
                return;
            }
            LPResHomeworkAllModel resHomeworkAllModel = homeworkSubject.getParameter();
            for (LPHomeworkModel model : resHomeworkAllModel.getHomeworkModelList()) {
                if (TextUtils.equals(model.getHomeworkId(), homeworkModel.getHomeworkId())) {
                    return;
                }
            }
            // -1 marks that no existing entry ranks after the new one; the new entry then goes at
            // the end.
            int insertIndex = -1;
            for (int i = 0; i < resHomeworkAllModel.getHomeworkModelList().size(); i++) {
                if (shouldInsertBefore(resHomeworkAllModel.getHomeworkModelList().get(i), homeworkModel)) {
                    insertIndex = i;
                    break;
                }
            }
            if (insertIndex == -1) {
                insertIndex = resHomeworkAllModel.getHomeworkModelList().size();
            }
            resHomeworkAllModel.getHomeworkModelList().add(insertIndex, homeworkModel);
            resHomeworkAllModel.setTotalCount(resHomeworkAllModel.getTotalCount() + 1);
            homeworkSubject.setParameter(resHomeworkAllModel);
        }

        /**
         * Returns true when newModel should be placed before existing. Entries with bindSource 1
         * come before all others, and among them the lower lastModifiedTime comes first. Among the
         * rest, teacher or assistant uploads come first, then lower lastModifiedTime. Equal times
         * return false, so a new entry goes after existing ones with the same time.
         */
        public final boolean shouldInsertBefore(LPHomeworkModel existing, LPHomeworkModel newModel) {
            boolean newIsCloud = newModel.getBindSource() == 1;
            // getUserModel() is dereferenced for both models, so each needs a user model.
            boolean newIsTeacher = CommonUtils.isTeacherOrAssistant(newModel.getUserModel().getUserType());
            boolean existingIsCloud = existing.getBindSource() == 1;
            boolean existingIsTeacher = CommonUtils.isTeacherOrAssistant(existing.getUserModel().getUserType());

            // Example: existing has bindSource 0 and new has bindSource 1, so the result is true
            // and the new entry goes in front regardless of times.
            if (existingIsCloud != newIsCloud) {
                return newIsCloud;
            }
            if (newIsCloud) {
                return existing.getLastModifiedTime() > newModel.getLastModifiedTime();
            }
            if (newIsTeacher != existingIsTeacher) {
                return newIsTeacher;
            }
            return existing.getLastModifiedTime() > newModel.getLastModifiedTime();
        }

        /**
         * Removes all pages of the deleted document from a copy of the list and keeps the
         * selection consistent.
         */
        public final void handleDeleteDoc(LPResRoomDocDelModel deleteDocModel) {
            List<LPDocModel> newList = new ArrayList<>(docListSubject.getParameter());
            // Nothing happens, not even the removal, unless the stored page index points inside
            // the current list.
            if (pageIndexSubject.getParameter() >= 0 && pageIndexSubject.getParameter() < newList.size()) {
                LPDocModel currentDocModel = newList.get(pageIndexSubject.getParameter());
                Iterator<LPDocModel> iterator = newList.iterator();
                boolean hasCurrentDocId = false;
                while (iterator.hasNext()) {
                    LPDocModel docModel = iterator.next();
                    // hasCurrentDocId becomes true when the current page belongs to the document
                    // being deleted.
                    if (currentDocModel.docId.equals(docModel.docId) && docModel.docId.equals(deleteDocModel.docId)) {
                        hasCurrentDocId = true;
                    }
                    if (docModel.docId.equals(deleteDocModel.docId)) {
                        iterator.remove();
                    }
                }
                // When the current page's document is gone, the index resets to 0, before the
                // shorter list is published.
                if (hasCurrentDocId) {
                    pageIndexSubject.setParameter(0);
                }
                for (int i = 0; i < newList.size(); i++) {
                    newList.get(i).page = i;
                }
                docListSubject.setParameter(newList);
                // Otherwise currentDocModel is the same object that was just renumbered, so its
                // page is its new position. Example: document A on positions 0 and 1, current page
                // at 3; deleting A leaves the current page at 1.
                if (!hasCurrentDocId) {
                    pageIndexSubject.setParameter(currentDocModel.page);
                }
            }
        }

        /**
         * Removes the homework with the given id from both the main and the search listing,
         * decrementing each model's totalCount only when the removal succeeds.
         */
        public final void handleDeleteHomework(LPResHomeworkDelModel deleteHomeworkModel) {
            LPResHomeworkAllModel resHomeworkAllModel = homeworkSubject.getParameter();
            for (LPHomeworkModel homeworkModel : resHomeworkAllModel.getHomeworkModelList()) {
                if (!TextUtils.equals(homeworkModel.getHomeworkId(), deleteHomeworkModel.getHomeworkId())) {
                    continue;
                }
                if (resHomeworkAllModel.getHomeworkModelList().remove(homeworkModel)) {
                    resHomeworkAllModel.setTotalCount(resHomeworkAllModel.getTotalCount() - 1);
                    homeworkSubject.setParameter(resHomeworkAllModel);
                }
                // The break ends the for-each loop right after remove has changed the list it
                // iterates, so the iterator is not advanced past that change.
                break;
            }

            LPResHomeworkAllModel searchResHomeworkAllModel = searchHomeworkSubject.getParameter();
            for (LPHomeworkModel homeworkModel : searchResHomeworkAllModel.getHomeworkModelList()) {
                if (!TextUtils.equals(homeworkModel.getHomeworkId(), deleteHomeworkModel.getHomeworkId())) {
                    continue;
                }
                if (searchResHomeworkAllModel.getHomeworkModelList().remove(homeworkModel)) {
                    searchResHomeworkAllModel.setTotalCount(searchResHomeworkAllModel.getTotalCount() - 1);
                    searchHomeworkSubject.setParameter(searchResHomeworkAllModel);
                }
                break;
            }
        }

        /**
         * Rebuilds the whole page list from a full document snapshot and selects the page the
         * snapshot marks as current.
         */
        public final void handleDocAll(LPResRoomDocAllModel docAll) {
            // Stored before the null check, so a null snapshot also replaces lastDocAll.
            lastDocAll = docAll;
            List<LPDocModel> newList = new ArrayList<>(docListSubject.getParameter());
            newList.clear();
            // index stays -1 unless some page matches the snapshot's current page, and then the
            // page index is left as it was. A later match overrides an earlier one.
            int index = -1;
            // With a null snapshot or docList the method returns before publishing, so the
            // previous list stays.
            if (docAll == null || docAll.docList == null) {
                return;
            }
            // number of pages added so far
            int p = 0;
            for (int j = 0; j < docAll.docList.size(); j++) {
                LPDocumentModel lpDocumentModel = docAll.docList.get(j);
                if (canViewBds || !lpDocumentModel.name.endsWith(".bds")) {
                    // Here pageInfoModel is read without a check, so each document in the snapshot
                    // needs one.
                    if (!(lpDocumentModel.pageInfoModel.isDoc || lpDocumentModel.pageInfoModel.isH5Doc)) {
                        // Whiteboard documents expand to one entry per pageId, matched to the
                        // current page by docAll.pageId; without pageIds a single entry with
                        // pageId 0 is made.
                        if ("0".equals(lpDocumentModel.id)) {
                            if (lpDocumentModel.pageInfoModel.pageIds != null && lpDocumentModel.pageInfoModel.pageIds.length > 0) {
                                for (int i = 0; i < lpDocumentModel.pageInfoModel.pageIds.length; i++) {
                                    LPDocModel docModel = new LPDocModel();
                                    docModel.index = i;
                                    docModel.pageId = lpDocumentModel.pageInfoModel.pageIds[i];
                                    if (docAll.pageId == docModel.pageId) {
                                        index = newList.size();
                                    }
                                    fillPageModel(docModel, lpDocumentModel, newList);
                                    p++;
                                }
                                // continue skips the shared p++ below, since p was already counted
                                // once per whiteboard page.
                                continue;
                            } else {
                                LPDocModel docModel = new LPDocModel();
                                docModel.index = 0;
                                docModel.pageId = 0;
                                if (docAll.pageId == docModel.pageId) {
                                    index = newList.size();
                                }
                                fillPageModel(docModel, lpDocumentModel, newList);
                            }
                        } else {
                            // Any other single-page item gets pageId -1 and is current when its
                            // docId matches and docAll.page is 0.
                            LPDocModel docModel = new LPDocModel();
                            docModel.pageId = -1;
                            docModel.index = 0;
                            docModel.docId = lpDocumentModel.id;
                            docModel.userModel = lpDocumentModel.userModel;
                            if (docModel.docId.equals(docAll.docId) && docAll.page == docModel.index) {
                                index = newList.size();
                            }
                            fillPageModel(docModel, lpDocumentModel, newList);
                        }
                        p++;
                    } else {
                        if (lpDocumentModel.pageInfoModel.isH5Doc && lpDocumentModel.pageInfoModel.totalPages <= 0) {
                            lpDocumentModel.pageInfoModel.totalPages = 1;
                        }
                        // p is incremented with i, so it equals newList.size() at the index check
                        // and index names the position the page is added at. Example: two
                        // whiteboard pages, then document "A" with 3 pages and docAll pointing at
                        // "A" page 2, gives index 4.
                        for (int i = 0; i < lpDocumentModel.pageInfoModel.totalPages; i++, p++) {
                            LPDocModel docModel = new LPDocModel();
                            docModel.docId = lpDocumentModel.id;
                            docModel.page = newList.size();
                            docModel.index = i;
                            docModel.name = lpDocumentModel.name;
                            docModel.isHomework = lpDocumentModel.isHomework;
                            docModel.isEnableRecord = lpDocumentModel.isEnableRecord == 1;
                            docModel.homeworkId = lpDocumentModel.homeworkId;
                            docModel.bindSource = lpDocumentModel.bindSource;
                            docModel.size = lpDocumentModel.size;
                            docModel.finderPath = lpDocumentModel.finderPath;
                            docModel.lastModified = lpDocumentModel.lastModified;
                            docModel.number = lpDocumentModel.number;
                            docModel.width = lpDocumentModel.pageInfoModel.width;
                            docModel.height = lpDocumentModel.pageInfoModel.height;
                            docModel.pptUrl = lpDocumentModel.pptUrl;
                            docModel.ext = lpDocumentModel.ext;
                            docModel.docExtraModel = lpDocumentModel.extraModel;
                            docModel.pageId = -1;
                            docModel.totalPage = lpDocumentModel.pageInfoModel.totalPages;
                            docModel.isH5Doc = lpDocumentModel.pageInfoModel.isH5Doc;
                            docModel.userModel = lpDocumentModel.userModel;
                            if (null != lpDocumentModel.remarkInfo && lpDocumentModel.remarkInfo.size() > 0) {
                                docModel.remarkInfo = lpDocumentModel.remarkInfo.get(String.valueOf(i));
                            }
                            docModel.url = lpDocumentModel.pageInfoModel.urlPrefix + "_" + (i + 1) + ".png";
                            if (docModel.docId.equals(docAll.docId) && docModel.index == docAll.page) {
                                index = p;
                            }
                            newList.add(docModel);
                        }
                    }
                }

            }
            // The list is published first, then the matching position, so observers of the index
            // see the new list.
            docListSubject.setParameter(newList);
            if (index >= 0) {
                pageIndexSubject.setParameter(index);
            }
        }

        /**
         * Merges one batch of homework into the main listing (empty search keyword) or the search
         * listing, then publishes the incoming model carrying the merged list.
         */
        public final void handleHomeworkAll(LPResHomeworkAllModel homeworkAll) {
            if (homeworkAll == null || homeworkAll.getHomeworkModelList() == null) {
                return;
            }

            List<LPHomeworkModel> newList = null;

            if (TextUtils.isEmpty(homeworkAll.getSearchKeyword())) {
                // newList is the list inside the currently held model, so the merge edits that
                // list in place.
                newList = homeworkSubject.getParameter().getHomeworkModelList();
            } else {
                newList = searchHomeworkSubject.getParameter().getHomeworkModelList();
            }
            int insertIndex = 0;
            // Walks the held list with i and the batch with insertIndex. A batch item whose id
            // equals the held entry at i is skipped as already present; otherwise it is inserted
            // at i when shouldInsertBefore says so, and the shifted held entry is compared with
            // the next batch item at i+1.
            for (int i = 0; i < newList.size() && insertIndex < homeworkAll.getHomeworkModelList().size(); i++) {
                LPHomeworkModel currentModel = newList.get(i);
                LPHomeworkModel newModel = homeworkAll.getHomeworkModelList().get(insertIndex);
                if (currentModel.getHomeworkId().equals(newModel.getHomeworkId())) {
                    insertIndex++;
                    continue;
                }
                if (shouldInsertBefore(currentModel, newModel)) {
                    newList.add(i, homeworkAll.getHomeworkModelList().get(insertIndex));
                    insertIndex++;
                }
            }

            // Example: held X at time 30 and Y at 50, batch Z at 40 and W at 60, all non-cloud
            // uploads by the same role: Z goes before Y, the loop ends, and W is appended, giving
            // X, Z, Y, W.
            while (insertIndex < homeworkAll.getHomeworkModelList().size()) {
                newList.add(newList.size(), homeworkAll.getHomeworkModelList().get(insertIndex));
                insertIndex++;
            }

            // The filter runs on the merged list, so ".bds" entries already held are removed as
            // well as new ones.
            if (!canViewBds) {
                Iterator<LPHomeworkModel> iterator = newList.iterator();
                while (iterator.hasNext()) {
                    LPHomeworkModel model = iterator.next();
                    if (model.getName().endsWith(".bds")) {
                        iterator.remove();
                    }
                }
            }
            // The incoming model replaces the held one, so totalCount and its other fields now
            // come from the batch.
            homeworkAll.setHomeworkModelList(newList);
            if (TextUtils.isEmpty(homeworkAll.getSearchKeyword())) {
                homeworkSubject.setParameter(homeworkAll);
            } else {
                searchHomeworkSubject.setParameter(homeworkAll);
            }
        }

        /**
         * Fills the shared fields of a single-page entry, sets page to its position and totalPage
         * to 1, and appends it. Callers set index and pageId first and must check for the current
         * page before the call, while newList.size() is still the new entry's position. userModel
         * is not copied here.
         */
        public final void fillPageModel(LPDocModel docModel, LPDocumentModel documentModel, List<LPDocModel> newList) {
            docModel.docId = documentModel.id;
            docModel.page = newList.size();
            docModel.name = documentModel.name;
            docModel.isHomework = documentModel.isHomework;
            docModel.homeworkId = documentModel.homeworkId;
            docModel.bindSource = documentModel.bindSource;
            docModel.size = documentModel.size;
            docModel.finderPath = documentModel.finderPath;
            docModel.lastModified = documentModel.lastModified;
            docModel.number = documentModel.number;
            docModel.url = documentModel.pageInfoModel.url;
            docModel.width = documentModel.pageInfoModel.width;
            docModel.height = documentModel.pageInfoModel.height;
            docModel.pptUrl = documentModel.pptUrl;
            docModel.ext = documentModel.ext;
            docModel.docExtraModel = documentModel.extraModel;
            docModel.totalPage = 1;
            newList.add(docModel);
        }

        /**
         * Moves the page index to the first entry matching the event and leaves it unchanged when
         * nothing matches. The list is only read, so no copy is made.
         */
        public final void handlePageChange(LPResRoomPageChangeModel pageChangeModel) {
            List<LPDocModel> lpDocModelList = docListSubject.getParameter();
            for (int i = 0; i < lpDocModelList.size(); i++) {
                LPDocModel docModel = lpDocModelList.get(i);
                // Whiteboard events match on pageId alone; others on docId plus index, the page
                // within the document, so docId "A" with page 2 selects the third page of A.
                if ("0".equals(pageChangeModel.docId)) {
                    if (pageChangeModel.pageId == docModel.pageId) {
                        pageIndexSubject.setParameter(i);
                        return;
                    }
                } else {
                    if (pageChangeModel.docId.equals(docModel.docId) && pageChangeModel.page == docModel.index) {
                        pageIndexSubject.setParameter(i);
                        return;
                    }
                }
            }
        }

        /**
         * Adds a whiteboard page announced by the room; events for other documents, negative
         * pageIds, or an empty list are ignored.
         */
        public final void handleAddPage(LPRoomDocPageModel pageModel) {
            List<LPDocModel> lpDocModelList = docListSubject.getParameter();
            if (lpDocModelList.isEmpty()) {
                return;
            }
            if ("0".equals(pageModel.docId) && pageModel.pageId >= 0) {
                // the new whiteboard page goes right after the leading whiteboard pages
                int index = 0;
                for (int i = 0; i < lpDocModelList.size(); i++) {
                    LPDocModel docModel = lpDocModelList.get(i);
                    if ("0".equals(docModel.docId)) {
                        // index ends as the last position of the leading run of "0" entries, or
                        // stays 0 when the list does not start with one, so the new page lands at
                        // position 1. Example: whiteboard pages at 0 to 2 put the new page at 3.
                        index = i;
                    } else {
                        break;
                    }
                }
                LPDocModel docModel = new LPDocModel();
                // Display fields are taken from the first entry of the list.
                LPDocModel tempModel = lpDocModelList.get(0);
                // The new page's index equals its list position.
                docModel.index = index + 1;
                docModel.docId = pageModel.docId;
                docModel.pageId = pageModel.pageId;
                docModel.name = tempModel.name;
                docModel.number = tempModel.number;
                docModel.url = tempModel.url;
                docModel.width = tempModel.width;
                docModel.height = tempModel.height;
                docModel.pptUrl = tempModel.pptUrl;
                docModel.ext = tempModel.ext;
                docModel.docExtraModel = tempModel.docExtraModel;
                // Unlike the other document handlers, this inserts into the list object held by
                // docListSubject and republishes that same object.
                lpDocModelList.add(index + 1, docModel);

                // Everything after the insert shifts by one, so positions are renumbered.
                for (int i = 0; i < lpDocModelList.size(); i++) {
                    LPDocModel item = lpDocModelList.get(i);
                    item.page = i;
                }

                docListSubject.setParameter(lpDocModelList);
            }
        }
    }

    /**
     * Producer methods such as this one only queue the event and return; the change shows up in
     * the subjects after the worker handles it, in the order the calls were made.
     */
    public void addDoc(LPResRoomDocAddModel addDocModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_ADD_DOC;
        message.addDoc = addDocModel;
        messageQueue.offer(message);
    }

    /**
     * Handled later by handleAddHomework, which drops duplicates by homework id.
     */
    public void addHomework(LPHomeworkModel homeworkModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_ADD_HOMEWORK;
        message.homework = homeworkModel;
        messageQueue.offer(message);
    }

    /**
     * Handled by handleDeleteHomework, which also removes the homework from search results.
     */
    public void deleteHomework(LPResHomeworkDelModel deleteHomeworkModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_DELETE_HOMEWORK;
        message.deleteHomework = deleteHomeworkModel;
        messageQueue.offer(message);
    }

    /**
     * Handled by handleDeleteDoc, which removes every page with this docId.
     */
    public void deleteDoc(LPResRoomDocDelModel deleteDocModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_DELETE_DOC;
        message.deleteDoc = deleteDocModel;
        messageQueue.offer(message);
    }

    /**
     * The batch's search keyword decides which listing it is merged into.
     */
    public void setHomeworkAll(LPResHomeworkAllModel homeworkAll) {
        Message message = new Message();
        message.type = InnerThread.TYPE_HOMEWORK_ALL;
        message.homeworkAll = homeworkAll;
        messageQueue.offer(message);
    }

    /**
     * A null snapshot still reaches handleDocAll, where it clears lastDocAll but keeps the list.
     */
    public void setDocAll(LPResRoomDocAllModel docAll) {
        Message message = new Message();
        message.type = InnerThread.TYPE_DOC_ALL;
        message.docAll = docAll;
        messageQueue.offer(message);
    }

    /**
     * Only the page index moves; the list is not changed.
     */
    public void changePage(LPResRoomPageChangeModel pageChangeModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_PAGE_CHANGE;
        message.pageChange = pageChangeModel;
        messageQueue.offer(message);
    }

    /**
     * The handler acts only on whiteboard pages with docId "0".
     */
    public void addPage(LPRoomDocPageModel pageModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_ADD_PAGE;
        message.pageModel = pageModel;
        messageQueue.offer(message);
    }

    /**
     * The page is matched by both docId and pageId when handled.
     */
    public void removePage(LPRoomDocPageModel pageModel) {
        Message message = new Message();
        message.type = InnerThread.TYPE_REMOVE_PAGE;
        message.pageModel = pageModel;
        messageQueue.offer(message);
    }

    /**
     * Here page carries the document's total page count, which updateH5PageTotal uses as
     * totalPage.
     */
    public void postH5PageTotal(String docId, int page) {
        Message message = new Message();
        message.type = InnerThread.TYPE_H5_PAGE_TOTAL;
        message.docId = docId;
        message.page = page;
        messageQueue.offer(message);
    }

    /**
     * Splits H5 entries of docId that still hold one placeholder (totalPage at most 1) into
     * totalPage entries, renumbers everything, publishes the list, and publishes the index only
     * when it changed. Runs on the worker thread through TYPE_H5_PAGE_TOTAL.
     */
    public final void updateH5PageTotal(String docId, int totalPage) {
        List<LPDocModel> lpDocModels = new ArrayList<>(docListSubject.getParameter());
        List<LPDocModel> newList = new ArrayList<>();
        int pageIndex = pageIndexSubject.getParameter();
        for (LPDocModel docModel : lpDocModels) {
            // Entries already expanded have totalPage above 1 and are left alone, so posting the
            // same count again only renumbers positions. A totalPage of zero or less adds no
            // entries for that document.
            if (docModel.isH5Doc && docModel.docId.equals(docId) && docModel.totalPage <= 1) {
                docModel.totalPage = totalPage;
                for (int i = 0; i < totalPage; i++) {
                    // The first page reuses the existing entry; the rest are copies, so they keep
                    // its url and other fields and differ only in page and index.
                    LPDocModel pageModel = i == 0 ? docModel : copyDocModel(docModel);
                    pageModel.page = newList.size();
                    pageModel.index = i;
                    newList.add(pageModel);
                    // The index is re-targeted only while it is still 0, and then follows
                    // lastDocAll's docId and page. Example: whiteboard then H5 "B", lastDocAll at
                    // "B" page 3, total 5: B fills positions 1 to 5 and the index becomes 4.
                    if (lastDocAll != null && lastDocAll.docId.equals(pageModel.docId) && lastDocAll.page == pageModel.index && pageIndex == 0) {
                        pageIndex = pageModel.page;
                    }
                }
            } else {
                docModel.page = newList.size();
                newList.add(docModel);
                if (lastDocAll != null && lastDocAll.docId.equals(docModel.docId) && lastDocAll.page == docModel.index && pageIndex == 0) {
                    pageIndex = docModel.page;
                }
            }
        }
        docListSubject.setParameter(newList);
        if (pageIndex != pageIndexSubject.getParameter()) {
            pageIndexSubject.setParameter(pageIndex);
        }
    }

    /**
     * Field-by-field copy used for the extra H5 pages; a field added to LPDocModel has to be added
     * here to carry over to copies.
     */
    private LPDocModel copyDocModel(LPDocModel source) {
        LPDocModel copy = new LPDocModel();
        copy.docId = source.docId;
        copy.number = source.number;
        copy.name = source.name;
        copy.page = source.page;
        copy.index = source.index;
        copy.height = source.height;
        copy.width = source.width;
        copy.pptUrl = source.pptUrl;
        copy.docExtraModel = source.docExtraModel;
        copy.ext = source.ext;
        copy.url = source.url;
        copy.totalPage = source.totalPage;
        copy.userModel = source.userModel;
        copy.isHomework = source.isHomework;
        copy.homeworkId = source.homeworkId;
        copy.isCloud = source.isCloud;
        copy.pageId = source.pageId;
        copy.size = source.size;
        copy.bindSource = source.bindSource;
        copy.isEnableRecord = source.isEnableRecord;
        copy.remarkInfo = source.remarkInfo;
        copy.isH5Doc = source.isH5Doc;
        copy.finderPath = source.finderPath;
        copy.lastModified = source.lastModified;
        return copy;
    }

    /**
     * Interrupts the worker so its loop ends; queued messages are not cleared and are handled if
     * restartThread runs.
     */
    public void stopThread() {
        if (workerThread != null) {
            workerThread.interrupt();
        }
    }

    public final void restartThread() {
        // A thread in state NEW was never started, so it is not interrupted; on the first call
        // from the constructor workerThread is still null.
        if (workerThread != null && workerThread.getState() != Thread.State.NEW) {
            workerThread.interrupt();
        }
        // The new thread takes from the same queue, so messages queued before the restart are
        // still handled.
        workerThread = new InnerThread();
        workerThread.start();
    }
}

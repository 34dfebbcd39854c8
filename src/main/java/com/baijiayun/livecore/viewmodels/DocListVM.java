/*
 * Declares document and homework operations for a room: adding, deleting and uploading documents,
 * PPTs and homework, following page and view changes, setting student PPT rights and listing media
 * courseware. Snapshot getters such as getDocList and getHomeworkModelList sit beside
 * getObservableOf... methods that return z or j values. Many request methods are matched by name
 * or type with one of these.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentImageModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.network.model.ProgressModel;

import io.reactivex.j;
import io.reactivex.subjects.f;
import io.reactivex.z;

import java.io.File;
import java.util.List;

/**
 * For doc list
 */

public interface DocListVM {

    void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user);

    void requestHomeworkSupport();

    j<Boolean> getObservableOfHomeworkSupport();

    void updateH5DocPageCount(String h5PptDocPath, int count);

    void destroy();

    /**
     * There are three add methods, each for a different model type, and all of them return an
     * LPError.
     */
    LPError addDocument(LPUploadDocModel doc);

    LPError addDocument(LPUploadHomeworkModel homework);

    LPError addPictureDocument(LPDocumentModel pictureDoc);

    LPError deleteDocument(String docId);

    /**
     * 上传图片为临时文档
     */
    z<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadImageWithProgress(String imagePath);

    /**
     * forceConvertPPT is passed with the file path, and the result pairs a ProgressModel with an
     * LPUploadDocModel.
     */
    z<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadPPTWithProgress(String pptFilePath, boolean forceConvertPPT);

    /**
     * Also takes the homework owner as an LPUploadHomeworkUserModel, the same type that
     * deleteHomework takes.
     */
    z<LPResponseWithProgressMergedModel<ProgressModel, LPUploadHomeworkModel>> getObservableOfUploadHomeworkWithProgress(String filePath,
            LPUploadHomeworkUserModel user);

    /**
     * Writes to the given local File and returns ProgressModel values rather than a model.
     */
    z<ProgressModel> downloadHomework(String url, File localFile);

    LPError addHomework(LPHomeworkModel lpHomeworkModel);

    LPResHomeworkAllModel getHomeworkModelList();

    j<LPResHomeworkAllModel> getObservableOfHomeworkListChanged();

    j<LPResHomeworkAllModel> getObservableOfHomeworkSearchRstListChanged();

    z<LPDocTranslateProgressModel> requestTransferProgress(String docId);

    /**
     * Pages by user id, while requestHomeworkAllList filters by keyword. Both match
     * LPResHomeworkAllModel values from the two j methods above.
     */
    void requestNextPageHomework(String userId);

    void requestHomeworkAllList(String keyword);

    List<LPDocModel> getDocList();

    /**
     * 刷新文档List
     */
    z<Boolean> getObservableOfRefreshDocList();

    /**
     * Returns a subject of type f from io.reactivex.subjects holding string lists.
     * getStudentPPTAuthList gives a list, and requestStudentPPTAuthChange takes a flag and a user
     * id.
     */
    f<List<String>> getPublishSubjectOfStudentPPTAuth();

    List<String> getStudentPPTAuthList();

    int getDocPageIndex();

    /**
     * 全量PPT信息
     */
    z<LPResRoomDocAllModel> getObservableOfDocAll();

    void requestDocAllReq();

    /**
     * 新增文档信息
     */
    z<LPDocumentModel> getObservableOfDocAdd();

    z<String> getObservableOfDocDelete();

    z<LPAllowUploadHomeworkModel> getObservableOfAllowUploadHomework();

    void requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel allowUploadHomeworkModel);

    LPAllowUploadHomeworkModel getAllowUploadHomework();

    /**
     * 文档PPT页数、动画次数变更通知
     */
    j<LPResRoomDocUpdateModel> getObservableOfDocUpdate();

    /**
     * The parameter is an LPResRoomDocUpdateModel, the same type getObservableOfDocUpdate returns.
     */
    void requestDocUpdate(LPResRoomDocUpdateModel lpResRoomDocAllModel);

    /**
     * Matched by type with getObservableOfDocViewUpdate.
     */
    void requestDocViewUpdate(LPDocViewUpdateModel lpResRoomDocViewModel);

    z<LPDocViewUpdateModel> getObservableOfDocViewUpdate();

    /**
     * 批注信息
     */
    z<LPRemarkInfoModel> requestRemark(String userId, String roomId);

    List<LPMediaCoursewareModel> getMediaCoursewareList();

    /**
     * 获取音视频课件列表
     */
    z<List<LPMediaCoursewareModel>> getObservableOfMediaCoursewareList();

    /**
     * Deletes by courseware id and returns a z of Boolean rather than an LPError.
     */
    z<Boolean> requestDeleteMediaCourseware(String coursewareId);

    /**
     * Screen page info
     */
    z<Integer> getObservableOfDocPageIndex();

    /**
     * Doc list update info
     */
    j<List<LPDocModel>> getObservableOfDocListChanged();

    z<LPDocumentImageModel> getObservableOfDocumentImages(String coursewareId);

    /**
     * Can modify ppt page?
     */
    boolean isEnableChangePPTPage();

    boolean hasPPTAuth();

    /**
     * 是否禁止超过老师最大页数
     */
    void setDisableOverTeacherMaxPage(boolean isDisableOverTeacherMaxPage);

    /**
     * The getter counterpart by name of setDisableOverTeacherMaxPage.
     */
    boolean isDisableOverTeacherMaxPage();

    LPError requestStudentPPTAuthChange(boolean authorized, String userId);

    /**
     * Takes a URL string and answers with a boolean.
     */
    boolean isContainH5PPTDoc(String url);

}

/*
 * Declares cloud drive operations: uploading with progress, adding, deleting, listing and
 * searching files, and moving through folders with a directory record. List and record changes
 * come back as j values.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.network.model.ProgressModel;

import io.reactivex.j;
import io.reactivex.z;

import java.util.List;

/**
 * For cloud file fun
 */

public interface CloudFileVM {
    void addCloudFile(LPCloudFileModel cloudFileModel);

    void  deleteCloudFile(String fileId);

    /**
     * The returned type pairs a ProgressModel with an LPCloudFileModel.
     */
    z<LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>> getObservableOfUploadCloudFileWithProgress(LPUploadingDocumentModel uploadingDocumentModel);

    /**
     * 学生上传临时图片至临时网盘
     */
    z<LPUploadDocModel> requestUploadTemporaryImage(String filePath);

    List<LPCloudFileModel> getCloudFileList();

    LPError requestAddCloudFile(LPCloudFileModel cloudFile);

    void requestCloudFileAll();

    void requestCloudFileInDir(LPCloudFileModel folder);

    /**
     * 搜索网盘中的文件
     *
     * @param filename  搜索的文件名
     * @param isTempDoc 搜索的范围是否为临时目录
     */
    void requestSearchFile(String filename, boolean isTempDoc);

    /**
     * 重置网盘目录为根目录
     */
    void onRefresh();

    j<List<LPCloudFileModel>> getObservableOfCloudListChanged();

    j<List<LPCloudFileModel>> getObservableOfDirRecordChanged();

    /**
     * Takes an int position; getObservableOfDirRecordChanged exposes the record as a list of
     * LPCloudFileModel.
     */
    void requestBackDirRecord(int targetPosition);

    /**
     * The page size is set here; loadNextPage takes a file name and returns an LPError.
     */
    void initPageSize(int size);

    LPError loadNextPage(String fileName);

    void destroy();
}

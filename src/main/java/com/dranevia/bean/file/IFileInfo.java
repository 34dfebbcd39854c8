package com.dranevia.bean.file;

/** What helper.DownloadHelper.downloadFile needs to know of a file. */
public interface IFileInfo {
    String getDownloadClassification();

    DownloadExtraInfo getDownloadExtraInfo();

    String getFileName();

    String getFileUrl();

    String getParentId();

    String getParentName();
}

/*
 * Reports a success flag together with a non-null list of DownloadItem or its subtypes.
 */
package com.dranevia.download.helper;

import java.util.List;

import com.dranevia.download.bean.DownloadItem;

import org.jetbrains.annotations.NotNull;

public interface DownloadCallback {
    void onResult(boolean success, @NotNull List<? extends DownloadItem> items);
}

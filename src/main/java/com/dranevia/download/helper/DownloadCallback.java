package com.dranevia.download.helper;

import java.util.List;

import com.dranevia.download.bean.DownloadItem;

import org.jetbrains.annotations.k;

/**
 * Reports whether loading succeeded, together with the items produced.
 */
public interface DownloadCallback {
    void onResult(boolean success, @k List<? extends DownloadItem> items);
}

package com.nj.baijiayun.downloader.listener;

import com.nj.baijiayun.downloader.core.Updatable;

/**
 * Told to look again at its downloads (update) and, when its owner goes, to let them go (destroy).
 */
public interface DownloadListener2 extends Updatable {
    void destroy();
}

package com.nj.baijiayun.downloader.utils;

import com.nj.baijiayun.basic.utils.CacheUtils;

public final class FileSizeUtils {
    /** Bytes as text, e.g. "1.50KB". */
    public static String formatSize(long bytes) {
        return CacheUtils.formatSize(bytes);
    }
}

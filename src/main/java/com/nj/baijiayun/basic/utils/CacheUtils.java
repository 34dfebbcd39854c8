/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * getCacheSize adds both totals and formats them with formatSize; clearCache deletes everything
 * inside both folders but keeps the folders themselves.
 */
package com.nj.baijiayun.basic.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public final class CacheUtils {
    public static String getCacheSize(Context context) {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File f) {
        // A missing external cache (null) or a path that no longer exists counts as 0 bytes.
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] children = f.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (children != null) for (File c : children) n += size(c);
        return n;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            // Children are emptied first because a folder deletes only when empty; a failed delete
            // is ignored.
            clear(c);
            c.delete();
        }
    }

    /** 512 gives "512B", 1536 gives "1.50KB", 3 MiB gives "3.00MB". */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double v = bytes;
        int i = 0;
        // Division stops at TB, so very large values keep growing in that unit; 1023 stays "1023B"
        // and 1024 becomes "1.00KB".
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        // Byte values print with no decimals; a negative count also lands here, for example "-5B".
        return i == 0 ? bytes + "B" : String.format(Locale.US, "%.2f%s", v, units[i]);
    }
}

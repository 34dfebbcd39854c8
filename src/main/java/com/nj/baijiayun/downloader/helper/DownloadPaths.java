package com.nj.baijiayun.downloader.helper;

import android.content.Context;

import java.io.File;

public final class DownloadPaths {
    /** The app's external files folder "download" when there is one, else its internal one. */
    public static String getDefaultSaveDir(Context context) {
        File ext = context.getExternalFilesDir("download");
        return (ext != null ? ext : new File(context.getFilesDir(), "download")).getAbsolutePath();
    }

    public static String getDefaultBasePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}

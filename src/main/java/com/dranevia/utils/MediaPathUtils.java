/*
 * Decides whether a file path points to audio or video by pulling out its extension and looking up
 * its MIME type.
 */
package com.dranevia.utils;

import android.text.TextUtils;

import com.dranevia.helper.FileOpenHelper;

public class MediaPathUtils {

    public static String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Only the last path segment is searched for a dot, so "/a.b/file" yields "" and not
        // "b/file".
        int sep = filePath.lastIndexOf('/');
        if (sep != -1) {
            filePath = filePath.substring(sep + 1);
        }
        int dot = filePath.lastIndexOf('.');
        if (dot >= 0) {
            return filePath.substring(dot + 1);
        }
        return "";
    }


    public static boolean isMediaFile(String path) {
        String format = FileOpenHelper.getMimeType(getFileExtension(path));
        // Matches any MIME type that contains either word, for example "video/mp4" or
        // "audio/mpeg".
        return format.contains("video") || format.contains("audio");
    }
}

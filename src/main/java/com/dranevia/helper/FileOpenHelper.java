package com.dranevia.helper;

import android.webkit.MimeTypeMap;

/** The MIME type of a file extension ("mp4" -> "video/mp4"); "" when unknown. */
public class FileOpenHelper {
    public static String getMimeType(String extension) {
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }
}

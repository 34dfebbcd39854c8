// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the mime-type kinds of a gallery.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;

    /** Pictures only. */
    public static int ofImage() {
        return IMAGE;
    }
}

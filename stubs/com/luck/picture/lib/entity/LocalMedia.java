// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The file's path on this device. */
    public String getRealPath() {
        return path;
    }
}

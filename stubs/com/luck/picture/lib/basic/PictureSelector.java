// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the picker's entry: a gallery for a fragment.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;

public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** A gallery of the given mime kind (config.SelectMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType);
    }
}

// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the picker's entry: a gallery for a fragment.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;

public final class q {
    private final Fragment fragment;

    private q(Fragment fragment) {
        this.fragment = fragment;
    }

    public static q c(Fragment fragment) {
        return new q(fragment);
    }

    /** A gallery of the given mime kind (config.i). */
    public PictureSelectionModel j(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType);
    }
}

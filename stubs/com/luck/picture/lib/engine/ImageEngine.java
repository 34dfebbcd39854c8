// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the image engine a picker loads its pictures with.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /** A picture, at most maxWidth x maxHeight when both are positive. */
    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    /** A picture, an album cover, a grid cell. */
    void loadImage(Context context, String url, ImageView imageView);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    /** Pause and resume the engine's requests. */
    void pauseRequests(Context context);

    void resumeRequests(Context context);
}

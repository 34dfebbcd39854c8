// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): the image engine a picker loads its pictures with (obfuscated member names as the app calls them).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /** A picture, at most maxWidth x maxHeight when both are positive. */
    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    /** A picture (d), an album cover (e), a grid cell (f). */
    void d(Context context, String url, ImageView imageView);

    void e(Context context, String url, ImageView imageView);

    void f(Context context, String url, ImageView imageView);

    /** Pause (a) and resume (b) the engine's requests. */
    void a(Context context);

    void b(Context context);
}

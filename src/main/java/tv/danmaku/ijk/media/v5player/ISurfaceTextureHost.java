/*
 * Declares a single callback that receives a SurfaceTexture to release.
 */
package tv.danmaku.ijk.media.v5player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}

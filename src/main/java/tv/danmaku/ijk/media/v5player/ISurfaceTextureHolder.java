/*
 * Declares how to get or set a SurfaceTexture and how to attach a host that releases textures.
 */
package tv.danmaku.ijk.media.v5player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSurfaceTextureHost(ISurfaceTextureHost surfaceTextureHost);
}

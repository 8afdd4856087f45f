// Stand-in for AndroidX Media3 (not served here): the 360-degree video surface. The replacement player draws flat video only; its minified step b (a new
// surface texture is ready) has no listener to tell.
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public final class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
    }
}

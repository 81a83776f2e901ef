/*
 * Stand-in for a GL offscreen surface: GL cannot run here, and the served GPUImage's types can't
 * stand for the app's own. getBitmap draws the GpuImage's image, unfiltered, at this size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class OffscreenRenderer {

    private final int width;
    private final int height;
    private GpuImage renderer;

    public OffscreenRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GpuImage renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(renderer.getImage(), null, new Rect(0, 0, width, height), null);
        return bitmap;
    }

    public void release() {
        renderer = null;
    }
}

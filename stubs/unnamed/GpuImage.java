/*
 * Stand-in for a GL renderer: GL cannot run here, and the served GPUImage's types can't stand for
 * the app's own. It holds the image; OffscreenRenderer draws it unfiltered, so the
 * filter is taken and not kept.
 */
package unnamed;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GpuImage {

    private Bitmap image;

    public GpuImage(ImageFilter filter) {
    }

    public void setFilter(ImageFilter filter) {
    }

    /**
     * The stand-in draws every image upright.
     */
    public void setRotation(Rotation rotation, int outputWidth, int outputHeight) {
    }

    public int getOutputWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getOutputHeight() {
        return image == null ? 0 : image.getHeight();
    }

    public void setImage(Bitmap image, boolean recycle) {
        this.image = image;
    }

    Bitmap getImage() {
        return image;
    }
}

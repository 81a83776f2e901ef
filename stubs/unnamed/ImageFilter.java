/*
 * Stand-in for a GL renderer's filter base: GL cannot run here, and the served GPUImage's types can't
 * stand for the app's own. Its subclasses keep no parameters; the image is drawn as it is.
 */
package unnamed;

public class ImageFilter {

    public ImageFilter() {
    }
}

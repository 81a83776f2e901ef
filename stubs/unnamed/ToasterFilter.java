/*
 * Stand-in for a GL renderer's filter: GL cannot run here, and the served GPUImage's types can't
 * stand for the app's own. It keeps no parameters and draws the image as it is.
 */
package unnamed;

import android.content.Context;

public class ToasterFilter extends ImageFilter {

    public ToasterFilter(Context context) {
    }
}

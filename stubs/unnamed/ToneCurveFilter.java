/*
 * Stand-in for a GL renderer's filter: GL cannot run here, and the served GPUImage's types can't
 * stand for the app's own. It closes the curve file it is given, unread, and draws the image
 * as it is.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ToneCurveFilter extends ImageFilter {

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Checks, under Robolectric, that BitmapLoader.loadBitmap halves a photo's size until neither side
 * is over the bound it is given, and that it throws IOException for a file that does not exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selsara.village.photoeditor.villagephotoframes.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scalesDownByPowersOfTwoUntilNoSideExceedsTheBound() throws IOException {
        // The photo is 400 by 300, so the width is always the side that decides whether to halve
        // again.
        File photo = TestSupport.writePhoto(new File(TestSupport.mountStorage(), "photo.png"), 400, 300);
        Uri uri = Uri.fromFile(photo);

        Bitmap whole = BitmapLoader.loadBitmap(context, uri, 400);
        assertEquals(400, whole.getWidth());
        // A bound one below the width forces one halving, to 200 by 150, even though the height of
        // 300 fits.
        Bitmap half = BitmapLoader.loadBitmap(context, uri, 399);
        assertEquals(200, half.getWidth());
        assertEquals(150, half.getHeight());
        // Bound 150: 400 and then 200 are both over it, so the size is halved twice, to 100 by 75.
        assertEquals(100, BitmapLoader.loadBitmap(context, uri, 150).getWidth());
    }

    @Test
    public void aMissingImageThrows() {
        try {
            BitmapLoader.loadBitmap(context, Uri.fromFile(new File("/missing/photo.png")), 100);
            fail();
        } catch (IOException expected) {
            // the editor then keeps its photo
        }
    }
}

/*
 * Tests for the result screen, which shows the picture named by its "imageUri" extra and offers
 * share and home. Before each test a 50×40 PNG is written to Pictures under fresh storage, and the
 * screen is launched with that picture's file Uri.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private String imageUri;
    private ResultActivity result;

    @Before
    public void showASavedPicture() throws IOException {
        File picture = TestSupport.writePhoto(new File(TestSupport.mountStorage(), "Pictures/image1.png"), 50, 40);
        imageUri = "file://" + picture.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("imageUri", imageUri);
        result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePicture() {
        ImageView picture = result.findViewById(R.id.iv_dis);
        // An intrinsic width of 50 shows the file was decoded at full size into the view.
        assertEquals(50, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void shareSendsThePicture() {
        result.findViewById(R.id.imageShare).performClick();

        Intent share = TestSupport.sharedThroughAChooser(result);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse(imageUri), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Launched with no extra, the screen has no picture, and its share tap starts nothing.
        ResultActivity empty = Robolectric.buildActivity(ResultActivity.class).setup().get();
        empty.findViewById(R.id.imageShare).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void homeGoesBackToTheHomeScreen() {
        result.findViewById(R.id.imageHome).performClick();

        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking checks that CLEAR_TOP is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(result.isFinishing());
    }
}

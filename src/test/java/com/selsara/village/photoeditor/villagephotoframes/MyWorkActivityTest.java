/*
 * Tests for the My Work screen, which shows the saved pictures in a RecyclerView and offers view,
 * delete, share and close for each. Each test mounts fresh storage and writes its pictures into
 * the folder AppUtils reports. Only then does it launch the screen, idling the main looper so
 * loading and layout have run before any check. Options are reached by tapping the picture and
 * choosing a row in the option dialog: 0 views, 1 deletes, 2 shares and 3 closes.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {

    /**
     * Set anew before each test under that test's storage root.
     */
    private File saveFolder;

    @Before
    public void mountStorage() throws IOException {
        TestSupport.mountStorage();
        saveFolder = new File(AppUtils.getPicturesPath(RuntimeEnvironment.getApplication()));
    }

    private MyWorkActivity launchWith(String... pictures) throws IOException {
        // Pictures are written before launch because the screen reads the folder as it starts.
        for (String picture : pictures) {
            TestSupport.writePhoto(new File(saveFolder, picture), 30, 30);
        }
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // Runs work the activity posted to the main looper, so the grid is filled and laid out
        // before it is inspected.
        TestSupport.idle();
        return activity;
    }

    private RecyclerView grid(MyWorkActivity activity) {
        return activity.findViewById(R.id.rv_gallery);
    }

    /**
     * Taps the only picture and picks an entry of its option list.
     */
    private AlertDialog chooseOption(MyWorkActivity activity, int option) {
        // Child 0 is the only picture; children exist only after the layout that launchWith's idle
        // allowed.
        grid(activity).getChildAt(0).findViewById(R.id.galleryimage).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // No item view is passed; the position and the id are both the option index.
        options.getListView().performItemClick(null, option, option);
        TestSupport.idle();
        return options;
    }

    @Test
    public void listsTheSavedPictures() throws IOException {
        MyWorkActivity activity = launchWith("image1.png", "image2.png");

        assertEquals(2, grid(activity).getAdapter().getItemCount());
        // Two children show that both items were laid out, not just counted by the adapter.
        assertEquals(2, grid(activity).getChildCount());
        // The "not available" text is hidden once the list has pictures.
        assertEquals(View.GONE, activity.findViewById(R.id.txtnotavailable).getVisibility());
    }

    @Test
    public void anEmptyFolderSaysSo() throws IOException {
        MyWorkActivity activity = launchWith();

        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtnotavailable).getVisibility());
    }

    @Test
    public void viewImageOpensTheResultScreen() throws IOException {
        MyWorkActivity activity = launchWith("image1.png");

        chooseOption(activity, 0);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("file://" + saveFolder.getAbsolutePath() + "/image1.png", view.getStringExtra("imageUri"));
    }

    @Test
    public void deleteAsksThenRemovesThePicture() throws IOException {
        MyWorkActivity activity = launchWith("image1.png");

        chooseOption(activity, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog deletes; idling lets the list refresh
        // before the checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertFalse(new File(saveFolder, "image1.png").exists());
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals("Image deleted susccessfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePicture() throws IOException {
        MyWorkActivity activity = launchWith("image1.png");

        chooseOption(activity, 2);

        Intent share = TestSupport.sharedThroughAChooser(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared stream is the same file Uri that view passes.
        assertEquals(Uri.parse("file://" + saveFolder.getAbsolutePath() + "/image1.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void closeDismissesTheOptions() throws IOException {
        MyWorkActivity activity = launchWith("image1.png");

        AlertDialog options = chooseOption(activity, 3);

        // Close dismisses the options and starts nothing.
        assertFalse(options.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFinishes() throws IOException {
        MyWorkActivity activity = launchWith();

        activity.findViewById(R.id.imageBack).performClick();

        assertTrue(activity.isFinishing());
    }
}

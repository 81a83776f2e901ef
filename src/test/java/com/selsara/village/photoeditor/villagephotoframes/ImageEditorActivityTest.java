/*
 * Drives ImageEditorActivity under Robolectric. Before each test, an 80 x 60 PNG is written into
 * mounted test storage and its file Uri is passed as the "imageUri" string extra. Helpers click
 * panel buttons, tap strip items and build single-finger and two-finger MotionEvents. Child
 * screens (album, sticker picker, text) are built from the intent the editor started, and their
 * result is handed back through TestSupport. The tests cover the photo and frame shown on open,
 * filters, flips, pinch and drag, saving and failed saving, the exit dialog, replacing the photo
 * from gallery or camera through the crop, and sticker handles.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo.StickerImageView;
import com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo.TextDemoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.AlbumActivity;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The mounted storage root; the gallery and camera tests write their replacement photos under
     * it.
     */
    private File storage;
    /**
     * Kept so that a test can recreate the editor mid-flow and then keep using the new instance.
     */
    private ActivityController<ImageEditorActivity> controller;
    private ImageEditorActivity editor;

    @Before
    public void openEditorOnAPhoto() throws IOException {
        storage = TestSupport.mountStorage();
        File photo = TestSupport.writePhoto(new File(storage, "photo.png"), 80, 60);
        Intent intent = new Intent(application, ImageEditorActivity.class).putExtra("imageUri", Uri.fromFile(photo).toString());
        controller = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup();
        editor = controller.get();
    }

    private ImageView photoView() {
        // The view that holds the photo and whose image matrix the touch tests read.
        return editor.findViewById(R.id.mainImgview);
    }

    private Bitmap shownPhoto() {
        // Assumes the editor shows the photo as a BitmapDrawable, so tests can compare bitmap
        // sizes and identity.
        return ((BitmapDrawable) photoView().getDrawable()).getBitmap();
    }

    private Drawable frame() {
        // The frame is the background of frameLayout, not a separate ImageView.
        return editor.findViewById(R.id.frameLayout).getBackground();
    }

    /**
     * Reads the resource id the drawable was created from. Position indexes attached children,
     * which match adapter positions only while the strip sits at its start.
     */
    private static int iconOf(RecyclerView strip, int position) {
        return shadowOf(((ImageView) strip.getChildAt(position)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the panel and idles so the strip lays out. It then checks the expected icon is at
     * position before tapping, so a reordered strip fails here rather than silently tapping the
     * wrong item.
     */
    private void tapStripItem(int panelButton, int recycler, int position, int icon) {
        editor.findViewById(panelButton).performClick();
        TestSupport.idle();
        RecyclerView strip = editor.findViewById(recycler);
        assertEquals(icon, iconOf(strip, position));
        TestSupport.tapChild(strip, position);
    }

    /**
     * Builds an event with both fingers down at the given points; the obtain arguments after the
     * coordinates set meta and button state to 0, precision to 1, and device, edge flags, source
     * and flags to 0.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer properties default to id 0, so the second finger needs a distinct id or the two
        // fingers would read as one.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The replacement photos in these tests are 40 x 30, so after the crop step the shown bitmap
     * must take that size instead of the original 80 x 60.
     */
    private void replacePhotoThroughTheCrop() {
        TestSupport.cropAndReturn(editor);
        assertEquals(40, shownPhoto().getWidth());
        assertEquals(30, shownPhoto().getHeight());
    }

    /**
     * Item 0 of the source dialog starts the gallery and item 1 the camera, as the tests below use
     * them.
     */
    private void choosePhotoSource(int item) {
        editor.findViewById(R.id.btn_add_photo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    @Test
    public void opensOnThePhotoUnderTheFirstFrame() {
        // The photo is shown at its decoded size with frame_1 behind it before any panel is used.
        assertEquals(80, shownPhoto().getWidth());
        assertEquals(60, shownPhoto().getHeight());
        assertEquals(R.drawable.frame_1, shadowOf(frame()).getCreatedFromResId());
    }

    @Test
    public void filterTapShowsANewlyRenderedBitmap() {
        Bitmap source = shownPhoto();

        // Position 2 of the filter strip carries filter_3; the icon names count from 1.
        tapStripItem(R.id.btn_filter, R.id.filter_RecyclerView, 2, R.drawable.filter_3);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativeFilter).getVisibility());
        // A filter puts a new bitmap on screen rather than drawing into the shown one, and keeps
        // the photo's size.
        assertNotSame(source, shownPhoto());
        assertEquals(80, shownPhoto().getWidth());
        assertEquals(60, shownPhoto().getHeight());
    }

    @Test
    public void frameTapSetsThatFrame() {
        // Position 3 carries frame_4; the tap must become the frameLayout's background.
        tapStripItem(R.id.btn_frame, R.id.frame_RecyclerView, 3, R.drawable.frame_4);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativeFrame).getVisibility());
        assertEquals(R.drawable.frame_4, shadowOf(frame()).getCreatedFromResId());
    }

    @Test
    public void flipsReplaceThePhotoAndTheFrameWithMirroredCopies() {
        Bitmap photo = shownPhoto();
        editor.findViewById(R.id.btn_flip_image).performClick();
        // The photo flip swaps in a new bitmap of the same 80 x 60 size.
        assertNotSame(photo, shownPhoto());
        assertEquals(80, shownPhoto().getWidth());
        assertEquals(60, shownPhoto().getHeight());

        editor.findViewById(R.id.btn_flip_frame).performClick();
        Bitmap flippedFrame = ((BitmapDrawable) frame()).getBitmap();
        assertEquals(240, flippedFrame.getWidth());
        editor.findViewById(R.id.btn_flip_frame).performClick();
        // A second frame flip yields yet another bitmap object, so each flip builds a new copy
        // rather than restoring the previous one.
        assertNotSame(flippedFrame, ((BitmapDrawable) frame()).getBitmap());
    }

    @Test
    public void spreadingTwoFingersScalesThePhoto() {
        ImageView photo = photoView();
        TestSupport.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // Packing 1 into the pointer-index bits tells the editor that the second finger, at 150,
        // went down while the first stayed at 100.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // The finger gap grows from 150 - 100 = 50 to 175 - 75 = 100, so the expected scale is 100
        // / 50 = 2 on both axes.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 75, 100, 175, 100));

        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);

        // Lifting the second finger keeps the zoom, and the first pans on from where it is.
        float x = values[Matrix.MTRANS_X];
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 75, 100, 175, 100));
        // The remaining finger moves from 75 to 85, so the translation must grow by exactly 10
        // while the scale stays 2.
        TestSupport.touch(photo, MotionEvent.ACTION_MOVE, 85, 100);
        photo.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(x + 10, values[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void draggingMovesThePhoto() {
        ImageView photo = photoView();
        TestSupport.touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        // A one-finger drag from (50, 50) to (80, 90) moves by (30, 40); the expected values hold
        // because the matrix starts untranslated and unscaled.
        TestSupport.touch(photo, MotionEvent.ACTION_MOVE, 80, 90);
        TestSupport.touch(photo, MotionEvent.ACTION_UP, 80, 90);

        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void saveWritesAPngAndOpensTheResult() {
        editor.findViewById(R.id.btn_save).performClick();

        // getPicturesPath creates the folder if needed, so listFiles returns an array; exactly one
        // PNG must be in it.
        File[] saved = new File(AppUtils.getPicturesPath(application)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Image save successfully", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("file://" + saved[0].getAbsolutePath(), result.getStringExtra("imageUri"));
    }

    @Test
    public void aSaveThatCannotBeWrittenOpensNoResult() throws IOException {
        File folder = new File(AppUtils.getPicturesPath(application));
        // Replacing the folder with a plain file of the same name means getPicturesPath finds it
        // present and skips mkdirs, so writing the picture cannot succeed.
        assertTrue(folder.delete() && folder.createNewFile());

        editor.findViewById(R.id.btn_save).performClick();

        assertNotEquals("Image save successfully", ShadowToast.getTextOfLatestToast());
        // A failed save must neither show the success message nor start the result screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the dialog; idling runs the dismissal before the
        // editor is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void addPhotoFromGalleryReplacesThePhoto() throws IOException {
        // Placed in the public Pictures folder so that the album screen can list it.
        TestSupport.writePhoto(new File(storage, "Pictures/new.png"), 40, 30);
        choosePhotoSource(0);

        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        // The album screen is started for result with request code 27; the result is delivered
        // back with that same intent.
        assertEquals(27, album.requestCode);
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
        GridView grid = TestSupport.find(albumScreen.getWindow().getDecorView(), GridView.class);
        // Clicks the grid's first cell with a freshly made cell view, then confirms through "Done"
        // before the result is handed back.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(TestSupport.clickText(albumScreen.getWindow().getDecorView(), "Done"));
        TestSupport.deliverResult(editor, album.intent, albumScreen);

        replacePhotoThroughTheCrop();
    }

    private ShadowActivity.IntentForResult takePhotoWithTheCamera() throws IOException {
        // Granting both permissions up front lets the editor start the capture straight away.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choosePhotoSource(1);

        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the 40 x 30 photo where the camera would, at the output Uri the editor chose.
        TestSupport.writePhoto(new File(output.getPath()), 40, 30);
        return capture;
    }

    @Test
    public void addPhotoFromCameraReplacesThePhoto() throws IOException {
        ShadowActivity.IntentForResult capture = takePhotoWithTheCamera();
        // The result carries no data, so the editor has to find the photo through its chosen
        // output Uri alone.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);

        replacePhotoThroughTheCrop();
    }

    @Test
    public void cameraPhotoIsCroppedAfterTheEditorWasRecreated() throws IOException {
        ShadowActivity.IntentForResult capture = takePhotoWithTheCamera();
        // The result arrives at a recreated editor, which must still know the output location to
        // crop the photo.
        editor = controller.recreate().get();
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);

        replacePhotoThroughTheCrop();
    }

    /**
     * Returns the last child of mainLayout if it is a sticker, otherwise null. A negative position
     * backs out instead of tapping, and both paths must finish the picker before its result is
     * delivered.
     */
    private StickerImageView pickSticker(int position) {
        editor.findViewById(R.id.btn_sticker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        FrameActivity stickers = Robolectric.buildActivity(FrameActivity.class, picker.intent).setup().get();
        TestSupport.idle();
        if (position >= 0) {
            RecyclerView grid = stickers.findViewById(R.id.sticker_RecyclerView);
            // Checks the grid found its drawables by name; cm_sticker_1 must be the first.
            assertEquals(R.drawable.cm_sticker_1, iconOf(grid, 0));
            TestSupport.tapChild(grid, position);
        } else {
            stickers.onBackPressed();
        }
        assertTrue(stickers.isFinishing());
        TestSupport.deliverResult(editor, picker.intent, stickers);
        TestSupport.idle();
        RelativeLayout mainLayout = editor.findViewById(R.id.mainLayout);
        View last = mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        // After backing out, the last child can still be an earlier sticker, which is why the
        // back-out test compares child counts instead of this value.
        return last instanceof StickerImageView ? (StickerImageView) last : null;
    }

    @Test
    public void pickedStickerIsAddedOverThePhoto() {
        // Position 4 maps to cm_sticker_5 because FrameActivity names its drawables from i + 1.
        StickerImageView sticker = pickSticker(4);

        Drawable image = ((ImageView) sticker.getMainView()).getDrawable();
        assertEquals(R.drawable.cm_sticker_5, shadowOf(image).getCreatedFromResId());
    }

    @Test
    public void backingOutOfTheStickerPickerAddsNothing() {
        pickSticker(0);
        int children = ((RelativeLayout) editor.findViewById(R.id.mainLayout)).getChildCount();

        // The picker clears its selection when it opens, so backing out must not add the previous
        // pick again; the child count stays the same.
        pickSticker(-1);
        assertEquals(children, ((RelativeLayout) editor.findViewById(R.id.mainLayout)).getChildCount());
    }

    @Test
    public void stickerDeleteHandleRemovesIt() {
        StickerImageView sticker = pickSticker(0);

        // The delete handle detaches the sticker from its parent layout.
        sticker.findViewWithTag("iv_delete").performClick();

        assertNull(sticker.getParent());
    }

    @Test
    public void stickerFlipHandleMirrorsIt() {
        StickerImageView sticker = pickSticker(0);

        sticker.findViewWithTag("iv_flip").performClick();
        // Each flip toggles the main view's Y rotation between -180 and 0.
        assertEquals(-180f, sticker.getMainView().getRotationY(), 0f);
        sticker.findViewWithTag("iv_flip").performClick();
        assertEquals(0f, sticker.getMainView().getRotationY(), 0f);
    }

    @Test
    public void touchingThePhotoHidesHandlesAndTappingTheStickerShowsThem() {
        StickerImageView sticker = pickSticker(0);
        RelativeLayout mainLayout = editor.findViewById(R.id.mainLayout);
        View scaleHandle = sticker.findViewWithTag("iv_scale");

        // A press 5 px inside mainLayout's bottom-right corner is taken as a touch off the sticker
        // and hides its handles.
        TestSupport.touch(mainLayout, MotionEvent.ACTION_DOWN, mainLayout.getWidth() - 5, mainLayout.getHeight() - 5);
        assertEquals(View.INVISIBLE, scaleHandle.getVisibility());

        TestSupport.touch(sticker, MotionEvent.ACTION_DOWN, 40, 40);
        TestSupport.touch(sticker, MotionEvent.ACTION_UP, 40, 40);
        assertEquals(View.VISIBLE, scaleHandle.getVisibility());
    }

    @Test
    public void clickingAStickerShowsItsOwnHandles() {
        StickerImageView first = pickSticker(0);
        // The text screen's result is read from this static bitmap, so it is set before the result
        // arrives with no data.
        TextDemoActivity.resultBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        editor.findViewById(R.id.btn_text).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RelativeLayout mainLayout = editor.findViewById(R.id.mainLayout);
        StickerImageView text = (StickerImageView) mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        StickerImageView last = pickSticker(1);
        // Touching the photo hides every handle first, so each visibility below comes from the
        // clicks alone.
        TestSupport.touch(photoView(), MotionEvent.ACTION_DOWN, 5, 5);

        first.performClick();
        assertEquals(View.VISIBLE, first.findViewWithTag("iv_scale").getVisibility());
        text.performClick();
        assertEquals(View.VISIBLE, text.findViewWithTag("iv_scale").getVisibility());
        // Clicking one sticker shows its own handles and leaves an unclicked sticker's handles
        // hidden.
        assertEquals(View.INVISIBLE, last.findViewWithTag("iv_scale").getVisibility());
    }

    @Test
    public void draggingTheStickerMovesIt() {
        StickerImageView sticker = pickSticker(0);
        float x = sticker.getX();
        float y = sticker.getY();

        TestSupport.touch(sticker, MotionEvent.ACTION_DOWN, 40, 40);
        // The move is applied during MOVE without an UP: the finger travels (30, 20), and the
        // view's position must shift by the same amount.
        TestSupport.touch(sticker, MotionEvent.ACTION_MOVE, 70, 60);

        assertEquals(x + 30, sticker.getX(), 0.01f);
        assertEquals(y + 20, sticker.getY(), 0.01f);
    }
}

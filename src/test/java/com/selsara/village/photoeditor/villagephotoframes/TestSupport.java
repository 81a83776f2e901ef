/*
 * None of these helpers keeps state between calls; each acts on Robolectric shadows or on real
 * views. The file helpers return what they create so tests can compare Uris. deliverResult passes
 * a finished activity's code and intent to the activity that started it, which is how the tests
 * chain screens within one test.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import unnamed.CropImageActivity;

/**
 * What the tests share: mounted storage laid out as on a device, photo files, taps, and the crop
 * screen played through.
 */
public final class TestSupport {

    /**
     * Mounts external storage with the public folders inside it, as on a device.
     */
    public static File mountStorage() throws IOException {
        // A new temporary directory on each call, so no test sees another's files.
        File root = Files.createTempDirectory("storage").toFile();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage directory and the public directory are both set to the same root, so both
        // lookups agree on where files live.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        return root;
    }

    /**
     * Writes a solid-colour PNG of the given size and closes the stream. For a content resolver
     * stream, closing is what finishes the write.
     */
    public static void writePhoto(OutputStream out, int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        // PNG is lossless, so the quality value of 100 has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public static File writePhoto(File file, int width, int height) throws IOException {
        // Creates missing parent folders such as DCIM/Camera; if they already exist, the false
        // result is ignored.
        file.getParentFile().mkdirs();
        writePhoto(new FileOutputStream(file), width, height);
        return file;
    }

    public static void idle() {
        // Runs every task due now on the main looper, including tasks those tasks post, but no
        // task scheduled for later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with meta state 0. The coordinates are relative
        // to the view receiving the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A tap in the middle of the given child of a laid-out parent.
     */
    public static void tapChild(ViewGroup parent, int index) {
        // getX and getY are relative to the parent, so the centre is in the parent's coordinates.
        // Before layout, width and height are 0 and the tap lands on the child's top-left corner.
        View child = parent.getChildAt(index);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        // A down and an up at the same point with nothing between them is a tap.
        touch(parent, MotionEvent.ACTION_DOWN, x, y);
        touch(parent, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Clicks the first view under root that shows the given text.
     */
    public static boolean clickText(View root, String text) {
        // contentEquals compares characters, so styled or spanned text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // performClick returns false when no listener is set, so a matching label without a
            // listener lets the search go on to later views.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches depth-first, the root before its children, and returns the first view of the type,
     * or null if none.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the crop screen the caller started, presses Crop there and hands its result back.
     */
    public static void cropAndReturn(Activity caller) {
        ShadowActivity.IntentForResult crop = shadowOf(caller).getNextStartedActivityForResult();
        // 203 is the request code the crop screen is started with.
        assertEquals(203, crop.requestCode);
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Finds the button by its label. If no clickable view says "Crop", nothing is pressed and
        // the crop screen keeps whatever result it had set.
        clickText(cropScreen.getWindow().getDecorView(), "Crop");
        deliverResult(caller, crop.intent, cropScreen);
    }

    /**
     * The intent the activity last started through a chooser.
     */
    public static Intent sharedThroughAChooser(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    public static void deliverResult(Activity caller, Intent request, Activity finished) {
        // If the finished activity never set a result, its code is RESULT_CANCELED and its intent
        // null.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}

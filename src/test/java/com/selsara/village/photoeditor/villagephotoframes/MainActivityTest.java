/*
 * Robolectric tests that tap each home screen control and check which activity, permission request
 * or toast follows. The camera and gallery flows run end to end in one test. Each captures the
 * intent the home screen started for a result, plays the other screen's part (writing the photo,
 * picking from the album grid, pressing Crop through TestSupport) and feeds that screen's result
 * back, so the crop and editor steps can be asserted in turn. Storage, permissions and a camera
 * app are set up before the activity is built, so they are already in place when it is created.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumActivity;
import unnamed.CropImageActivity;
import unnamed.ImageCropper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Granting both through the shadow application lets the camera and My Work taps go straight on
     * without a runtime request. The request tests show My Work proceeds with storage alone, while
     * the camera needs both.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Robolectric gives each test a fresh application, so permissions granted and resolve entries
     * added here do not leak into other tests.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so views
     * exist and their click listeners are set before any tap.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers an activity that answers ACTION_IMAGE_CAPTURE. Without it nothing resolves the
     * capture intent, which is the case cameraDoesNothingWithoutACameraApp relies on.
     */
    private void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.CaptureActivity";
        // The entry is keyed on an intent with only the action, so the home screen's capture
        // intent must resolve by action for the camera flow to start.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void startsOnTheHomeScreen() {
        MainActivity activity = launch();

        assertTrue(activity.findViewById(R.id.linearCamera) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.linearGallery) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.linearMyWork) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.rate) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.more) instanceof ImageView);
        // The cast makes the assertion also check the type: a view of another class would throw
        // ClassCastException and fail the test.
        assertNotNull((AdView) activity.findViewById(R.id.adView));
    }

    @Test
    public void cameraPhotoIsCroppedAndOpensInTheEditor() throws Exception {
        // A fresh temporary storage root, so the captured and cropped photos are real files on
        // disk.
        TestSupport.mountStorage();
        installCamera();
        shadowOf(application).grantPermissions(PERMISSIONS);
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.linearCamera).performClick();

        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture result uses request code 1, the same code the camera permission request
        // uses.
        assertEquals(1, capture.requestCode);
        // The output target is a content Uri from the app's provider, so the test writes the photo
        // through the content resolver rather than by path.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.village.photoeditor.villagephotoframes.provider", output.getAuthority());
        // The camera app writes its photo to the target it was given.
        TestSupport.writePhoto(activity.getContentResolver().openOutputStream(output), 80, 60);
        // The system may recreate the home screen while the camera is in front.
        activity = controller.recreate().get();
        // Camera apps given EXTRA_OUTPUT may return no data, which the null result intent
        // imitates.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Asserts the crop request, runs the crop screen with Crop pressed and hands its result
        // back to the home screen.
        TestSupport.cropAndReturn(activity);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getStringExtra("imageUri").endsWith(".jpg"));
        // Uri.parse(...).getPath() turns the file Uri string back into a path. A non-zero length
        // shows the crop step wrote the image bytes.
        assertTrue(new File(Uri.parse(editor.getStringExtra("imageUri")).getPath()).length() > 0);
    }

    @Test
    public void galleryPickIsCroppedAndOpensInTheEditor() throws Exception {
        File storage = TestSupport.mountStorage();
        // Placed under DCIM/Camera of the mounted root, where the album screen finds it.
        File photo = TestSupport.writePhoto(new File(storage, "DCIM/Camera/holiday.png"), 80, 60);
        MainActivity activity = launch();

        activity.findViewById(R.id.linearGallery).performClick();

        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // 27 is the request code the album result comes back under.
        assertEquals(27, album.requestCode);
        // Built with the exact intent the home screen sent, so any extras it carries reach the
        // album.
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
        GridView grid = TestSupport.find(albumScreen.getWindow().getDecorView(), GridView.class);
        // One entry, because the storage root is new and holds only this photo.
        assertEquals(1, grid.getAdapter().getCount());
        // A fresh item view is made from the adapter at position 0 with id 0, as a real tap would
        // supply.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The album returns the picked photos as a list of Uris under "intent_path".
        ArrayList<Uri> picked = shadowOf(albumScreen).getResultIntent().getParcelableArrayListExtra("intent_path");
        assertEquals(Uri.fromFile(photo), picked.get(0));
        // Passes the album's result code and intent back as if the album had finished.
        TestSupport.deliverResult(activity, album.intent, albumScreen);

        // Peek leaves the crop request in the queue so cropAndReturn can take it next.
        ShadowActivity.IntentForResult crop = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra("crop_source"));
        TestSupport.cropAndReturn(activity);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void cropErrorShowsItsMessage() {
        MainActivity activity = launch();
        // Starts the cropper straight from the home screen on a path that does not exist, without
        // going through the camera or gallery.
        ImageCropper.activity(Uri.fromFile(new File("/missing/photo.jpg"))).start(activity);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();

        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop screen sets result code 204 during setup because it cannot load the source.
        assertEquals(204, shadowOf(cropScreen).getResultCode());
        // Clears the crop start, so the null check below sees only what happens after the error is
        // delivered.
        shadowOf(activity).clearNextStartedActivities();
        TestSupport.deliverResult(activity, crop.intent, cropScreen);

        // The toast names the failing source path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/missing/photo.jpg"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraWithoutPermissionAsksAndARefusalIsToasted() {
        installCamera();
        // The camera is installed but no permission is granted, so the tap must request them
        // first.
        MainActivity activity = launch();

        activity.findViewById(R.id.linearCamera).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Storage comes first in the request; the results below give two entries to match the pair
        // requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Clears earlier starts, so the null checks see only what the permission results cause.
        shadowOf(activity).clearNextStartedActivities();
        // Both denied under request code 1 gives the denial toast and no capture.
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Storage alone is not enough for the camera, and an interrupted request returns nothing.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Empty arrays, as delivered when a request is interrupted.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraDoesNothingWithoutACameraApp() {
        // Permissions are held but no camera app is registered, so the capture intent resolves to
        // nothing.
        shadowOf(application).grantPermissions(PERMISSIONS);
        MainActivity activity = launch();

        LinearLayout camera = activity.findViewById(R.id.linearCamera);
        camera.performClick();

        // The tile is left unclickable, and the tap neither starts an activity nor requests
        // permissions.
        assertFalse(camera.isClickable());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void myWorkOpensWhenPermissionsAreHeld() {
        shadowOf(application).grantPermissions(PERMISSIONS);
        MainActivity activity = launch();

        activity.findViewById(R.id.linearMyWork).performClick();

        // With both permissions already held, the tap opens My Work at once.
        assertEquals(MyWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorkAsksForPermissionsAndOpensOnceGranted() {
        MainActivity activity = launch();

        activity.findViewById(R.id.linearMyWork).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // My Work asks under request code 11, separate from the camera's code 1.
        assertEquals(11, request.requestCode);
        shadowOf(activity).clearNextStartedActivities();

        // Both denied gives the denial toast and leaves My Work closed.
        activity.onRequestPermissionsResult(11, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An interrupted request with empty arrays also opens nothing.
        activity.onRequestPermissionsResult(11, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only storage is granted and the camera result is denied, yet My Work opens with a
        // "Permission granted" toast, so this flow needs storage alone.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(11, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(MyWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = launch();

        activity.findViewById(R.id.rate).performClick();

        // Rate opens the store page for this package with ACTION_VIEW.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selsara.village.photoeditor.villagephotoframes",
                intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity activity = launch();

        activity.findViewById(R.id.more).performClick();

        // Share goes through a chooser; the shared link is the store page with "&hl=en" appended.
        Intent send = TestSupport.sharedThroughAChooser(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.selsara.village.photoeditor.villagephotoframes&hl=en",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Runs the home screen from which photos enter the editor. Camera: after a permission check,
 * startCameraCapture makes a timestamped file in the album folder and passes its URI to the
 * capture app. Result code 1 sends that file through startCrop, and the crop result opens
 * ImageEditorActivity with the cropped URI. Gallery: a loaded interstitial is shown and its close
 * callback opens a single-image picker, whose result also goes to the cropper. imagePath carries
 * the capture file across these steps and across recreation. My Work is gated the same way by an
 * interstitial and permissions.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ImagePicker;
import unnamed.PickerImageLoader;
import unnamed.AlbumStorage;
import unnamed.LegacyAlbumStorage;
import unnamed.AlbumStorageImpl;
import unnamed.ImageCropper;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    LinearLayout adsLayout,cameraLayout, galleryLayout ,myWorkLayout;
    ImageView rateButton, shareButton;
    /**
     * interstitialAd gates My Work and pickerAd gates the gallery picker. Each ad's onAdClosed
     * carries on with the action that the ad interrupted.
     */
    private InterstitialAd interstitialAd, pickerAd;
    /**
     * Assigned in onCreate and read by getAlbumDirectory, so the album folder can only be resolved
     * after onCreate has run.
     */
    private AlbumStorage albumStorage = null;
    /**
     * Absolute path of the file the capture app is asked to write. It is set before the capture
     * intent starts, read by startCrop and notifyMediaScanner, cleared once cropping begins, and
     * saved in onSaveInstanceState.
     */
    private String imagePath;
    /**
     * Attached to the camera view only when some activity can handle image capture.
     */
    View.OnClickListener cameraClickListener = new CameraClickListener();
    AdView adView;
    /**
     * Hands the captured file to the crop screen. The null guard covers a failed file creation and
     * a repeated result. notifyMediaScanner reads imagePath, so the scan must run before the
     * reset. Clearing the path afterwards keeps a later result from cropping the same file again.
     */
    private void startCrop() {

        if (imagePath != null) {
            ImageCropper.activity(Uri.fromFile(new File(imagePath)))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle("Crop Image")
                    .start(this);
            notifyMediaScanner();
            imagePath = null;
        }
    }
    /**
     * Only request code 1 attaches an output file. From API 24 (N) a content URI from the
     * FileProvider authority is used, and older versions get a plain file URI. If the file cannot
     * be created, the intent still starts without EXTRA_OUTPUT and imagePath stays null, so
     * startCrop does nothing on return.
     */
    private void startCameraCapture(int requestCode) {
        File imageFile;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These grant flags let the capture app read and write the URI passed in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (requestCode == 1) {
            try {
                imageFile = createCaptureFile();
                imagePath = imageFile.getAbsolutePath();

                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this,
                            "com.example.village.photoeditor.villagephotoframes.provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                imagePath = null;
            }
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Makes the view depend on whether actionType can be handled. With no handler the view is made
     * non-clickable, so taps do nothing rather than fail when the intent is launched.
     */
    private void bindIntentClick(LinearLayout view, View.OnClickListener listener, String actionType) {
        if (isIntentAvailable(this, actionType)) {
            view.setOnClickListener(listener);
        } else {
            view.setClickable(false);
        }
    }
    /**
     * True when at least one activity matches the action with MATCH_DEFAULT_ONLY, that is, one
     * that an implicit intent for this action can start.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Asks the media scanner to index the file at imagePath. imagePath must be non-null, since new
     * File(null) throws NullPointerException.
     */
    private void notifyMediaScanner() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imagePath);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        sendBroadcast(intent);
    }
    /**
     * Returns true when storage writing and camera are both already granted. Otherwise it requests
     * only the missing ones under request code 1 and returns false, and onRequestPermissionsResult
     * starts the capture later.
     */
    private boolean requestStartupPermissions() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean shouldRequest = false;
        List<String> permissions = new ArrayList<>();

        // Storage is added before camera. The result handler checks both again.
        if (writeExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            shouldRequest = true;
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            shouldRequest = true;
            permissions.add(Manifest.permission.CAMERA);
        }

        if (shouldRequest) {
            String[] permissionArray = new String[permissions.size()];
            // The pre-sized array is filled in place by toArray and holds only the missing
            // permissions, for example just CAMERA when storage is already granted.
            permissionArray = permissions.toArray(permissionArray);
            ActivityCompat.requestPermissions(this,
                    permissionArray,
                    1);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Same checks as requestStartupPermissions, but under request code 11, so the result handler
     * opens My Work instead of the camera.
     */
    private boolean requestMyWorkPermissions() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean shouldRequest = false;
        List<String> permissions = new ArrayList<>();

        if (writeExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            shouldRequest = true;
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            shouldRequest = true;
            permissions.add(Manifest.permission.CAMERA);
        }

        if (shouldRequest) {
            String[] permissionArray = new String[permissions.size()];
            permissionArray = permissions.toArray(permissionArray);
            ActivityCompat.requestPermissions(this,
                    permissionArray,
                    11);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Creates the file and records its path. startCameraCapture then sets imagePath again from the
     * same file.
     */
    private File createCaptureFile() throws IOException {
        File imageFile = createTempImageFile();
        imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }


    /**
     * The prefix is IMG_ followed by a yyyyMMdd_HHmmss timestamp and an underscore. createTempFile
     * appends its own random digits and .jpg, so two captures within the same second still get
     * distinct names. When getAlbumDirectory returns null, createTempFile falls back to the
     * default temporary-file directory.
     */
    private File createTempImageFile() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        return File.createTempFile(imageFileName,
                ".jpg",
                getAlbumDirectory()); // directory
    }
    /**
     * Resolves the album folder on external storage when it is mounted and creates it if needed.
     * mkdirs returns false both on failure and when the folder already exists, so exists() tells
     * the two apart, and only a folder that is still missing yields null. When storage is not
     * mounted, the result is null.
     */
    private File getAlbumDirectory() {
        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = albumStorage.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
        }
        Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
        return storageDir;
    }
    private String getAlbumName() {
        return getString(R.string.album_name);
    }

    /**
     * Shows the My Work interstitial if it has finished loading; its onAdClosed then runs the same
     * permission check and launch. Below API 23 permissions are granted at install, so the
     * activity opens directly. Otherwise it opens only when both permissions are held, or later
     * from onRequestPermissionsResult.
     */
    private void openMyWork() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
            } else {
                if (requestMyWorkPermissions()) {
                    startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
                }
            }
        }
    }
    /**
     * interstitialAd must already be assigned by createInterstitialAd, or this call throws
     * NullPointerException.
     */
    private void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Called when an ad request failed.
            }
            @Override
            public void onAdLoaded() {
            }
            // Closing the ad continues to My Work, so the user still reaches it after the ad.
            @Override
            public void onAdClosed() {
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
                } else {
                    if (requestMyWorkPermissions()) {
                        startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
                    }
                }
            }
        });

        return interstitial;
    }

    private InterstitialAd createPickerAd() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Called when an ad request failed.
            }
            @Override
            public void onAdLoaded() {
            }
            // Opens the picker with the same settings as openImagePicker: exactly one image (min
            // and max count 1), no camera option, thumbnails of 150. The two builders need to stay
            // in step.
            @Override
            public void onAdClosed() {
                ImagePicker.with(MainActivity.this)
                        .setImageLoader(new PickerImageLoader())
                        .setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.fishbun_actionbar_color),
                                ContextCompat.getColor(MainActivity.this, R.color.fishbun_statusbar_color))
                        .setAlbumThumbnailSize(150)
                        .setMaxCount(1)
                        .setMinCount(1)
                        .setButtonInAlbumActivity(false)
                        .textOnImagesSelectionLimitReached("Limit Reached!")
                        .textOnNothingSelected("Nothing Selected")
                        .setCamera(false)
                        .startAlbum();
            }
        });

        return interstitial;
    }
    /**
     * Shows the picker ad if it has loaded; its close callback then opens the picker. Otherwise
     * the picker opens at once.
     */
    private void openImagePicker() {

        if (pickerAd != null && pickerAd.isLoaded()) {
            pickerAd.show();
        } else {
            ImagePicker.with(MainActivity.this)
                    .setImageLoader(new PickerImageLoader())
                    .setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.fishbun_actionbar_color),
                            ContextCompat.getColor(MainActivity.this, R.color.fishbun_statusbar_color))
                    .setAlbumThumbnailSize(150)
                    .setMaxCount(1)
                    .setMinCount(1)
                    .setButtonInAlbumActivity(false)
                    .textOnImagesSelectionLimitReached("Limit Reached!")
                    .textOnNothingSelected("Nothing Selected")
                    .setCamera(false)
                    .startAlbum();
        }
    }

    /**
     * pickerAd must already be assigned by createPickerAd before this call.
     */
    private void loadPickerAd()
    {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        pickerAd.loadAd(adRequest);
    }

    /**
     * Routes the three results of the flow. Code 1 is the camera, which is cropped only on
     * RESULT_OK. The cropper's code opens the editor with the cropped URI as a string extra, or
     * toasts the crop error. The picker's code crops the chosen URI. A cancelled step does nothing
     * further.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    startCrop();
                }
                break;

            case ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                ImageCropper.ActivityResult result = ImageCropper.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Intent imageEditorIntent = new Intent(getApplicationContext(), ImageEditorActivity.class);
                    imageEditorIntent.putExtra("imageUri", resultUri.toString());
                    startActivity(imageEditorIntent);
                }
                else if (resultCode == ImageCropper.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case ImagePicker.ALBUM_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // With the picker limited to exactly one image, the list holds a single URI,
                    // so index 0 is the selection.
                    ArrayList<Uri> path = data.getParcelableArrayListExtra("intent_path");
                    ImageCropper.activity(path.get(0))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setActivityTitle("Crop Image")
                            .start(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture still pending when the system recreated this screen.
        if (savedInstanceState != null)
            imagePath = savedInstanceState.getString("imagePath");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        adsLayout = findViewById(R.id.linearAds);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.more);
        cameraLayout = findViewById(R.id.linearCamera);
        galleryLayout = findViewById(R.id.linearGallery);
        myWorkLayout = findViewById(R.id.linearMyWork);
        // Any device at API 8 or higher gets AlbumStorageImpl; older ones get LegacyAlbumStorage.
        albumStorage = Build.VERSION.SDK_INT >= 8 ? new AlbumStorageImpl() : new LegacyAlbumStorage();
        // The no-op listener is replaced by bindIntentClick when a capture app exists. Without
        // one, the camera view stays non-clickable.
        cameraLayout.setOnClickListener(new NoOpClickListener());
        galleryLayout.setOnClickListener(new GalleryClickListener());
        bindIntentClick(cameraLayout, cameraClickListener, MediaStore.ACTION_IMAGE_CAPTURE);
        myWorkLayout.setOnClickListener(new MyWorkClickListener());

        rateButton.setOnClickListener(new RateClickListener());

        shareButton.setOnClickListener(new ShareClickListener());

        // Both interstitials are created and start loading here so that they can be ready by the
        // first tap; openMyWork and openImagePicker show them only once loaded.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        pickerAd = createPickerAd();
        loadPickerAd();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets a capture result that arrives after recreation still find its file
        // for cropping.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera needs both permissions. For My Work only permissions[0] is rechecked, so
        // granting the first requested permission is enough to proceed.
        switch (requestCode) {
            // Both permissions are rechecked directly instead of reading grantResults, so the
            // order in which they were requested does not matter.
            case 1: {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startCameraCapture(1);
                    Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 11: {
                // An interrupted request returns empty arrays.
                if (permissions.length > 0 && ContextCompat.checkSelfPermission(this,
                        permissions[0])
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), MyWorkActivity.class));
                    Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Below API 23 the capture starts at once. Otherwise it starts only when
     * requestStartupPermissions reports both permissions held, or later from the result handler.
     */
    class CameraClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                startCameraCapture(1);
            } else {
                    if (requestStartupPermissions()) {
                        startCameraCapture(1);
                    }
                }
            }

    }
    class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }
    /**
     * Shows or skips the current picker ad, then replaces pickerAd with a new instance and starts
     * loading it for the next tap. The instance already shown keeps its own listener, so closing
     * it still opens the picker.
     */
    class GalleryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openImagePicker();
            pickerAd = createPickerAd();
            loadPickerAd();
        }
    }
    class MyWorkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openMyWork();
        }
    }
    /**
     * Opens the store details page for this app's package name through ACTION_VIEW.
     */
    class RateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent browseStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()));
            startActivity(browseStore);
        }
    }
    /**
     * Shares a plain-text store link built from the package name through a system chooser, so the
     * user picks the target app.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
            startActivity(Intent.createChooser(intent,"Share using"));
        }
    }
}

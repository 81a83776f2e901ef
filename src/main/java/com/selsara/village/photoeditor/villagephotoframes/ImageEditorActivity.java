/*
 * Runs a photo editing screen. A photo is shown under a frame background, and the user can pan,
 * pinch-zoom and twist it, apply GPU filters, swap or mirror the frame, add frame and text
 * stickers, replace the photo from the gallery or camera, and save the composed layout as a PNG.
 * Button taps arrive in onClick, which either acts at once or first shows a loaded interstitial
 * whose close callback performs the same action, then builds and loads a fresh ad for the next
 * tap. A new photo travels from picker or camera through the crop screen into onActivityResult,
 * which loads it into sourceBitmap, and filters always render from sourceBitmap into
 * filteredBitmap. Stickers are views added to mainLayout and tracked by id so their handles can be
 * hidden before saving, while touch gestures edit one shared Matrix whose starting state is kept
 * in savedMatrix, startPoint, midPoint and mode.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo.StickerImageView;
import com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo.StickerView;
import com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo.TextDemoActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AlbumStorage;
import unnamed.AlbumStorageImpl;
import unnamed.AppUtils;
import unnamed.BitmapLoader;
import unnamed.FilterAdapter;
import unnamed.GpuImage;
import unnamed.ImageCropper;
import unnamed.ImageFilter;
import unnamed.ImagePicker;
import unnamed.InterstitialAd;
import unnamed.LegacyAlbumStorage;
import unnamed.OffscreenRenderer;
import unnamed.PickerImageLoader;
import unnamed.RecyclerItemTouchListener;

/**
 * Serves as the click listener for the nine toolbar buttons registered in onCreate and as the
 * touch listener for the photo view, so one switch on view id routes every tap.
 */
public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Shown on every second filter or frame pick, then replaced by a freshly built and loaded
     * instance.
     */
    private InterstitialAd startAd;


    RelativeLayout framePanel;
    RelativeLayout mainLayout, filterLayout;
    ImageView flipImageButton, flipFrameButton,backButton, filterButton, frameButton, addPhotoButton, stickerButton, textButton, saveButton;
    ImageView mainImageView;
    String imageUri;
    /**
     * sourceBitmap is the loaded, mutable photo. filteredBitmap is the latest filter result; it
     * stays null until a filter renders and is cleared when a new photo is cropped, which tells
     * the flip button which bitmap to mirror.
     */
    Bitmap sourceBitmap, filteredBitmap;
    RelativeLayout frameBackgroundLayout;
    /**
     * Decoded copy of the current frame drawable, kept so the flip button can mirror it and set it
     * back as the background.
     */
    Bitmap frameBitmap;
    RecyclerView filterRecycler, frameRecycler;
    private Animation moveAnimation;
    private String cameraImagePath;
    GpuImage gpuImage;
    ImageFilter gpuFilter;
    private ArrayList<View> views;
    private StickerImageView stickerView;
    /**
     * Resource id read from FrameActivity.selectedFrameResId; null means no frame sticker is
     * added.
     */
    private Integer frameResId;
    private int stickerId;
    /**
     * One interstitial per action. Each close listener finishes its own action, and the field is
     * replaced with a newly loaded instance after every tap that may have shown it.
     */
    private InterstitialAd saveAd, frameAd, stickerAd, textAd;
    /**
     * Angle in degrees between the first two fingers when the second finger touched down; rotation
     * during a move is measured from this value.
     */
    float initialImageRotation = 0;

    /**
     * Builds the interstitial used by the filter and frame strips; its listener does nothing
     * because the pick is applied in the same tap whether or not the ad shows.
     */
    private InterstitialAd createStartAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });

        return interstitialAd;
    }

    private void showStartAd() {
        // Shows only after a load has finished; otherwise the tap goes on without an ad.
        if (startAd != null && startAd.isLoaded()) {
            startAd.show();
        }
    }

    /**
     * startAd must already be built, since the request is sent through that field.
     */
    private void loadStartAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        startAd.loadAd(adRequest);
    }


    @Override
    public void onClick(View v) {
        // Routes by view id; an id with no case is ignored.
        switch (v.getId()) {
            case R.id.btn_filter:
                // Hiding both panels first, then showing only the filter strip, keeps at most one
                // strip on screen.
                hidePanels();
                moveAnimation = AnimationUtils.loadAnimation(ImageEditorActivity.this, R.anim.move);
                filterLayout.setVisibility(View.VISIBLE);
                filterLayout.setAnimation(moveAnimation);
                // The slide animation is cleared before hiding so nothing left on the frame panel
                // keeps running once it is GONE.
                framePanel.clearAnimation();
                framePanel.setVisibility(View.GONE);
                break;
            case R.id.btn_frame:
                // Opens the frame strip, through the frame ad when one is loaded. Replacing
                // frameAd afterwards does not touch the instance being shown, whose own listener
                // still opens the panel when it closes.
                showFramePanel();
                frameAd = createFrameAd();
                loadFrameAd();
                break;
            case R.id.btn_sticker:
                // The sticker screen opens either now or when the sticker ad closes; a new sticker
                // ad is then loaded for the next tap.
                openStickerPicker();
                stickerAd = createStickerAd();
                loadStickerAd();
                break;
            case R.id.btn_add_photo:
                // Index 0 selects the gallery and index 1 the camera in PhotoSourceListener, so
                // this order must match its cases.
                final String[] items = {"From Gallery", "From Camera"};

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Photo");
                builder.setItems(items, new PhotoSourceListener());
                builder.show();
                break;

            case R.id.btn_text:
                // The text screen opens either now or when the text ad closes, and its result
                // arrives under request code 101.
                openTextPicker();
                textAd = createTextAd();
                loadTextAd();
                break;
            case R.id.btn_save:
                // Saving runs first, through the save ad when one is loaded; a new save ad is
                // built and loaded afterwards.
                saveAndOpenResult();
                saveAd = createSaveAd();
                loadSaveAd();
                break;

            case R.id.btn_back:
                // With setCancelable(false) the dialog closes only through its two buttons, not by
                // the back key or an outside touch.
                AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);

                exitBuilder.setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new BackExitListener())
                        .setNegativeButton("No", new BackCancelListener());
                exitBuilder.show();
                break;

            case R.id.btn_flip_image:
                // Mirrors whichever bitmap is on screen: filteredBitmap when a filter result
                // exists, otherwise sourceBitmap, leaving the other one as it was. Any exception,
                // such as having no photo loaded, is only logged.
                try {
                    Matrix flipMatrix = new Matrix();
                    flipMatrix.postScale(-1f, 1f);   //  horizontal flip
                    if (filteredBitmap != null) {
                        // createBitmap with the matrix yields a new mirrored bitmap, so a second
                        // tap flips the image back.
                        filteredBitmap = Bitmap.createBitmap(filteredBitmap, 0, 0, filteredBitmap.getWidth(), filteredBitmap.getHeight(), flipMatrix, true);
                        mainImageView.setImageBitmap(filteredBitmap);
                    } else {
                        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), flipMatrix, true);
                        mainImageView.setImageBitmap(sourceBitmap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_flip_frame:
                // Mirrors the frame copy held in frameBitmap and sets it as the background; a
                // second tap restores it. Picking a frame later decodes frameBitmap again from its
                // resource, so that frame starts unflipped.
                try {
                    Matrix flipMatrix = new Matrix();
                    flipMatrix.postScale(-1f, 1f);   //  horizontal flip
                    frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), flipMatrix, true);
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        frameBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), frameBitmap));
                    } else {
                        frameBackgroundLayout.setBackground(new BitmapDrawable(getResources(), frameBitmap));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.mainImgview:
                Toast.makeText(this, "grtgrtg", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mainLayout:
                Toast.makeText(this, "grtgrtg", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Handles the photo-source dialog; both choices end in the crop screen, whose result replaces
     * the photo.
     */
    class PhotoSourceListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            switch (i) {
                case 0:
                    //From Gallery
                    ImagePicker.with(ImageEditorActivity.this)
                            .setImageLoader(new PickerImageLoader())
                            .setActionBarColor(ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color),
                                    ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_statusbar_color))

                            .setMaxCount(150)
                            .setMinCount(1)
                            .setCamera(false)
                            .textOnImagesSelectionLimitReached("Limit Reached!")
                            .textOnNothingSelected("Nothing Selected")
                            .startAlbum();

                    break;
                case 1:

                    //From Camera
                    if (Build.VERSION.SDK_INT < 23) {
                        startCamera(CAMERA_REQUEST);
                    } else {

                        // The camera opens only when both the camera and storage-write permissions
                        // are held, since the capture is written to a file this activity creates
                        // in the album folder.
                        if (ContextCompat.checkSelfPermission(ImageEditorActivity.this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(ImageEditorActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            startCamera(CAMERA_REQUEST);

                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(ImageEditorActivity.this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(ImageEditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            //if user deny previously the camera and storage permission

                            ActivityCompat.requestPermissions(ImageEditorActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        } else {
                            //First Time Request the Permission
                            ActivityCompat.requestPermissions(ImageEditorActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes handled: 203 is the crop result, 1 is the camera capture, 27 delivers a Uri list
        // under "intent_path", 100 returns from FrameActivity and 101 returns from
        // TextDemoActivity. 100 is handled whatever the result code, 101 only on RESULT_OK (Done).
        switch (requestCode) {

            case ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before the result code is checked so the error branch
                // can report its message.
                ImageCropper.ActivityResult result = ImageCropper.getActivityResult(data);
                if (resultCode == RESULT_OK) {

                    // loadImage replaces sourceBitmap. Clearing filteredBitmap makes the flip
                    // button act on the new photo instead of an old filter result.
                    imageUri = result.getUri().toString();
                    loadImage(imageUri, mainImageView);
                    if (filteredBitmap != null)
                        filteredBitmap = null;
                    // The new photo is unfiltered, so any filter tap renders again.
                    gpuFilter = null;
                } else if (resultCode == ImageCropper.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The camera wrote to the file chosen in startCamera; startCrop crops it
                    // through cameraImagePath and does nothing when that path is null.
                    startCrop();
                }
                break;
            case ImagePicker.ALBUM_REQUEST_CODE:
                if (resultCode == RESULT_OK) {

                    // Only the first returned Uri is cropped, even when several photos were
                    // picked; the picker's minimum count of 1 means at least one is expected.
                    ArrayList<Uri> imgPath = data.getParcelableArrayListExtra("intent_path");
                    ImageCropper.activity(imgPath.get(0)).setGuidelines(CropImageView.Guidelines.ON).setActivityTitle("Crop Image").start(this);
                }
                break;
            case 100:
                // Runs for any result code, so it also runs when FrameActivity is cancelled;
                // addFrameSticker adds nothing only when FrameActivity.selectedFrameResId is null.
                addFrameSticker();
                break;
            case 101:
                if (resultCode == RESULT_OK)
                    addBitmapSticker();
                break;
        }
    }

    /**
     * Wraps the bitmap that TextDemoActivity left in its static resultBitmap in a sticker view and
     * adds it on top of mainLayout. The view gets a random id that is recorded in stickerIds so
     * hideStickerControls can find it later.
     */
    private void addBitmapSticker() {

        stickerView = new StickerImageView(getApplicationContext(), stickerListener);
        stickerView.setImageBitmap(TextDemoActivity.resultBitmap);

        // A negative draw is negated, since x - 2x equals -x; for example -57 becomes 57.
        stickerId = new Random().nextInt();
        if (stickerId < 0)
            stickerId = stickerId - 2 * stickerId;
        stickerView.setId(stickerId);
        stickerIds.add(stickerId);

        // Tapping a sticker shows its handles again after they were hidden.
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });

        mainLayout.addView(stickerView);
    }

    /**
     * Works like addBitmapSticker, but the image is a drawable resource chosen in FrameActivity.
     * The sticker view is built before the null check, so when nothing was chosen it is dropped
     * without being added.
     */
    private void addFrameSticker() {
        stickerView = new StickerImageView(this, stickerListener);
        frameResId = FrameActivity.selectedFrameResId;
        if (frameResId == null)
            return;
        stickerView.setImageResource(frameResId);

        stickerId = new Random().nextInt();
        if (stickerId < 0) {
            stickerId = stickerId - 2 * stickerId;
        }
        stickerView.setId(stickerId);
        stickerIds.add(stickerId);

        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });


        mainLayout.addView(stickerView);

    }

    void hidePanels() {
        filterLayout.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture still pending when the system recreated this screen.
        if (savedInstanceState != null)
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        // The full-screen flag is set before setContentView builds the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);        // Remove notification bar

        setContentView(R.layout.image_edit_activity);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mainLayout.setOnTouchListener(this);
        mainImageView = (ImageView) findViewById(R.id.mainImgview);
        frameBackgroundLayout = (RelativeLayout) findViewById(R.id.frameLayout);
        // A view holds only one touch listener, so this replaces the activity set on mainLayout
        // above. Touches reaching mainLayout hide sticker handles and return false, so they are
        // not consumed.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Toast.makeText(ImageEditorActivity.this, "hfghf", Toast.LENGTH_SHORT).show();
                hideStickerControls();
                return false;
            }
        });
        filterButton = (ImageView) findViewById(R.id.btn_filter);
        frameButton = (ImageView) findViewById(R.id.btn_frame);
        addPhotoButton = (ImageView) findViewById(R.id.btn_add_photo);
        stickerButton = (ImageView) findViewById(R.id.btn_sticker);
        textButton = (ImageView) findViewById(R.id.btn_text);
        saveButton = (ImageView) findViewById(R.id.btn_save);
        backButton= (ImageView) findViewById(R.id.btn_back);
        flipImageButton = (ImageView) findViewById(R.id.btn_flip_image);
        flipFrameButton = (ImageView) findViewById(R.id.btn_flip_frame);
        framePanel = (RelativeLayout) findViewById(R.id.relativeFrame);
        filterLayout = (RelativeLayout) findViewById(R.id.relativeFilter);
        filterButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        flipImageButton.setOnClickListener(this);
        flipFrameButton.setOnClickListener(this);
        // The photo arrives as a Uri string under "imageUri", the same key openResultActivity uses
        // when it hands the saved file to ResultActivity.
        imageUri = getIntent().getStringExtra("imageUri");
        loadImage(imageUri, mainImageView);
        // The photo view's touches go to onTouch, which pans, zooms and rotates it through matrix.
        mainImageView.setOnTouchListener(this);


        frameBackgroundLayout.setEnabled(false);
        // Entry 0 becomes the default frame, and the same drawable is decoded into frameBitmap so
        // flipping works before any frame has been picked.
        if (frameBitmap == null) {
            frameBackgroundLayout.setBackgroundResource(frameIcons[0]);
            frameBitmap = BitmapFactory.decodeResource(getResources(), frameIcons[0]);
        } else {
            if (Build.VERSION.SDK_INT < 16) {
                frameBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), frameBitmap));
            } else {
                frameBackgroundLayout.setBackground(new BitmapDrawable(getResources(), frameBitmap));
            }
        }
        // albumStorage has to be set here, before any camera capture, because getAlbumDirectory
        // calls it.
        albumStorage = Build.VERSION.SDK_INT >= 8 ? new AlbumStorageImpl()
                : new LegacyAlbumStorage();
        try {
            // A filter object exists from the start. FilterItemListener renders a tap only when
            // the tapped filter's class differs from the current one, or after a crop has set
            // gpuFilter to null.
            gpuFilter = new ImageFilter();
            gpuImage = new GpuImage(gpuFilter);
            gpuImage.setFilter(gpuFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        views = new ArrayList<View>();


        // Both strips scroll horizontally and use the same adapter type. A tapped position goes to
        // createFilter for filters and indexes frameIcons for frames, so each list's order must
        // match what its listener expects.
        filterRecycler = (RecyclerView) findViewById(R.id.filter_RecyclerView);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecycler.setLayoutManager(filterLayoutManager);
        filterRecycler.setAdapter(new FilterAdapter(this, filterIcons));
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, filterRecycler, new FilterItemListener()));


        frameRecycler = (RecyclerView) findViewById(R.id.frame_RecyclerView);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this);
        frameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(frameLayoutManager);
        frameRecycler.setAdapter(new FilterAdapter(this, frameIcons));
        frameRecycler.setItemAnimator(new DefaultItemAnimator());
        frameRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, frameRecycler, new FrameItemListener()));


        // Every ad is built and loaded once at start so the first tap on each button can show one;
        // each later tap reloads its own.
        saveAd = createSaveAd();
        loadSaveAd();

        frameAd = createFrameAd();
        loadFrameAd();

        stickerAd = createStickerAd();
        loadStickerAd();

        textAd = createTextAd();
        loadTextAd();

        startAd=createStartAd();
        loadStartAd();



    }

    /**
     * 27 filter thumbnails. The tapped position is passed to GPUImageFilterTools.createFilter, so
     * this order links each thumbnail to a filter.
     */
    Integer[] filterIcons = {
            R.drawable.filter_1,
            R.drawable.filter_2,
            R.drawable.filter_3,
            R.drawable.filter_4,
            R.drawable.filter_5,
            R.drawable.filter_6,
            R.drawable.filter_7,
            R.drawable.filter_8,
            R.drawable.filter_9,
            R.drawable.filter_10,
            R.drawable.filter_11,
            R.drawable.filter_12,
            R.drawable.filter_13,
            R.drawable.filter_14,
            R.drawable.filter_15,
            R.drawable.filter_16,
            R.drawable.filter_17,
            R.drawable.filter_18,
            R.drawable.filter_19,
            R.drawable.filter_20,
            R.drawable.filter_21,
            R.drawable.filter_22,

            R.drawable.filter_23,
            R.drawable.filter_24,
            R.drawable.filter_25,
            R.drawable.filter_27,
            R.drawable.filter_28

    };

    /**
     * 32 frames. FrameItemListener uses the tapped position directly as an index here, and
     * onCreate uses entry 0 as the default frame.
     */
    Integer[] frameIcons = {
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_15,
            R.drawable.frame_16,
            R.drawable.frame_17,
            R.drawable.frame_18,
            R.drawable.frame_19,
            R.drawable.frame_20,
            R.drawable.frame_21,
            R.drawable.frame_22,
            R.drawable.frame_23,
            R.drawable.frame_24,
            R.drawable.frame_25,
            R.drawable.frame_26,
            R.drawable.frame_27,
            R.drawable.frame_28,
            R.drawable.frame_29,
            R.drawable.frame_30,
            R.drawable.frame_31,
            R.drawable.frame_32
    };

    Integer[] stickerIcons = {
            R.drawable.cm_sticker_1,
            R.drawable.cm_sticker_2,
            R.drawable.cm_sticker_3,
            R.drawable.cm_sticker_4,
            R.drawable.cm_sticker_5,
            R.drawable.cm_sticker_6,
            R.drawable.cm_sticker_7,
            R.drawable.cm_sticker_8,
            R.drawable.cm_sticker_9,
            R.drawable.cm_sticker_10,
            R.drawable.cm_sticker_11,
            R.drawable.cm_sticker_12,
            R.drawable.cm_sticker_13,
            R.drawable.cm_sticker_14,
            R.drawable.cm_sticker_15,
            R.drawable.cm_sticker_16,
            R.drawable.cm_sticker_17,
            R.drawable.cm_sticker_18,
            R.drawable.cm_sticker_19,
            R.drawable.cm_sticker_20,
            R.drawable.cm_sticker_21,
            R.drawable.cm_sticker_22,
            R.drawable.cm_sticker_23,
            R.drawable.cm_sticker_24,
            R.drawable.cm_sticker_25,
            R.drawable.cm_sticker_26,
            R.drawable.cm_sticker_27,
            R.drawable.cm_sticker_28,
            R.drawable.cm_sticker_29,
            R.drawable.cm_sticker_30,
            R.drawable.cm_sticker_31,
            R.drawable.cm_sticker_32,
            R.drawable.cm_sticker_33,
            R.drawable.cm_sticker_34,
            R.drawable.cm_sticker_35,
            R.drawable.cm_sticker_36,
            R.drawable.cm_sticker_37,
            R.drawable.cm_sticker_38,
            R.drawable.cm_sticker_39,
            R.drawable.cm_sticker_40,
            R.drawable.cm_sticker_41,
            R.drawable.cm_sticker_42,
            R.drawable.cm_sticker_43,
            R.drawable.cm_sticker_44,
            R.drawable.cm_sticker_45,
            R.drawable.cm_sticker_46,
            R.drawable.cm_sticker_47,
            R.drawable.cm_sticker_48,
            R.drawable.cm_sticker_49,
            R.drawable.cm_sticker_50,
            R.drawable.cm_sticker_51,
            R.drawable.cm_sticker_52,
            R.drawable.cm_sticker_53,
            R.drawable.cm_sticker_54,
            R.drawable.cm_sticker_55,
            R.drawable.cm_sticker_56,
            R.drawable.cm_sticker_57,
            R.drawable.cm_sticker_58,
            R.drawable.cm_sticker_59,
            R.drawable.cm_sticker_60
    };


    /**
     * Non-null only from a second finger landing until a finger lifts or a new gesture starts;
     * ACTION_MOVE rotates only while it is set.
     */
    float[] matrixValues = null;

    /**
     * Every move rebuilds matrix from savedMatrix, the state captured when the gesture or its
     * finger count last changed, and then applies the whole offset, scale and angle since that
     * point, so per-event rounding never builds up. Returning true keeps the rest of the gesture
     * coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any touch on the photo closes the frame strip.
        if (framePanel != null) {
            framePanel.clearAnimation();
            framePanel.setVisibility(View.GONE);
        }

        // The cast holds because onCreate leaves this listener attached only to mainImageView.
        ImageView mainView = (ImageView) v;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The photo takes the whole touch, so mainLayout's listener never sees it: the
                // stickers' handles are hidden here.
                hideStickerControls();
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                // TOUCH marks one-finger panning measured from startPoint.
                mode = TOUCH;
                matrixValues = null;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // Lifting any one finger ends zoom and rotation, and further moves fall back to
                // panning from the matrix as it now is, measured from a finger that stays.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                    int staying = event.getActionIndex() == 0 ? 1 : 0;
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(staying), event.getY(staying));
                }
                mode = NONE;
                matrixValues = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the fingers are more than 10 px apart, which also keeps
                // the later division by startSpacing away from tiny values. Closer fingers leave
                // mode unchanged, so moves keep panning.
                startSpacing = spacing(event);
                if (startSpacing > 10f) {
                    savedMatrix.set(matrix);
                    computeMidPoint(midPoint, event);
                    mode = ZOOM;
                }
                // The four coordinates are stored, but later code reads only whether the array is
                // non-null, as the flag that allows rotation.
                matrixValues = new float[4];
                matrixValues[0] = event.getX(0);
                matrixValues[1] = event.getX(1);

                matrixValues[2] = event.getY(0);
                matrixValues[3] = event.getY(1);
                // For example, with finger 0 at (0,0) and finger 1 at (100,100), atan2(-100, -100)
                // gives -135 degrees.
                initialImageRotation = computeRotation(event);

                break;
            case MotionEvent.ACTION_MOVE:
                // Any state other than a two-finger zoom pans. For example, touching down at
                // (100,200) and now being at (130,180) shifts the saved matrix by (30,-20).
                if (mode == TOUCH || mode != ZOOM || event.getPointerCount() != 2) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else {

                    float newSpacing = spacing(event);
                    matrix.set(savedMatrix);
                    if (newSpacing > 10f) {
                        // For example, fingers that start 200 px apart and are now 300 px apart
                        // give a scaling of 1.5 about the midpoint saved at pointer down.
                        float scaling = newSpacing / startSpacing;
                        matrix.postScale(scaling, scaling, midPoint.x, midPoint.y);
                    }
                    if (matrixValues != null && event.getPointerCount() == 2) {

                        float posX = event.getX(0) - event.getX(1); // calculate the angle between the two fingers
                        float posY = event.getY(0) - event.getY(1);

                        float finalImageRotation = currentAngle = (float) Math.toDegrees(Math.atan2(posY, posX));

                        // Screen y grows downward, so a positive difference turns the photo
                        // clockwise; for example, fingers that started at 10 degrees and are now
                        // at 40 degrees rotate it by 30 degrees.
                        float rotationEffect = finalImageRotation - initialImageRotation; // calculate the degree of rotation

                        //calculate and set the pivot point for rotation
                        float[] matrixVal = new float[9];
                        matrix.getValues(matrixVal);
                        float pivotX = matrixVal[Matrix.MTRANS_X] + mainView.getWidth() / 2 * matrixVal[Matrix.MSCALE_X];
                        float pivotY = matrixVal[Matrix.MTRANS_Y] + mainView.getHeight() / 2 * matrixVal[Matrix.MSCALE_X];
                        matrix.postRotate(rotationEffect, pivotX, pivotY); //apply rotation to the matrix


                    }
                }
                break;
        }

        // The matrix is applied after every event; on down and up it still equals the last
        // displayed state.
        mainView.setImageMatrix(matrix);

        return true;

    }


    /**
     * Distance between the first two pointers; fingers at (0,0) and (30,40) give 50. The event
     * needs at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Request code for the capture intent; onActivityResult matches the camera result against it.
     */
    private final static int CAMERA_REQUEST = 1;


    /**
     * Asks a camera app for a photo. For CAMERA_REQUEST it first creates a file and passes its Uri
     * as EXTRA_OUTPUT so the full-size capture lands there, while cameraImagePath remembers the
     * file. If the file cannot be made, the intent goes out without EXTRA_OUTPUT and the path is
     * null, so startCrop later skips cropping.
     */
    private void startCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (requestCode == CAMERA_REQUEST) {
            try {
                File imageFile = createImageFile();
                cameraImagePath = imageFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                //Resetting it to null if any error occurs
                cameraImagePath = null;
            }
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Midpoint of the first two pointers; fingers at (100,100) and (300,200) give (200,150).
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    /**
     * Gesture state shared across onTouch calls: matrix is what the photo shows, while
     * savedMatrix, startPoint, midPoint and startSpacing are captured when a gesture or a finger
     * change begins.
     */
    int mode = NONE;
    Matrix matrix = new Matrix();
    PointF midPoint = new PointF();
    float currentAngle = 0.0f;
    float startSpacing = 1f;
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();


    /**
     * Values of mode: NONE when no gesture is running, TOUCH while panning with one finger, ZOOM
     * during a two-finger pinch.
     */
    private static final int TOUCH = 1;
    private static final int ZOOM = 2;
    private static final int NONE = 0;

    /**
     * Loads the photo at imagePath, passing the screen height in pixels as the size to
     * BitmapLoader, and shows sourceBitmap. A null path or an IOException leaves sourceBitmap as
     * it was, so the previous photo, or nothing on first load, stays on screen.
     */
    private void loadImage(String imagePath, ImageView imageView) {
        int size;
        DisplayMetrics displayMetric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetric);

        size = displayMetric.heightPixels;

        if (imagePath != null) {
            try {

                sourceBitmap = BitmapLoader.loadBitmap(getApplicationContext(), Uri.parse(imagePath), size);
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
                // The copy is mutable and ARGB_8888 whatever configuration the loader returned.
                sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);


            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        imageView.setImageBitmap(sourceBitmap);
    }


    /**
     * Angle in degrees, from -180 to 180, of the line from the second pointer to the first; with
     * the second at (0,0) and the first at (100,100) it returns 45.
     */
    private float computeRotation(MotionEvent event) {
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                event.getX(0) - event.getX(1)));
        return rotation;
    }

    /**
     * Applies a filter when a thumbnail in the filter strip is tapped.
     */
    class FilterItemListener implements RecyclerItemTouchListener.ItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Every second tap gives the start ad a chance to show and requests a new one; for
            // example, taps 1 and 2 reach it on tap 2, after which the count starts again at 0.
            filterClickCount++;
            if (filterClickCount == 2) {
                showStartAd();
                startAd = createStartAd();
                loadStartAd();
                filterClickCount = 0;
            }
            ImageFilter filter = GPUImageFilterTools.createFilter(ImageEditorActivity.this, position);
            // Filters always render from sourceBitmap, so a new filter replaces the previous one
            // rather than stacking on top of it.
            if (gpuFilter == null || (filter != null && !gpuFilter.getClass().equals(filter.getClass()))) {
                gpuFilter = filter;
                final Bitmap image = sourceBitmap;
                gpuImage = new GpuImage(gpuFilter);
                gpuImage.setRotation(Rotation.NORMAL, gpuImage.getOutputWidth(), gpuImage.getOutputHeight());
                gpuImage.setFilter(gpuFilter);
                gpuImage.setImage(image, false);
                // The off-screen renderer is sized to the photo so the result keeps the photo's
                // pixel dimensions; it is released once its bitmap has been read.
                OffscreenRenderer renderer = new OffscreenRenderer(image.getWidth(), image.getHeight());
                renderer.setRenderer(gpuImage);
                filteredBitmap = renderer.getBitmap();
                renderer.release();


                mainImageView.setImageBitmap(filteredBitmap);

            }

        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }


    /**
     * Replaces the frame background when a thumbnail in the frame strip is tapped; it uses the
     * same every-second-tap ad rule as the filter strip.
     */
    class FrameItemListener implements RecyclerItemTouchListener.ItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            frameClickCount++;
            if (frameClickCount == 2) {
                showStartAd();
                startAd = createStartAd();
                loadStartAd();
                frameClickCount = 0;
            }

            // The background is set straight from the resource, then the same resource is decoded
            // into frameBitmap for later flips. An exception while decoding is only logged and
            // leaves the previous frameBitmap.
            frameBackgroundLayout.setBackgroundResource(frameIcons[position]);
            try {
                frameBitmap = BitmapFactory.decodeResource(getResources(), frameIcons[position]);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }


    /**
     * Ids of stickers added on this screen; no code here removes entries, and hideStickerControls
     * skips any id it can no longer find.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>();
    private int filterClickCount = 0;
    private int frameClickCount = 0;
    /**
     * Given to every sticker; when one reports a touch, handles are hidden on all stickers.
     */
    private StickerView.StickerActionListener stickerListener = new StickerView.StickerActionListener() {

        @Override
        public void onStickerTouched() {
            hideStickerControls();
        }
    };

    /**
     * Looks up each recorded id in mainLayout and hides the handles of those that are still
     * sticker views.
     */
    private void hideStickerControls() {
        for (int viewId : stickerIds) {
            View view = mainLayout.findViewById(viewId);
            if (view instanceof StickerImageView) {
                StickerImageView stickerImageView = (StickerImageView) view;
                stickerImageView.setControlItemsHidden(true);
            }

        }
    }

    /**
     * The back key asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitConfirmListener())
                .setNegativeButton("No", new ExitCancelListener());
        builder.show();
    }

    /**
     * Returns false when there is no active network or when querying the connectivity service
     * throws.
     */
    private boolean isNetworkAvailable() {

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Closing this ad performs the save and opens the result, the same steps saveAndOpenResult
     * runs when no ad is ready.
     */
    private InterstitialAd createSaveAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                hideStickerControls();
                openResultActivity();
            }
        });
        return interstitialAd;
    }

    /**
     * Handles are hidden before drawing so sticker controls do not appear in the saved image.
     */
    private void saveAndOpenResult() {

        if (saveAd != null && saveAd.isLoaded() ) {
            saveAd.show();
        } else {
            hideStickerControls();
            openResultActivity();
        }
    }
    /**
     * A failed save returns null and stops here, so ResultActivity opens only with a file that was
     * written.
     */
    private void openResultActivity(){
        File imageFile = saveBitmapToFile();
        if (imageFile == null)
            return;
        String filePath = imageFile.getAbsolutePath();
        Intent intentToResultActivity = new Intent(this, ResultActivity.class);
        String imagePath = "file://" + filePath;
        intentToResultActivity.putExtra("imageUri", imagePath);
        startActivity(intentToResultActivity);
    }
    private void loadSaveAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        saveAd.loadAd(adRequest);
    }

    /**
     * Renders mainLayout, with the photo, frame and stickers, into a bitmap of its size and writes
     * it as a PNG named "image" plus the current milliseconds under the pictures path. The quality
     * value has no effect on PNG, which is lossless. The file is then passed to the media scanner
     * so gallery apps list it, and any exception is logged and returns null.
     */
    private File saveBitmapToFile() {

        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        mainLayout.draw(c);
        File file = new File(getSavePath(), "image" + Calendar.getInstance().getTimeInMillis() + ".png");
        // Try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    }
            );
            AppUtils.showToast("Image save successfully", this);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved, so there is no result to show.
            return null;
        }
        return file;
    }

    /**
     * Folder for saved results, as given by AppUtils.getPicturesPath.
     */
    public String getSavePath() {
        return AppUtils.getPicturesPath(this);
    }



    /**
     * The camera app can cause this activity to be destroyed while it is in front; saving the path
     * lets onCreate restore it so the capture can still be cropped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * Starts cropping the capture only when a capture path is known.
     */
    private void startCrop() {
        if (cameraImagePath != null) {
            ImageCropper.activity(Uri.fromFile(new File(cameraImagePath)))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setActivityTitle("Crop Image")
                    .start(this);
            // notifyMediaScanner reads cameraImagePath, so it must run before the path is cleared;
            // clearing it stops a later camera result from cropping an old file.
            notifyMediaScanner();
            cameraImagePath = null;
        }
    }

    /**
     * Broadcasts a scan request for the captured file so it appears in the gallery.
     */
    private void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(cameraImagePath));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Closing this ad opens the frame strip with the same steps showFramePanel runs when no ad is
     * ready.
     */
    private InterstitialAd createFrameAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                hidePanels();
                moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
                framePanel.setVisibility(View.VISIBLE);
                framePanel.setAnimation(moveAnimation);
                filterLayout.clearAnimation();
                filterLayout.setVisibility(View.GONE);
            }
        });

        return interstitialAd;
    }


    private void showFramePanel() {
        if (frameAd !=null && frameAd.isLoaded() ) {
            frameAd.show();
        } else {
            hidePanels();
            moveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
            framePanel.setVisibility(View.VISIBLE);
            framePanel.setAnimation(moveAnimation);
            filterLayout.clearAnimation();
            filterLayout.setVisibility(View.GONE);
        }
    }

    private void loadFrameAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        frameAd.loadAd(adRequest);
    }
    /**
     * Closing this ad opens FrameActivity under code 100 and hides both strips, matching
     * openStickerPicker's direct path.
     */
    private InterstitialAd createStickerAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                startActivityForResult(new Intent(getApplicationContext(), FrameActivity.class), 100);
                hidePanels();
                moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

                filterLayout.clearAnimation();
                filterLayout.setVisibility(View.GONE);
                framePanel.clearAnimation();
                framePanel.setVisibility(View.GONE);
            }
        });

        return interstitialAd;
    }



    /**
     * Opens FrameActivity under code 100, whose result adds a frame sticker, either now or when
     * the sticker ad closes; both strips are hidden.
     */
    private void openStickerPicker(){
        if (stickerAd !=null && stickerAd.isLoaded() ) {
            stickerAd.show();
        } else {
            startActivityForResult(new Intent(this, FrameActivity.class), 100);
            hidePanels();
            moveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
            filterLayout.clearAnimation();
            filterLayout.setVisibility(View.GONE);
            framePanel.clearAnimation();
            framePanel.setVisibility(View.GONE);
        }
    }
    private void loadStickerAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        stickerAd.loadAd(adRequest);
    }


    /**
     * Closing this ad opens TextDemoActivity under code 101, whose accepted result becomes a
     * bitmap sticker.
     */
    private InterstitialAd createTextAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                startActivityForResult(new Intent(getApplicationContext(), TextDemoActivity.class), 101);

            }
        });

        return interstitialAd;
    }


    /**
     * Opens the text screen, through the text ad when one is loaded.
     */
    private void openTextPicker(){
        if (textAd !=null && textAd.isLoaded() ) {
            textAd.show();
        } else {
            startActivityForResult(new Intent(this, TextDemoActivity.class), 101);
        }
    }
    private void loadTextAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        textAd.loadAd(adRequest);
    }


    /**
     * "No" in the back-key dialog: the dialog closes and the editor stays open.
     */
    class ExitCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }

    /**
     * "Yes" in the back-key dialog: the dialog closes and the activity finishes.
     */
    class ExitConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            finish();

            if (isNetworkAvailable() && !AppUtils.interstitialShown) {
                return;
            }
        }
    }

    /**
     * "No" in the back-button dialog; it behaves like ExitCancelListener.
     */
    class BackCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }

    /**
     * "Yes" in the back-button dialog; it closes the dialog and finishes the activity.
     */
    class BackExitListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            finish();
        }
    }

    /**
     * Chooses the album folder for camera captures; onCreate sets it before any capture can start.
     */
    private AlbumStorage albumStorage = null;


    /**
     * Creates the capture file and records its path in cameraImagePath.
     */
    private File createImageFile() throws IOException {
        File imageFile = createTempImageFile();
        cameraImagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * The name starts with "IMG_", a yyyyMMdd_HHmmss stamp and an underscore; createTempFile adds
     * unique digits and ".jpg". When getAlbumDirectory returns null, Java's default temp directory
     * is used instead.
     */
    private File createTempImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File file = File.createTempFile(imageFileName, ".jpg", getAlbumDirectory());
        return file;
    }


    /**
     * Returns the album folder, creating it when needed. mkdirs returns false when the folder
     * already exists, so the exists check tells that case apart from a real failure, which returns
     * null. When external storage is not mounted, storageDir stays null.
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

    /**
     * Album folder name, read from the string resources.
     */
    private String getAlbumName() {
        return getString(R.string.album_name);
    }
}

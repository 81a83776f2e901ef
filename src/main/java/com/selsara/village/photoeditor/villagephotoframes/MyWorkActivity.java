package com.selsara.village.photoeditor.villagephotoframes;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.ActionTracker;
import unnamed.AdRequest;
import unnamed.AppUtils;
import unnamed.SpacingItemDecoration;

public class MyWorkActivity extends AppCompatActivity {

    /**
     * Container for banner ads, looked up in onCreate.
     */
    LinearLayout adContainer;
    AdView facebookAdView;

    ImageView backButton;

    RecyclerView galleryView;

    TextView emptyText;

    /**
     * Banner from the layout; loaded once in onCreate and driven by the pause, resume and destroy
     * callbacks.
     */
    private com.google.android.gms.ads.AdView adView;

    /**
     * Absolute path of the pictures directory; empty until onCreate fills it from AppUtils, and
     * the base of every path and URI built for a thumbnail.
     */
    String imageDir = "";

    /**
     * Parses a small HTML snippet into styled text. On API 24 and later it uses the two-argument
     * form, where flag 0 is the legacy mode, and below that the older one-argument form. Used for
     * the colored dialog title.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(html, 0);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Rebuilds the grid from a fresh directory listing by installing a new adapter rather than
     * updating the old one; when the directory holds no files the "not available" text is made
     * visible.
     */
    private void refreshGallery() {
        if (listImages().length == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
        galleryView.setAdapter(new GalleryAdapter(listImages()));
    }


    private void shareImage(String curImage) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = Uri.parse(curImage);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Wrapping in a chooser shows the app picker every time instead of a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Returns bare file names, not paths, from imageDir; a missing directory yields an empty array
     * so callers can test the length directly.
     */
    private String[] listImages() {
        File dir = new File(imageDir);
        String[] fileNames = new String[0];
        if (dir.exists()) {
            fileNames = dir.list();
        }
        return fileNames;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mywork_activity);

        adContainer = (LinearLayout) findViewById(R.id.linearAds);
        backButton = (ImageView) findViewById(R.id.imageBack);
        galleryView = (RecyclerView) findViewById(R.id.rv_gallery);
        emptyText = (TextView) findViewById(R.id.txtnotavailable);

        // Two columns; the item decoration spaces cells by one scaled dp unit taken from
        // resources.
        galleryView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        galleryView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        // Must come before refreshGallery, which lists this directory.
        imageDir = AppUtils.getPicturesPath(getApplicationContext());
        refreshGallery();

        backButton.setOnClickListener(new BackClickListener());

        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        // Built with defaults and sent to the banner found just above.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    /**
     * Closes this screen, returning to whatever activity started it.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, and in onResume it is resumed only after
        // super.onResume, mirroring the lifecycle order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Binds one file name per grid cell; the array is the snapshot passed in when the adapter was
     * built, and positions index straight into it.
     */
    class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        String[] images;

        private GalleryAdapter(String[] imageNames) {
            images = imageNames;
        }

        @Override
        public int getItemCount() {
            return images.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Picasso.with(MyWorkActivity.this).load("file://" + imageDir + "/" + images[position]).into(((ImageViewHolder) holder).thumbnail);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching so the RecyclerView can place the item itself.
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;

            /**
             * The click listener is set once per holder, not per bind, and reads the current
             * position only when tapped, so a recycled holder acts on whatever image it now shows.
             */
            private ImageViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.galleryimage);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index of each label is the "which" value handled in
                        // OptionClickListener: 0 view, 1 delete, 2 share, 3 close.
                        String options[] = new String[]{"View Image", "Delete", "Share", "Close"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyWorkActivity.this);
                        builder.setTitle(fromHtml("<font color='#2b4c00'>Choose Option</font>"));
                        builder.setItems(options, new OptionClickListener());
                        builder.show();
                    }

                    class OptionClickListener implements DialogInterface.OnClickListener {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    ActionTracker.onAction(getApplicationContext());
                                    Intent intent = new Intent(MyWorkActivity.this, ResultActivity.class);
                                    // Passes the full file URI string under "imageUri", the key
                                    // ResultActivity reads.
                                    intent.putExtra("imageUri", "file://" + imageDir + "/" + images[getAdapterPosition()]);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    // Deletion happens only in the positive button's listener; the
                                    // negative one does nothing, and either button closes the
                                    // dialog.
                                    new AlertDialog.Builder(MyWorkActivity.this)
                                            .setTitle("Delete image")
                                            .setMessage("Are you sure you want to delete this image?")
                                            .setPositiveButton(android.R.string.yes, new DeleteConfirmListener())
                                            .setNegativeButton(android.R.string.no, new CancelListener())
                                            .show();
                                    break;
                                case 2:
                                    shareImage("file://" + imageDir + "/" + images[getAdapterPosition()]);
                                    break;
                                case 3:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }

                        class DeleteConfirmListener implements DialogInterface.OnClickListener {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActionTracker.onAction(getApplicationContext());
                                // The position is read at confirm time, so it names the image the
                                // holder showed when the dialog was answered.
                                File file = new File(imageDir + "/" + images[getAdapterPosition()]);
                                boolean deleted = file.delete();
                                // If the delete fails, nothing changes on screen and no message is
                                // shown.
                                if (deleted) {
                                    // Installs a new adapter listing the remaining files; if the
                                    // last one was removed, the empty text appears.
                                    refreshGallery();
                                    notifyDataSetChanged();
                                    // Points the media scanner at the deleted file so media indexes
                                    // can pick up the removal. The completion callback does
                                    // nothing.
                                    MediaScannerConnection.scanFile(MyWorkActivity.this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
                                    AppUtils.showToast("Image deleted susccessfully", MyWorkActivity.this);
                                }
                            }

                            class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            }
                        }

                        class CancelListener implements DialogInterface.OnClickListener {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                    }
                });
            }
        }

    }

}

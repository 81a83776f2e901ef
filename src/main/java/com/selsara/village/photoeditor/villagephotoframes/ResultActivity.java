/*
 * Shows one finished picture and lets the user share it or go home, with an interstitial ad in
 * between. The picture arrives as a URI string in the "imageUri" extra and is kept for sharing.
 * onCreate builds an interstitial and starts loading it. The home button shows that ad if it has
 * loaded; closing the ad, or finding none loaded, leads to MainActivity with the stack above it
 * cleared and finishes this screen.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

public class ResultActivity extends AppCompatActivity {

    LinearLayout adContainer;
    AdView bannerAdView;

    ImageView homeButton;
    ImageView shareButton;
    private InterstitialAd interstitialAd;
    private String imageUri;
    /**
     * True from onResume until the next onPause.
     */
    private boolean visible = false;
    private AdView adView;

    /**
     * Sends the stored URI as an image stream through a chooser, granting read access to the
     * receiving app.
     */
    private void shareImage() {
        // Started without a picture, there is nothing to share.
        if (TextUtils.isEmpty(imageUri))
            return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri contentUri = Uri.parse(imageUri);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Either shows the loaded ad and leaves navigation to its onAdClosed callback, or navigates at
     * once. CLEAR_TOP brings an existing MainActivity forward and removes the activities above it.
     */
    private void goHome() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(ResultActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Needs interstitialAd to be set first; the request agent string only labels the request.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Each call makes a new ad object with its own listener. The load and fail callbacks do
     * nothing, so an ad that fails stays unloaded and goHome falls back to direct navigation.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(ResultActivity.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }


        });
        return interstitial;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.result_activity);

        adContainer = (LinearLayout) findViewById(R.id.linearAds);
        homeButton = (ImageView) findViewById(R.id.imageHome);
        shareButton = (ImageView) findViewById(R.id.imageShare);
        ImageView imageView = (ImageView) findViewById(R.id.iv_dis);

        // Null when the activity is started without the extra; then the image view keeps its
        // layout content and sharing returns early.
        imageUri = getIntent().getStringExtra("imageUri");
        if (!TextUtils.isEmpty(imageUri)) {
            imageView.setImageURI(Uri.parse(imageUri));
        }

        shareButton.setOnClickListener(new ShareClickListener());

        homeButton.setOnClickListener(new HomeClickListener());

        // Order matters: loadAd uses the field this assigns.
        interstitialAd = createInterstitial();
        loadAd();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        visible = false;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        visible = true;
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // goHome runs first with the current ad. If that ad is shown, its own listener still
            // navigates on close; the field is then replaced by a fresh ad that starts loading for
            // a later tap.
            goHome();
            interstitialAd = createInterstitial();
            loadAd();
        }
    }

    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            shareImage();
        }
    }


}

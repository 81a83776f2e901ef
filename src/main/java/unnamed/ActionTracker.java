package unnamed;

import android.content.Context;

import com.selsara.village.photoeditor.villagephotoframes.R;

/**
 * Counts the user's actions in My Work. Every second action shows the pending interstitial when
 * one has loaded, and a new one starts loading for the next time.
 */
public class ActionTracker {

    private static int actionCount = 0;
    private static InterstitialAd interstitialAd;

    public static void onAction(Context context) {
        if (interstitialAd == null) {
            loadAd(context);
        }
        actionCount++;
        if (actionCount == 2) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                AppUtils.interstitialShown = true;
            }
            loadAd(context);
            actionCount = 0;
        }
    }

    private static void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());
    }
}

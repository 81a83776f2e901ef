/*
 * Stand-in for Google's ads SDK interstitial, which no registry serves. An ad service is not
 * rebuilt here: every load ends in onAdFailedToLoad with "no fill", isLoaded() stays false, and so
 * each screen takes its direct path.
 */
package unnamed;

import android.content.Context;

public class InterstitialAd {

    /**
     * The error code a request gets when no ad is available.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Nothing is ever loaded, so there is nothing to show.
     */
    public void show() {
    }
}

/*
 * Stand-in for Google's ads SDK listener, which no registry serves: the callbacks the app
 * overrides, empty by default.
 */
package unnamed;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

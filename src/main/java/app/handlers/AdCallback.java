/*
 * One callback, reloadAd, for whatever shows interstitial ads to implement.
 */
package app.handlers;

/**
 * Called when an interstitial ad closes, so the screen can load a fresh one.
 */
public interface AdCallback {
    void reloadAd();
}

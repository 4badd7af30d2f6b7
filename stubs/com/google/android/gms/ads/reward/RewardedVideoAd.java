// Stand-in for the ads SDK's rewarded video (no registry here serves the SDK, and ad services are
// not rebuilt). A load request never completes by itself: only a test's own call to markLoaded
// makes a video loaded. Showing a loaded video pays out through the listener, then closes it.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    /** For tests only: the video has loaded. */
    public void markLoaded() {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}

// Stand-in for the ads SDK's entry point (no registry here serves the SDK, and ad services are not
// rebuilt): initialising does nothing, and each call hands out a rewarded video that never loads by itself.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}

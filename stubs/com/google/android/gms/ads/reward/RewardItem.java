// Stand-in for the ads SDK's reward (no registry here serves the SDK): Result reads nothing of it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

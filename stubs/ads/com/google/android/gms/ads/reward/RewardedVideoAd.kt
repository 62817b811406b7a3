// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// A load is reported loaded at once; show() plays a loaded video through to its close.
package com.google.android.gms.ads.reward

import com.google.android.gms.ads.AdRequest

class RewardedVideoAd {
    var rewardedVideoAdListener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set

    fun loadAd(adUnitId: String, request: AdRequest) {
        isLoaded = true
        rewardedVideoAdListener?.onRewardedVideoAdLoaded()
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        rewardedVideoAdListener?.apply {
            onRewardedVideoAdOpened()
            onRewardedVideoStarted()
            onRewardedVideoCompleted()
            onRewarded(RewardItem())
            onRewardedVideoAdClosed()
        }
    }
}

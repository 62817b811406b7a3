// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    fun initialize(context: Context, appId: String) {
    }

    fun getRewardedVideoAdInstance(context: Context): RewardedVideoAd = RewardedVideoAd()
}

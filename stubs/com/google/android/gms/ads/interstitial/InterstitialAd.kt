// Stand-in for Google Mobile Ads' interstitial, which is not served: every load fails, so no
// InterstitialAd is ever handed out and a tap goes straight to its screen.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        // 3 is the SDK's "no fill" code.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The failure is reported inside load itself; the real SDK reports it later, after its
            // own request.
            callback.onAdFailedToLoad(LoadAdError(3, "No ad service here"))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

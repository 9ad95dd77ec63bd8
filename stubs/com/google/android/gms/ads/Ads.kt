// Stand-in for Google Mobile Ads, which is not served and whose ad service is not rebuilt. Only
// the members that the app calls are here. No ad ever loads: the banner takes no room and shows
// nothing, and an interstitial load reports a failure, so the app always goes straight on.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }

    // Nothing initializes, so the listener is never called.
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/**
 * An empty FrameLayout: with no ad it measures 0×0 in its wrap_content frame.
 */
class AdView(context: Context) : FrameLayout(context) {
    /**
     * The real AdView throws if its ad unit id is set twice; this property accepts any number of
     * sets.
     */
    var adUnitId: String? = null

    fun setAdSize(size: AdSize) {}
    fun loadAd(request: AdRequest) {}
    fun pause() {}
    fun resume() {}
    fun destroy() {}
}

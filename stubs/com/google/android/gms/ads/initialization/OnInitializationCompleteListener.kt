// Stand-in for Google Mobile Ads' initialization listener, which is not served; the MobileAds
// stand-in never calls it.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    /**
     * Takes no InitializationStatus argument, unlike the real listener.
     */
    fun onInitializationComplete()
}

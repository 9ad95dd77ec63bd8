/*
 * Shows the word and description of the entry currently held in Keywords.selected in two text
 * views, under a toolbar with an up button, and shows a banner ad below them. The AdView is
 * created and attached in onCreate, but it is only configured and loaded from a global-layout
 * listener, once the container has been laid out. onPause, onResume and onDestroy pass their calls
 * on to the AdView, so adView must be set in onCreate before any of them run.
 */
package com.crystal.lab.koreanidiom.meaning

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.crystal.lab.koreanidiom.R
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.util.Click
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class MeanActivity : AppCompatActivity() {
    private lateinit var wordTextView: TextView
    private lateinit var contentsTextView: TextView

    private lateinit var adView: AdView
    /**
     * Set on the first global-layout callback. The listener keeps firing on every later layout, so
     * this flag keeps loadBanner to a single call.
     */
    private var initialLayoutComplete = false
    private lateinit var adContainerView : FrameLayout

    companion object {
        const val BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mean_activity)

        wordTextView = findViewById(R.id.word_text_view)
        contentsTextView = findViewById(R.id.contents_text_view)

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) {}

        // Create the banner view and attach it to its container.
        adContainerView = findViewById(R.id.mean_ad)
        adView = AdView(this)
        adContainerView.addView(adView)

        // Load the banner once, after the first layout pass.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                loadBanner()
            }
        }

        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.mean_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Reads the database row whose id matches Keywords.selected. If no row matches, both text
        // views are set to empty strings.
        val meaning = Keywords.meaning(this)
        wordTextView.text = meaning.word
        contentsTextView.text = meaning.dec
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When Click.double() returns false, the event is reported as not handled and super is
        // skipped. Only otherwise does the home button close the activity.
        if (Click.double()) {
            if (item.itemId == android.R.id.home) {
                finish()
            }
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onDestroy() {
        // Releases the ad view before the activity's own teardown.
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    private fun loadBanner() {
        adView.adUnitId = BANNER_AD_UNIT_ID
        adView.setAdSize(AdSize.BANNER)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}

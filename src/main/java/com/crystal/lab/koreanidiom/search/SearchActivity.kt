/*
 * Runs the idiom search screen: a text field whose editor action calls Keywords.search, a
 * RecyclerView bound to SearchAdapter over the shared Keywords state, and banner and interstitial
 * ads. The menu switches between word and contents search and toggles result-only mode. Each
 * switch is saved through Preference and applied by changeSearch or updateResult, which reset the
 * list and the end icon. In all-results mode, searchResult shows a forward icon that jumps to
 * Keywords.position(). Tapping a row calls onListFragmentInteraction, which shows a loaded
 * interstitial first, or, if none is loaded, requests one and opens MeanActivity at once.
 */
package com.crystal.lab.koreanidiom.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crystal.lab.koreanidiom.R
import com.crystal.lab.koreanidiom.meaning.MeanActivity
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.model.Types
import com.crystal.lab.koreanidiom.util.Click
import com.crystal.lab.koreanidiom.util.Preference
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SearchActivity : AppCompatActivity(), SearchAdapter.OnListFragmentInteractionListener {
    /**
     * Holds a loaded interstitial until it is shown. It is set to null after a show attempt or a
     * failed load, and onListFragmentInteraction requests a new one only when it finds it null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var initialLayoutComplete = false
    private lateinit var adContainerView: FrameLayout
    private lateinit var adView: AdView

    private lateinit var searchList: RecyclerView
    private lateinit var textInputEditText: TextInputEditText
    private lateinit var textInputLayout: TextInputLayout

    companion object {
        const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111"
        const val BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        searchList = findViewById(R.id.search_list)
        textInputEditText = findViewById(R.id.text_input_edit_text)
        textInputLayout = findViewById(R.id.text_input_layout)

        MobileAds.initialize(this)
        loadInterstitialAd()
        adContainerView = findViewById(R.id.search_ad)

        // The AdView is created in code and added to the container here, but its unit ID and size
        // are set later in loadBanner.
        adView = AdView(this).apply {
            adContainerView.addView(this)
        }
        // Load the banner only once, after the container's first layout pass.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                loadBanner()
            }
        }

        setSupportActionBar(findViewById(R.id.search_toolbar))

        searchList.layoutManager = LinearLayoutManager(this)
        // The adapter must be set before updateResult, which calls notifyDataSetChanged through a
        // non-null assertion on it.
        searchList.adapter = SearchAdapter(this)
        // With init true, the saved modes are only reflected in the UI: nothing is written back to
        // Preference and the text field is not cleared.
        updateResult(Keywords.resultOnly, true)
        changeSearch(Keywords.searchType, true)

        textInputEditText.setOnEditorActionListener { view, actionId, _ ->
            var position = 0
            if (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == KeyEvent.KEYCODE_ENTER
            ) {
                // An empty query consumes the action without searching, so the list and the scroll
                // position stay as they were.
                if (view.text.isEmpty()) {
                    return@setOnEditorActionListener true
                }

                val isFound = Keywords.search(this, view.text.toString())
                // In result-only mode the whole list is rebound and scrolled to the top. Otherwise
                // the forward icon is refreshed and the list jumps to Keywords.position() only
                // when isFound is true, and scrolls to 0 when it is false.
                if (Keywords.resultOnly) {
                    searchList.adapter!!.notifyDataSetChanged()
                } else {
                    searchResult()
                    if (isFound) position = Keywords.position()
                }
                (searchList.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, 0)
            }
            // Every editor action is reported as handled, including ones that run no search.
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        menu?.findItem(R.id.search_result)?.isChecked = Keywords.resultOnly
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When Click.double() returns false, the item is reported as not handled and no menu
        // action runs.
        if (!Click.double()) return false

        when (item.itemId) {
            R.id.search_word -> {
                changeSearch(Types.WORD)
            }
            R.id.search_contents -> {
                changeSearch(Types.CONTENTS)
            }
            R.id.search_result -> {
                // The check mark is flipped here by hand, and the new checked state becomes the
                // result-only setting.
                item.isChecked = !item.isChecked
                updateResult(item.isChecked)
            }
            R.id.copyright -> {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://krdict.korean.go.kr/kboardPolicy/copyRightTermsInfo"))
                startActivity(intent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onListFragmentInteraction() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    mInterstitialAd = null

                    // The interstitial is not reloaded after it is dismissed, so the next tap
                    // finds it null, requests a new one and opens MeanActivity without an ad.
                    startActivity(Intent(applicationContext, MeanActivity::class.java))
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    mInterstitialAd = null

                    startActivity(Intent(applicationContext, MeanActivity::class.java))
                }
            }

            mInterstitialAd?.show(this)
        } else {
            // Loading is asynchronous, so this tap opens MeanActivity without waiting; only a
            // later tap can show the ad that loads.
            loadInterstitialAd()
            startActivity(Intent(applicationContext, MeanActivity::class.java))
        }
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onDestroy() {
        // Destroy the AdView.
        adView.destroy()
        super.onDestroy()
    }

    /**
     * Types.WORD searches words and Types.CONTENTS searches contents; any other value leaves the
     * hint unchanged.
     * Clearing Keywords.searched makes searchResult hide the forward icon.
     */
    private fun changeSearch(type: Int, init: Boolean = false) {
        // Only a user change stores the type and clears the query; at start-up the saved type is
        // only reflected in the hint.
        if (!init) {
            Keywords.searchType = type
            Preference.setSearch(this, type)
            textInputEditText.text?.clear()
        }

        when (type) {
            Types.WORD -> textInputLayout.hint = getString(R.string.search_word)
            Types.CONTENTS -> textInputLayout.hint = getString(R.string.search_contents)
        }

        Keywords.searched.clear()
        searchResult()
    }

    /**
     * Result-only mode empties Keywords.data so the list starts blank, and it removes any end
     * icon. All-results mode reloads every entry through Keywords.allData. In both cases the list
     * is rebound and scrolled to the top, and with init false the choice is also saved and the
     * query cleared.
     */
    private fun updateResult(result: Boolean, init: Boolean = false) {
        if (!init) {
            Keywords.resultOnly = result
            Preference.setResult(this, result)
            textInputEditText.text?.clear()
        }

        if (Keywords.resultOnly) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            textInputLayout.helperText = getString(R.string.result_only)
            Keywords.data.clear()
        } else {
            textInputLayout.helperText = getString(R.string.result_all)
            Keywords.allData(this)
        }

        searchList.adapter!!.notifyDataSetChanged()
        (searchList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    private fun searchResult() {
        // The forward icon appears only when there is more than one match: two matches show it,
        // while one match or none hide it. Its click reads Keywords.position() each time it is
        // tapped, so the scroll target is whatever that returns at that moment.
        if (1 < Keywords.searched.size) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            textInputLayout.endIconDrawable =
                ContextCompat.getDrawable(this, R.drawable.ic_forward_24dp)
            textInputLayout.setEndIconOnClickListener {
                (searchList.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(Keywords.position(), 0)
            }
        } else {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }
    }

    private fun loadBanner() {
        // The unit ID and size must be set before loadAd. Here that happens after the container's
        // first layout.
        adView.adUnitId = BANNER_AD_UNIT_ID
        adView.setAdSize(AdSize.BANNER)

        // Create an ad request.
        val adRequest =
            AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }

    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        // The result arrives later through the callback; until then mInterstitialAd keeps its
        // previous value.
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }
}

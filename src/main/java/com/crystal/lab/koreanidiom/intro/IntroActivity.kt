/*
 * Shows the intro layout, copies saved search preferences into the shared Keywords object, and
 * preloads all data unless resultOnly is set. After 500 ms it opens SearchActivity and closes
 * itself.
 */
package com.crystal.lab.koreanidiom.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.crystal.lab.koreanidiom.R
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.search.SearchActivity
import com.crystal.lab.koreanidiom.util.Preference

class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_activity)
        Keywords.searchType = Preference.getSearch(this)  // 검색 방법 확인
        Keywords.resultOnly = Preference.getResult(this)  // 검색 결과 표시 방법 확인

        // This reads the flag set just above, so the preference loads must run first.
        if (!Keywords.resultOnly) Keywords.allData(this)

        Handler(Looper.getMainLooper()).postDelayed(
            {
                val intent = Intent(applicationContext, SearchActivity::class.java)
                startActivity(intent)
                // Finishing removes the intro from the back stack, so Back from the search screen
                // does not return here.
                finish()
            }, 500)
    }
}

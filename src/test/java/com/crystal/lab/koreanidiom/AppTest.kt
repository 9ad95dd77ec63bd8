/*
 * Drives the app through Robolectric the way a user would: each test starts the launcher intent,
 * waits out the intro's 500 ms, and builds the search screen from the intent the intro started. It
 * then types, taps the end icon, picks toolbar items or taps rows, and checks the views. Keywords
 * is read and written as shared state that outlives one test, and Click keeps static tap times, so
 * every launch clears those times first. After each action the main looper is idled, because the
 * screen answers a tap or search with posted work.
 */
package com.crystal.lab.koreanidiom

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crystal.lab.koreanidiom.intro.IntroActivity
import com.crystal.lab.koreanidiom.meaning.MeanActivity
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.model.Types
import com.crystal.lab.koreanidiom.search.SearchActivity
import com.crystal.lab.koreanidiom.util.Click
import com.google.android.gms.ads.AdView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each job of the app, started from its launcher activity as Android starts it.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The fourteen idioms in the order that Keywords.data and the list hold them, so an index here
     * is a list position: 발 벗고 나서다 is at 5 and 입이 무겁다 at 13.
     */
    private val allWords = listOf(
        "간이 크다", "귀가 얇다", "눈 깜짝할 사이", "눈에 밟히다", "눈이 높다", "발 벗고 나서다", "발을 끊다",
        "발이 넓다", "배가 아프다", "손꼽아 기다리다", "손에 땀을 쥐다", "손을 씻다", "손이 크다", "입이 무겁다"
    )

    @Test
    fun startShowsNameAndLogoThenOpensSearch() {
        val intro = launchIntro()
        assertEquals(intro.getString(R.string.app_name), intro.findViewById<TextView>(R.id.app_name).text)
        assertTrue(intro.findViewById<ImageView>(R.id.imageView).drawable != null)
        // Keywords.data already holds every idiom once the intro is up.
        assertEquals(allWords.size, Keywords.data.size)

        // peekNextStartedActivity leaves the queue as it is. Before the clock moves, the intro has
        // started nothing; only 500 ms of idling brings the search screen and the intro's finish.
        assertEquals(null, shadowOf(intro).peekNextStartedActivity())
        idle(500)
        assertEquals(SearchActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun browseListsEveryIdiomByWordWithEmptyAdFrame() {
        val search = launch()
        assertEquals(allWords, Keywords.data.map { it.word })
        // With no search, the adapter shows every row.
        assertEquals(allWords.size, search.list.adapter!!.itemCount)
        assertEquals(allWords[0], search.rowText(0))
        assertEquals(search.getString(R.string.result_all), search.inputLayout.helperText)
        val ad = search.findViewById<FrameLayout>(R.id.search_ad)
        // The frame holds an AdView but stays 0 pixels tall, because an AdView with no loaded ad
        // measures nothing.
        assertTrue(ad.getChildAt(0) is AdView)
        assertEquals(0, ad.height)
    }

    @Test
    fun searchByWordScrollsToEachMatchInTurn() {
        val search = launch()
        search.submit("발")
        // 발 벗고 나서다, 발을 끊다 and 발이 넓다 stand at 5, 6 and 7 of the full list.
        assertEquals(5, search.firstVisible())
        // Several matches give the field a custom end icon, whose button steps to the next match.
        assertEquals(TextInputLayout.END_ICON_CUSTOM, search.inputLayout.endIconMode)
        val forward = search.inputLayout.findViewById<CheckableImageButton>(
            com.google.android.material.R.id.text_input_end_icon
        )
        // Each click moves to the next match, and the last one wraps to the first: 5 → 6 → 7 → 5.
        for (expected in listOf(6, 7, 5)) {
            forward.performClick()
            assertEquals(expected, search.firstVisible())
        }
        // An empty field changes nothing.
        search.submit("")
        assertEquals(5, search.firstVisible())
        assertEquals(TextInputLayout.END_ICON_CUSTOM, search.inputLayout.endIconMode)

        // 입이 matches only 입이 무겁다, and with a single match the step button is removed.
        search.submit("입이")
        assertEquals(TextInputLayout.END_ICON_NONE, search.inputLayout.endIconMode)
    }

    @Test
    fun searchByContentsMatchesMeaningsAndSwitchesBack() {
        val search = launch()
        search.field.setText("발")
        // Switching to contents search clears the typed 발 and swaps the hint; menu waits out
        // Click's guard before the tap.
        search.menu(R.id.search_contents)
        assertEquals(search.getString(R.string.search_contents), search.inputLayout.hint)
        assertEquals("", search.field.text.toString())

        search.submit("관계")
        // searched holds ids in match order, and each id is looked up in data to get its word, so
        // 관계 found in the meanings gives two idioms.
        assertEquals(listOf("발을 끊다", "손을 씻다"), Keywords.searched.map { id -> Keywords.data.first { it.id == id }.word })
        // The first match, 발을 끊다, is row 6 of the full list.
        assertEquals(6, search.firstVisible())

        search.menu(R.id.search_word)
        assertEquals(search.getString(R.string.search_word), search.inputLayout.hint)
        search.submit("관계")
        // Back in word search, no idiom's word contains 관계, so nothing matches.
        assertTrue(Keywords.searched.isEmpty())
    }

    @Test
    fun resultOnlyListsTheMatchesAlone() {
        val search = launch()
        val item = search.toolbar.menu.findItem(R.id.search_result)
        assertFalse(item.isChecked)
        search.menu(R.id.search_result)
        assertTrue(item.isChecked)
        // With result-only on and no query yet, the list shows no rows at all.
        assertEquals(0, search.list.adapter!!.itemCount)
        assertEquals(search.getString(R.string.result_only), search.inputLayout.helperText)

        search.submit("눈")
        // Only the three 눈 idioms remain, in word order, at positions 0 to 2.
        assertEquals(listOf("눈 깜짝할 사이", "눈에 밟히다", "눈이 높다"), (0..2).map { search.rowText(it) })
        assertEquals(3, search.list.adapter!!.itemCount)

        search.menu(R.id.search_result)
        assertFalse(item.isChecked)
        // Unchecking result-only brings the full list back.
        assertEquals(allWords.size, search.list.adapter!!.itemCount)
    }

    @Test
    fun tappedRowOpensItsMeaningAndUpReturns() {
        val search = launch()
        // Row 1 is 귀가 얇다, and tapping it starts the meaning screen.
        search.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(MeanActivity::class.java.name, intent.component!!.className)

        // The meaning screen is built from that very intent, so it shows the row that was tapped.
        val mean = Robolectric.buildActivity(MeanActivity::class.java, intent).setup().get()
        assertEquals("귀가 얇다", mean.findViewById<TextView>(R.id.word_text_view).text.toString())
        assertEquals("남의 말을 쉽게 믿고 따른다.", mean.findViewById<TextView>(R.id.contents_text_view).text.toString())
        assertTrue(mean.findViewById<FrameLayout>(R.id.mean_ad).getChildAt(0) is AdView)

        // A second tap within 500 ms is ignored.
        idle(100)
        search.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(null, shadowOf(search).nextStartedActivity)

        idle(500)
        // Once the guard has passed, the toolbar's first ImageButton child, its up arrow, is
        // tapped, and the meaning screen finishes.
        val toolbar = mean.findViewById<Toolbar>(R.id.mean_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(mean.isFinishing)
    }

    @Test
    fun copyrightOpensItsPage() {
        val search = launch()
        search.menu(R.id.copyright)
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://krdict.korean.go.kr/kboardPolicy/copyRightTermsInfo", intent.dataString)
    }

    @Test
    fun searchTypeAndResultOnlySurviveRestart() {
        val first = launch()
        first.menu(R.id.search_contents)
        first.menu(R.id.search_result)

        // A new process starts with Keywords' defaults.
        Keywords.searchType = Types.WORD
        Keywords.resultOnly = false
        // Resetting the two fields in memory leaves only what the first run stored, so the second
        // launch must read the choices back for these checks to pass.
        val search = launch()
        assertEquals(Types.CONTENTS, Keywords.searchType)
        assertTrue(Keywords.resultOnly)
        assertEquals(search.getString(R.string.search_contents), search.inputLayout.hint)
        assertEquals(search.getString(R.string.result_only), search.inputLayout.helperText)
        assertTrue(search.toolbar.menu.findItem(R.id.search_result).isChecked)
        // Result-only with no query gives an empty list after a restart too.
        assertEquals(0, search.list.adapter!!.itemCount)
    }

    /** Starts the manifest's launcher activity as Android does. */
    private fun launchIntro(): IntroActivity {
        resetClicks()
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest's launcher entry, so this also checks that the
        // intro is what Android opens first.
        val start = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(IntroActivity::class.java.name, start.component!!.className)
        return Robolectric.buildActivity(IntroActivity::class.java, start).setup().get()
    }

    private fun launch(): SearchActivity {
        val intro = launchIntro()
        idle(500)
        // The search screen is built from the intent the intro started after its 500 ms, just as
        // Android would hand it over; the final idle lets work posted during startup run before
        // the test looks.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(intro).nextStartedActivity)
            .setup().get().also { idle(0) }
    }

    private val SearchActivity.list get() = findViewById<RecyclerView>(R.id.search_list)
    private val SearchActivity.field get() = findViewById<TextInputEditText>(R.id.text_input_edit_text)
    private val SearchActivity.inputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout)
    private val SearchActivity.toolbar get() = findViewById<Toolbar>(R.id.search_toolbar)

    /**
     * Works only for rows the list has laid out: a row off screen has no view holder, and the !!
     * throws.
     */
    private fun SearchActivity.rowText(position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.word).text.toString()

    private fun SearchActivity.firstVisible(): Int {
        // Idling first lets a scroll posted by a search or a step take effect before the position
        // is read.
        idle(0)
        return (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun SearchActivity.submit(text: String) {
        field.setText(text)
        // Sends the search action, as the keyboard's search key would, and then idles so the
        // results are shown.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle(0)
    }

    /** A menu tap as the toolbar makes it, after Click's 500 ms guard. */
    private fun SearchActivity.menu(id: Int) {
        idle(500)
        // performIdentifierAction runs the item's action as a tap on it would.
        toolbar.menu.performIdentifierAction(id, 0)
        idle(0)
    }

    /**
     * Moves the main looper's clock ahead by millis and runs every task due by then; 0 runs only
     * what is due now.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    companion object {
        /**
         * Click keeps its last accepted time for the whole test run, while Robolectric's clock
         * starts over in each test.
         */
        fun resetClicks() {
            // keyMap is read off Click itself, since Click is passed as the instance, and each
            // value's private long field last is set to 0. If either field name differs in Click,
            // getDeclaredField throws.
            val keyMap = Click::class.java.getDeclaredField("keyMap").apply { isAccessible = true }.get(Click)
            for (time in (keyMap as Map<*, *>).values) {
                time!!.javaClass.getDeclaredField("last").apply { isAccessible = true }.setLong(time, 0)
            }
        }
    }
}

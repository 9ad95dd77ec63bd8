/*
 * Tests Keywords' search, position and meaning against the app's data, and Click's guard, by
 * calling them directly with the application context and no screen. Keywords keeps its settings,
 * rows and matches between tests, so the @Before sets word search, turns result-only off and
 * reloads every row before each test. search fills Keywords.searched, and position walks that list
 * over data.
 */
package com.crystal.lab.koreanidiom

import android.os.SystemClock
import com.crystal.lab.koreanidiom.model.Keyword
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.model.Meaning
import com.crystal.lab.koreanidiom.model.Types
import com.crystal.lab.koreanidiom.util.Click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules that the jobs rest on: Keywords' queries and positions, and Click's guard.
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun wordSearchOverFullList() {
        Keywords.searchType = Types.WORD
        Keywords.resultOnly = false
        Keywords.allData(context)
    }

    @Test
    fun wordQueriesRunStrictToLooseWithoutDuplicates() {
        // The exact key 손 finds three idioms in word order; the prefix query then adds 손꼽아
        // 기다리다 last, though it sorts first, and repeats none of the three.
        assertTrue(Keywords.search(context, "손"))
        // Ids 6, 5 and 4 are 손에 땀을 쥐다, 손을 씻다 and 손이 크다; 7 is 손꼽아 기다리다.
        assertEquals(listOf(6, 5, 4, 7), Keywords.searched)

        // Only the query with spaces removed finds this.
        assertTrue(Keywords.search(context, "땀을쥐다"))
        assertEquals(listOf(6), Keywords.searched)

        assertFalse(Keywords.search(context, "없는말"))
        assertTrue(Keywords.searched.isEmpty())
        // When nothing is found, search gives false, searched is emptied and position falls back
        // to 0.
        assertEquals(0, Keywords.position())
    }

    @Test
    fun quotesAndOperatorsAreSearchedAsText() {
        // The doubled quote reaches the full-text index, whose tokenizer drops it.
        assertTrue(Keywords.search(context, "발'"))
        // These are the same ids as plain 발, in word order: 3, 2 and 1 are 발 벗고 나서다, 발을 끊다 and 발이
        // 넓다.
        assertEquals(listOf(3, 2, 1), Keywords.searched)
        // A lone double quote or a leading minus would make the MATCH expression malformed.
        assertTrue(Keywords.search(context, "\"-발"))
        assertEquals(listOf(3, 2, 1), Keywords.searched)
        Keywords.searchType = Types.CONTENTS
        assertTrue(Keywords.search(context, "관계\""))
        // Ids 2 and 5 are 발을 끊다 and 손을 씻다, the two meanings that contain 관계, so the trailing quote
        // changed nothing.
        assertEquals(listOf(2, 5), Keywords.searched)
    }

    @Test
    fun positionWrapsAroundAndStaysOnAMissingMatch() {
        assertTrue(Keywords.search(context, "발"))
        assertEquals(listOf(3, 2, 1), Keywords.searched)
        // After trimming, list positions no longer equal ids: id 3 sits at 0, id 2 at 1 and id 1
        // at 2, so four calls give 0, 1 and 2 and then wrap to 0 for id 3.
        Keywords.data.retainAll { it.id in 1..3 || it.id == 14 }
        // data now reads 3, 2, 1, 14 by word.
        assertEquals(listOf(0, 1, 2, 0), List(4) { Keywords.position() })

        // The next match, id 2, is gone from data: position stays on it and returns 0.
        Keywords.data.removeAt(1)
        // Removing index 1 drops id 2, which is the match that follows the wrap back to id 3.
        assertEquals(listOf(0, 0), List(2) { Keywords.position() })
    }

    @Test
    fun meaningOfTheSelectedIdOrEmpty() {
        // The word comes from the data, not from selected, whose word is left empty; only its id
        // counts.
        Keywords.selected = Keyword(12, "")
        assertEquals(Meaning("입이 무겁다", "들은 말을 함부로 옮기지 않는다."), Keywords.meaning(context))
        Keywords.selected = Keyword(99, "")
        // An id with no row gives a Meaning with both parts empty rather than an error.
        assertEquals(Meaning("", ""), Keywords.meaning(context))
    }

    @Test
    fun clickWaitsItsDelayPerKey() {
        AppTest.resetClicks()
        SystemClock.sleep(500)
        // With the times cleared and 500 ms on the clock, the first tap gets through.
        assertTrue(Click.double())
        SystemClock.sleep(499)
        assertFalse(Click.double())
        SystemClock.sleep(1)
        // The call rejected at 499 ms did not restart the wait: one more ms makes exactly 500
        // since the accepted tap, and that passes.
        assertTrue(Click.double())
        // BACK keeps its own, longer delay.
        SystemClock.sleep(1500)
        assertTrue(Click.double(Click.Key.BACK))
        SystemClock.sleep(1999)
        // The rejection at 1999 ms means BACK waits at least 2000 ms, and its time is kept apart
        // from the default key's.
        assertFalse(Click.double(Click.Key.BACK))
        assertTrue(Click.double())
    }
}

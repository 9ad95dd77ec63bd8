/*
 * Keeps the shared in-memory entry list, the current selection and the ids found by the last
 * search, and runs every query against the read-only database that SQLiteAssetHelper opens.
 * allData fills data with all entries sorted by word. search collects the matching ids into
 * searched; in result-only mode it also replaces data with just the matches. position then steps
 * through those hits, returning each one's index in data and wrapping round at the end. meaning
 * loads the full text for selected. search must have found something before position returns hits.
 */
package com.crystal.lab.koreanidiom.model

import android.content.Context

object Keywords {
    val data : MutableList<Keyword> = ArrayList()
    var selected = Keyword(0, "")
    val searched : MutableList<Int> = ArrayList()

    /**
     * Index into searched of the hit that position() will return next; it stays at -1 until a
     * search finds something.
     */
    private var currentPos = -1

    /**
     * Chooses which queries search builds: Types.CONTENTS searches the description text, and any
     * other value searches the word through the keyword table.
     */
    var searchType = Types.WORD // 0: Title, 1: Contents
    /**
     * When true, search replaces data with its matches instead of leaving the full list for
     * position() to scroll through.
     */
    var resultOnly = false // False: Scrolling, True: Result only

    fun allData(context: Context) {
        data.clear()
        searched.clear()

        val dbHelper = SQLiteAssetHelper(context)
        val db = dbHelper.openDatabase()
        val cursor = db.rawQuery("SELECT id, word FROM meaning ORDER BY word;", null)
        data.clear()

        while(cursor.moveToNext()) {
            val id =  cursor.getInt(0)
            val word =  cursor.getString(1)
            data.add(Keyword(id, word))
        }
        cursor.close()
        db.close()
    }

    fun search(context: Context, word: String): Boolean {
        val dbHelper = SQLiteAssetHelper(context)
        val db = dbHelper.openDatabase()

        if (resultOnly) {
            data.clear()
        }

        searched.clear()
        currentPos = -1

        // 0: Title, 1: Contents
        // Single quotes are doubled so the word stays inside its SQL string literal.
        val queries = searchQuery(word.replace("'", "''"))
        // Queries run in order, and an id is kept only the first time it appears. For a word
        // search, exact-phrase hits therefore come before prefix hits, which come before substring
        // hits, and each group is ordered by word.
        for (query in queries) {
            val cursor = db.rawQuery(query, null)
            while(cursor.moveToNext()) {
                if (!searched.contains(cursor.getInt(0))) {
                    searched.add(cursor.getInt(0))
                    if (resultOnly) {
                        data.add(Keyword(cursor.getInt(0), cursor.getString(1)))
                    }
                }
            }
            cursor.close()
        }
        db.close()

        return if (searched.isNotEmpty()) {
            currentPos = 0
            true
        } else {
            false
        }
    }

    fun meaning(context: Context): Meaning {
        var result = Meaning("", "")
        val dbHelper = SQLiteAssetHelper(context)
        val db = dbHelper.openDatabase()
        // selected.id is an Int, so it is placed straight into the SQL. If several rows come back
        // the last one wins; if none does, the empty Meaning is returned.
        val cursor = db.rawQuery("SELECT word, dec FROM meaning WHERE id == ${selected.id}", null)
        while(cursor.moveToNext()) {
            val word =  cursor.getString(0)
            val dec =  cursor.getString(1)
            result = Meaning(word, dec)
        }
        cursor.close()
        db.close()

        return result
    }

    /**
     * Returns the index in data of the hit at currentPos and advances currentPos, wrapping to 0
     * after the last hit. Example: with searched = [7, 3] and data ids [3, 5, 7], successive calls
     * give 2, then 0, then 2 again. If a hit's id is not in data, the call returns 0 and
     * currentPos stays where it is.
     */
    fun position(): Int {
        if (currentPos < 0 || searched.isEmpty()) return 0

        var result = 0
        for (i in data.indices) {
            if (data[i].id == searched[currentPos]) {
                result = i
                if (++currentPos >= searched.size) currentPos = 0
                break
            }
        }
        return result
    }

    private fun searchQuery(words: String): List<String> = when(searchType) {
        // For words "red sky" the MATCH text becomes "red" "sky*", so the last term is matched as
        // a prefix.
        Types.CONTENTS -> listOf("SELECT meaning.id, meaning.word FROM meaning WHERE meaning.dec MATCH '${phrases(words, "*")}' ORDER BY meaning.word;")
        else -> makeQuery(words)
    }

    /**
     * Builds three queries over the keyword table: an exact phrase match, a prefix match on the
     * last term, and a LIKE on the word with its spaces removed. Each query maps its hits back to
     * meaning rows by id.
     */
    private fun makeQuery(words: String): List<String> {
        val queries = ArrayList<String>()
        val keywordCondition =
            listOf("word MATCH '${phrases(words)}'", "word MATCH '${phrases(words, "*")}'", "REPLACE(word, ' ', '') LIKE '%$words%'")
        for (keyword in keywordCondition) {
            queries.add("SELECT DISTINCT id, word FROM meaning WHERE id IN (SELECT DISTINCT id FROM keyword WHERE $keyword) ORDER BY meaning.word;")
        }
        return queries
    }

    /**
     * Quotes each term as a phrase, so that quotes and operators in the word are searched as plain
     * text instead of making the MATCH expression malformed. The tokenizer drops a quote anyway.
     * The end goes inside the last phrase, where a trailing * still makes a prefix match.
     */
    private fun phrases(words: String, end: String = ""): String =
        words.split(' ', '"').filter { it.isNotEmpty() }.joinToString("\" \"", "\"", "$end\"")
}

/*
 * Keeps two settings, an Int under SEARCH and a Boolean under RESULT, in one private preferences
 * file; reads default to 0 and false, and setters return false only for a null context.
 */
package com.crystal.lab.koreanidiom.util

import android.content.Context

object Preference {

    private const val FILENAME = "PreferenceData"

    fun getSearch(context: Context): Int =
        context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            .getInt("SEARCH", 0)

    fun getResult(context: Context): Boolean =
        context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            .getBoolean("RESULT", false)

    fun setSearch(context: Context?, search: Int) = context
        ?.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.run {
            putInt("SEARCH", search)
            // apply writes in the background, so true only means the edit was queued, not saved to
            // disk.
            apply()
            true
        } ?: false

    fun setResult(context: Context?, result: Boolean) = context
        ?.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.run {
            putBoolean("RESULT", result)
            apply()
            true
        } ?: false
}

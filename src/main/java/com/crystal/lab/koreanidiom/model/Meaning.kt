/*
 * Holds an entry's word and its description text, as read by Keywords.meaning.
 */
package com.crystal.lab.koreanidiom.model

data class Meaning(val word: String, val dec: String)

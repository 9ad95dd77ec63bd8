/*
 * Holds one entry's database id and its word, as used in the list and in search hits.
 */
package com.crystal.lab.koreanidiom.model

data class Keyword(val id: Int, val word: String)

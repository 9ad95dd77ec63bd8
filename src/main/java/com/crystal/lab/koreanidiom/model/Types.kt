/*
 * Names the two search modes that Keywords.searchType chooses between: matching the word or
 * matching the description text.
 */
package com.crystal.lab.koreanidiom.model

object Types {
    const val WORD = 0 // 제목
    const val CONTENTS = 1 // 내용
}

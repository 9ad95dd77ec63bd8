package com.crystal.lab.koreanidiom.util

import android.os.SystemClock

object Click {

    private data class Time(
        var last: Long,
        val delay: Long,
    )

    enum class Key {
        CLICK,
        BACK
    }

    private val keyMap = mapOf(
        Key.CLICK to Time(0, 500),
        Key.BACK to Time(0, 2000)
    )

    // Returns true and records the time if the key's delay has passed since the last accepted call
    fun double(key: Key = Key.CLICK) = keyMap[key]?.run {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so resetting the clock
        // cannot block or release clicks.
        if (SystemClock.elapsedRealtime() - last < delay) false
        else true.also { last = SystemClock.elapsedRealtime() }
    } ?: false
}

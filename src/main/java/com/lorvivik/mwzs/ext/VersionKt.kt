/*
 * Checks API levels, tests null, gates a block on flags.
 */
package com.lorvivik.mwzs.ext

import android.os.Build

fun isAndroid11OrAbove() = Build.VERSION.SDK_INT >= 30

fun isAndroid12OrAbove() = Build.VERSION.SDK_INT >= 31

fun runIfAllTrue(vararg bools: Boolean?, block: () -> Unit) {
    // Null fails the check; an empty list runs block.
    if (bools.all { it == true }) {
        block()
    }
}

fun Any?.isNull() = this == null

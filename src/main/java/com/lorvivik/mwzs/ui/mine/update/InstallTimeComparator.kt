/*
 * Orders GameItemEntity items by firstInstallTime with the newest first, by passing o2 before o1
 * to compareValues; any other element type fails the cast.
 */
package com.lorvivik.mwzs.ui.mine.update

import com.lorvivik.mwzs.entity.GameItemEntity

import java.util.Comparator

class InstallTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int = compareValues(
        (o2 as GameItemEntity).firstInstallTime,
        (o1 as GameItemEntity).firstInstallTime
    )

}

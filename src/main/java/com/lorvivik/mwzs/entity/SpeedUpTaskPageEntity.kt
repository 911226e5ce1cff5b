/*
 * Wraps one page of items of any type, where list may be null.
 */
package com.lorvivik.mwzs.entity

data class SpeedUpTaskPageEntity<T>(
    val list : List<T>?
) {
}

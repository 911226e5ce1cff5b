/*
 * Runs the given block on the collection only when the collection has at least one element.
 */
package com.lorvivik.mwzs.ext

fun <T> Collection<T>.runIfNotEmpty(block: Collection<T>.() -> Unit) {
    if (isNotEmpty()) {
        block(this)
    }
}

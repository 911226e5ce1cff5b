package com.lorvivik.mwzs.ext

import android.os.Bundle

fun <T> wrapStateHolder(value: T? = null): ImageOptions<T> = ImageOptions(value)

/**
 * The cast is unchecked, so a wrong T is not caught here but only where the value is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getBundleValue(key: String): T? = this[key] as T?

fun <T> createEmptyStateHolder(): ActivityExtraDelegate<T> = ActivityExtraDelegate()

/*
 * Pairs a list of items of covariant type T with an integral value.
 */
package com.lorvivik.mwzs.entity

data class IntegralPageEntity<out T>(val list: List<T>, val integral: Int)

/*
 * Generic covariant page of items; counts default to zero, but the list must be given.
 */
package com.lorvivik.mwzs.entity

data class IntallPageEntity<out T>(
    val total: Int = 0,
    val list: List<T>,
    val has_more: Int = 0,
    val install_total: Int = 0
)

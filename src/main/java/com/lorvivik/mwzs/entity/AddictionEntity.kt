/*
 * Wraps a single content string in a data class.
 */
package com.lorvivik.mwzs.entity

data class AddictionEntity(
    val content: String
)

/*
 * Wraps one integer field, amounts, in a data class.
 */
package com.lorvivik.mwzs.entity

data class AmountsEntity(
    val amounts: Int
)

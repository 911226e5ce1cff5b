/*
 * Holds one head_portrait string and has no other fields or behavior.
 */
package com.lorvivik.mwzs.entity

data class ModifyUserInfoEntity(
    val head_portrait: String
)

/*
 * Pairs an avatar's numeric id with its url string.
 */
package com.lorvivik.mwzs.entity

data class AvatarEntity(
    val id: Int, val url: String
)

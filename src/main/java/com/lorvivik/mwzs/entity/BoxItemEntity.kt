/*
 * Holds one box entry: id, title, explanation and an H5 URL, with optional thumbnail and image
 * URLs.
 */
package com.lorvivik.mwzs.entity

data class BoxItemEntity(val id: String,
                         val game_thumb: String?,
                         val img_url: String?,
                         val h5_url: String,
                         val title :String,
                         val explain:String
)

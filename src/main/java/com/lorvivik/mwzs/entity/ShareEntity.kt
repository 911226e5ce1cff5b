/*
 * Holds the title, url, image and text content of one share.
 */
package com.lorvivik.mwzs.entity

data class ShareEntity(val title: String,
                       val url: String,
                       val image: String,
                       val content: String)

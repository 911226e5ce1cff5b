/*
 * Carries a nullable cover image string and a nullable creation time string.
 */
package com.lorvivik.mwzs.entity

data class Active(
    val cover_img: String? ,
    val create_time_str: String? ,
)

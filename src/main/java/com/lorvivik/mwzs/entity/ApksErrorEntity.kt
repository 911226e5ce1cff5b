/*
 * Groups title, content and desc strings with an integer tagResId field.
 */
package com.lorvivik.mwzs.entity

data class ApksErrorEntity(
    val title: String,
    val content: String,
    val desc: String,
    val tagResId: Int
)

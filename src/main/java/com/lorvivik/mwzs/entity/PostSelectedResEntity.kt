/*
 * Holds one selectable resource item with author and file details, its selection flag and an index
 * defaulting to -1.
 */
package com.lorvivik.mwzs.entity

data class PostSelectedResEntity(
    var id: String = "",
    var thumb: String = "",
    var selected: Boolean = false,
    var index: Int = -1,
    var title: String,
    var nickname: String,
    var head_portrait: String,
    var version: String,
    var fileSize: String?
) : BaseEntity()

package com.lorvivik.mwzs.entity

import java.io.Serializable

/**
 * 帖子标签
 * type
 * name
 * color
 */
data class PostTagEntity(val name: String, val color: String, val type: String?) : Serializable

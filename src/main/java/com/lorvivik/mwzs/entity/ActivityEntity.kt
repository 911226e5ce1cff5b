/*
 * Carries one activity record as Java-Serializable data; is_read is the only var, so it can change
 * after creation.
 */
package com.lorvivik.mwzs.entity

import java.io.Serializable

data class ActivityEntity(
    val id:String,
    val title: String,
    val add_time: String,
    val start_time: String,
    val level: Int,
    val content: String,
    val end_time: String,
    var is_read: Int,
    val level_name: String

) : Serializable

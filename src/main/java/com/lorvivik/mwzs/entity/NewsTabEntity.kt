/*
 * News tab record; isRead is true only when is_read equals exactly 1.
 */
package com.lorvivik.mwzs.entity

data class NewsTabEntity(val type: String, val name: String, val is_read: Int) : BaseEntity() {
    val isRead get() = is_read == 1
}

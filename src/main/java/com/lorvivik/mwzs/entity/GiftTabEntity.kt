/*
 * Tab data extending BaseEntity; isRead counts a tab as read only when is_read equals 1.
 */
package com.lorvivik.mwzs.entity

data class GiftTabEntity(
    val type: Int,
    val is_read: Int,
    val name: String
): BaseEntity() {
    fun isRead() = is_read == 1
}

/*
 * Wraps exactly one Member value, reached through member.
 */
package com.lorvivik.mwzs.entity

data class UserHomeEntity(
    val member: Member
)

/*
 * Immutable holder of three strings describing a member, compared by value.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.BaseEntity

data class Member(val head_portrait: String, val head_portrait_frame: String, val nickname: String) : BaseEntity()

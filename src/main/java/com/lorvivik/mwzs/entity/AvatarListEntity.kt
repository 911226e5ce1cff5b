/*
 * Wraps a list of AvatarEntity items under the avatar_list field name.
 */
package com.lorvivik.mwzs.entity

data class AvatarListEntity(val avatar_list: List<AvatarEntity>)

package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.utils.tag.TagLocalStore

/**
 * The tags a signed-out user picked, sent with the login so the account gets them.
 */
object TagCache {

    @JvmStatic
    fun selectedTags(): List<TagEntity>? = TagLocalStore.getLocalMyTags()

    @JvmStatic
    fun defaultTags(): List<TagEntity> = TagLocalStore.getDefaultMyTags()
}

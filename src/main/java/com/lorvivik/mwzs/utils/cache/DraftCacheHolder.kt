package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.TopicPostCacheEntity
import com.lorvivik.mwzs.utils.tag.TagLocalStore

/**
 * What is kept on the device between visits: the draft of a post being written, and the tags of a
 * signed-out user.
 */
object DraftCacheHolder {

    /** The draft of the post being written; null when there is none. */
    @JvmStatic
    fun load(): TopicPostCacheEntity? = CacheStore.getGamePost()

    @JvmStatic
    fun save(draft: TopicPostCacheEntity) = CacheStore.saveGamePost(draft)

    /** Drops the draft (after the post went out, or when the user discards it). */
    @JvmStatic
    fun clear() = CacheStore.clearGamePost()

    @JvmStatic
    fun getMyTags(): MutableList<TagEntity>? = TagLocalStore.getLocalMyTags()

    @JvmStatic
    fun getDefaultTags(): MutableList<TagEntity> = TagLocalStore.getDefaultMyTags()

    @JvmStatic
    fun addTag(tag: TagEntity) = TagLocalStore.addTag(tag)

    /** The saved tags of a signed-out user. */
    object cache {
        /** The saved tags, or the default ones while none are saved. */
        @JvmStatic
        fun draftTags(): MutableList<TagEntity> = getMyTags() ?: getDefaultTags()
    }
}

package com.lorvivik.mwzs.utils.tag

import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.utils.cache.CacheStore

/**
 * The "my tags" of a signed-out user, kept on the device (CacheStore): the tags they opened, most
 * recent first. Until there are any, the interest tags picked at the start stand in.
 */
object TagLocalStore {

    /** The saved tags; null when none were saved yet. */
    @JvmStatic
    fun getLocalMyTags(): MutableList<TagEntity>? = CacheStore.getMyTagList()?.toMutableList()

    @JvmStatic
    fun getDefaultMyTags(): MutableList<TagEntity> = CacheStore.getTagInterest().toMutableList()

    /** Puts [tag] first in the saved tags (once: an earlier copy of the same tag goes). */
    @JvmStatic
    fun addTag(tag: TagEntity) {
        val tags = getLocalMyTags() ?: mutableListOf()
        tags.removeAll { it.tag_id == tag.tag_id }
        tags.add(0, tag)
        CacheStore.saveMyTagList(tags)
    }
}

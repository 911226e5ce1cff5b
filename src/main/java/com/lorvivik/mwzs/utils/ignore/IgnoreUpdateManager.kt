package com.lorvivik.mwzs.utils.ignore

import com.lorvivik.mwzs.entity.DeepLinkEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.utils.cache.CacheStore

/**
 * The games whose updates the user chose to ignore (kept in CacheStore), and the channel install
 * tasks kept beside them.
 */
object IgnoreUpdateManager {

    @JvmStatic
    fun getIgnoreList(): List<GameItemEntity> = CacheStore.getIgnoreList()

    @JvmStatic
    fun list(): List<GameItemEntity> = getIgnoreList()

    @JvmStatic
    fun ignoreList(): List<GameItemEntity> = getIgnoreList()

    @JvmStatic
    fun addIgnore(entity: GameItemEntity) = CacheStore.addIgnoreItem(entity)

    @JvmStatic
    fun add(entity: GameItemEntity) = addIgnore(entity)

    /** Takes the game off the ignore list, so its updates show again. */
    @JvmStatic
    fun removeIgnore(entity: GameItemEntity) = CacheStore.removeIgnoreItem(entity)

    @JvmStatic
    fun remove(entity: GameItemEntity) = removeIgnore(entity)

    @JvmStatic
    fun removeIgnored(entity: GameItemEntity) = removeIgnore(entity)

    @JvmStatic
    fun cancelIgnore(entity: GameItemEntity) = removeIgnore(entity)

    @JvmStatic
    fun restore(entity: GameItemEntity) = removeIgnore(entity)

    /** The deep-link channel games waiting for their install to be reported. */
    @JvmStatic
    fun getChannelTaskList(): List<DeepLinkEntity> = CacheStore.getPkTaskList()
}

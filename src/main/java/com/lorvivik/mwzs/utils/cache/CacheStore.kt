/*
 * Keeps small pieces of app state on disk by handing each value to ObjectCacheStore under a fixed
 * string key and reading it back with a safe cast. List entries follow a load, change, save cycle,
 * so every add or remove rewrites the whole list. A missing or wrongly typed entry reads as an
 * empty list for the ignore, pk task, tag history and interest getters, and as null for the
 * others. Clear methods delete the file named after the key inside FileUtils2's data directory
 * instead of calling ObjectCacheStore.
 */
package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.DeepLinkEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.MainMyCacheEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.TopicPostCacheEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCacheEntity
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import java.io.File
import java.io.Serializable
import com.google.gson.Gson

object CacheStore {
    /** For callers that reach this object through `CacheStore.instance`. */
    @JvmField
    val instance: CacheStore = this

    /**
     * Each key names one stored entry. Renaming a key means data written under the old name is no
     * longer found.
     */
    private val tagHistoryKey = "tag_history_data_list"
    private val tagInterestKey = "tag_interest_list"
    private val mainMyInfoKey = "name_main_my_info"
    private val myTagListKey = "my_tag_list"
    private val mainHomeDataKey = "main_home_data"
    private val gameUpdateReadKey = "game_update_read"
    private val inventoryKey = "name_inventory"
    private val gamePostKey = "name_game_post"

    fun addIgnoreItem(entity: GameItemEntity) {
        // The generic cast is unchecked because of erasure, so only the outer type is verified.
        // Duplicates are not filtered here, so adding the same game twice stores it twice.
        val ignoreList =
            ObjectCacheStore.loadObject("ignore_data_list") as? ArrayList<GameItemEntity> ?: arrayListOf()
        ignoreList.add(entity)
        saveIgnoreList(ignoreList)
    }

    fun removeIgnoreItem(entity: GameItemEntity) {
        // When nothing is stored it returns early, so no empty list is written.
        val ignoreList = ObjectCacheStore.loadObject("ignore_data_list") as? ArrayList<GameItemEntity> ?: return
        val iterator = ignoreList.iterator()
        while (iterator.hasNext()) {
            // Matching is by id, not equals, so every stored copy with that id is removed.
            if (iterator.next().id == entity.id) {
                iterator.remove()
            }
        }
        saveIgnoreList(ignoreList)
    }

    private fun saveIgnoreList(ignoreList: ArrayList<GameItemEntity>) {
        ObjectCacheStore.saveObject(ignoreList, "ignore_data_list")
    }

    fun getIgnoreList(): ArrayList<GameItemEntity> {
        return ObjectCacheStore.loadObject("ignore_data_list") as? ArrayList<GameItemEntity> ?: arrayListOf()
    }

    fun addPkTask(entity: DeepLinkEntity) {
        val pkTaskList = ObjectCacheStore.loadObject("pk_task_id") as? ArrayList<DeepLinkEntity> ?: arrayListOf()
        // The duplicate check uses DeepLinkEntity equality, so an equal task is never added twice.
        if (pkTaskList.contains(entity)) return
        pkTaskList.add(entity)
        savePkTaskList(pkTaskList)
    }

    private fun savePkTaskList(pkTaskList: ArrayList<DeepLinkEntity>) {
        ObjectCacheStore.saveObject(pkTaskList, "pk_task_id")
    }

    fun getPkTaskList(): ArrayList<DeepLinkEntity> {
        return ObjectCacheStore.loadObject("pk_task_id") as? ArrayList<DeepLinkEntity> ?: arrayListOf()
    }

    fun saveGamePost(entity: TopicPostCacheEntity) {
        ObjectCacheStore.saveObject(entity, gamePostKey)
    }

    fun getGamePost(): TopicPostCacheEntity? {
        return ObjectCacheStore.loadObject(gamePostKey) as? TopicPostCacheEntity
    }

    /**
     * 清理发帖临时内容
     */
    fun clearGamePost() {
        LogUtils.info("deleteGamePost", "deleteGamePost")
        // This deletes the draft file directly; getGamePost then returns null.
        FileUtils2.deleteFile(FileUtils2.getDataDir(SLApp.context) + File.separator + gamePostKey)
    }

    /**
     * 获取本地缓存的标签历史记录
     *
     * @return 标签列表
     */
    fun getTagHistory(): ArrayList<TagEntity> {
        return ObjectCacheStore.loadObject(tagHistoryKey) as? ArrayList<TagEntity> ?: arrayListOf()
    }

    /**
     * 添加标签到历史记录中
     *
     * @param entity 添加的标签
     */
    fun addTagHistory(entity: TagEntity) {
        val cacheTags = ObjectCacheStore.loadObject(tagHistoryKey) as? ArrayList<TagEntity> ?: arrayListOf()
        // remove drops only the first equal element. The entity is then reinserted at the front,
        // so the most recent tag comes first: with [A, B, C] stored, adding B gives [B, A, C].
        if (cacheTags.contains(entity)) {
            cacheTags.remove(entity)
        }
        cacheTags.add(0, entity)
        saveTagHistory(cacheTags)
    }

    /**
     * 保存标签历史记录
     *
     * @param tagList 标签列表
     * @return 是否保存成功
     */
    fun saveTagHistory(tagList: ArrayList<TagEntity>): Boolean {
        return ObjectCacheStore.saveObject(tagList, tagHistoryKey)
    }

    /**
     * 清理本地缓存
     */
    fun clearTagHistory() {
        FileUtils2.deleteFile(
            FileUtils2.getDataDir(
                SLApp.context
            ) + File.separator + tagHistoryKey
        )
    }

    fun saveMainHome(homeEntity: MainHomeEntity) {
        ObjectCacheStore.saveObject(homeEntity, mainHomeDataKey)
    }

    fun getMainHome(): MainHomeEntity? {
        return ObjectCacheStore.loadObject(mainHomeDataKey) as? MainHomeEntity
    }

    fun saveTagInterest(tagList: ArrayList<TagEntity>): Boolean {
        return ObjectCacheStore.saveObject(tagList, tagInterestKey)
    }

    fun getTagInterest(): List<TagEntity> {
        // An absent entry gives an empty list, unlike getMyTagList below, which returns null.
        return ObjectCacheStore.loadObject(tagInterestKey) as? MutableList<TagEntity> ?: arrayListOf()
    }


    fun saveDecryptData(data: String) {
        ObjectCacheStore.saveObject(data, "decrypt_data")
    }


    fun saveMainMy(entity: MainMyCacheEntity) {
        ObjectCacheStore.saveObject(entity, mainMyInfoKey)
    }

    fun clearMainMyInfo() {
        FileUtils2.deleteFile(FileUtils2.getDataDir(SLApp.context) + File.separator + mainMyInfoKey)
    }

    fun getMainMyInfo(): MainMyCacheEntity? {
        return ObjectCacheStore.loadObject(mainMyInfoKey) as? MainMyCacheEntity
    }

    /**
     * isRead is a var so markAllGameUpdatesRead can flip it on the loaded objects before saving
     * them again.
     */
    data class GameUpdateReadEntity(
        val gameId: String,
        var isRead: Boolean,
        val packageName: String,
        val version: String,
        val thumb: String
    ) : BaseEntity()

    fun saveMyTagList(tagList: List<TagEntity>): Boolean {
        /**
         * This cast throws ClassCastException if the passed list type does not implement
         * Serializable.
         */
        val result = ObjectCacheStore.saveObject(tagList as Serializable, myTagListKey)
        LogUtils.warning("本地标签", "存：" + Gson().toJson(tagList))
        return result
    }

    fun getMyTagList(): List<TagEntity>? {
        val list = ObjectCacheStore.loadObject(myTagListKey) as? MutableList<TagEntity>
        LogUtils.warning("本地标签", "读：" + Gson().toJson(list))
        return list
    }

    fun getGameUpdateRead(): List<GameUpdateReadEntity>? {
        val result = ObjectCacheStore.loadObject(gameUpdateReadKey) as? MutableList<GameUpdateReadEntity>
        LogUtils.warning("游戏更新", "本地缓存id：" + result?.joinToString(",") { it.gameId })
        return result
    }

    fun saveGameUpdateRead(addList: List<GameUpdateReadEntity>) {
        val currentList =
            ObjectCacheStore.loadObject(gameUpdateReadKey) as? ArrayList<GameUpdateReadEntity> ?: arrayListOf()
        // The new items are appended after the stored ones, so in the de-duplication below an
        // existing entry wins over a new one with the same gameId.
        currentList.addAll(addList)
        LogUtils.warning("游戏更新", "添加到缓存：" + currentList.joinToString(",") { it.gameId })
        //去除重复的id
        val hashSet = HashSet<String>()
        val resultList: ArrayList<GameUpdateReadEntity> = arrayListOf()
        // Only the first item per gameId is kept. With g1(unread) stored and [g1(read), g2] added,
        // the result is [g1(unread), g2].
        for (item in currentList) {
            val isSuccess = hashSet.add(item.gameId)
            if (isSuccess) resultList.add(item)
        }
        ObjectCacheStore.saveObject(resultList, gameUpdateReadKey)
    }

    fun clearGameUpdateData() {
        LogUtils.info("removeGameUpdateDataList", "removeGameUpdateDataList")
        FileUtils2.deleteFile(FileUtils2.getDataDir(SLApp.context) + File.separator + gameUpdateReadKey)
    }

    /**
     * 设置我的道具的本地缓存
     */
    fun saveInventory(entity: InventoryCacheEntity) {
        ObjectCacheStore.saveObject(entity, inventoryKey)
    }

    /**
     * 获取我的道具的本地缓存
     */
    fun getInventory(): InventoryCacheEntity? {
        val result = ObjectCacheStore.loadObject(inventoryKey) as? InventoryCacheEntity
        // The result is read before the delete, so the caller still gets the value even though the
        // file at the FileUtils cache path is removed.
        FileUtils2.deleteFile(FileUtils.getDataCachePath(SLApp.context) + File.separator + inventoryKey)
        return result
    }

    fun markAllGameUpdatesRead() {
        val localData = getGameUpdateRead() ?: arrayListOf()
        for (element in localData) {
            element.isRead = true
        }
        // Clearing first stops saveGameUpdateRead from reloading the stored unread copies, which
        // would otherwise be kept over these updated ones because the first entry per gameId wins.
        clearGameUpdateData()
        saveGameUpdateRead(localData.toList())
    }

}

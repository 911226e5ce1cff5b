/*
 * Keeps the ignored-game list in one serialized cache file through CacheUtils. Every change reads
 * the whole list, edits it in memory, and writes the whole list back.
 */
package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.entity.GameItemEntity

object CacheManager {

    /** 游戏忽略列表缓存文件名  */
    private const val IGNORE_LIST = "ignore_data_list"

    /**
     * 设置忽略游戏列表
     */
    private fun saveIgnoreListData(ignoreList: ArrayList<GameItemEntity>) {
        CacheUtils.saveObject(ignoreList, IGNORE_LIST)
    }

    /**
     * 获取忽略游戏列表
     */
    fun getIgnoreListData(): ArrayList<GameItemEntity> {
        // The safe cast yields null for a missing file, a failed read or a different stored type,
        // and each of these becomes an empty list.
        val list = CacheUtils.readObject(IGNORE_LIST) as? ArrayList<GameItemEntity>
        return list ?: arrayListOf()
    }

    /**
     * 添加忽略游戏
     */
    fun addIgnoreData(entity: GameItemEntity) {
        var list = CacheUtils.readObject(IGNORE_LIST) as? ArrayList<GameItemEntity>
        if (list == null) {
            list = arrayListOf()
        }
        // There is no duplicate check, so adding the same entity twice stores it twice.
        list.add(entity)
        saveIgnoreListData(list)
    }

    /**
     * 移除忽略游戏
     */
    fun removeIgnoreData(entity: GameItemEntity) {
        // If no list can be read, nothing is removed or written. Otherwise remove() drops the
        // first element equal to the entity.
        val list = CacheUtils.readObject(IGNORE_LIST) as? ArrayList<GameItemEntity>
        list?.let {
            list.remove(entity)
            saveIgnoreListData(list)
        }
    }
}

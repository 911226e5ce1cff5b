package com.lorvivik.mwzs.entity

import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2

/**
 * @description 游戏预约实体类
 */

data class YYGameEntity(
    val game_id: String,
    val tel: String,
    val created_at: Long
) : GameItemEntity() {


    override fun getDBGameIdField(): String = game_id

    override fun path(): String {
        return FileUtils2.getApkPath()
    }

    /**
     * The id comes from dlUrl's key and path, so a reservation sharing both with another entry
     * shares its download id.
     */
    override fun getDownloadId(): Int = FileDownloadUtils.generateId(CommonUtils.getUrlKey(dlUrl), path)

}

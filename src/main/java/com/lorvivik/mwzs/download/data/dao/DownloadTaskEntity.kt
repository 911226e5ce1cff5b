/*
 * Holds one download task. The twelve persisted fields map to the download_manager columns through
 * the KEY_ constants and toContentValues, while isChecked and countdownEntity exist only in
 * memory. Derived properties classify the task by its game_type codes, simulator_type codes, URL
 * suffix and package name, and fileTotalSize parses the size text into bytes. The emulator helpers
 * chain together: simulator_type picks emulatorPackage, isEmulatorInstalled checks that package,
 * and emuDownUrl gives a link only for two of the types.
 */
package com.lorvivik.mwzs.download.data.dao

import android.content.ContentValues
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.utils.CommonUtils
import java.io.File

/**
 * As a data class, equals and hashCode cover every constructor property, including isChecked and
 * countdownEntity. Two tasks that differ only in checked state therefore compare unequal.
 */
data class DownloadTaskEntity(
        var download_id: Int = 0,
        var url: String = "",
        var package_name: String = "",
        var game_icon: String = "",
        var path: String = "",
        var game_name: String = "",
        var game_id: String = "",
        var game_cat_id: String = "",
        var game_type: String = "",
        var size: String = "",
        var bt_channel: Int = 0,
        var simulator_type: Int = -1,

        var isChecked: Boolean = false,

        /** 倒计时实体 */
        var countdownEntity: CountdownEntity? = null,
) : BaseEntity() {

    /** The FileDownloader id of the task (download_id). */
    val downloadId: Int
        get() = download_id

    /**
     * isChecked and countdownEntity are not written. The table's own id column is also omitted, so
     * an insert leaves it to the autoincrement.
     */
    fun toContentValues(): ContentValues {
        val values: ContentValues = ContentValues()
        values.put(KEY_DOWNLOAD_ID, download_id)
        values.put(KEY_URL, url)
        values.put(KEY_PACKAGE_NAME, package_name)
        values.put(KEY_PATH, path)
        values.put(KEY_GAME_ICON, game_icon)
        values.put(KEY_GAME_NAME, game_name)
        values.put(KEY_GAME_ID, game_id)
        values.put(KEY_GAME_CAT_ID, game_cat_id)
        values.put(KEY_GAME_TYPE, game_type)
        values.put(KEY_SIZE, size)
        values.put(KEY_BT_CHANNEL, bt_channel)
        values.put(KEY_SIMULATOR_TYPE, simulator_type)
        return values
    }

    /** isBT as a function, for the callers that call it so. */
    @JvmName("isBTFun")
    fun isBT(): Boolean = isBT

    /**
     * 是否为BT游戏
     */
    val isBT: Boolean
        get() = game_type == "2" || game_type == "11"

    /**
     * 游戏类型是否为100
     */
    val is100Type: Boolean
        get() = game_type == "100"

    /** isMod as a function, for the callers that call it so. */
    @JvmName("isModFun")
    fun isMod(): Boolean = isMod

    /**
     * 是否为MOD游戏
     */
    val isMod: Boolean
        get() = game_type == "1"

    /**
     * 是否为BT游戏标签
     */
    val isBTLabel: Boolean
        get() = game_type == "2"

    /**
     * 判断下载文件是否为压缩包
     */
    val isZipFile: Boolean
        get() = CommonUtils.isZipPackageUrl(url)

    /**
     * 判断下载文件是否为apk
     */
    val isApkFile: Boolean
        get() = CommonUtils.isPreventLinkingSuffix(url, ".apk")

    /**
     * 判断下载文件是否为Xapk
     */
    private val isXApkFile: Boolean
        get() = CommonUtils.isPreventLinkingSuffix(url, ".xapk")

    val isApksFile: Boolean
        get() = CommonUtils.isPreventLinkingSuffix(url, ".apks")

    /**
     * 判断下载文件是否为nds
     */
    fun isNdsFile(): Boolean {
        return CommonUtils.isPreventLinkingSuffix(url, ".nds")
    }

    /**
     * 是否为云游戏
     */
    val isCloudGame: Boolean
        get() = package_name == "com.jzbro.cloudgame.platform"

    /**
     * 是否为模拟器游戏
     */
    val isEmulatorGame: Boolean
        get() = isNES || isGBC || isPSP || isGBA || isSFC || isStreet

    /**
     * 是否为街机游戏
     */
    val isStreet: Boolean
        get() = simulator_type == 2

    /**
     * 是否为NES游戏
     */
    val isNES: Boolean
        get() = simulator_type == 1

    /**
     * 是否为PSP游戏
     */
    val isPSP: Boolean
        get() = simulator_type == 3

    /**
     * 是否为GBA游戏
     */
    val isGBA: Boolean
        get() = simulator_type == 4

    /**
     * 是否为SFC游戏
     */
    val isSFC: Boolean
        get() = simulator_type == 5

    /**
     * 是否为GBC游戏
     */
    val isGBC: Boolean
        get() = simulator_type == 6

    /**
     * 是否安装对应模拟器
     */
    val isEmulatorInstalled: Boolean
        get() = emulatorPackage.isAppInstalled()

    /**
     * 模拟器下载链接
     */
    val emuDownUrl: String
        get() {
            // Only NES and GBC tasks get a URL. Every other simulator_type, including the ones
            // isEmulatorGame accepts, gets an empty string.
            return if (isNES || isGBC) "http://cdn.example/game/mwzs_emu_nes.apk"
            else ""
        }

    /**
     * 获取模拟器包名
     */
    val emulatorPackage: String
        get() {
            // Because simulator_type holds a single value, at most one branch can match. PSP, GBA,
            // SFC and street tasks all fall to the empty string, and that empty string is what
            // isEmulatorInstalled then checks.
            return when {
                isNES -> "com.lorvivik.nes"
                isGBC -> "com.lorvivik.gbc"
                else -> ""
            }
        }

    /**
     * 本地是否存在下载文件
     */
    fun hasLocalFile(): Boolean {
        // An nds task counts as present when the file at the same path ending in .apk exists.
        // replace changes every ".nds" in the path, not only the suffix.
        return File(path.replace(".nds", ".apk")).exists()
    }

    /**
     * 该文件是否大于100M
     */
    val fileSizeIsOver100M: Boolean
        get() = this.fileTotalSize > 100 * 1024 * 1024

    /**
     * 获取该文件大小，以字节为单位，无法解析时为-1
     */
    val fileTotalSize: Long get() {
        // The value stays -1 when no suffix matches, for example "512K" or "2g", or when parsing
        // throws. In that case fileSizeIsOver100M is false.
        var totalSize: Long = -1
        try {
            when {
                // The numeric part is multiplied by 1048576. For example, a numeric part of 1.5
                // gives 1572864 bytes. The Float step can lose precision on large sizes.
                size.endsWith("M") -> totalSize = CommonUtils.stripLetters(size).toFloat().times(1024 * 1024).toLong()
                size.endsWith("m") -> totalSize = CommonUtils.stripLetters(size).toFloat().times(1024 * 1024).toLong()
                size.endsWith("G") -> totalSize = CommonUtils.stripLetters(size).toFloat().times(1024 * 1024 * 1024).toLong()
            }
        } catch (ignored: Exception) {
        }
        // Callers must treat -1 as unknown, not as a real size.
        return totalSize
    }

    val zipApkPath: String? get() {
        // This is null when UnzipIntentService's map holds no entry for this download_id.
        return UnzipIntentService.apkPathMap[download_id]
    }

    companion object {

        /**
         * Each string is both a ContentValues key and a column name created by
         * DownloadTaskDatabaseHelper. Renaming or adding one changes the schema, and
         * DATABASE_VERSION must be raised so that existing tables are rebuilt.
         */
        const val KEY_DOWNLOAD_ID = "download_id"
        const val KEY_URL = "url"
        const val KEY_PACKAGE_NAME = "package_name"
        const val KEY_PATH = "path"
        const val KEY_GAME_ICON = "game_icon"
        const val KEY_GAME_NAME = "game_name"
        const val KEY_GAME_ID = "game_id"
        const val KEY_GAME_CAT_ID = "game_cat_id"
        const val KEY_GAME_TYPE = "game_type"
        const val KEY_SIZE = "size"
        const val KEY_BT_CHANNEL = "bt_channel"
        const val KEY_SIMULATOR_TYPE = "simulator_type"
    }
}

/*
 * Describes one downloadable game package and turns it into a local file path, a download id and a
 * stored download record. The path is the APK directory, a name chosen from the package name or
 * the title, and a suffix picked from the URL. The id is computed from the encoded URL and that
 * path, and toDBTaskEntity packs the id, URL, path and display fields into a DownloadTaskEntity.
 */
package com.lorvivik.mwzs.entity

import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File

data class TestSpeedEntity(

        val id: String = "",

        val apk_url: String = "",

        val installer_url: String = "",

        val thumb: String = "",

        val package_name: String = "",

        var url: String = "",

        var title: String = "",

        val title_one: String? = "",

        val title_two: String? = "",

        val filesize: String = "",

        var filePath: String = "",

        var need_game_realname_auth: Int = 0,

        val bt_divide_pack_type: Int = 0

) : BaseEntity() {

    /**
     * Keyed by id, so apk_url is encoded only on the first getDownloadId call for each id.
     */
    private val encodeUrls = hashMapOf<String, String>()

    init {
        // Runs after the constructor, so any filePath argument is replaced by the APK directory.
        // Later assignments still take effect because the field is a var.
        this.filePath = FileUtils2.getApkDir()
    }


    /**
     * The checks run in order and the first match wins. A URL that matches none of them gets
     * ".apk".
     */
    private fun getPathSuffix(): String {
        return when {
            CommonUtils.isPreventLinkingSuffix(this.apk_url, ".zip") -> ".zip"
            CommonUtils.isPreventLinkingSuffix(this.apk_url, ".xapk") -> ".xapk"
            CommonUtils.isPreventLinkingSuffix(this.apk_url, ".ppk") -> ".ppk"
            CommonUtils.isPreventLinkingSuffix(this.apk_url, ".apks") -> ".apks"
            CommonUtils.isPreventLinkingSuffix(this.apk_url, ".nds") -> ".nds"
            else -> ".apk"
        }
    }

    fun getDlUrl(): String {
        return apk_url
    }

    /**
     * The id also depends on getPath(), so changing title or filePath changes the id even when the
     * encoded URL is cached.
     */
    fun getDownloadId(): Int {
        return if (encodeUrls[id] != null) {
            FileDownloadUtils.generateId(encodeUrls[id], getPath())
        } else {
            val s = CommonUtils.encodeUrl(getDlUrl())
            encodeUrls[id] = s
            FileDownloadUtils.generateId(s, getPath())
        }
    }

    fun toDBTaskEntity(): DownloadTaskEntity {
        // The URL stored here comes from a separate encodeUrl call with false, not from the cached
        // value used for the id.
        return DownloadTaskEntity(getDownloadId(), CommonUtils.encodeUrl(getDlUrl(), false), game_icon = thumb, game_name = title, path = getPath(), game_id = id, size = filesize, bt_channel = bt_divide_pack_type)
    }

    /**
     * Only "M", "m" and "G" endings are handled; any other ending, or a parse failure, returns -1.
     * For example, if stripLetters leaves "1.5" from "1.5G", the result is 1.5×1024³ = 1610612736.
     */
    fun getFileTotalSize(): Long {
        var totalSize = -1L
        try {
            when {
                filesize.endsWith("M") -> {
                    val length = CommonUtils.stripLetters(filesize).toFloat()
                    totalSize = (length * 1024 * 1024).toLong()
                }
                filesize.endsWith("m") -> {
                    val length = CommonUtils.stripLetters(filesize).toFloat()
                    totalSize = (length * 1024 * 1024).toLong()
                }
                filesize.endsWith("G") -> {
                    val length = CommonUtils.stripLetters(filesize).toFloat()
                    totalSize = (length * 1024 * 1024 * 1024).toLong()
                }
            }
        } catch (e: Exception) {
        }

        return totalSize
    }

    fun isNeedRealName(): Boolean {
        return need_game_realname_auth == 1
    }

    fun isZipFile(): Boolean {
        return CommonUtils.isZipPackageUrl(getDlUrl())
    }

    /**
     * Zip packages are named after package_name; other files use the title. Both ASCII and
     * full-width colons are replaced, so "A:B" becomes filePath/A-B.apk.
     */
    fun getPath(): String {
        val lastPath = if (isZipFile()) {
            package_name
        } else {
            title.replace(":", "-").replace("：", "-")
        }
        return filePath + File.separator + lastPath + getPathSuffix()
    }

}

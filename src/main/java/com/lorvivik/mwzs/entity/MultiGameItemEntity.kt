/*
 * Describes one game entry from list and detail data as an adapter item, and works out where and
 * under which id its package is downloaded. The target folder comes from FileUtils.getApkPath() at
 * construction, the file name from the title or package name, and the extension from whether
 * apk_url is a zip. getDownloadId() combines the encoded URL with getPath(), and toDBTaskEntity()
 * stores that same id and path, so a stored task matches the running download. The remaining
 * members read the numeric and string codes in game_type, yystatus, the rank fields and the other
 * flags.
 */
package com.lorvivik.mwzs.entity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils
import java.io.File

data class MultiGameItemEntity(var id: String = "",
                               val apk_url: String = "",
                               val language: String = "",
                               val title: String = "",
                               val system_version: String = "",
                               val net_status: String = "",
                               val package_name: String = "",
                               val thumb: String = "",
                               var url: String = "",
                               var cover_pic: String = "",
                               var apk_discount: Float = 0f,
                               val game_type: String = "",
                               val filesize: String = "",
                               var version: String = "",
                               val version_code: String = "",
                               val game_tips: String = "",
                               val mopan_mod: Int = 0,
                               val tag_list: List<TagEntity> = mutableListOf(),
                               val posid: String = "",
                               val description: String = "",
                               val catid: String = "",
                               val listorder: String = "",
                               /*发行权，用来判断游戏是否是预约的*/
                               var yystatus: String = "",
                               /*游戏安装时间（时间戳）*/
                               var firstInstallTime: Long = 0,
                               /*文件路径*/
                               var filePath: String = "",
                               /*安装的游戏版本号*/
                               var oldVersion: String = "",
                               /*安装的游戏版本code*/
                               var oldVersionCode: Int = 0,
                               /*当天游戏rank*/
                               var today_sort: Int = 0,
                               /*昨天游戏rank*/
                               var yesterday_sort: Int = 0,
                               /*判断是否显示rank排行*/
                               var show_sort: Int = 0,
                               /*是否是纵向封面*/
                               val is_vertical: String = "0",
                               /*当前账号是否预约*/
                               var has_order: Int = 0,
                               /*游戏信息的更新时间,时间戳*/
                               var updatetime: Long = 0,
                               /*首次开测提醒开始标签*/
                               val game_open_tips: String = "",
                               /*首次下载提醒开始标签*/
                               val game_download_tips: String = "",
                               /*游戏外链地址列表*/
                               val external_address: ArrayList<ExternalAddressEntity> = ArrayList(),
                               /*游戏版本更新内容*/
                               val updated_instruction: String = "",
                               /*游戏截图列表*/
                               val jietu_list: List<GameInfo.Thumb> = mutableListOf(),
                               var isList:Boolean=false
) : MultiItemEntity {
    // Holds the encoded apk_url keyed by id, so CommonUtils.encodeUrl runs once per id on this
    // instance instead of on every getDownloadId() call.
    private val encodeUrls: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    init {
        // Sets filePath even when a value was passed to the constructor, because init runs after
        // the parameters are assigned.
        filePath = FileUtils.getApkPath()

    }

    /**
     * 是否是zip文件
     */
    fun isZipFile(): Boolean {
        return CommonUtils.isZipFile(apk_url)
    }

    private fun getPathSuffix() =if(isZipFile()) ".zip" else ".apk"

    fun getDBGameIdField() = id

    /**
     * 获取下载路径
     */
    fun getPath(): String {
        // A zip is named by package_name. An apk is named by its title, with ASCII and full-width
        // colons turned into hyphens. For example, a non-zip title "Foo: Bar" gives
        // "<filePath>/Foo- Bar.apk".
        return path() + File.separator + (if (isZipFile()) package_name else title.replace(":", "-").replace("：", "-")) + getPathSuffix()
    }

    /**
     * ZIP 下载解压后安装包的路径
     */
    fun getZipApkPath(): String {
        // Looks the path up by getDownloadId(), so it only finds an entry if the id and path match
        // those used when the zip was unzipped.
        return UnzipIntentService.apkPathMap[getDownloadId()]
    }

    /**
     * 下载文件所在目录
     */
    fun path(): String {
        return filePath
    }

    /*
    获取下载的id
     */
    fun getDownloadId(): Int {
        // On a cache miss it encodes apk_url and stores the result under id, so later calls reuse
        // the stored value.
        val url = if (encodeUrls[id] != null) {
            encodeUrls[id]
        } else {
            val url = CommonUtils.encodeUrl(apk_url)
            encodeUrls[id] = url
            url
        }
        // The FileDownloader id depends on both the URL and the full target path. Changing the
        // title, package name or filePath therefore yields a different id for the same file.
        return FileDownloadUtils.generateId(url, getPath())

    }

    /*
      获取文件的总大小
       */
    fun getFileTotalSize(): Long {
        // Returns -1 when no unit letter matches or when parsing throws, because the catch leaves
        // size at -1.
        var size = -1L
        try {
            when {
                // Units are checked in the order "M", "m", "G", and the first match wins. If
                // stripping letters leaves "1.5", then "1.5G" gives 1.5 × 1024³ = 1610612736
                // bytes. A size written in K is not matched and stays -1.
                filesize.contains("M") -> size = (CommonUtils.stripLetters(filesize).toFloat() * 1024 * 1024).toLong()
                filesize.contains("m") -> size = (CommonUtils.stripLetters(filesize).toFloat() * 1024 * 1024).toLong()
                filesize.contains("G") -> size = (CommonUtils.stripLetters(filesize).toFloat() * 1024 * 1024 * 1024).toLong()
            }

        } catch (e: Exception) {
        }
        return size
    }

    /*
    是否显示文件的大小
     */
    val isShowFileSize: Boolean
        get() = filesize != "未知" && !TextUtils.isEmpty(filesize)

    /**
     * 转换为数据库下载任务对象
     */
    fun toDBTaskEntity(): DownloadTaskEntity {
        // The id and path come from the same methods the download uses, so the stored row can be
        // tied back to the running task.
        return DownloadTaskEntity(getDownloadId(), CommonUtils.encodeUrl(apk_url), package_name, thumb, getPath(), title,
                getDBGameIdField(), catid, game_type, filesize.toString())
    }


    /** isMod() as a property, for the callers that read it so. */
    @get:JvmName("isModValue")
    val isMod: Boolean
        get() = isMod()

    fun isMod(): Boolean {
        return game_type == "1"
    }

    fun isMopan(): Boolean {
        return game_type == "8"
    }

    /** isBT() as a property, for the callers that read it so. */
    @get:JvmName("isBTValue")
    val isBT: Boolean
        get() = isBT()

    /** 是否是BT游戏 */
    fun isBT(): Boolean {
        return game_type == "2"
    }

    /** 是否是打折游戏 */
    fun isDiscount(): Boolean {
        return apk_discount > 0
    }

    /** 是否是非正版游戏 */
    fun isNotCopyright(): Boolean {
        return yystatus == "5"
    }

    /** 是否是预约的游戏 */
    fun isReservation(): Boolean {
        return yystatus == "1"
    }

    // This is a substring test, so any net_status containing the character 4 counts.
    fun isNeedGoogleFrame() = net_status.contains("4")

    // isList is checked first and overrides the cover layout. TYPE_THREE_IMG also needs a
    // non-empty cover_pic and is_vertical equal to "1".
    override fun getItemType(): Int {
        return when {
            isList -> TYPE_LIST
            !ImageLoader.isEmpty(cover_pic)&&is_vertical=="1" -> TYPE_THREE_IMG
            else -> TYPE_ONE_IMG
        }

    }

    fun getShowSort(): Boolean = show_sort == 1

    // A lower number is a better rank. For example, yesterday 5 and today 3 give -2, which counts
    // as up. A yesterday value of 0 means there was no earlier rank and is reported by isRankNew()
    // instead.
    fun isRankUp(): Boolean = yesterday_sort != 0 && today_sort - yesterday_sort < 0

    fun isRankDown(): Boolean = yesterday_sort != 0 && today_sort - yesterday_sort > 0

    // This does not exclude new entries, so when both values are 0 it is true together with
    // isRankNew().
    fun isRankNoChange(): Boolean = yesterday_sort == today_sort

    fun isRankNew(): Boolean = yesterday_sort == 0

    val mopanShowModLabel: Boolean
        get() = mopan_mod == 1

    /**
     * 是否已预约
     */
    fun isYYGame(): Boolean {
        return has_order == 1
    }

    // Writes the same has_order field that isYYGame() reads, storing 1 for reserved and 0 for not
    // reserved.
    fun setYyGame(isYYGame: Boolean) {
        has_order = if (isYYGame) 1 else 0
    }

    // Gives the size of the move without its direction. For example, 3 and 5 give "2"; isRankUp()
    // and isRankDown() tell the direction.
    fun getSortNum(): String = Math.abs(today_sort - yesterday_sort).toString()

    companion object {
        // These constants are the values getItemType() returns for the adapter to pick a layout.
        const val TYPE_ONE_IMG = 1//单图
        const val TYPE_THREE_IMG = 2//多图
        const val TYPE_LIST = 3//列表
    }
}

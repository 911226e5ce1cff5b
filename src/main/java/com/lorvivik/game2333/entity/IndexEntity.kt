/*
 * Holds the home page payload as three lists: carousel entries (Car), simple position entries
 * (Simple) and content sections (Pos) that carry Detail game items. Car turns its integer type and
 * stype codes into boolean flags for where a tap leads. Pos reports show_type as its multi-item
 * view type, so an adapter can pick a section layout from the constants. Detail adds a download id
 * derived from its APK URL.
 */
package com.lorvivik.game2333.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.CommonUtils

/**
 *  # 首页全部数据
 * @property car_list List<Car>
 * @property simple_pos List<Simple>
 * @property pos_list List<Pos>
 */
data class IndexEntity(
        val car_list: List<Car>,
        val simple_pos: List<Simple>,
        val pos_list: List<Pos>) {

    /** 轮播图 */
    data class Car(
            val alt: String,
            val catid: Int,
            val stype: Int,
            val imageurl: String,
            val thumb: String,
            val linkurl: String,
            val poster_desc: String,
            val poster_title: String,
            val qq_key: String,
            val target_id: String,
            val background_color: String,//顶部背景色
            val type: Int) {

        /**
         * Each type flag compares type with one fixed code, so at most one of them is true for an
         * entry, and a type outside 1 to 7 leaves all of them false.
         */
        val isToTopicDetail: Boolean get() = type == 5
        val isToGameDetail: Boolean get() = type == 2
        val isToRank: Boolean get() = type == 7
        val isToOutWeb: Boolean get() = type == 1
        val isToWebView: Boolean get() = type == 4
        val isUpTopic: Boolean get() = stype == 2
        val isToTagList: Boolean get() = type == 6
        val isToQQGroup: Boolean get() = type == 3
    }

    data class Simple(
            val show_name: String,
            val posid: Int,
            val thumb: String)


    data class Pos(
            val list: List<Detail>,
            val show_name: String,
            val show_type: Int,
            val target_id: Int
    ) : MultiItemEntity {
        /**
         * Returns the raw show_type, so a section with show_type 7 maps to TYPE_2X2, and a value
         * outside 1 to 8 matches none of the constants below.
         */
        override fun getItemType(): Int {

            return show_type
        }

        companion object {
            /**
             * show_type 字段 1显示单条新游，2显示横向游戏列表，3显示专题列表
             * 4,分类， 5横向3条，6，一行3个，7， 2行2个,8,只有一个
             */

            const val TYPE_NEW_GAME = 1
            const val TYPE_HORIZONTAL_LIST = 2
            const val TYPE_TOPIC = 3
            const val TYPE_CATE = 4

            const val TYPE_HORIZONTAL_THREE_LINES = 5
            const val TYPE_1X3 = 6
            const val TYPE_2X2 = 7
            const val TYPE_ONLY_ONE = 8

        }
    }

    data class DetailWrap(
            val list: List<Detail>
    )

    data class Detail(
            val mod_edition: List<Any>,
            val special_id: String,
            val background_color: String,//顶部背景色
            val num: String,
            val original_edition: List<Any>,
            val show_type: Int,
            val tag_desc: String,
            val tag_id: String,
            val tag_name: String,
            val tag_thumb: String,
            val stype: Int,
            val video_list: List<Any>,
            val windvane_order: String,
            val windvane_recommend: String
    ) : GameItemEntity() {
        val isUpTopic: Boolean get() = stype == 2

        /**
         * The getter never reads the stored field. Each read recomputes the id from the encoded
         * apk_url and path through FileDownloadUtils.generateId, so an equal URL and path give an
         * equal id.
         */
        override var downloadId: Int = 0
            get() {
            return FileDownloadUtils.generateId(CommonUtils.instance.encodeUrl(apk_url), path)
        }

        /**
         * Returns the APK directory from FileUtils.getApkPath.
         */
        override fun path(): String {
            return FileUtils.getApkPath()
        }
    }
}

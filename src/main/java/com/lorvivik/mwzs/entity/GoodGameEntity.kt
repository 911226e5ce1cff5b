package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.utils.FileUtils2

/**
 * my_tag_img and frag_list may be null, unlike the other lists.
 */
data class GoodGameEntity(
    val car_list: List<Car>,
    val pos_list: List<Pos>,
    val tag_list: List<TagTypeEntity>,
    val my_tag_img: MyTagImgEntity?,
    val frag_list: List<FragEntity>?
) {
    data class Car(
        val alt: String,
        val stype: Int,
        val imageurl: String,
        val linkurl: String,
        val poster_desc: String,
        val poster_title: String,
        val qq_key: String,
        val target_id: String,
        val background_color: String,
        val type: Int,   //1.外链 2.游戏详情页 3.QQ群  4.webView 5.话题详情页  6.标签列表页  7.专区（排行）
        val source_type: Int
    ) {
        /**
         * Each check compares type with a different number, so at most one is true; values outside
         * 1–7 match none.
         */
        val isToRank: Boolean
            get() {
                return type == 7
            }

        /** isToTagList() as a property, for the callers that read it so. */
        @get:JvmName("isToTagListValue")
        val isToTagList: Boolean
            get() = isToTagList()

        fun isToTagList(): Boolean {
            return type == 6
        }

        /** isToQQGroup() as a property, for the callers that read it so. */
        @get:JvmName("isToQQGroupValue")
        val isToQQGroup: Boolean
            get() = isToQQGroup()

        fun isToQQGroup(): Boolean {
            return type == 3
        }

        /** isToGameDetail() as a property, for the callers that read it so. */
        @get:JvmName("isToGameDetailValue")
        val isToGameDetail: Boolean
            get() = isToGameDetail()

        fun isToGameDetail(): Boolean {
            return type == 2
        }

        /** isToWebView() as a property, for the callers that read it so. */
        @get:JvmName("isToWebViewValue")
        val isToWebView: Boolean
            get() = isToWebView()

        fun isToWebView(): Boolean {
            return type == 4
        }

        /** isToOutWeb() as a property, for the callers that read it so. */
        @get:JvmName("isToOutWebValue")
        val isToOutWeb: Boolean
            get() = isToOutWeb()

        fun isToOutWeb(): Boolean {
            return type == 1
        }

        /** isToTopicDetail() as a property, for the callers that read it so. */
        @get:JvmName("isToTopicDetailValue")
        val isToTopicDetail: Boolean
            get() = isToTopicDetail()

        fun isToTopicDetail(): Boolean {
            return type == 5
        }

        /** isResourceTopic() as a property, for the callers that read it so. */
        @get:JvmName("isResourceTopicValue")
        val isResourceTopic: Boolean
            get() = isResourceTopic()

        /**
         * These read source_type and stype rather than type, so they can be true alongside any
         * target check.
         */
        fun isResourceTopic(): Boolean {
            return source_type == 1
        }

        /** isUpTopic() as a property, for the callers that read it so. */
        @get:JvmName("isUpTopicValue")
        val isUpTopic: Boolean
            get() = isUpTopic()

        fun isUpTopic(): Boolean {
            return stype == 2
        }

    }

    data class Pos(
        val list: List<Detail>,
        val show_name: String,
        val show_type: Int,
        val target_id: String
    ) : MultiItemEntity {
        /**
         * The multi-item adapter picks the row layout from this value, so every show_type the
         * server sends needs a matching layout.
         */
        override fun getItemType(): Int {
            return show_type
        }
    }

    data class Detail(
        val special_id: String,
        val background_color: String,
        val num: String,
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
        /**
         * FILE_PATH is a mutable shared field, so Kotlin cannot smart-cast it to non-null after
         * the check; the elvis falls back to asking FileUtils2 again whenever the cached value is
         * still null.
         */
        override fun path(): String {
            // cache the apk path in the shared companion field on first use
            if (FILE_PATH == null) {
                FILE_PATH = FileUtils2.getApkDir()
            }
            return FILE_PATH ?: FileUtils2.getApkDir()
        }
    }

    /** One page (up to three games) of a horizontal game row. */
    data class DetailWrap(val list: List<Detail>)

    data class TagTypeEntity(
        val type_id: String,
        val type_name: String,
        val tag_pic: String,
        val tag_num: Int,
        val thumb: String
    )

    data class MyTagImgEntity(val thumb: String, val thumb_gray: String, val tag_num: Int)
}

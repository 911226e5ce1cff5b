/*
 * Adds ad, title and MOD-list fields to a game row so a multi-type list adapter can choose its
 * layout; getItemType derives that choice from adData, isList, cover_pic, recommend_video and
 * is_vertical.
 */
package com.lorvivik.mwzs.entity

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.isNotEmpty

/**
 * ================================================
 * 描述：多部分item数据类
 * ================================================
 */
data class GameMultiItemEntity(

    /**
     * 是否是 MOD 列表
     */
    var isModList: Boolean = false,


    /**
     * 广告数据
     */
    var adData: GMNativeAd? = null,

    /**
     * 是否是标题
     */
    var isTitle: Boolean = false,

    /**
     * 列表标题
     */
    var listTitle: String? = null,

) : GameItemEntity(), MultiItemEntity {

    companion object {
        const val TYPE_ONE_IMG = 1
        const val TYPE_THREE_IMG = 2
        const val TYPE_LIST = 3
        const val TYPE_MOD_ONE_IMG = 4
        const val TYPE_MOD_THREE_IMG = 5
        const val TYPE_AD = 6
        const val TYPE_BIG_IMAGE_AD = 7
    }

    /**
     * Order matters: adData is tested before isList, so an ad row with isList true gives TYPE_AD,
     * not TYPE_LIST.
     */
    override fun getItemType(): Int =
        when {
            adData != null -> if (isList) TYPE_AD else TYPE_BIG_IMAGE_AD
            // isList defaults to true, so any non-ad row gets TYPE_LIST whatever its cover or
            // video.
            isList -> TYPE_LIST
            // Three-image layout only when there is a cover, no video url, and is_vertical is
            // "1".
            cover_pic.isNotEmpty() && recommend_video?.video_url == null && is_vertical == "1" -> TYPE_MOD_THREE_IMG
            else -> TYPE_MOD_ONE_IMG
        }


}

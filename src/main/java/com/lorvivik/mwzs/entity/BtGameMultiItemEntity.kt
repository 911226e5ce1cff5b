/*
 * Wraps a game item, optionally with a native ad, and picks which item type a multi-type list
 * adapter uses to show it.
 */
package com.lorvivik.mwzs.entity

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.isNotEmpty

data class BtGameMultiItemEntity(var isModList: Boolean = false,
                            val adData:GMNativeAd? = null) : GameItemEntity(), MultiItemEntity {

    override fun getItemType(): Int {
        // An item with ad data always becomes an ad type: list mode gives TYPE_AD, otherwise the
        // big-image ad type.
        return if (adData != null) {
            if (isList) TYPE_AD else TYPE_BIG_IMAGE_AD
        } else if (isList) {
            TYPE_LIST
        } else {
            // A cover picture, a video URL or any is_vertical other than "1" gives one image; only
            // vertical items with neither use three images.
            if (cover_pic.isNotEmpty() || recommend_video?.video_url != null || is_vertical != "1") TYPE_ONE_IMG else TYPE_THREE_IMG
        }
    }

    companion object {
        const val TYPE_ONE_IMG = 1
        const val TYPE_THREE_IMG = 2
        const val TYPE_LIST = 3
        const val TYPE_AD = 4
        const val TYPE_BIG_IMAGE_AD = 5
    }
}

/*
 * Game item that picks one of two view types for a multi-type list adapter.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.isNotEmpty

open class MopanEntity : GameItemEntity(), MultiItemEntity {

    companion object {
        const val TYPE_ONE_IMG = 1
        const val TYPE_THREE_IMG = 2
    }

    override fun getItemType(): Int {
        // Three-image layout only when cover_pic fails isNotEmpty and is_vertical is exactly "1";
        // a present cover gives one image.
        if (!cover_pic.isNotEmpty()  && is_vertical == "1"){ // 没图片 默认显示多图
            return TYPE_THREE_IMG
        }
        return TYPE_ONE_IMG
    }
}

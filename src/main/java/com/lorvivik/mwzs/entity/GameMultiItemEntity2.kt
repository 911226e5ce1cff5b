/*
 * Game list entry that gives a multi-item RecyclerView adapter its layout code through
 * MultiItemEntity, using the isList, cover_pic and is_vertical fields inherited from
 * GameItemEntity.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.ImageLoader

data class GameMultiItemEntity2(
        var isModList: Boolean = false
) : GameItemEntity(), MultiItemEntity {

    companion object {
        const val TYPE_ONE_IMG = 1

        const val TYPE_THREE_IMG = 2

        const val TYPE_LIST = 3

        const val TYPE_MOD_ONE_IMG = 4

        const val TYPE_MOD_THREE_IMG = 5
    }

    // 列表优先; 有封面且为竖图时用三图样式, 其余为单图样式
    override fun getItemType(): Int {
        return when {
            isList -> {
                TYPE_LIST
            }
            // is_vertical must equal the text "1"; for example, isList false, a cover set and
            // is_vertical "0" gives TYPE_ONE_IMG (1).
            !ImageLoader.isEmpty(cover_pic) && is_vertical == "1" -> {
                TYPE_THREE_IMG
            }
            else -> TYPE_ONE_IMG
        }
    }

}

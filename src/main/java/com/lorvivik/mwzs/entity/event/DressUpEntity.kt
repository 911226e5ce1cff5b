/*
 * Holds a goods id and an is_grant code; code 5 passes one check and code 3 the other, so no code
 * passes both.
 */
package com.lorvivik.mwzs.entity.event

data class DressUpEntity(val goodsId: String, val is_grant: Int) {
    /**
     * 是否是头像
     */
    val isDressUpAvatar: Boolean
        get() {
            return is_grant == 5
        }

    /**
     * 是否是主页背景图
     */
    fun isDressUpHomeBg():Boolean{
       return is_grant == 3
    }
}

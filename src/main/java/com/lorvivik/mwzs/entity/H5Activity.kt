package com.lorvivik.mwzs.entity

/**
 *  活跃度H5页实体
 */

data class H5Activity(
        //活动地址
        val activity_url: String?,
        //封面图
        val cover_img: String?,
        //描述
        val desc: String?
) {

}

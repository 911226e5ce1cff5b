/*
 * Binds one MPEntity into a resource-picker row with a rounded thumbnail, the title, version and
 * uploader labels, and the file size. Both resource list fragments in this package use it.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.resource

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 文件名：PostCreateSelectResAdapter
 */
class PostCreateSelectResAdapter : BaseSingleItemAdapter<MPEntity>(R.layout.item_post_create_res_collect) {

    override fun convert(helper: BaseViewHolder, item: MPEntity) {
        // The size text and the flag view both follow showFileSize, so they show or hide together.
        // A null apk_info leaves the size text empty.
        helper.loadRoundedImage(R.id.imageView, item.thumb, false)
                .setText(R.id.titleText, item.title)
                .setText(R.id.versionText, "版本：${item.version}")
                .setText(R.id.sizeText, item.apk_info?.filesize)
                .setGone(R.id.sizeText, item.showFileSize)
                .setGone(R.id.flag, item.showFileSize)
                .setText(R.id.uploaderText, "UP主：${item.member.nickname}")

    }

}

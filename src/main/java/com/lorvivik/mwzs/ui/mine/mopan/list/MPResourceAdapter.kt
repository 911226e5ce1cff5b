/*
 * Shows a list of MPEntity items as two kinds of row: resource rows and native ad rows. The
 * constructor maps each view type to a layout and sets a click handler that opens the detail
 * screen for the tapped item. convert picks the binding by the row's view type: resource rows fill
 * in their text, image and download status view, and ad rows bind the entity's ad data.
 */
package com.lorvivik.mwzs.ui.mine.mopan.list

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.bindNativeAd
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView

/**
 * 资源适配器
 */
open class MPResourceAdapter(
        layoutId: Int = R.layout.item_mp_resource,
        firstText: String? = null,
        secondText: String? = null,
        onClick: (() -> Unit)? = null
) : BaseMultiItemAdapter<MPEntity>() {

    init {
        // TYPE_DATA uses the caller's layout and TYPE_AD the native ad layout. These types must
        // match the branches in convert.
        addItemType(MPEntity.TYPE_DATA, layoutId)
        addItemType(MPEntity.TYPE_AD, R.layout.layout_gm_native)
        // The optional onClick callback runs before the detail screen starts, which opens with the
        // rid of the entity at the tapped position in the adapter's current data.
        setOnItemClickListener { _, _, position ->
            onClick?.invoke()
            MPResourceDetailActivity.launcher.start(mContext,data[position].rid)
        }
    }

    /**
     * When adData is null nothing is bound, so the ad row keeps its unbound layout.
     */
    private fun bindAd(entity: MPEntity, helper: BaseViewHolder) {
        entity.adData?.let {
            it.bindNativeAd(mContext, helper)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MPEntity) {
        when (helper.itemViewType) {
            // setGone shows the file size and its separator only when showFileSize is true;
            // otherwise both are hidden together.
            MPEntity.TYPE_DATA -> helper.loadRoundedImage(R.id.icon, item.thumb, false)
                .setText(R.id.title, item.title)
                .setText(R.id.update_info, "版本：" + item.version)
                .setText(R.id.file_size, item.apk_info?.filesize)
                .setGone(R.id.file_size,item.showFileSize)
                .setGone(R.id.pre_split,item.showFileSize)
                .setText(R.id.up_owner, "UP主：" + item.member.nickname)
                .let {
                    // The whole entity goes to the download view, so the view's status text comes
                    // from this item and not from the row's text fields.
                    val downloadTextView: MPDownloadTextView = helper.getView(R.id.tv_download_status)
                    downloadTextView.setGameDownloadEntity(item)
                }
            MPEntity.TYPE_AD -> bindAd(item, helper)
        }
    }
}

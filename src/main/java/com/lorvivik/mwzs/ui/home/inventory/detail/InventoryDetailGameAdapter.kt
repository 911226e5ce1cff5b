/*
 * Binds one game row of an inventory detail list. It sets the star rating and a one-line text that
 * starts with an inline icon. When the entry carries download info, it also fills the icon image,
 * label, download button, two-part title and tags from that info.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.bindDetailGameTags
import com.lorvivik.mwzs.ext.setImageSource as setImageWithOptions
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setTwoLineTitle
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.utils.SpanUtils
import com.xuexiang.xui.widget.progress.ratingbar.ScaleRatingBar

class InventoryDetailGameAdapter : BaseQuickAdapter<AlGameData, BaseViewHolder>(R.layout.header_inventory_detail_game_list_item) {
    override fun convert(helper: BaseViewHolder, item: AlGameData) {
        helper.getView<ScaleRatingBar>(R.id.ratingBar).rating = item.ratings.toFloat()
        // With no recommended reason, the row shows the intro icon next to the download's onedesc.
        // Otherwise it shows the author icon next to the reason itself.
        val noReason = item.recommended_reason.isNullOrEmpty()
        val drawableRes = if (noReason) R.drawable.ic_inventory_detail_intro else R.drawable.ic_inventory_detail_author
        val string = if (noReason) item.download?.onedesc else item.recommended_reason

        // The no-break space ties the text to the icon span, so a line break cannot fall between
        // them.
        val text = SpanUtils.with("a")
                .drawableRes(drawableRes)
                .append("\u00A0$string")
                .build()
        helper.getView<TextView>(R.id.showTv).text = text

        // Entries without download info stop here. For them only the rating and the text line are
        // bound.
        val download = item.download ?: return
        helper.setImageWithOptions(R.id.iconImg, download.thumb)
        download.applyDownloadLabel(helper.getView<ImageView>(R.id.labelImg))
        helper.getView<DownloadWrapView>(R.id.downloadView).setGameDownloadEntity(download, download.isNeedRealName)
        helper.setTwoLineTitle(R.id.titleTv, download.title_one.toString(), download.title_two.toString())
        download.bindDetailGameTags(helper)
    }
}

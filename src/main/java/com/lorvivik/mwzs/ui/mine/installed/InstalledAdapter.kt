/*
 * Fills each row of the installed-games list from a GameItemEntity. Every bind records the item's
 * package-to-related-package pair, fills the title, the fixed "打开" label and the version text,
 * styles the action button, sets the status icon and loads the thumbnail. Taps on the delete and
 * action views are registered so that the list's child-click listener receives them. setNewData
 * logs the whole incoming list as JSON before handing it to the base adapter.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.google.gson.Gson

class InstalledAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_mine_installed_game) {

    /**
     * Written on every bind and keyed by package_name, so a later bind of the same package
     * overwrites the earlier value; this class never removes entries.
     */
    private val relatedPackages = HashMap<String, String>()

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        relatedPackages[item.package_name] = item.relation_package_name
        // An empty item.version falls back to the versionName of the locally installed app found
        // through getRelationPkName(); for example, version "" with a local versionName of 2.0
        // shows "版本：v2.0", while version "1.3" shows "版本：v1.3".
        helper.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_action)
                .setText(R.id.tv_game_name, item.title)
                .setText(R.id.tv_action, "打开")
                .setText(R.id.tv_version, "版本：v${if (item.version.isNotEmpty()) item.version else AppUtils2.getLocalAppInfo(item.getRelationPkName()).versionName}")

        (helper.getView<RTextView>(R.id.tv_action)).run {
            // Colours are set again on every bind because row views are reused and must not keep
            // another item's styling.
            this.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
            this.helper.setBorderColorNormal(getColorRes(R.color.text_color_launch_border))
            setTextColor(getColorRes(R.color.text_color_launch))
        }
        helper.getView<ImageView>(R.id.iv_status).let {
            item.applyDownloadLabel(it)
        }
        helper.getView<ImageView>(R.id.iv_upload_logo).loadRoundedImage(item.thumb, R.drawable.placeholder_game_icon, 0f, animate = false)
    }

    override fun setNewData(data: List<GameItemEntity>?) {
        // Runs on every call, so large lists are serialized in full; a null list serializes as the
        // text "null".
        LogUtils.warning("InstalledAdapter", Gson().toJson(data))
        super.setNewData(data)
    }
}

/*
 * Shows the list of available updates, as rows of a DownloadAdapter2 subclass. convert builds the
 * version line and shows or hides the update notes, the MOD description and the file size.
 * toggleUpdateContent opens or closes a row's notes. clickDownload may show a signature-conflict
 * dialog for MOD items instead of passing the click to the base download flow. setButtonAction
 * chooses the button's look in the same way as the ignored-updates adapter.
 */
package com.lorvivik.game2333.ui.mine.update

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.adapter.DownloadAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanBuilder

import download.game.button.style.DownloadButtonHelper

import java.util.regex.Pattern

open class UpdateAdapter2 : DownloadAdapter2<GameItemEntity>(R.layout.item_update2) {
    /**
     * Returns true as soon as any character falls in the range U+4E00 to U+9FA5, so an empty
     * string gives false; the pattern is compiled again on every call.
     */
    private fun containsChinese(str: String): Boolean {
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        val matcher = pattern.matcher(str)
        return matcher.find()
    }

    override fun onChildClicked(view: View, position: Int) {
        when (view.id) {
            R.id.iv_upload_logo -> {
                GameDetailActivity2.start2(mContext, data[position].id,data[position].catid)
            }
        }
    }

    /**
     * The flag is stored on the item so that convert draws the same state when the row is bound
     * again. getViewByPosition gives null for a row with no view, so then only the flag changes.
     */
    fun toggleUpdateContent(position: Int) {
        val item = data[position]
        item.showMoreUpdateContent = !data[position].showMoreUpdateContent
        (getViewByPosition(position, R.id.iv_more_update_content) as? ImageView)?.setImageResource(if (data[position].showMoreUpdateContent) R.drawable.ic_update_more_up else R.drawable.ic_update_more_down)
        getViewByPosition(position, R.id.ll_update_content)?.visibility = if (data[position].showMoreUpdateContent) View.VISIBLE else View.GONE
    }

    /**
     * For a MOD item, the download is stopped and a signature-conflict dialog shown when several
     * conditions all hold. The package must be installed, its signature MD5 must differ from the
     * fixed digest, oldVersionCode must be at least the parsed version_code, and the item must be
     * isMoWanSign. Any other case goes to the base clickDownload.
     */
    override fun clickDownload(btnDownload: DownloadButton2, item: GameItemEntity, position: Int) {
        if (item.isMod) {
            if (ApkUtils.isInstalled(mContext, item.package_name) &&
                    ("b9503acb863ea23d3fd1d2207e97e488" != ApkUtils.getSignatureMd5(mContext, item.package_name) && item.oldVersionCode >= ImageLoader.parseLong(item.version_code) && item.oldVersionCode >= ImageLoader.parseLong(item.version_code) && item.isMoWanSign)
            ) {
                DialogUtils.showSignatureConflictDialog(mContext as Activity, item.package_name)
                return
            }
        }
        super.clickDownload(btnDownload, item, position)
    }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        // Unlike the ignored-updates adapter, the old version here is always underlined, whatever
        // the version codes are.
        var spanBuilder = SpanBuilder.of("v" + item.oldVersion)
                .underLine()
                .of("  ->  ")
        val versionStr = if (item.oldVersionCode >= ImageLoader.parseLong(item.vc) && item.isMoWanSign && item.isMod) {
            "更新至MOD版"
        } else {
            "v" + item.version
        }
        spanBuilder = spanBuilder.of(versionStr)

        // hasChinese is computed once and then used for both notes views, so the notes title and
        // text are shown only when the notes contain Chinese characters.
        val hasChinese = containsChinese(item.updated_instruction)
        // setGone shows a view when its flag is true and removes it when the flag is false.
        // setVisible hides the file size without removing its space. tv_mod_desc appears when the
        // signature differs from the fixed digest and the item is isMoWanSign and isMod.
        helper.setText(R.id.tv_game_name, item.title)
                .setVisible(R.id.tv_file_size, item.isShowListFileSize)
                .setText(R.id.tv_file_size, item.filesize)
                .setGone(R.id.ll_update_content, item.showMoreUpdateContent)
                .setGone(R.id.tv_update_title, hasChinese)
                .setGone(R.id.tv_update_content, hasChinese)
                .setGone(R.id.tv_mod_desc, ApkUtils.getSignatureMd5(mContext, item.package_name) != "b9503acb863ea23d3fd1d2207e97e488" && item.isMoWanSign && item.isMod)
                .setText(R.id.tv_version_update, spanBuilder.build())
                .addOnClickListener(R.id.tv_ignore)
                .addOnClickListener(R.id.iv_upload_logo)

        val iconIv = helper.getView<ImageView>(R.id.iv_upload_logo)
        ImageLoader.display(iconIv, item.thumb, R.drawable.placeholder_game_icon)
        // The arrow drawable follows showMoreUpdateContent, matching what toggleUpdateContent
        // sets, so a recycled row shows the right arrow.
        helper.getView<ImageView>(R.id.iv_more_update_content).setImageResource(if (item.showMoreUpdateContent) R.drawable.ic_update_more_up else R.drawable.ic_update_more_down)
    }

    /**
     * The checks are ordered, so isNotCopyright takes priority over isYYGame. The YY branch
     * depends on apk_url and then on isYYGameSuccess. Every other item shows "更新".
     */
    override fun setButtonAction(btnAction: DownloadButton2, item: GameItemEntity) {
        when {
            item.isNotCopyright -> {
                DownloadButtonHelper.releaseGame(btnAction)
            }
            item.isYYGame -> {
                if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess) {
                        DownloadButtonHelper.yyGameRdWaitOpen(btnAction)
                    } else {
                        DownloadButtonHelper.loadingGiftDetail(btnAction)
                    }
                } else {
                    DownloadButtonHelper.showText(btnAction, "试玩")
                }

            }
            else -> {
                DownloadButtonHelper.showText(btnAction, "更新")
            }
        }
    }
}

/*
 * Binds a mixed game feed in which each GameMultiItemEntity's view type selects one of seven
 * registered layouts: single image or video rows, three-screenshot rows, compact list rows and two
 * kinds of native ad row. convert applies the download label to every non-ad row, then dispatches
 * by view type to a private bind method. Paired types share one method and branch on itemViewType
 * only for the download button. Row taps open the game detail screen, while the dislike icon and
 * the ad close icon remove the row from the adapter's data. The big-image ad binding casts
 * mContext to Activity, so that path needs an adapter created with an Activity context.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.bindNativeAd
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.common.loadImage as loadPlaceholderImage
import com.lorvivik.mwzs.common.showPlaceholderImage
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.video.JZMediaIjk as VideoPlayActivity2
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * @ClassName: com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
 * @Description: 多布局适配器
 */
class GameMultiAdapter : BaseMultiItemAdapter<GameMultiItemEntity>() {

    /**
     * Resolved once when the adapter is constructed; it colours only the count inside the list
     * row's reservation text.
     */
    private val accentColor = getColorRes(R.color.color_FFA500)

    /**
     * TYPE_ONE_IMG/TYPE_MOD_ONE_IMG and TYPE_THREE_IMG/TYPE_MOD_THREE_IMG share a bind method, and
     * TYPE_AD and TYPE_BIG_IMAGE_AD are the ad layouts. The id passed to addItemType is the key
     * matched in convert; the order of registration does not matter.
     */
    init {
        addItemType(GameMultiItemEntity.TYPE_ONE_IMG, R.layout.item_one_img)
        addItemType(GameMultiItemEntity.TYPE_THREE_IMG, R.layout.item_three_img)
        addItemType(GameMultiItemEntity.TYPE_MOD_ONE_IMG, R.layout.item_mod_one_img)
        addItemType(GameMultiItemEntity.TYPE_MOD_THREE_IMG, R.layout.item_mod_three_img)
        addItemType(GameMultiItemEntity.TYPE_LIST, R.layout.item_game_vertical_new)
        addItemType(GameMultiItemEntity.TYPE_AD, R.layout.layout_gm_native)
        addItemType(GameMultiItemEntity.TYPE_BIG_IMAGE_AD, R.layout.item_gm_native_big_image)

        // 直接在此处设置点击监听器
        setOnItemClickListener { _, _, position ->
            GameDetailActivity.start2(mContext, data[position].id)
        }

        // Only a tap on the dislike view removes anything; later rows shift up, so any position
        // held elsewhere for them becomes stale.
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_dislike) {
                adapter.remove(position)
            }
        }
    }

    /**
     * Called for each bound row. A view type not listed in the when binds nothing beyond the
     * download label, because only the two ad types are excluded from the label step.
     */
    override fun convert(helper: BaseViewHolder, item: GameMultiItemEntity) {
        // Ad rows (TYPE_AD and TYPE_BIG_IMAGE_AD) get no download label; every other type has it
        // applied before its own binding.
        if (isNotAdType(helper.itemViewType)) {
            item.applyDownloadLabel(helper.getView<ImageView>(R.id.iv_label))
        }

        when (helper.itemViewType) {
            GameMultiItemEntity.TYPE_ONE_IMG, GameMultiItemEntity.TYPE_MOD_ONE_IMG -> bindVideoOrImage(item, helper)
            GameMultiItemEntity.TYPE_THREE_IMG, GameMultiItemEntity.TYPE_MOD_THREE_IMG -> bindScreenshotItem(item, helper)
            GameMultiItemEntity.TYPE_LIST -> bindVerticalItem(item, helper)
            GameMultiItemEntity.TYPE_AD -> bindGmNative(item, helper)
            GameMultiItemEntity.TYPE_BIG_IMAGE_AD -> bindNativeAd(item, helper)
        }
    }

    /**
     * TYPE_AD and TYPE_BIG_IMAGE_AD are the two ad layouts registered in init.
     */
    private fun isNotAdType(viewType: Int): Boolean {
        return viewType != GameMultiItemEntity.TYPE_AD && viewType != GameMultiItemEntity.TYPE_BIG_IMAGE_AD
    }

    /**
     * Loads one screenshot thumbnail with the vertical-mode placeholder drawable; the screenshot
     * row calls it once for each of its up to three slots.
     */
    private fun loadThumb(iv: ImageView, url: String?) {
        iv.loadPlaceholderImage(url, placeholder = R.drawable.placeholder_item_mode_vertical)
    }

    /**
     * Binds the big-image native ad: it logs the ad fields, fills the texts and icon, chooses
     * between the media view and the poster, then hands the views to registerView. If adData is
     * null nothing is bound, and the recycled holder keeps its previous content.
     */
    private fun bindNativeAd(item: GameMultiItemEntity, helper: BaseViewHolder) {
        item.adData?.run {
            LogUtils.warning(
                "adData", "appname = ${nativeAdAppInfo?.appName},getAdImageMode=${adImageMode}" +
                        ",imageUrl=${imageUrl},title=${title}" +
                        ",description=${description},iconUrl=${iconUrl}"
            )
            // A null title or description stays null; only an empty string is replaced by the
            // fallback text. Both the poster and the media view are set gone first, so a recycled
            // row never shows the previous ad's visual.
            helper.setRoundedImage(R.id.img_logo, iconUrl)
                .setText(R.id.text_title, title?.ifEmpty { "优质内容推荐" })
                .addOnClickListener(R.id.iv_ad_close)
                .setText(R.id.text_desc, description?.ifEmpty { "优质内容推荐" })
                // 先重置图片显示状态
                .setGone(R.id.img_poster, false)
                .setGone(R.id.gdt_media_view, false)

            helper.getView<ImageView>(R.id.iv_ad_close).setOnClickListener {
                // adapterPosition counts header views, so subtracting headerLayoutCount gives the
                // index in data. For example, with one header, holder position 4 removes data[3].
                // The >= 0 check skips removal when the holder is unbound (position -1) or the tap
                // maps into the header area.
                val position = helper.adapterPosition - headerLayoutCount
                if (position >= 0) remove(position)
            }

            // 按广告图片模式显示视频或大图
            if (adImageMode == 5) {
                // Mode 5 reveals only the media view. Any other mode shows the poster when
                // imageUrl is non-empty; with no URL, both views stay gone from the reset above.
                helper.setVisible(R.id.gdt_media_view, true)
            } else if (!imageUrl.isNullOrEmpty()) {
                helper.setVisible(R.id.img_poster, true)
                    .setRoundedImage(R.id.img_poster, imageUrl)
            }

            // 设置可点击的View列表
            val clickViewList = mutableListOf<View>()
            // Each view in this list, including the root, is passed to registerView as a click
            // view; the root alone also goes into the custom click list built below.
            clickViewList.add(helper.getView<View>(com.lorvivik.libumeng.R.id.root))
            clickViewList.add(helper.getView<View>(R.id.text_title))
            clickViewList.add(helper.getView<View>(R.id.text_desc))
            clickViewList.add(helper.getView(R.id.img_poster))
            clickViewList.add(helper.getView(R.id.img_logo))
            clickViewList.add(helper.getView(R.id.gdt_media_view))

            // 创建GMViewBinder
            val binder = GMViewBinder.Builder(R.layout.item_gm_native_big_image)
                .titleId(R.id.text_title)
                .mediaViewIdId(R.id.gdt_media_view)
                .iconImageId(R.id.img_logo)
                .descriptionTextId(R.id.text_desc)
                .mainImageId(R.id.img_poster)
                .callToActionId(R.id.btn_cta)
                .build()

            // 设置自定义布局列表
            val customClickViewList = mutableListOf<View>()
            // registerView receives the ad container, both view lists and the binder. The cast of
            // mContext to Activity throws ClassCastException if the adapter was built with a
            // non-Activity context.
            customClickViewList.add(helper.getView<View>(com.lorvivik.libumeng.R.id.root))

            // 注册广告视图
            registerView(
                mContext as Activity,
                helper.getView(R.id.native_ad_container),
                clickViewList,
                customClickViewList,
                binder
            )
        }
    }

    private fun bindScreenshotItem(item: GameMultiItemEntity, helper: BaseViewHolder) {
        // Only the TYPE_THREE_IMG layout binds the download button; TYPE_MOD_THREE_IMG shares the
        // rest of this binding.
        if (helper.itemViewType == GameMultiItemEntity.TYPE_THREE_IMG) {
            helper.getView<DownloadTextView>(R.id.tv_download).setGameDownloadEntity(item, item.isNeedRealName)
        }

        // setGone shows a view when its flag is true and hides it otherwise, so each screenshot
        // slot appears only if the list reaches that size. For example, two screenshots show slots
        // 0 and 1 and hide slot 2.
        helper.setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
            .setText(R.id.tv_desc, item.onedesc)
            .setText(R.id.text_score, item.game_score)
            .setGone(R.id.text_score, item.hasScore)
            .setGone(R.id.iv_yy, item.isYYGame)
            .setGone(R.id.iv_gift, item.hasGift)
            .loadRoundedImage(R.id.img_logo, item.thumb)
            .setGone(R.id.ll_image_content, !item.jietu_list.isNullOrEmpty())
            .setGone(R.id.iv_content0, !item.jietu_list.isNullOrEmpty())
            .setGone(R.id.iv_content1, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 1)
            .setGone(R.id.iv_content2, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 2)
        item.setupGameTags(helper)
        // Loads as many thumbnails as there are screenshots, up to three; a longer list uses only
        // its first three entries. An empty list loads nothing, which matches the container hidden
        // above.
        if (item.jietu_list.size > 2) {
            loadThumb(helper.getView(R.id.iv_content0), item.jietu_list[0].url)
            loadThumb(helper.getView(R.id.iv_content1), item.jietu_list[1].url)
            loadThumb(helper.getView(R.id.iv_content2), item.jietu_list[2].url)
        } else if (item.jietu_list.size == 1) {
            loadThumb(helper.getView(R.id.iv_content0), item.jietu_list[0].url)
        } else if (item.jietu_list.size == 2) {
            loadThumb(helper.getView(R.id.iv_content0), item.jietu_list[0].url)
            loadThumb(helper.getView(R.id.iv_content1), item.jietu_list[1].url)
        }
    }

    /**
     * Binds the single large media slot. A video row shows the player and hides the static image,
     * and any other row does the reverse, so only one of the two is visible after binding.
     */
    private fun bindVideoOrImage(item: GameMultiItemEntity, helper: BaseViewHolder) {
        // Only the TYPE_ONE_IMG layout binds the download button; TYPE_MOD_ONE_IMG shares the rest.
        if (helper.itemViewType == GameMultiItemEntity.TYPE_ONE_IMG) {
            helper.getView<DownloadTextView>(R.id.tv_download).setGameDownloadEntity(item, item.isNeedRealName)
        }

        helper.setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
            .setText(R.id.tv_desc, item.onedesc)
            .setText(R.id.text_score, item.game_score)
            .setGone(R.id.text_score, item.hasScore)
            .setGone(R.id.iv_gift, item.hasGift)
            .setGone(R.id.iv_yy, item.isYYGame)
            .loadRoundedImage(R.id.img_logo, item.thumb)
        item.setupGameTags(helper)
        val iv = helper.getView<ImageView>(R.id.iv_game)
        val jzvd = helper.getView<BtJzvdStd>(R.id.jz_video)
        if (item.isVideo) {
            jzvd.visible()
            iv.invisible()
            // The player URL comes from recommend_video and is null when that is null. The poster
            // uses cover_pic when it is non-empty, and otherwise an image loaded from the video
            // URL.
            jzvd.setUp(HdVideoPlayer(item.recommend_video?.video_url), Jzvd.SCREEN_NORMAL, VideoPlayActivity2::class.java)
            if (item.cover_pic.length > 0) {
                jzvd.posterImageView.loadImageWithFade(item.cover_pic, true)
            } else {
                // 没有封面时从视频地址加载预览图
                CommonUtils.loadImage(mContext, item.recommend_video?.video_url, jzvd.posterImageView)
            }
        } else {
            jzvd.invisible()
            iv.visible()
            // Image fallback order is cover_pic, then the first screenshot, then the plain
            // placeholder drawable when both are missing.
            if (item.cover_pic.length > 0) {
                iv.loadPlaceholderImage(item.cover_pic, placeholder = R.drawable.placeholder_common_big_image)
            } else if (!item.jietu_list.isEmpty()) {
                iv.loadPlaceholderImage(item.jietu_list[0].url, placeholder = R.drawable.placeholder_common_big_image)
            } else {
                iv.showPlaceholderImage(R.drawable.placeholder_common_big_image)
            }
        }
    }

    /**
     * Delegates the standard native ad to the adData extension; a null adData leaves the row
     * unbound.
     */
    private fun bindGmNative(item: GameMultiItemEntity, helper: BaseViewHolder) {
        item.adData?.let {
            it.bindNativeAd(mContext, helper)
        }
    }

    /**
     * Binds the compact list row on the same item_game_vertical_new layout that GameVerNewAdapter
     * uses by default, filling the same views in nearly the same way.
     */
    private fun bindVerticalItem(item: GameMultiItemEntity, helper: BaseViewHolder) {
        helper.setText(R.id.tv_desc, item.onedesc)
            .setGone(R.id.iv_gift, item.hasGift)
            .loadRoundedImage(R.id.img_logo, item.thumb)
            .setGone(R.id.tv_yy_count, item.isYYGame)
        if (item.isYYGame) {
            // Only the appended count is coloured, between the fixed prefix and suffix; for
            // example, a yy_total_tip of 120 shows "120" in accentColor. Rows where isYYGame is
            // false skip this step, and the view was already hidden above.
            helper.setText(
                R.id.tv_yy_count,
                SpanUtils.with("已").append(item.yy_total_tip.toString()).setForegroundColor(accentColor).append("人")
                    .build()
            )
        }
        helper.getView<DownloadWrapView>(R.id.iv_download).setGameDownloadEntity(item, item.isNeedRealName)

        helper.setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
        // 下载标记
        item.applyDownloadLabel(helper.getView<ImageView>(R.id.iv_label))

        item.setupGameTags(helper)
    }
}

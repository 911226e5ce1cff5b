/*
 * Binds a scrolling list of game entries and native ads, with one layout per item type: a video or
 * cover card, a three-screenshot card, a compact list row, and two ad layouts. The constructor
 * registers the layouts and the click handlers. `convert` first sets the corner label on every
 * non-ad row, then hands the row to the bind method for its type. One lazily created `videoParam`
 * object serves all rows; each click on a video card overwrites its fields before it is passed to
 * `VideoListActivity`. Ad rows and rows with a dislike button can remove themselves from the
 * adapter's data.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.bindNativeAd
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadImage as loadImageWithDefault
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.video.JZMediaIjk
import com.lorvivik.mwzs.ui.video.VideoListActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils

/**
 * BT版游戏适配类
 */
class BtGameMultiAdapter constructor(private val umEventId: String? = null,gameType: String,val sortType: String) :
    BaseMultiItemAdapter<BtGameMultiItemEntity>() {

    /**
     * 视频播放参数
     */
    val videoParam by lazy {
        // Created on first access with tagId "0" and the constructor's gameType and sortType;
        // later video clicks reuse this same instance.
        VideoParam("0",gameType,sortType)
    }

    /**
     * Only tagId and the three current/update fields are mutable, so after a click this object
     * holds the values of the most recently clicked video item.
     */
    data class VideoParam(
        var tagId: String = "",
        val gameType: String = "",
        val sortType: String = "",
        var updateTime: String = "",
        var current_video_url:String = "",
        var current_video_cover:String = "",
    ) : BaseEntity()

    init {
        addItemType(BtGameMultiItemEntity.TYPE_ONE_IMG, R.layout.item_bt_one_img)
        addItemType(BtGameMultiItemEntity.TYPE_THREE_IMG, R.layout.item_bt_three_img)
        addItemType(BtGameMultiItemEntity.TYPE_LIST, R.layout.item_bt_game_vertical)
        addItemType(BtGameMultiItemEntity.TYPE_AD, R.layout.layout_gm_native)
        addItemType(BtGameMultiItemEntity.TYPE_BIG_IMAGE_AD, R.layout.item_gm_native_big_image)
        /**
         * A plain row click opens the detail screen for the id of the entry at the given position.
         */
        setOnItemClickListener { _, _, position ->
            GameDetailActivity.start2(
                mContext,
                data[position].id
            )
        }
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_dislike -> {
                    // The dislike button drops the row from the adapter's data.
                    adapter.remove(position)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, multiItem: BtGameMultiItemEntity) {
        LogUtils.info("MultiGameItemEntity", helper.itemViewType.toString())
        //广告 要过滤一下角标
        if (helper.itemViewType != BtGameMultiItemEntity.TYPE_AD && helper.itemViewType != BtGameMultiItemEntity.TYPE_BIG_IMAGE_AD) {
            // When isMod is true the remote image is used, and it takes precedence over isBTLabel.
            // When only isBT is true and isBTLabel is false, no image is assigned here, so the
            // view keeps its current drawable.
            helper.getView<ImageView>(R.id.iv_bt_label).run {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift between items.
                visibility = if (multiItem.isMod || multiItem.isBT) View.VISIBLE else View.INVISIBLE
                if (multiItem.isMod) {
                    // `cachedInitConfig` may be null, in which case a null URL is passed to the
                    // loader.
                    this.loadImageWithDefault(AppConfig.cachedInitConfig?.game_free_img)
                } else if (multiItem.isBTLabel) {
                    setImageResource(R.drawable.ic_label_bt)
                }
            }
        }
        // TYPE_ONE_IMG uses the item_bt_one_img layout but binds the video item. TYPE_THREE_IMG
        // uses the three-image layout and is bound by bindOneImage.
        when (helper.itemViewType) {
            BtGameMultiItemEntity.TYPE_ONE_IMG -> {
                bindVideoItem(multiItem, helper)
            }
            BtGameMultiItemEntity.TYPE_THREE_IMG -> {
                bindOneImage(multiItem, helper)
            }
            // `bindVerticalItem` rewrites `iv_bt_label` again through `updateDownloadLabel`, so
            // for list rows that call decides the final label.
            BtGameMultiItemEntity.TYPE_LIST -> {
                bindVerticalItem(multiItem, helper)
            }
            BtGameMultiItemEntity.TYPE_AD -> {
                bindAdLayout(multiItem, helper)
            }
            BtGameMultiItemEntity.TYPE_BIG_IMAGE_AD -> {
                bindNativeAd(multiItem, helper)
            }
        }
    }

    /**
     * 设置BT标签
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindTags(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        // Shows the name of the first tag only when the list has entries; an empty or null list
        // hides the view. For example, tag_list = [] sets "" and then hides the view.
        holder.setText(R.id.tv_bt_tag, if (item.tag_list?.isEmpty() == true) "" else item.tag_list?.get(0)?.tag_name)
            .setGone(R.id.tv_bt_tag,item.tag_list?.isNotEmpty() == true)
    }

    /**
     * 三图适配类
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindOneImage(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        //设置标签
        bindTags(item, holder)
        // True for both a null and an empty screenshot list; the checks below use it to
        // short-circuit before reading the list size.
        val isNull = item.jietu_list.isNullOrEmpty()
        // For tv_game_tip, a YY game with filesize "120M" shows "120M". A YY game with an empty or
        // "未知" size shows "敬请期待". A non-YY game shows filesize unchanged. Screenshot slots stay
        // visible only up to the list size, so two screenshots show iv_content0 and iv_content1.
        holder.setTitleAndSubtitle(R.id.tv_game_title, item.title_one.toString(), item.title_two.toString())
            .setVisible(R.id.iv_yy,item.isYYGame)
            .loadRoundedImage(R.id.iv_game_icon, item.thumb)
            .setGone(R.id.iv_gift, item.hasGift)
            .setText(R.id.tv_game_tip, if (item.isYYGame && item.filesize?.isNotEmpty() == true && !item.filesize.contentEquals("未知")) item.filesize else if (item.isYYGame) "敬请期待" else item.filesize)
            .setText(R.id.tv_onedesc, item.onedesc)
            .setGone(R.id.iv_content0, !isNull)
            .setGone(R.id.iv_content1, !isNull && item.jietu_list.size > 1)
            .setGone(R.id.iv_content2, !isNull && item.jietu_list.size > 2)

        //设置下载相关信息
        holder.getView<DownloadTextView>(R.id.tv_download).setGameDownloadEntity(item, item.isNeedRealName)
        // Only the first three screenshots are ever loaded; the branches match the slots made
        // visible above.
        if (item.jietu_list.size > 2) {
            holder.getView<ImageView>(R.id.iv_content0).loadScreenshot(
                item.jietu_list[0].url
            )
            holder.getView<ImageView>(R.id.iv_content1).loadScreenshot(
                item.jietu_list[1].url
            )
            holder.getView<ImageView>(R.id.iv_content2).loadScreenshot(
                item.jietu_list[2].url
            )
        } else if (item.jietu_list.size == 1) {
            holder.getView<ImageView>(R.id.iv_content0).loadScreenshot(
                item.jietu_list[0].url
            )
        } else if (item.jietu_list.size == 2) {
            holder.getView<ImageView>(R.id.iv_content0).loadScreenshot(
                item.jietu_list[0].url
            )
            holder.getView<ImageView>(R.id.iv_content1).loadScreenshot(
                item.jietu_list[1].url
            )
        }
    }

    /**
     * 绑定穿山甲大图广告
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindNativeAd(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        // Nothing is bound when adData is null, so the row keeps whatever the recycled view held.
        item.adData?.let { ad ->
            LogUtils.warning("adData","appname = ${ad.nativeAdAppInfo?.appName.toString()},getAdImageMode=${ad.adImageMode},imageUrl=${ad.imageUrl},title=${ad.title},description=${ad.description},iconUrl=${ad.iconUrl}")

            // Only an empty title or description gets the fixed fallback text; a null value passes
            // through unchanged, because `isEmpty() == true` is false for null.
            holder.setRoundedImage(R.id.img_logo, ad.iconUrl)
                .setText(
                    R.id.text_title,
                    if (ad.title?.isEmpty() == true) "魔玩推广内容" else ad.title
                )
                .addOnClickListener(R.id.iv_ad_close)
                .setText(
                    R.id.text_desc,
                    if (ad.description?.isEmpty() == true) "魔玩推广内容" else ad.description
                )
                .setGone(R.id.img_poster,false)
                .setGone(R.id.gdt_media_view,false)

            holder.getView<ImageView>(R.id.iv_ad_close).setOnClickListener {
                // `adapterPosition` counts header views, so the header count is subtracted to get
                // the data index. A detached row reports -1, which stays negative, and the remove
                // is skipped.
                val position = holder.adapterPosition - headerLayoutCount
                if (position >= 0) remove(position)
            }
            // Mode 5 shows the media view. Any other mode shows the poster only when imageUrl is
            // non-empty; otherwise both stay hidden.
            if (ad.adImageMode == 5) {
                holder.setVisible(R.id.gdt_media_view,true)
            } else {
                ad.imageUrl?.let {
                    if (it.isNotEmpty()){
                        holder.setVisible(R.id.img_poster,true)
                            .setRoundedImage(R.id.img_poster, ad.imageUrl)
                    }
                }
            }

            // Views the ad SDK registers as clickable; the root and every visible asset are
            // included.
            val clickViewList = ArrayList<View>().apply {
                add(holder.getView(com.lorvivik.libumeng.R.id.root))
                add(holder.getView(R.id.text_title))
                add(holder.getView(R.id.text_desc))
                add(holder.getView(R.id.img_poster))
                add(holder.getView(R.id.img_logo))
                add(holder.getView(R.id.gdt_media_view))
            }

            // Maps this layout's view ids to the ad's asset roles (title, media, icon,
            // description, main image, call-to-action button).
            val viewBinder = GMViewBinder.Builder(R.layout.item_gm_native_big_image)
                .titleId(R.id.text_title)
                .mediaViewIdId(R.id.gdt_media_view)
                .iconImageId(R.id.img_logo)
                .descriptionTextId(R.id.text_desc)
                .mainImageId(R.id.img_poster)
                .callToActionId(R.id.btn_cta)
                .build()

            val creativeViewList = ArrayList<View>().apply {
                add(holder.getView<View>(com.lorvivik.libumeng.R.id.root))
            }

            // The cast requires the adapter's context to be an Activity; any other context throws
            // ClassCastException.
            ad.registerView(
                mContext as Activity,
                holder.getView<ViewGroup>(R.id.native_ad_container),
                clickViewList,
                creativeViewList, viewBinder
            )
        }
    }

    /**
     * 绑定穿山甲广告
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindAdLayout(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        // Calls the `bindNativeAd` extension on the ad data, not the member function of the same
        // name used for big-image ads.
        item.adData?.let { it.bindNativeAd(mContext, holder) }
    }

    /**
     * 加载图片
     * @param url 图片地址
     * @receiver ImageView
     */
    private fun ImageView.loadScreenshot(url: String?) {
        // All three screenshot slots share the vertical placeholder shown while loading or when
        // the URL is null.
        loadImage(
            url,
            placeholder = R.drawable.placeholder_item_mode_vertical
        )
    }

    /**
     * 绑定横排适配类
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindVerticalItem(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        // The list row has no YY badge or size tip. Its tags come from `setupGameTags` instead of
        // `bindTags`.
        holder.setGone(R.id.iv_gift, item.hasGift)
            .setText(R.id.tv_onedesc, item.onedesc)
            .loadRoundedImage(R.id.iv_game_icon, item.thumb)
            .setTitleAndSubtitle(R.id.tv_game_title, item.title_one, item.title_two)
        item.setupGameTags(holder)
        holder.getView<DownloadTextView>(R.id.tv_download)
            .setGameDownloadEntity(item, item.isNeedRealName)
        val iv = holder.getView<ImageView>(R.id.iv_bt_label)
        item.updateDownloadLabel(iv)
    }

    /**
     * 绑定视频样式
     * @param item BtGameMultiItemEntity
     * @param holder BaseViewHolder
     */
    private fun bindVideoItem(item: BtGameMultiItemEntity, holder: BaseViewHolder) {
        // Besides the text and icon, this card binds either the video player or a static image,
        // depending on isVideo.
        holder.setTitleAndSubtitle(R.id.tv_game_title, item.title_one.toString(), item.title_two.toString())
            .setVisible(R.id.iv_yy,item.isYYGame)
            .loadRoundedImage(R.id.iv_game_icon, item.thumb).setText(R.id.tv_onedesc, item.onedesc)
            .setGone(R.id.iv_gift, item.hasGift)

        //设置下载相关信息
        holder.getView<DownloadTextView>(R.id.tv_download).setGameDownloadEntity(item, item.isNeedRealName)
        //设置标签
        bindTags(item, holder)

        val imageView = holder.getView<ImageView>(R.id.video_item_player)
        val jzVideoPlayerStandard = holder.getView<BtJzvdStd>(R.id.cv_bt_video_module)
        // `isVideo` being true requires recommend_video to be non-null, because the `!!` below
        // throws otherwise. INVISIBLE on the hidden view keeps the card's height the same in both
        // branches.
        if (item.isVideo){
            jzVideoPlayerStandard.visible()
            imageView.invisible()
            //设置视频路径
            jzVideoPlayerStandard.setUp(
                HdVideoPlayer(item.recommend_video!!.video_url),
                0,
                JZMediaIjk::class.java
            )
            //设置封面
            if (item.cover_pic.isNotEmpty()){
                jzVideoPlayerStandard.posterImageView.loadImageWithFade(item.cover_pic,true)
            }else{
                // Without a cover picture, the poster is loaded from the video URL itself, using
                // the numeric argument passed to `CommonUtils.loadUriImage`.
                CommonUtils.loadUriImage(mContext,item.recommend_video.video_url,
                    jzVideoPlayerStandard.posterImageView,400000L
                )
            }
            jzVideoPlayerStandard.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The corner radius is 10 dp converted to pixels; at density 3.0 that gives 30
                    // px.
                    outline.setRoundRect(0, 0, view.width, view.height, 10f * view.resources.displayMetrics.density)
                }
            }
            // Without `clipToOutline`, the outline only shapes the shadow and the video content
            // would keep square corners.
            jzVideoPlayerStandard.clipToOutline = true
            jzVideoPlayerStandard.findViewById<FrameLayout>(R.id.surface_container)
                .setOnClickListener {
                    // The shared `videoParam` is mutated in place before being passed, so the
                    // receiving screen sees this item's update time, URL and cover. The boolean is
                    // true only while tagId is still "0".
                    VideoListActivity.start(mContext as Activity,videoParam.tagId == "0",videoParam.apply {
                        updateTime = item.updatetime.toString()
                        current_video_url = item.recommend_video.video_url
                        current_video_cover = item.cover_pic
                    })
                }
        }else{
            jzVideoPlayerStandard.invisible()
            imageView.visible()
            // Falls back from the cover picture to the first screenshot, and finally to a null
            // URL, which leaves only the placeholder.
            if (item.cover_pic.isNotEmpty()){
                imageView.loadImage(item.cover_pic, placeholder = R.drawable.placeholder_common_big_image)
            }else if (item.jietu_list.isNotEmpty()){
                imageView.loadImage(item.jietu_list[0].url, placeholder = R.drawable.placeholder_common_big_image)
            }else{
                imageView.loadImage(null, placeholder = R.drawable.placeholder_common_big_image)
            }
        }
    }

    /**
     * Returns an empty string for every position, so no key distinguishes one item from another.
     */
    fun getItemKey(position: Int): String {
        return ""
    }
}

/*
 * Binds a mixed list of game category rows and ad rows in a multi-type RecyclerView adapter. The
 * init block maps each view type to a layout. convert applies the download label to non-ad rows,
 * then dispatches on the holder's view type to one binder per layout family: one-image rows with a
 * video or image cover, three-screenshot rows, vertical list rows, and two kinds of native ad. Row
 * taps open game detail by the item's id, while dislike and ad-close taps remove the row from the
 * adapter's data.
 */
package com.lorvivik.mwzs.ui.home.good.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.bindNativeAd
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.video.JZMediaIjk as VideoPlayActivity2
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.CommonUtils

/**
 * 游戏分类 适配器
 */
class GameCategoryAdapter : BaseMultiItemAdapter<GameMultiItemEntity>() {


    init {

        // TYPE_MOD_ONE_IMG and TYPE_MOD_THREE_IMG are mod layouts bound by the same code as
        // TYPE_ONE_IMG and TYPE_THREE_IMG. TYPE_AD and TYPE_BIG_IMAGE_AD carry ads.
        addItemType(GameMultiItemEntity.TYPE_ONE_IMG, R.layout.item_one_img)
        addItemType(GameMultiItemEntity.TYPE_THREE_IMG, R.layout.item_three_img)
        addItemType(GameMultiItemEntity.TYPE_MOD_ONE_IMG, R.layout.item_mod_one_img)
        addItemType(GameMultiItemEntity.TYPE_MOD_THREE_IMG, R.layout.item_mod_three_img)
        addItemType(GameMultiItemEntity.TYPE_LIST, R.layout.item_game_cate_vertical_new)
        addItemType(GameMultiItemEntity.TYPE_AD, R.layout.layout_cate_gm_native)
        addItemType(GameMultiItemEntity.TYPE_BIG_IMAGE_AD, R.layout.item_gm_native_big_image)

        // The listener's position is used to index data directly, so the tapped row's id is what
        // GameDetailActivity.start2 receives.
        setOnItemClickListener { _, _, position ->
            GameDetailActivity.start2(mContext, data[position].id)
        }

        // Only a child click on iv_dislike removes the row; clicks on any other registered child
        // view are ignored here.
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_dislike) {
                adapter.remove(position)
            }
        }

    }

    /**
     * Wraps the placeholder loader with the screenshot placeholder so the three screenshot slots
     * and the list binders share one call.
     */
    private fun loadImage(view: ImageView, url: String) {
        view.loadImageWithPlaceholder(
            url = url,
            placeholder = R.drawable.placeholder_item_mode_vertical
        )
    }

    /**
     * Runs only when adData is non-null; with no ad data the recycled holder keeps whatever it
     * showed before.
     */
    private fun convertAd(item: GameMultiItemEntity, holder: BaseViewHolder) {
        item.adData?.apply {
            // Logs the ad's app name, image mode and URLs for every bind, at warning level.
            LogUtils.warning("adData", "appname = ${nativeAdAppInfo?.appName?.toString()},getAdImageMode=$adImageMode,imageUrl=$imageUrl,title=$title,description=$description,iconUrl=$iconUrl")
            // A null title or description is passed through as null, while an empty one is
            // replaced by the fixed fallback text.
            holder.setRoundedImage(R.id.img_logo, iconUrl)
                .setText(R.id.text_title, title?.ifEmpty { "优质内容推荐" })
                .addOnClickListener(R.id.iv_ad_close)
                .setText(R.id.text_desc, description?.ifEmpty { "优质内容推荐" })
                .setGone(R.id.img_poster, false)
                .setGone(R.id.gdt_media_view, false)
            // The position is read at click time and corrected by headerLayoutCount, because the
            // holder may have moved since binding; a negative result (holder no longer in data)
            // removes nothing.
            holder.getView<ImageView>(R.id.iv_ad_close).setOnClickListener {
                val position = holder.adapterPosition - headerLayoutCount
                if (position >= 0) remove(position)
            }
            // When adImageMode is 5 only the media view is shown; any other mode shows the poster,
            // and only if imageUrl is non-empty, otherwise both stay gone.
            if (adImageMode==5){
                holder.setVisible(R.id.gdt_media_view, true)
            }else{
                if (imageUrl?.isNotEmpty() == true){
                    holder.setVisible(R.id.img_poster,true)
                        .setRoundedImage(R.id.img_poster, imageUrl)
                }
            }
            // Views handed to the ad SDK as creative views: the root, title, description, poster,
            // logo and media view.
            val creativeViewList: ArrayList<View> = ArrayList()
            creativeViewList.add(holder.getView<View>(com.lorvivik.libumeng.R.id.root))
            creativeViewList.add(holder.getView<View>(R.id.text_title))
            creativeViewList.add(holder.getView<View>(R.id.text_desc))
            creativeViewList.add(holder.getView<View>(R.id.img_poster))
            creativeViewList.add(holder.getView<View>(R.id.img_logo))
            creativeViewList.add(holder.getView<View>(R.id.gdt_media_view))

            // The binder names the same layout used for TYPE_BIG_IMAGE_AD and maps its view ids to
            // the SDK's title, media, icon, description, main image and call-to-action slots.
            val bdAdBinder = GMViewBinder.Builder(R.layout.item_gm_native_big_image)
                .titleId(R.id.text_title)
                .mediaViewIdId(R.id.gdt_media_view)
                .iconImageId(R.id.img_logo)
                .descriptionTextId(R.id.text_desc)
                .mainImageId(R.id.img_poster)
                .callToActionId(R.id.btn_cta)
                .build()
            // Only the root view is registered as a click view.
            val clickViews = ArrayList<View>()
            clickViews.add(holder.getView<View>(com.lorvivik.libumeng.R.id.root))
            // The adapter's context is cast to Activity here, so an adapter built with a
            // non-Activity context fails with a ClassCastException when a TYPE_BIG_IMAGE_AD ad
            // binds.
            registerView(mContext as Activity, holder.getView<ViewGroup>(R.id.native_ad_container),creativeViewList, clickViews, bdAdBinder)
        }
    }

    private fun convertThreeImg(item: GameMultiItemEntity, holder: BaseViewHolder) {

        // Only TYPE_THREE_IMG binds the download button. The mod variant, TYPE_MOD_THREE_IMG,
        // shares this binder but skips it.
        if (holder.itemViewType == GameMultiItemEntity.TYPE_THREE_IMG) {
            holder.getView<DownloadTextView>(R.id.tv_download)
                    .setGameDownloadEntity(item, item.isNeedRealName)
        }

        // setGone shows a view when its flag is true and removes it from layout when false. For
        // example, with two screenshots the image row, iv_content0 and iv_content1 are shown and
        // iv_content2 is gone.
        holder.setTitleAndSubtitle(R.id.tv_title, item.title_one.toString(), item.title_two.toString())
                .setText(R.id.tv_desc, item.onedesc)
                .setGone(R.id.iv_gift, item.hasGift)
                .setGone(R.id.iv_yy,item.isYYGame)
                .loadRoundedImage(R.id.iv_icon, item.thumb)
                .setGone(R.id.ll_image_content, item.jietu_list?.isNotEmpty() == true)
                .setGone(R.id.iv_content0, item.jietu_list?.isNotEmpty() == true)
                .setGone(R.id.iv_content1, if (item.jietu_list?.isNotEmpty() == true) item.jietu_list.size > 1 else false)
                .setGone(R.id.iv_content2, if (item.jietu_list?.isNotEmpty() == true) item.jietu_list.size > 2 else false)
                .setGone(R.id.tv_desc, true)
                .setText(R.id.tv_desc, item.onedesc)
        // Tags are bound after the chain above so they run on the holder's already-set views.
        item.setupGameTags(holder)

        // Loads one image per visible slot. More than three screenshots still loads only the first
        // three, and an empty list matches no branch and loads nothing.
        when {
            item.jietu_list.size > 2 -> {
                loadImage(holder.getView(R.id.iv_content0), item.jietu_list[0].url)
                loadImage(holder.getView(R.id.iv_content1), item.jietu_list[1].url)
                loadImage(holder.getView(R.id.iv_content2), item.jietu_list[2].url)
            }
            item.jietu_list.size == 1 -> {
                loadImage(holder.getView(R.id.iv_content0), item.jietu_list[0].url)
            }
            item.jietu_list.size == 2 -> {
                loadImage(holder.getView(R.id.iv_content0), item.jietu_list[0].url)
                loadImage(holder.getView(R.id.iv_content1), item.jietu_list[1].url)
            }
        }
    }

    private fun convertOneImg(item: GameMultiItemEntity, holder: BaseViewHolder) {

        // Only TYPE_ONE_IMG binds the download button. The mod variant, TYPE_MOD_ONE_IMG, skips it.
        if (holder.itemViewType == GameMultiItemEntity.TYPE_ONE_IMG) {
            holder.getView<DownloadTextView>(R.id.tv_download)
                    .setGameDownloadEntity(item, item.isNeedRealName)
        }

        // For a YY game the file size falls back to fixed text when filesize is null, empty or
        // equal to "未知". For example, an empty filesize shows the fallback. Other games show
        // filesize unchanged.
        holder.setTitleAndSubtitle(R.id.tv_title, item.title_one.toString(), item.title_two.toString())
                .setText(R.id.tv_file_size, if (item.isYYGame) (item.filesize?.takeIf { it.isNotEmpty() && it!="未知" } ?: "敬请期待") else item.filesize)
                .setText(R.id.tv_desc, item.onedesc)
                .setGone(R.id.iv_gift, item.hasGift)
                .setGone(R.id.iv_yy,item.isYYGame)
                .loadRoundedImage(R.id.iv_icon, item.thumb)
                .setText(R.id.tv_desc, item.onedesc)
        item.setupGameTags(holder)

        // The video player and the static thumbnail share one slot; each branch shows one and
        // hides the other, so a recycled holder never shows both.
        val img_thumb = holder.getView<ImageView>(R.id.iv_content)
        val jzdataSource = holder.getView<BtJzvdStd>(R.id.tiktok_video)
        if (item.isVideo) {
            jzdataSource.visible()
            img_thumb.invisible()
            // The player is set up with the recommended video's URL wrapped in HdVideoPlayer and
            // VideoPlayActivity2 as its media class.
            jzdataSource.setUp(HdVideoPlayer(item.recommend_video?.video_url),0, VideoPlayActivity2::class.java)
            // The poster prefers cover_pic and otherwise loads from the video URL through
            // CommonUtils.loadImage.
            if (item.cover_pic.isNotEmpty()){
                jzdataSource.posterImageView.loadImageWithFade(item.cover_pic, true)
            }else{
                CommonUtils.loadImage(mContext,item.recommend_video?.video_url,jzdataSource.posterImageView)
            }
        } else {
            jzdataSource.invisible()
            img_thumb.visible()
            // Fallback order for the static thumbnail: cover_pic, then the first screenshot, then
            // a color placeholder with no URL.
            if (item.cover_pic.isNotEmpty()){
                img_thumb.loadImageWithPlaceholder(url =  item.cover_pic, placeholder = R.drawable.placeholder_common_big_image)
            }else{
                if (item.jietu_list.isNullOrEmpty()) {
                    img_thumb.loadImageWithColorPlaceholder(R.drawable.placeholder_common_big_image, true)
                } else {
                    img_thumb.loadImageWithPlaceholder(url =  item.jietu_list[0].url, placeholder = R.drawable.placeholder_common_big_image)
                }
            }
        }
    }

    /**
     * The inner call resolves to the imported bindNativeAd extension on the ad data, not to this
     * method, because its receiver and argument types differ. Null adData binds nothing.
     */
    private fun bindNativeAd(item: GameMultiItemEntity, holder: BaseViewHolder) {
        item?.adData?.run {
            this.bindNativeAd(mContext, holder)
        }
    }

    /**
     * Inside run, unqualified names such as onedesc and thumb refer to the item.
     */
    private fun convertVertical(item: GameMultiItemEntity, holder: BaseViewHolder) = item.run {
        holder.setText(R.id.tv_desc, onedesc)
                .setGone(R.id.iv_gift, hasGift)
                .loadRoundedImage(R.id.iv_icon, thumb)
                .setGone(R.id.tv_desc, true)
                .setGone(R.id.tv_yy_count,item.isYYGame)
                .setText(R.id.tv_desc, onedesc)

        // Shows the YY count as a styled span. For example, yy_total_tip 120 gives 已120人 with 120
        // in the color_FFA500 color. Non-YY rows keep tv_yy_count gone from the chain above.
        if (item.isYYGame){
            holder.setText(R.id.tv_yy_count,
                SpanUtils.with("已")
                    .append(item.yy_total_tip.toString())
                    .setForegroundColor(getColorRes(R.color.color_FFA500))
                    .append("人")
                    .create())
        }

        // The list layout uses DownloadWrapView, not the DownloadTextView of the image layouts,
        // and binds it for every list row.
        holder.getView<DownloadWrapView>(R.id.mgv_wrapper).setGameDownloadEntity(item, item.isNeedRealName)

        holder.getView<TextView>(R.id.tv_title).also {
            // The list title passes 9f as an extra argument, unlike the other binders, which use
            // the default.
            holder.setTitleAndSubtitle(R.id.tv_title, item.title_one.toString(), item.title_two.toString(), 9f)
        }
        val label = holder.getView<ImageView>(R.id.iv_label)
        item.applyDownloadLabel(label)
        item.setupGameTags(holder)
    }

    override fun convert(helper: BaseViewHolder, multiItem: GameMultiItemEntity) {
        // Logs the position and ad data for every bound row, ad or not.
        LogUtils.info("GameCategoryAdapter","${helper.adapterPosition}->${multiItem.adData}")
        // Ad rows (TYPE_AD, TYPE_BIG_IMAGE_AD) skip the download label. Every other type has it
        // applied before its own binder runs.
        if (shouldShowLabel(helper.itemViewType)){
            val label = helper.getView<ImageView>(R.id.iv_label)
            multiItem.applyDownloadLabel(label)
        }
        // A view type missing from this when gets only the download label applied above and is
        // otherwise left unbound.
        when (helper.itemViewType) {
            GameMultiItemEntity.TYPE_ONE_IMG, GameMultiItemEntity.TYPE_MOD_ONE_IMG -> convertOneImg(multiItem, helper)
            GameMultiItemEntity.TYPE_THREE_IMG, GameMultiItemEntity.TYPE_MOD_THREE_IMG -> convertThreeImg(multiItem, helper)
            GameMultiItemEntity.TYPE_LIST -> convertVertical(multiItem, helper)
            GameMultiItemEntity.TYPE_AD -> bindNativeAd(multiItem, helper)
            GameMultiItemEntity.TYPE_BIG_IMAGE_AD ->convertAd(multiItem,helper)
        }
    }
    /**
     * Returns false only for the two ad types, whose layouts are not given an iv_label view by
     * this adapter.
     */
    private fun shouldShowLabel(type:Int): Boolean {
        return when(type){
            GameMultiItemEntity.TYPE_AD, GameMultiItemEntity.TYPE_BIG_IMAGE_AD -> false
            else -> true
        }
    }
}

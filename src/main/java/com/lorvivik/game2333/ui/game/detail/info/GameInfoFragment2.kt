/*
 * Shows one game's detail page in a fragment. The GameInfo given to newInstance is bound to the
 * header, the text sections, the screenshot strip, the tag cloud, the download links and the
 * similar-games list. After that, the page reacts to presenter callbacks and EventBus events.
 * initView wires the lists and click handlers, and initData binds the data and starts the ads. Two
 * banner sources, the TT express banner and the GDT banner, load one after the other. adShown
 * picks which comes first, and the shared flags renderSuccess and gdtBannerReady let each source's
 * callbacks decide whether to fall back, remove the shimmer placeholder or replace the other
 * banner.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.game2333.ui.game.adapter.GameHorAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.libumeng.ShareInfo as ShareParams
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.constant.AppConstants
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.GiftTabEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.CollectGameData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.ColorUtils
import com.lorvivik.mwzs.ext.CoroutineLaunchers
import com.lorvivik.mwzs.ext.PackageExt
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.FeedbackDialog
import com.lorvivik.mwzs.ui.game.detail.GameInfoContract
import com.lorvivik.mwzs.ui.game.detail.GameInfoPresenter
import com.lorvivik.mwzs.ui.game.detail.google.GoogleSpeedFrameListFragment
import com.lorvivik.mwzs.ui.game.detail.guide.TipsGuideComponent
import com.lorvivik.mwzs.ui.witget.ExpandableTextView
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import com.lorvivik.mwzs.download.UrlUtils
import com.lorvivik.mwzs.utils.image.load.GlideImageLoader
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import download.game.app.widget.state.DownloadButtonHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Its presenter comes from createPresenter, built from the game's id and catid. Many view lookups
 * here use view!!, so methods that touch views must only run while the fragment's view exists.
 */
class GameInfoFragment2 : BaseMVPFragment<GameInfoContract.Presenter>(), GameInfoContract.View {

    companion object {
        private const val TAG = "GameInfoFragment"
        private const val KEY_GAME_INFO = "key_game_info"
        /**
         * Stores the game as a Serializable under KEY_GAME_INFO. The lazy gameInfo reads it back,
         * and its cast fails if the fragment was built without this argument.
         */
        fun newInstance(gameInfo: GameInfo): GameInfoFragment2 {
            val fragment = GameInfoFragment2()
            val bundle = Bundle()
            bundle.putSerializable(KEY_GAME_INFO, gameInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first use and then cached, so every method works with the same GameInfo object.
     */
    private val gameInfo by lazy { arguments?.getSerializable(KEY_GAME_INFO) as GameInfo }
    /**
     * Set in onAttach only when the host context implements YyGameListener. Otherwise it stays
     * null and the YY id set from loadGameDetail goes nowhere.
     */
    private var listener: YyGameListener? = null
    /**
     * First ad of the latest TT load. onDestroyView destroys it and clears this field.
     */
    private var nativeExpressAd: TTNativeExpressAd? = null
    /**
     * Holds the 5-second delay before loadBanner that follows a TT render, so the dislike dialog's
     * onShow can cancel it while the dialog is open.
     */
    private var adJob: Job? = null
    /**
     * The single live GDT banner. createBannerView destroys any earlier one, and onADClosed and
     * onDestroyView also destroy it.
     */
    private var bannerView: UnifiedBannerView? = null
    /**
     * Becomes true once a TT ad has rendered. GDT onNoAD checks it so it does not remove the ad
     * area while a TT ad is showing.
     */
    private var renderSuccess = false
    /**
     * Becomes true once a GDT banner has been received. When TT is the second source, its failure
     * paths keep the ad area only if this is true.
     */
    private var gdtBannerReady = false
    /**
     * Local copy of the collect state. bindGameInfo seeds it from gameInfo.isCollect, and the
     * collect callbacks and loadGameDetail update it. toggleCollect reads it to choose between
     * collect and cancel.
     */
    private var collected: Boolean = false
    private val eventBusEnabled: Boolean = true
    /**
     * Returns the constant eventBusEnabled, so the answer never changes during the fragment's
     * life.
     */
    override fun registerEventBus(): Boolean {
        return eventBusEnabled
    }

    /**
     * Rows for the original and mod download links that bindGameInfo merges. Tapping a row passes
     * that entry to downloadFromTitleUrl.
     */
    private val downloadListAdapterLazy by lazy {
        object : BaseSingleItemAdapter<GameInfo.TitleUrlEntity>(R.layout.item_game_detail_download) {
            override fun convert(helper: BaseViewHolder, item: GameInfo.TitleUrlEntity) {
                helper.setText(R.id.tv_title, item.title)
                helper.itemView.setOnClickListener { downloadFromTitleUrl(item) }
            }
        }
    }

    /**
     * dp_160 in pixels as a float. It is the upper end of the scroll range over which the title
     * bar fades in.
     */
    private val dp160Lazy by lazy {
        resources.getDimension(R.dimen.dp_160)
    }
    /**
     * The title bar height, cached on first read. That first read happens inside the scroll
     * listener, so the cached value is the height at the first scroll event.
     */
    private val toolbarHeightLazy by lazy {
        view!!.findViewById<ConstraintLayout>(R.id.ctl_title).height
    }
    /**
     * The similar-games list. initView registers it with the activity and onDestroyView
     * unregisters it, and the event handlers update its rows by index.
     */
    private val similarAdapterLazy by lazy { GameHorAdapter2(null) }
    /**
     * The strip of screenshots and video covers that loadScreenshots fills.
     */
    private val imageAdapterLazy by lazy {
        ImageAdapter()
    }
    /**
     * Shared item size worked out from the first thumb in loadScreenshots. Both values stay null
     * if that image fails, and ImageAdapter then sizes items one by one.
     */
    private var imageWidth: Int? = null
    private var imageHeight: Int? = null

    // true: load the TT express banner first, false: load the GDT banner first
    private var adShown = true

    /**
     * Implemented by a host that wants the set of game ids returned by getYyGameList in
     * loadGameDetail.
     */
    interface YyGameListener {
        fun onYyGameIdsLoaded(ids: HashSet<String>)
    }

    /**
     * Sizes each thumb. With the shared size from loadScreenshots, every item gets the same box;
     * without it, each item after the first fetches its own bitmap and scales itself.
     */
    private inner class ImageAdapter :
        BaseSingleItemAdapter<GameInfo.Thumb>(R.layout.item_game_detail_img) {
        override fun convert(helper: BaseViewHolder, item: GameInfo.Thumb) {
            val imageView = helper.getView<ImageView>(com.lihang.R.id.image)
            // The play icon shows only on video covers.
            helper.setGone(com.luck.picture.lib.R.id.iv_video, item.isVideo)
            // Shared size known: apply it, then load the image with a placeholder color.
            if (imageWidth != null && imageHeight != null) {
                val params = imageView.layoutParams
                params.width = imageWidth!!
                params.height = imageHeight!!
                imageView.layoutParams = params
                ImageLoader.loadImageWithPlaceholder(imageView, item.url, R.color.image_placeholder, false)
            } else if (helper.adapterPosition > 0) {
                // The holder may be recycled for another row before the bitmap arrives. So the
                // position at request time is kept, and both callbacks drop the result once the
                // holder's position no longer matches.
                val boundPosition = helper.adapterPosition
                GlideImageLoader.withContext(mContext).asBitmap().load(item.url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (helper.adapterPosition != boundPosition) return
                            val params = imageView.layoutParams
                            // A failed image gets a fixed 100 by 200 dp box with the error shape.
                            params.width = ScreenUtils.dp2px(mActivity, 100f)
                            params.height = ScreenUtils.dp2px(mActivity, 200f)
                            imageView.layoutParams = params
                            imageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.drawable.shape_game_detail_img_error
                                )
                            )
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (helper.adapterPosition != boundPosition) return
                            val params = imageView.layoutParams
                            // Portrait bitmaps (taller than wide) get a 200 dp height; all others
                            // get 140 dp.
                            val setupHeight = ScreenUtils.dp2px(
                                mContext,
                                if (resource.height > resource.width) 200f else 140f
                            )
                            // Equal to setupHeight / height * width, because the two 0.1 factors
                            // cancel. For a 1280x720 landscape bitmap with setupHeight 420 px,
                            // width = 420 / 720 * 1280 = 746 px.
                            val width = (setupHeight * 0.1 / (resource.height * 0.1) * resource.width).toInt()
                            val minWidth = ScreenUtils.dp2px(mActivity, 100f)
                            // Narrow images are widened to the 100 dp floor. For example, if
                            // minWidth is 300 px, a computed 120 becomes 300.
                            params.width = if (width <= minWidth) minWidth else width
                            params.height = setupHeight
                            imageView.layoutParams = params
                            imageView.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }

    override fun onSignResult(sign: String, path: String) {
    }

    /**
     * Builds share content from the game's share fields and opens the share dialog as a child
     * fragment. The dialog's report button leads to showReportDialog, and the share outcomes are
     * only logged.
     */
    private fun showShareDialog() {
        val shareParams = ShareParams()
        shareParams.url = gameInfo.share_url
        shareParams.image = gameInfo.thumb
        shareParams.title = gameInfo.share_title
        shareParams.description = gameInfo.share_desc
        CommonShareDialog.newInstance(shareParams)
            .setShareListener(object : CommonShareDialog.ShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) {
                }

                override fun onReportClick() {
                    showReportDialog()
                }

                override fun onCancel(shareMedia: SHARE_MEDIA) {
                    LogUtils.d(
                        "showShareDialog",
                        "onCancel"
                    )
                }

                override fun onError(
                    shareMedia: SHARE_MEDIA,
                    throwable: Throwable
                ) {
                    LogUtils.d("showShareDialog", "onError")
                }

                override fun onResult(shareMedia: SHARE_MEDIA) {
                    LogUtils.d("showShareDialog", "onResult")
                }
            })
            .show(childFragmentManager, "share_dialog")
    }

    /**
     * Static notice dialog at 80% of the width. Its convert listener binds nothing.
     */
    private fun showIllegalDialog() {
        CommonDialog.Builder(mActivity)
            .setLayout(R.layout.dialog_game_detail_illegal)
            .setWidthScale(0.8f)
            .setConvertListener { _, _ -> }
            .show()
    }

    /**
     * Feedback form whose submit passes the chosen id and text to presenter.submitFeedback.
     * Success comes back through onFeedbackSuccess.
     */
    private fun showReportDialog() {
        FeedbackDialog(mActivity)
            .setOnSubmitListener(object : FeedbackDialog.OnSubmitListener {
                override fun onSubmit(selectId: String, content: String) {
                    presenter.submitFeedback(gameInfo, selectId, content)
                }
            })
            .show()
    }

    /**
     * Same flow as showReportDialog, but the dialog is opened with the extra argument 6. It is
     * reached from the update-request text that bindGameInfo wires.
     */
    private fun showUpdateRequestDialog() {
        FeedbackDialog(mActivity, 6)
            .setOnSubmitListener(object : FeedbackDialog.OnSubmitListener {
                override fun onSubmit(selectId: String, content: String) {
                    presenter.submitFeedback(gameInfo, selectId, content)
                }
            })
            .show()
    }

    /**
     * Copies the GameInfo fields onto the page. It inflates the feature and update ViewStubs,
     * which leave the layout once inflated, so it must run only once per view. initData is its
     * only shown caller.
     */
    private fun bindGameInfo() {
        gameInfo.run {
            // Builds a span: a prefix, then the publisher padded with spaces in bold orange, then
            // a suffix. When publisher is empty, a fallback label in the main text color takes the
            // publisher's place.
            if (isMopanRes) {
                view!!.findViewById<TextView>(R.id.tv_resource_from).isVisible = true
                view!!.findViewById<TextView>(R.id.tv_resource_from).text = SpanBuilder
                    .create("来自")
                    .append((if (publisher.isNotEmpty()) " $publisher " else "玩友"))
                    .apply {
                        if (publisher.isNotEmpty()) {
                            setBold()
                        }
                    }
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mActivity,
                            if (publisher.isNotEmpty()) {
                                R.color.orange
                            } else {
                                R.color.text_color_main
                            }
                        )
                    )
                    .append("分享")
                    .build()
            }

            // Header line. For isMopanRes it is a version label, prefixed with v unless version is
            // the literal 未知 (so 1.2 gives v1.2). For mods it shows the publisher; otherwise
            // authorName, or a fallback when that is empty.
            view!!.findViewById<TextView>(R.id.tv_publisher).text =
                if (isMopanRes) {
                    "版本：${if (version != "未知") {
                        "v"
                    } else {
                        ""
                    }}${version}"
                } else {
                    if (isMod) {
                        "分享者：$publisher"
                    } else {
                        "厂商：${
                            if (authorName.isNotEmpty()) {
                                authorName
                            } else {
                                "互联网"
                            }
                        }"
                    }
                }
            collected = isCollect
            view!!.findViewById<ImageView>(R.id.iv_collect).setImageResource(
                if (isCollect) {
                    R.drawable.ic_game_collected
                } else {
                    R.drawable.ic_game_collect_nor
                }
            )

            view!!.findViewById<ImageView>(R.id.iv_upload_logo)
                .apply {
                    ImageLoader.loadImage(
                        this,
                        thumb
                    )
                }

            // The discount tag takes space next to the name, so the name is capped at 10 ems
            // instead of 13. An apk_discount of 5 shows as 5 followed by the discount suffix.
            if (isDiscount) {
                view!!.findViewById<MediumBoldTextView>(R.id.tv_name).maxEms = 10
                view!!.findViewById<RTextView>(R.id.tv_discount)
                    .apply {
                        isVisible = true
                        text = "$apk_discount" + "折"
                    }

            } else {
                view!!.findViewById<RTextView>(R.id.tv_discount).isVisible = false
                view!!.findViewById<MediumBoldTextView>(R.id.tv_name).maxEms = 13
            }

            view!!.findViewById<TextView>(R.id.tv_desc).text = onedesc
            view!!.findViewById<MediumBoldTextView>(R.id.tv_title_name).text = title
            view!!.findViewById<MediumBoldTextView>(R.id.tv_name).text = title

            // Resource shares relabel the description heading and show the illegal-content notice,
            // whose title opens showIllegalDialog.
            if (isMopanRes) {
                view!!.findViewById<MediumBoldTextView>(R.id.tv_game_desc).let {
                    it.text = "资源介绍"
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(mActivity, R.drawable.ic_game_detail_app_desc2),
                        null,
                        null,
                        null
                    )
                }
                view!!.findViewById<MediumBoldTextView>(R.id.tv_illegal_feedback_title).isVisible = true
                view!!.findViewById<TextView>(R.id.tv_illegal_feedback_content).isVisible = true
                view!!.findViewById<MediumBoldTextView>(R.id.tv_illegal_feedback_title)
                    .setOnClickListener { showIllegalDialog() }
            }

            // Merges the links: original ones first, then mod ones, with each mod entry marked
            // game_type 1 before it is added. The list stays hidden when both sources are null or
            // empty.
            if (!original_edition.isNullOrEmpty() || !mod_edition.isNullOrEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.rv_download_list).isVisible = true
                val downloads = ArrayList<GameInfo.TitleUrlEntity>()
                if (!original_edition.isNullOrEmpty()) {
                    downloads.addAll(original_edition)
                }
                if (!mod_edition.isNullOrEmpty()) {
                    mod_edition.forEach {
                        it.game_type = "1"
                    }
                    downloads.addAll(mod_edition)
                }
                downloadListAdapterLazy.setNewData(downloads)
            }
            // The tips block appears only when ImageLoader.isNotEmpty accepts game_tips. The
            // uploader notice inside it is added only for mod, resource-share or offline games.
            if (ImageLoader.isNotEmpty(game_tips)) {
                if (isMod || isMopanRes || isOffline) {
                    ViewUtils.visible(view!!.findViewById<TextView>(R.id.tv_mod_resource_tips_email))
                    ViewUtils.visible(view!!.findViewById<TextView>(R.id.tv_mod_resource_tips))
                    view!!.findViewById<TextView>(R.id.tv_mod_resource_tips).text =
                        SpanBuilder.create(" ")
                            .setImage(R.drawable.ic_mod_resource_tips_green)
                            .append(" 该游戏由")
                            .append(publisher)
                            .setForegroundColor(ColorUtils.getColor(R.color.common_green))
                            .append("上传\n")
                            .append("乐游盒子仅提供存储空间服务，若涉及侵权，请联系客服并提供软件著作材料，我们将第一时间处理！")
                            .build()
                }
                view!!.findViewById<RLinearLayout>(R.id.ll_tips).isVisible = true
                view!!.findViewById<ExpandableTextView>(R.id.etv_mowan_tips)
                    .setTextFromHtml(game_tips)
                view!!.findViewById<TextView>(R.id.tv_collapse)
                    .setTextColor(ColorUtils.getColor(R.color.common_green))
                // Only isMopanRes gets a different title; mods and all other games share the same
                // one.
                view!!.findViewById<TextView>(R.id.tv_tips_title).text =
                    when {
                        isMod -> "温馨提示"
                        isMopanRes -> "分享说明"
                        else -> "温馨提示"
                    }
                if (isYYGame && apk_url.isNotEmpty()) {
                    view!!.findViewById<TextView>(R.id.tv_yy_game)
                        .setOnClickListener {
                        }
                }
            }

            // Long description, passed through formatGameHtml first.
            view!!.findViewById<ExpandableTextView>(R.id.expand_text_view)
                .setTextFromHtml(formatGameHtml(content))
            view!!.findViewById<TextView>(R.id.tv_age).text = right_age_tips
            view!!.findViewById<TextView>(R.id.tv_version).text = version
            view!!.findViewById<TextView>(R.id.tv_update_time).text = updatetime
            view!!.findViewById<TextView>(R.id.tv_size).text = filesize
            view!!.findViewById<TextView>(R.id.tv_language).text = language
            view!!.findViewById<TextView>(R.id.tv_system_version).text = system_version
            // Label and value always agree. Mod or resource-share games show the sharer
            // (publisher, or a fallback); other games show the vendor (authorName, or a fallback).
            view!!.findViewById<TextView>(R.id.tv_publisher_name)
                .text = if (isMod || isMopanRes) "分享者" else "厂商"
            view!!.findViewById<TextView>(R.id.tv_vendor)
                .text = if (isMopanRes || isMod) {
                if (publisher.isNotEmpty()) publisher else "玩友"
            } else {
                if (authorName.isNotEmpty()) authorName else "互联网"
            }

            // This check runs before the video covers are added, so it looks at both lists.
            if (jietu_list.isEmpty() && video_list.isEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.rv_jt).isVisible = false
            }
            // Video covers go to the front in video_list order. Inserting the reversed list at
            // index 0 one item at a time turns videos [A, B] into [A, B, screenshots...]. Each
            // cover is a Thumb flagged as video that carries the whole video_list.
            val thumbs = jietu_list
            if (video_list.size > 0) {
                video_list.reversed().forEach { video ->
                    thumbs.add(
                        0,
                        GameInfo.Thumb(video.cover_pic, "", true, video_list)
                    )
                }
            }
            loadScreenshots(thumbs)

            // Hidden when there are no tags. Otherwise each tag inflates item_game_tag, and the
            // click listener returns true, so taps are consumed with no further action.
            if (tag_list.isEmpty()) {
                view!!.findViewById<TagFlowLayout>(R.id.tag_layout).isVisible = false
            } else {
                view!!.findViewById<TagFlowLayout>(R.id.tag_layout)
                    .adapter = object : TagAdapter<GameInfo.TagEntity>(tag_list) {
                    override fun getView(parent: FlowLayout, position: Int, tag: GameInfo.TagEntity): View {
                        val textView = LayoutInflater.from(mActivity)
                            .inflate(R.layout.item_game_tag, parent, false) as TextView
                        textView.text = tag.name
                        return textView
                    }
                }
                view!!.findViewById<TagFlowLayout>(R.id.tag_layout)
                    .setOnTagClickListener { _, _, _ ->
                        true
                    }
            }

            // The feature section exists only when game_feature still has text after
            // UrlUtils.stripTags. Its title differs for mod and BT games.
            if (ImageLoader.isNotEmpty(UrlUtils.stripTags(game_feature))) {
                (view!!.findViewById<ViewStub>(R.id.vs_game_feature)).inflate()
                    .apply {
                        findViewById<MediumBoldTextView>(R.id.title).text = when {
                            isMod -> "MOD游戏特色"
                            isBT -> "BT游戏特色"
                            else -> "游戏特色"
                        }
                        findViewById<MediumBoldTextView>(R.id.title)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_game_detail_wealth2,
                                0,
                                0,
                                0
                            )
                        findViewById<ExpandableTextView>(R.id.expand_text_view)
                            .setTextFromHtml(formatGameHtml(game_feature), false)
                    }
            }

            // Same rule for the update notes: the stub is inflated only when they have text once
            // tags are stripped.
            if (ImageLoader.isNotEmpty(UrlUtils.stripTags(updated_instruction))) {
                (view!!.findViewById<ViewStub>(R.id.vs_update_desc)).inflate()
                    .apply {
                        findViewById<ExpandableTextView>(R.id.expand_text_view)
                            .setTextFromHtml(formatGameHtml(updated_instruction))
                        findViewById<MediumBoldTextView>(R.id.title).text = "更新内容"
                        findViewById<MediumBoldTextView>(R.id.title)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_game_detail_update2,
                                0,
                                0,
                                0
                            )
                    }
            }

            // A recommended game that is not installed is put first in similar_list. The cast
            // requires similar_list to be a mutable list.
            gameInfo.recommend_kua?.let { recommend ->
                if (!PackageExt.isInstalled(recommend.package_name)) {
                    (similar_list as MutableList<DownloadEntity>).add(0, recommend)
                }
            }

            similarAdapterLazy.setNewData(similar_list)
            // The heading is hidden when similar_list is null or empty.
            view!!.findViewById<MediumBoldTextView>(R.id.tv_like)
                .visibility = if (similar_list.isNullOrEmpty()) View.GONE else View.VISIBLE

            view!!.findViewById<TextView>(R.id.tv_require_update)
                .setOnClickListener {
                    showUpdateRequestDialog()
                }
        }
    }

    /**
     * Requests the storage permission group only when ImageLoader.canDownload accepts the entry's
     * URL.
     */
    private fun downloadFromTitleUrl(titleUrl: GameInfo.TitleUrlEntity) {
        if (ImageLoader.canDownload(titleUrl.url, mActivity)) {
            PermissionUtils.permission(Manifest.permission_group.STORAGE)
                .callback {
                }
                .request()
        }
    }

    /**
     * The list reaches the adapter only after the first thumb's bitmap loads or fails, so the
     * strip stays empty until then. On success that bitmap fixes imageWidth and imageHeight for
     * all items; on failure they stay null and items size themselves. A null or empty list loads
     * nothing.
     */
    private fun loadScreenshots(thumbs: List<GameInfo.Thumb>?) {
        if (!thumbs.isNullOrEmpty()) {
            GlideImageLoader.withActivity(mActivity)
                .asBitmap()
                .load(thumbs[0].url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        imageAdapterLazy.setNewData(thumbs)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val setupHeight =
                            ScreenUtils.dp2px(
                                mActivity,
                                if (resource.height > resource.width) 200f else 140f
                            )
                        // For a 720x1280 portrait shot with setupHeight 600, width = 600 / 1280 *
                        // 720 = 337.
                        val width = (setupHeight * 0.1 / (resource.height * 0.1) * resource.width).toInt()
                        val minWidth = ScreenUtils.dp2px(mActivity, 100f)

                        // minWidth is the floor; a width exactly equal to it also ends up as
                        // minWidth.
                        imageWidth = if (width > minWidth) width else minWidth
                        imageHeight = setupHeight
                        LogUtils.d(
                            TAG,
                            "imageView,height:${resource.height},width:${resource.width}"
                        )
                        imageAdapterLazy.setNewData(thumbs)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        imageAdapterLazy.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun createPresenter(): GameInfoContract.Presenter {
        return GameInfoPresenter(gameInfo.id, gameInfo.catid)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_info2
    }

    /**
     * Binds the data, then picks an ad order only when AppConstants.isShowAd() is true. Otherwise
     * the shimmer placeholder is removed.
     */
    override fun initData() {
        bindGameInfo()

        if (AppConstants.isShowAd()) {
            // (0..4).random() returns 0 to 4, and the values 0, 1 and 2 put the TT banner first.
            // That is about 3 visits in 5; the rest start with the GDT banner.
            adShown = (0..4).random() < 3
            if (adShown) {
                loadTtNativeAd()
            } else {
                loadBanner()
            }
        } else {
            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
                ViewUtils.gone(it)
            }
        }
    }

    /**
     * Wires the lists and the click handlers that do not depend on the data, attaches the
     * title-fade scroll listener and sets up the framework and accelerator hints.
     */
    override fun initView() {
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        if (SLApp.instance.showRedPoint) {
            view!!.findViewById<View>(R.id.red_point).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.red_point).visibility = View.INVISIBLE
        }
        view!!.findViewById<ImageView>(R.id.iv_download).setOnClickListener {
            DownloadManagerActivity.start(mActivity)
        }
        view!!.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { goBack() }

        // Nested scrolling is turned off on each list placed inside the NestedScrollView.
        view!!.findViewById<RecyclerView>(R.id.rv_download_list)
            .apply {
                adapter = downloadListAdapterLazy
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(mActivity)

            }

        view!!.findViewById<RecyclerView>(R.id.rv_jt)
            .apply {
                adapter = imageAdapterLazy
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacesItemDecoration(14, 0))
            }

        view!!.findViewById<RecyclerView>(R.id.rv_like)
            .apply {
                layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacesItemDecoration(14, 14))
                isNestedScrollingEnabled = false
            }
        // bindToRecyclerView attaches the similar adapter to rv_like. register here pairs with
        // unregister in onDestroyView.
        similarAdapterLazy.apply {
            setOnItemClickListener { _, _, _ ->
            }
            bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.rv_like))
        }

        similarAdapterLazy.register(mActivity)
        view!!.findViewById<ImageView>(R.id.iv_more)
            .setOnClickListener { showShareDialog() }
        view!!.findViewById<ImageView>(R.id.iv_collect)
            .setOnClickListener { toggleCollect() }
        maybeShowTipsGuide()
        view!!.findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                val range = getDp160Px() - getToolbarHeightPx()

                // alpha goes from 0 at the top to 1 once scrollY reaches range. With range 300:
                // scrollY 0 gives 1 - 1 = 0; scrollY 150 gives 0.5 (color alpha 127); scrollY 450
                // gives a negative ratio, clamped to 0, so alpha is 1.
                val alpha = 1 - ((range - scrollY) / range).coerceAtLeast(0f)
                //设置背景颜色，使用argb方法通过透明度动态生成颜色。
                view!!.findViewById<ConstraintLayout>(R.id.ctl_title)
                    .setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
                view!!.findViewById<MediumBoldTextView>(R.id.tv_title_name)
                    .setTextColor(Color.argb((alpha * 255).toInt(), 64, 64, 64))
            })

        // The hint row shows only when the game needs the framework, the accelerator or both. Each
        // visible hint opens GoogleSpeedFrameListFragment with its own type and title.
        if (gameInfo.isNeedGoogleFrame || gameInfo.isNeedSpeed) {
            ViewUtils.visible(view!!.findViewById<RLinearLayout>(R.id.ll_need_frame))
            ViewUtils.setVisible(
                view!!.findViewById<RTextView>(R.id.tv_need_google_frame),
                gameInfo.isNeedGoogleFrame
            )
            ViewUtils.setVisible(view!!.findViewById<RTextView>(R.id.tv_need_speed), gameInfo.isNeedSpeed)
            if (gameInfo.isNeedGoogleFrame) {
                view!!.findViewById<RTextView>(R.id.tv_need_google_frame)
                    .setOnClickListener {
                        FrgContainerTitleActivity
                            .start(
                                mActivity,
                                GoogleSpeedFrameListFragment::class.java.name,
                                "谷歌框架",
                                GoogleSpeedFrameListFragment.createArgs(GoogleSpeedFrameListFragment.typeGoogleFrame)
                            )
                    }
            }
            if (gameInfo.isNeedSpeed) {
                view!!.findViewById<RTextView>(R.id.tv_need_speed)
                    .setOnClickListener {
                        FrgContainerTitleActivity
                            .start(
                                mActivity,
                                GoogleSpeedFrameListFragment::class.java.name,
                                "加速器",
                                GoogleSpeedFrameListFragment.createArgs(GoogleSpeedFrameListFragment.typeSpeed)
                            )
                    }
            }
            // The divider sits between the two hints, so it is hidden unless both are needed.
            if (!gameInfo.isNeedSpeed || !gameInfo.isNeedGoogleFrame) {
                ViewUtils.gone(view!!.findViewById<View>(R.id.div_google_frame))
            }
        }
    }

    /**
     * Picks up the host as YyGameListener only when it implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is YyGameListener) {
            listener = context
        }
    }

    /**
     * Releases what this view set up: the share helper for the activity, the similar adapter's
     * registration, and both banner objects.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UmengStats.release(mActivity)
        similarAdapterLazy.unregister(mActivity)
        nativeExpressAd?.destroy()
        nativeExpressAd = null
        bannerView?.destroy()
    }

    /**
     * Each event kind carries its own eventData type, cast here without checks. The types are
     * Boolean for the red point, a list of ids for deletions, UnzipEventData, YYEventData, and a
     * String game id for download clicks.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent) {
            view!!.findViewById<View>(R.id.red_point).visibility =
                if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        } else if (event.isDeleteDownloadEvent) {
            // Refreshes the whole list first, then notifies each row whose id is in the deleted
            // list at its data index.
            similarAdapterLazy.notifyDataSetChanged()
            val deleteList = event.eventData as ArrayList<*>
            similarAdapterLazy.data.forEachIndexed { index, gameEntity ->
                if (deleteList.contains(gameEntity.id)) {
                    similarAdapterLazy.notifyItemChanged(index)
                }
            }
        } else if (event.isUnzipEvent) {
            val eventData = event.eventData as UnzipEventData
            when (eventData.unzipState) {
                // An unzip start opens the unzip dialog for that game.
                UnzipEventData.UnzipState.START -> {
                    DialogUtils.showUnzipDialog(
                        mActivity,
                        eventData.gameId,
                        eventData.gameName
                    )
                }
                // Both outcomes refresh the download button of every similar row with a matching
                // downloadId. Only ERROR with showUnzipErrorDialog set also shows the error
                // dialog.
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                    for (i in 0 until similarAdapterLazy.data.size) {
                        // The position adds headerLayoutCount because getViewByPosition counts
                        // header views. If the view is not on screen or is not a DownloadButton2,
                        // that row is skipped and the loop goes on.
                        if (similarAdapterLazy.data[i].downloadId == eventData.downloadId) {
                            val button = similarAdapterLazy.getViewByPosition(
                                similarAdapterLazy.headerLayoutCount + i,
                                R.id.tv_download_status
                            ) as? DownloadButton2
                                ?: continue
                            DownloadButtonHelper.refresh(button)
                        }
                    }
                    if (UnzipEventData.UnzipState.ERROR == eventData.unzipState && eventData.showUnzipErrorDialog) {
                        DialogUtils.showUnzipErrorDialog(
                            mActivity
                        )
                    }
                }
                else -> Unit
            }
        } else if (event.isYyGameEvent) {
            // Only rows without an apk_url take the new YY state. Rows are notified at
            // headerLayoutCount plus the data index.
            val eventData = event.eventData as YYEventData
            val gameId = eventData.gameId
            similarAdapterLazy.data.forEachIndexed { index, gameItemEntity ->
                if (gameId == gameItemEntity.id && gameItemEntity.apk_url.isEmpty()) {
                    gameItemEntity.setYyGame(eventData.isYY)
                    similarAdapterLazy.notifyItemChanged(similarAdapterLazy.headerLayoutCount + index)
                }
            }
        } else if (event.isLogout) {
            // On logout, rows marked as YY games with isYYGameSuccess set and no apk_url are reset
            // to not YY.
            similarAdapterLazy.data.forEachIndexed { index, gameItemEntity ->
                if (gameItemEntity.isYYGameSuccess && gameItemEntity.isYYGame && gameItemEntity.apk_url.isEmpty()) {
                    gameItemEntity.setYyGame(false)
                    similarAdapterLazy.notifyItemChanged(similarAdapterLazy.headerLayoutCount + index)
                }
            }
        } else if (event.isLoginSuccess) {
            loadGameDetail()
        } else if (event.isClickDownloadEvent) {
            // A download click for this game scrolls down by the height of the container view.
            val id = event.eventData as String

            if (id == gameInfo.id) {
                view!!.findViewById<NestedScrollView>(R.id.scrollView)
                    .smoothScrollBy(0, view!!.findViewById<LinearLayout>(R.id.container).height)
            }
        }
    }

    /**
     * Silent refresh after login. The detail request shows no loading or error UI and can only
     * turn the collect state on, never off. A second request fetches the YY game list, forwards
     * the id set to listener and marks the matching similar rows.
     */
    private fun loadGameDetail() {
        request<GameInfo> {
            showLoading = false
            showError = false
            onSuccess {
                if (it.isCollect) {
                    collected = true
                    view!!.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_game_collected)
                }
            }
            api {
                ApiClient.instance.api.getGameDetail(gameInfo.id, gameInfo.catid)
            }
        }
        // Kept in compositeDisposable together with the fragment's other subscriptions.
        compositeDisposable.add(
            ApiClient.instance.api.getYyGameList()
                .compose(RxTransformers.schedulers())
                .compose(RxTransformers.handleResult())
                .subscribeWith(object : ListObserver<YYGameEntity>() {
                    override fun onSuccess(list: List<YYGameEntity>) {
                        val ids = HashSet<String>()
                        for (item in list) {
                            ids.add(item.game_id)
                        }
                        listener?.onYyGameIdsLoaded(ids)
                        similarAdapterLazy.data.forEachIndexed { index, entity ->
                            if (ids.contains(entity.id)) {
                                entity.setYyGame(true)
                                similarAdapterLazy.notifyItemChanged(similarAdapterLazy.headerLayoutCount + index)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Updates the flag, the tip and the icon, then posts an Event with code 16 that carries
     * CollectGameData(id, false), so subscribers learn the new state.
     */
    override fun onCancelCollectSuccess() {
        collected = false
        showTip("已取消收藏")
        view!!.findViewById<ImageView>(R.id.iv_collect)
            .setImageResource(R.drawable.ic_game_collect_nor)
        EventBusUtils.post(
            Event(
                16,
                CollectGameData(
                    gameInfo.id,
                    false
                )
            )
        )
    }

    /**
     * Mirror of onCancelCollectSuccess, posting CollectGameData(id, true) under the same code 16.
     */
    override fun onCollectSuccess() {
        collected = true
        showTip("收藏成功")
        view!!.findViewById<ImageView>(R.id.iv_collect)
            .setImageResource(R.drawable.ic_game_collected)
        EventBusUtils.post(
            Event(
                16,
                CollectGameData(
                    gameInfo.id,
                    true
                )
            )
        )
    }

    /**
     * This view takes no action on these presenter results.
     */
    override fun onCancelReserveSuccess() {

    }

    override fun onFeedbackSuccess() {
        showToast("反馈提交成功")
    }

    override fun onReserveSuccess() {
    }

    override fun onReserveFailed(msg: String) {

    }

    override fun onGiftTabResult(
        hasGift: Boolean,
        giftTabList: List<GiftTabEntity>,
        hasCoupon: Boolean,
        hasActivity: Boolean
    ) {

    }

    /**
     * Hooks the TT ad's express and dislike callbacks. Together with the GDT callbacks in
     * createBannerView, they run the rotation: the first source shows, and 5 seconds after it
     * succeeds the other source is loaded and takes its place when it arrives.
     */
    private fun setupTtAdListeners(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(adView: View?, type: Int) {
                UmengStats.onEvent(
                    mActivity,
                    "detail_banner_clicked"
                )
            }

            override fun onAdShow(adView: View?, type: Int) {
                UmengStats.onEvent(mActivity, "detail_banner_exposure")
            }

            // Ignored once the fragment is detached. When TT is the second source and no GDT
            // banner has arrived, the ad area is removed. When TT is first, its frame is hidden
            // and the GDT banner is tried instead.
            override fun onRenderFail(adView: View?, msg: String?, code: Int) {
                if (!isAdded) {
                    return
                }
                if (!adShown && !gdtBannerReady) {
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
                        ViewUtils.gone(it)
                    }
                }
                if (adShown) {
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.hideShimmer()
                    view?.findViewById<RFrameLayout>(R.id.fl_ad)?.let {
                        ViewUtils.invisible(it)
                    }
                    loadBanner()
                }

            }

            override fun onRenderSuccess(adView: View?, width: Float, height: Float) {
                if (!isAdded && renderSuccess) {
                    return
                }
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.hideShimmer()
                // When TT is first, the GDT banner is scheduled 5 seconds later, and the job is
                // kept so the dislike dialog can pause it. When TT is second, the GDT frame is
                // hidden so the TT ad replaces it.
                if (adShown) {
                    adJob = CoroutineLaunchers.launch(this@GameInfoFragment2) {
                        delay(5000)
                        loadBanner()
                    }
                } else {
                    view?.findViewById<RFrameLayout>(R.id.fl_ad_gdt)?.let {
                        ViewUtils.invisible(it)
                    }
                }
                renderSuccess = true
                view?.findViewById<RFrameLayout>(R.id.fl_ad)?.let {
                    ViewUtils.visible(it)
                }
                // Old ad views are cleared before the new one is added, so only one TT view sits
                // in the container.
                view?.findViewById<RelativeLayout>(R.id.fl_ad_container)
                    ?.removeAllViews()
                view?.findViewById<RelativeLayout>(R.id.fl_ad_container)
                    ?.addView(adView)
            }

        })
        ad.setDislikeCallback(mActivity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                // Dialog open: the pending switch to the GDT banner is stopped.
                adJob?.cancel()
            }

            override fun onCancel() {
                // Dialog dismissed without a choice: the 5-second timer restarts when TT is the
                // first source.
                if (adShown) {
                    adJob = CoroutineLaunchers.launch(this@GameInfoFragment2) {
                        delay(5000)
                        loadBanner()
                    }
                }
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                if (!isAdded) {
                    return
                }
                // After 300 ms the TT container and the shimmer are removed from the layout. The
                // close itself is logged at once.
                view!!.findViewById<RFrameLayout>(R.id.fl_ad).postDelayed({
                    view!!.findViewById<RelativeLayout>(R.id.fl_ad_container)
                        .removeAllViews()
                    view!!.findViewById<RelativeLayout>(R.id.fl_ad_container)
                        .let { ViewUtils.gone(it) }
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
                        ViewUtils.gone(it)
                    }
                }, 300)
                UmengStats.onEvent(mActivity, "detail_banner_close")
            }
        })
    }

    /**
     * Does nothing unless checkLogin returns true. The result comes back in onCollectSuccess or
     * onCancelCollectSuccess, which set collected.
     */
    private fun toggleCollect() {
        if (!checkLogin()) {
            return
        }
        if (collected) {
            presenter.cancelCollect()
        } else {
            presenter.collect()
        }
    }

    private fun bannerLayoutParams(): FrameLayout.LayoutParams {
        val point = Point()
        mActivity.windowManager.defaultDisplay.getSize(point)
        val width = point.x
        // Full display width, with height equal to width / 7, rounded. A 1080 px wide display
        // gives 1080 x 154.
        return FrameLayout.LayoutParams(width, Math.round(width / 7f))
    }

    /**
     * Builds the GDT banner with its listener and stores it in bannerView before returning it.
     * loadBanner then starts the load.
     */
    private fun createBannerView(): UnifiedBannerView? {
        // Only one GDT banner view is kept in bannerView. An existing one is destroyed and
        // replaced by a new one.
        if (bannerView != null) {
            bannerView?.destroy()
            bannerView = null
        }
        val unifiedBannerView =
            UnifiedBannerView(
                mActivity,
                "YOUR_GDT_BANNER_POS_ID",
                object : UnifiedBannerADListener {
                    // Logs the error. If GDT was first, TT is tried next; if GDT was second and no
                    // TT ad has rendered, nothing will show, so the shimmer area is removed.
                    override fun onNoAD(adError: AdError) {
                        val log = java.lang.String.format(
                            Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()
                        )
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onNoAD:$log"
                        )
                        // Callbacks can arrive after the fragment is detached; nothing else runs
                        // then.
                        if (!isAdded) {
                            return
                        }
                        if (!adShown) {
                            loadTtNativeAd()
                        } else if (!renderSuccess) {
                            view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
                                ViewUtils.gone(it)
                            }
                        }

                    }

                    override fun onADClicked() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADClicked"
                        )
                    }

                    override fun onADCloseOverlay() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADCloseOverlay"
                        )
                    }

                    override fun onADExposure() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADExposure"
                        )
                    }

                    // The user closed the banner: its container is cleared and hidden and the view
                    // destroyed, so the next loadBanner builds a fresh one.
                    override fun onADClosed() {
                        LogUtils.d(TAG, "UnifiedBannerView onADClosed")
                        view?.findViewById<RelativeLayout>(R.id.fl_ad_container_gdt)
                            ?.removeAllViews()
                        view?.findViewById<RFrameLayout>(R.id.fl_ad_gdt)
                            ?.let { ViewUtils.gone(it) }
                        bannerView?.destroy()
                        bannerView = null
                    }

                    override fun onADLeftApplication() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADLeftApplication"
                        )
                    }

                    override fun onADOpenOverlay() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADOpenOverlay"
                        )
                    }

                    // Switches the visible frame from TT to GDT, places bannerView at the
                    // bannerLayoutParams size and sets gdtBannerReady. When GDT was first, the TT
                    // banner is loaded 5 seconds later.
                    override fun onADReceive() {
                        LogUtils.d(
                            TAG,
                            "UnifiedBannerView onADReceive"
                        )
                        if (!isAdded && gdtBannerReady) {
                            return
                        }
                        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.hideShimmer()
                        view?.findViewById<RFrameLayout>(R.id.fl_ad)?.let {
                            ViewUtils.invisible(it)
                        }
                        view?.findViewById<RFrameLayout>(R.id.fl_ad_gdt)?.let {
                            ViewUtils.visible(it)
                        }
                        view?.findViewById<RelativeLayout>(R.id.fl_ad_container_gdt)?.removeAllViews()
                        view?.findViewById<RelativeLayout>(R.id.fl_ad_container_gdt)
                            ?.addView(bannerView, bannerLayoutParams())
                        gdtBannerReady = true
                        if (!adShown) {
                            CoroutineLaunchers.launch(this@GameInfoFragment2) {
                                delay(5000)
                                loadTtNativeAd()
                            }
                        }
                    }

                })
        bannerView = unifiedBannerView
        return unifiedBannerView
    }

    /**
     * Each call replaces any existing banner with a new one before loading.
     */
    private fun loadBanner() {
        val banner = createBannerView()
        banner?.loadAD()
    }

    /**
     * Clears the TT container, then requests up to 3 express banners sized screenWidth / density -
     * 36 by 72. For example, a screenWidth of 1080 at density 3 gives 324 by 72.
     */
    private fun loadTtNativeAd() {
        view?.findViewById<RelativeLayout>(R.id.fl_ad_container)?.removeAllViews()
        val adManager = TTAdSdk.getAdManager()
        val ttAdNative = adManager.createAdNative(mActivity)
        val density = ScreenUtils.getDensity()
        val screenWidth = ScreenUtils.getScreenWidth()
        ttAdNative.loadBannerExpressAd(
            AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(screenWidth / density - 36f, 72f)
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                // Stops the shimmer animation. If TT is second and no GDT banner has arrived, the
                // ad area is removed; if TT is first, it falls back to the GDT banner.
                override fun onError(code: Int, message: String) {
                    view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.hideShimmer()
                    if (!adShown && !gdtBannerReady) {
                        view?.findViewById<RelativeLayout>(R.id.fl_ad_container)?.removeAllViews()
                        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
                            ViewUtils.gone(it)
                        }
                    }
                    if (adShown) {
                        loadBanner()
                    }
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Only the first ad of the batch is used, and an empty batch stops here.
                    if (ads.isNullOrEmpty()) {
                        return
                    }
                    nativeExpressAd = ads[0]
                    nativeExpressAd?.let {
                        // 30 * 1000 gives a slide interval of 30000 ms. render() leads to
                        // onRenderSuccess or onRenderFail.
                        it.setSlideIntervalTime(30 * 1000)
                        setupTtAdListeners(it)
                        it.render()
                    }
                }
            })
    }

    /**
     * Runs when the tips guide closes. For games that are not YY and whose package is not
     * installed, it continues to the host's download guide, which requires the host to be a
     * GameDetailActivity2. Otherwise it turns the download guide flag off.
     */
    fun onTipsGuideDismissed() {
        if (!gameInfo.isYYGame && !ApkUtils.isInstalled(mActivity, gameInfo.package_name)) {
            (mActivity as GameDetailActivity2).showDownloadGuide()
        } else {
            SLApp.instance.isShowDownloadGuide = false
        }
    }

    /**
     * Highlights ll_tips with 10 dp corners and 3 dp padding, plus TipsGuideComponent. Dismissing
     * it leads to onTipsGuideDismissed.
     */
    private fun showTipsGuideView() {
        GuideBuilder()
            .setTargetView(view!!.findViewById<RLinearLayout>(R.id.ll_tips))
            .setHighTargetCorner(ScreenUtils.dp2px(mActivity, 10f))
            .setHighTargetPadding(ScreenUtils.dp2px(mActivity, 3f))
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                override fun onDismiss() {
                    onTipsGuideDismissed()
                }
            })
            .addComponent(TipsGuideComponent())
            .createGuide().show(mActivity)
    }

    /**
     * Runs only when the game has tips and the app-wide flag is set. The flag is cleared at once,
     * so later detail pages skip the guide unless something sets it again. The guide itself
     * appears 300 ms later, posted through ll_tips.
     */
    private fun maybeShowTipsGuide() {
        if (ImageLoader.isNotEmpty(gameInfo.game_tips) && SLApp.instance.isShowTipsGuide) {
            view!!.findViewById<RLinearLayout>(R.id.ll_tips).postDelayed(::showTipsGuideView, 300)
            SLApp.instance.isShowTipsGuide = false
        }
    }

    override fun onGameInfoResult(gameInfo: GameInfo) {

    }

    /**
     * Turns paragraphs into line breaks and flattens tables. A leading <p>, and then a leading
     * <br>, are dropped. Every <p becomes <br and every p> becomes br>; table, row and cell tags
     * are removed, and each </tr> becomes <br/>. Example: <p>a</p><p>b</p> becomes
     * a</br><br>b</br>.
     */
    private fun formatGameHtml(html: String): String {
        val stringBuffer = StringBuilder(html)
        if (stringBuffer.startsWith("<p>")) {
            stringBuffer.replace(0, 3, "")
        }
        if (stringBuffer.startsWith("<br>")) {
            stringBuffer.replace(0, 4, "")
        }
        var content = stringBuffer.toString()
        content = content
            .replace("<p", "<br")
            .replace("p>", "br>")
            .replace("<table>", "")
            .replace("</table>", "")
            .replace("<tr>", "")
            .replace("</tr>", "<br/>")
            .replace("<td>", "")
            .replace("</td>", "")
        return content
    }

    private fun getToolbarHeightPx(): Int {
        return toolbarHeightLazy
    }

    private fun getDp160Px(): Float {
        return dp160Lazy
    }
}

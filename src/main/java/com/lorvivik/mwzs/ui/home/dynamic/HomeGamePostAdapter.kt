/*
 * Binds a home-feed list that mixes user posts and native ad entries, with convert choosing the
 * layout by item type: 1 for posts and 2 for ads. Post rows fill in text, avatar, topic, hot
 * comment, image grid or video player. Their child clicks go to the detail, profile, topic,
 * preview, like and share handlers, which call the API through the host activity's request block
 * and redraw the row on success. Ad rows hand their views to the SDK's NativeUnifiedADData for
 * click, CTA and media binding, and keep the download button text in step with the ad's status.
 * The mute choice for each ad video is remembered per ad object across rebinds.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.lorvivik.libumeng.ShareInfo as ShareParams
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils
import com.lorvivik.mwzs.common.LoginHelper
import com.lorvivik.mwzs.b.ImageLoader
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.common.CommonImageLoader
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.GameTopicPostDetailActivity
import cn.jzvd.JZDataSource as VideoDataSource
import com.lorvivik.mwzs.ui.video.VideoFullscreenActivity
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.ClickFeedbackUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import com.lorvivik.mwzs.download.UrlUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * 首页帖子列表
 */
class HomeGamePostAdapter(private val mActivity: BaseActivity) :
    BaseMultiItemAdapter<GameTopicPostItemEntity>() {
    /**
     * Maps item type 1 to the post layout and 2 to the ad layout. convert switches on the same two
     * numbers, so a new type must be added in both places.
     */
    init {
        addItemType(1, R.layout.item_all_topic_post)
        addItemType(2, R.layout.item_ad_unified_post)

        // The position from the click is used directly as an index into data.
        setOnItemClickListener { _, _, position ->
            GameTopicPostDetailActivity.LAUNCHER.start(mActivity, data[position].id)
        }
        // Child clicks arrive only for views registered with addOnClickListener in bindPostItem.
        // An id handled here but not registered there gets no click.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_hot_cmt_top ->
                    GameTopicPostDetailActivity.LAUNCHER.startWithHotCmt(mActivity, data[position].id, true)
                // Liking runs only when LoginHelper.checkLogin() returns true. Otherwise this
                // branch does nothing.
                R.id.iv_like -> {
                    if (LoginHelper.checkLogin()) {
                        ClickFeedbackUtils.animateClick(view)
                        toggleLike(position)
                    }
                }
                R.id.tv_share -> {
                    sharePost(position)
                }
                // The index is the grid slot that was tapped, and it becomes the starting page of
                // the preview.
                R.id.iv_0 -> {
                    showImagePreview(position, 0, view)
                }
                R.id.iv_1 -> {
                    showImagePreview(position, 1, view)
                }
                R.id.iv_2 -> {
                    showImagePreview(position, 2, view)
                }
                // The single-image view also opens at index 0, because a one-image post has only
                // that image.
                R.id.iv_content -> {
                    showImagePreview(position, 0, view)
                }

                R.id.iv_avatar, R.id.tv_name -> {
                    //头像点击
                    CommonImageLoader.startUserCenter(mActivity, data[position].member_id)
                }
                R.id.tv_topic_name, R.id.iv_topic_img -> {
                    //话题底部点击
                    GameTopicActivity.start(mActivity, data[position].topic_id)
                }
            }
        }

    }

    /**
     * Mute state given to an ad video the first time bindNativeAd sees that ad object.
     */
    private var playMute: Boolean = false
    /**
     * Holds the mute choice for each ad. Weak keys let an entry drop out once its ad object is no
     * longer referenced anywhere else.
     */
    private val muteMap: WeakHashMap<NativeUnifiedADData, Boolean> = WeakHashMap()

    /**
     * Dispatches on the view types registered in init. Any other type binds nothing.
     */
    override fun convert(helper: BaseViewHolder, postItem: GameTopicPostItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                bindPostItem(helper, postItem)
            }
            2 -> {
                bindAdItem(helper, postItem)
            }
        }
    }


    /**
     * 绑定广告数据
     */
    private fun bindAdItem(holder: BaseViewHolder, entity: GameTopicPostItemEntity) {
        // An entry with null adData leaves the row as it was inflated or last bound.
        val ad = entity.adData
        if (ad != null) {
            // Tags the container with this ad's hash. The status listener can fire after the
            // holder has been recycled for another ad, and it checks this tag so it only updates
            // the row this ad still owns.
            holder.setTag(R.id.native_ad_container, ad.hashCode())
            // setGone(id, false) first hides the poster, media view, video buttons and three-image
            // container. This clears whatever a recycled holder showed for an earlier ad, and the
            // pattern-type checks below reveal only what this ad needs.
            ImageLoader.loadHolderImage(holder, R.id.img_logo, ad.iconUrl)
                .setText(R.id.text_title, ad.title)
                .addOnClickListener(R.id.iv_ad_close)
                .setText(R.id.text_desc, ad.desc)
                .setGone(R.id.img_poster, false)
                .setGone(R.id.gdt_media_view, false)
                .setGone(R.id.video_btns_container, false)
                .setGone(R.id.native_3img_ad_container, false)

            // Removes the ad row. Subtracting the header count turns the adapter position into a
            // data index, and the >= 0 check skips a holder with no position (RecyclerView reports
            // -1).
            holder.getView<ImageView>(R.id.iv_ad_close).setOnClickListener {
                val position = holder.adapterPosition - headerLayoutCount
                if (position >= 0) remove(position)
            }
            // clickViewList goes to bindAdToView as the views that trigger an ad click.
            // customViewList receives the ad images through bindImageViews.
            val clickViewList = ArrayList<View>()
            val customViewList = ArrayList<ImageView>()
            clickViewList.add(holder.getView(R.id.btn_download))
            // For pattern types 1 and 4, the poster is shown and is both clickable and an image
            // target.
            if (ad.adPatternType == 1
                || ad.adPatternType == 4) {
                holder.setVisible(R.id.img_poster, true)
                clickViewList.add(holder.getView(R.id.img_poster))
                customViewList.add(holder.getView(R.id.img_poster))
            }
            // For pattern type 3, the whole three-image container is clickable, while its three
            // children each receive an image.
            if (ad.adPatternType == 3) {
                holder.setVisible(R.id.native_3img_ad_container, true)
                clickViewList.add(holder.getView(R.id.native_3img_ad_container))
                customViewList.add(holder.getView(R.id.img_1))
                customViewList.add(holder.getView(R.id.img_2))
                customViewList.add(holder.getView(R.id.img_3))
            }
            // The info container is clickable for every pattern type.
            clickViewList.add(holder.getView(R.id.ad_info_container))
            ad.bindAdToView(
                mContext,
                holder.getView<NativeAdContainer>(R.id.native_ad_container),
                null,
                clickViewList
            )
            // bindImageViews is called only when a pattern type above added image targets.
            if (!customViewList.isEmpty()) {
                ad.bindImageViews(customViewList, 0)
            }
            // Installs the status listener and, for pattern type 2, the media view and playback
            // controls.
            bindNativeAd(holder, ad)
            val downLoadBtn = holder.getView<TextView>(R.id.btn_download)
            // The download button's text is filled here, then the button is made invisible below,
            // so only the CTA button is shown.
            updateDownloadText(downLoadBtn, ad)
            val cta: ArrayList<View> = ArrayList()
            cta.add(holder.getView(R.id.btn_cta))
            ad.bindCTAViews(cta)
            // The CTA button is visible only when ctaText is non-null and non-empty. For example,
            // ctaText "" leaves it invisible and skips setting its text.
            holder.setVisible(R.id.btn_cta, ad.ctaText != null && ad.ctaText.isNotEmpty())
                .setVisible(R.id.btn_download, false)
            if (ad.ctaText != null && ad.ctaText.isNotEmpty()) holder.setText(R.id.btn_cta, ad.ctaText)
        }
    }

    private fun bindPostItem(holder: BaseViewHolder, entity: GameTopicPostItemEntity) {
        // Loads the avatar and then the topic image, chaining holder calls. The signature falls
        // back to "暂无签名" when empty, the share label reads "分享" at zero, and the frame view is
        // visible only for a non-empty frame URL.
        ImageLoader.loadHolderImage(
            ImageLoader.loadAvatar(holder, R.id.iv_avatar, entity.head_portrait),
            R.id.iv_topic_img,
            entity.topic_img
        )
            .setText(R.id.tv_topic_name, entity.topic_name)
            .setText(R.id.tv_name, entity.nickname)
            .setText(R.id.tv_desc, entity.content)
            .setText(R.id.tv_sign, entity.signature.ifEmpty { "暂无签名" })
            .setText(R.id.tv_cmt, entity.comment_num.toString())
            .setText(R.id.tv_share, if (entity.share_num > 0) entity.share_num.toString() else "分享")
            .setVisible(R.id.iv_frame, entity.head_portrait_frame?.isNotEmpty() == true)
            .let { ImageLoader.loadAvatarFrame(it, R.id.iv_frame, entity.head_portrait_frame) }
            .addOnClickListener(R.id.iv_0)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)
            .addOnClickListener(R.id.ll_hot_cmt_top)
            .addOnClickListener(R.id.tv_share)
            .addOnClickListener(R.id.iv_more_divider)

        // For non-video posts, more than one image shows the grid and exactly one shows the single
        // image. Each gif badge uses ToastUtil.isGif on the image in its own slot, and the first
        // image drives both the single-image badge and the first-slot badge.
        val imgList = entity.imgs_list
        // Example: two images, the second a gif. The grid is visible, the single image is gone,
        // and only tv_iv1_gif shows.
        holder //多图
            .setGone(R.id.ctl_img_content, !imgList.isNullOrEmpty() && imgList.size > 1)
            //单图
            .setGone(R.id.fl_iv_content, !entity.isVideo && !imgList.isNullOrEmpty() && imgList.size == 1)
            //gif 标识
            .setGone(R.id.tv_iv_content_gif, !entity.isVideo && !imgList.isNullOrEmpty() && ToastUtil.isGif(imgList[0]))
            .setGone(R.id.tv_iv0_gif, !entity.isVideo && !imgList.isNullOrEmpty() && ToastUtil.isGif(imgList[0]))
            .setGone(R.id.tv_iv1_gif, !entity.isVideo && imgList != null && imgList.size > 1 && ToastUtil.isGif(imgList[1]))
            .setGone(R.id.tv_iv2_gif, !entity.isVideo && imgList != null && imgList.size > 2 && ToastUtil.isGif(imgList[2]))
            .addOnClickListener(R.id.tv_name)
            .addOnClickListener(R.id.iv_avatar)
            .addOnClickListener(R.id.iv_like)
            .addOnClickListener(R.id.iv_content)
            .addOnClickListener(R.id.tv_topic_name)
            .addOnClickListener(R.id.iv_topic_img)

        // Collapses the hot-comment header, text and image area when there is no hot comment.
        // bindHotComment fills them only when one exists.
        entity.hot_comment.let {
            // 热门评论
            holder.setGone(R.id.ll_hot_cmt_top, it != null).setGone(R.id.tv_hot_cmt_content, it != null)
                //展示评论图片
                .setGone(R.id.ctl_hot_cmt_img_content, it != null)
        }
        // Shows or hides the player on every bind, so a recycled holder does not keep a player
        // left over from an earlier video post.
        bindVideo(holder, entity)
        entity.hot_comment?.let {
            bindHotComment(holder, it)
        }
        // Shows the like count, or "赞" at zero, and uses blue text and the liked icon when isLike
        // is true. toggleLike redraws the row after flipping isLike, which reruns this block.
        holder.getView<TextView>(R.id.iv_like).run {
            text = if (entity.praise_num > 0) entity.praise_num.toString() else "赞"
            setTextColor(ContextCompat.getColor(mActivity, if (entity.isLike) R.color.common_blue else R.color.text_color_main))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mActivity,
                    if (entity.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor
                ),
                null, null, null
            )
        }
        // Slot rules: iv_0 and iv_1 appear from two images, iv_2 from three, and the count badge
        // from four. Example: with 5 images, slots 0–2 load and the badge reads "5"; with 1 image,
        // the slots are invisible and only iv_content loads.
        if (entity.imgs_list?.isNotEmpty() == true && !entity.isVideo) {
            holder.setVisible(R.id.iv_0, entity.imgs_list!!.size > 1)
                .setVisible(R.id.iv_1, entity.imgs_list!!.size > 1)
                .setVisible(R.id.iv_2, entity.imgs_list!!.size > 2)
                .setVisible(R.id.tv_subscript, entity.imgs_list!!.size > 3)
                .setText(R.id.tv_subscript, entity.imgs_list!!.size.toString())
            val images = entity.imgs_list!!
            // Only the first three URLs are loaded here; the preview from showImagePreview lists
            // all of them.
            if (images.size > 2) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_0), images[0])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_1), images[1])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_2), images[2])
            } else if (images.size == 1) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_content), images[0])
            } else if (images.size == 2) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_0), images[0])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_1), images[1])
            }
        } else {
            // Video posts and posts without images hide the three slots and the badge entirely.
            holder.setGone(R.id.iv_0, false).setGone(R.id.iv_1, false)
                .setGone(R.id.iv_2, false).setGone(R.id.tv_subscript, false)
        }
    }


    /**帖子删除*/
    private fun deletePost(position: Int) {
        // Deletes by the id at position when the request is built. On success, remove uses the
        // same position that was captured at call time.
        mActivity.request {
            apiCall {
                ApiClient.get().service()
                    .deletePost(data[position].id)
            }
            onSuccess {
                ToastUtil.show("删除成功！")
                remove(position)
            }
        }
    }

    /**
     * Puts the commenter's nickname and a full-width colon in grey before the comment text.
     */
    private fun bindHotComment(holder: BaseViewHolder, entity: TopicPostCmtEntity) {
        holder.setText(R.id.tv_hot_cmt_like, entity.praise_num.toString())
            .setText(
                R.id.tv_hot_cmt_content,
                SpanBuilder.create("${entity.nickname}：")
                    .color(ColorUtils.colorOf(R.color.color_AAAAAA))
                    .append(entity.content)
                    .build()
            )
        // A null or empty media list hides the three comment image slots. Otherwise slot n is
        // visible when more than n images exist, and at most three are loaded.
        val imageUrls = entity.media_list
        if (imageUrls.isNullOrEmpty()) {
            holder.setGone(R.id.iv_hot_cmt_0, false).setGone(R.id.iv_hot_cmt_1, false)
                .setGone(R.id.iv_hot_cmt_2, false).setGone(R.id.tv_subscript, false)
        } else {
            holder.setVisible(R.id.iv_hot_cmt_0, imageUrls.size > 0)
                .setVisible(R.id.iv_hot_cmt_1, imageUrls.size > 1)
                .setVisible(R.id.iv_hot_cmt_2, imageUrls.size > 2)
                .setVisible(R.id.tv_subscript, imageUrls.size > 3)
                .setText(R.id.tv_subscript, imageUrls.size.toString())
            if (imageUrls.size > 2) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_0), imageUrls[0])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_1), imageUrls[1])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_2), imageUrls[2])
            } else if (imageUrls.size == 1) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_0), imageUrls[0])
            } else if (imageUrls.size == 2) {
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_0), imageUrls[0])
                CommonImageLoader.loadImage(holder.getView(R.id.iv_hot_cmt_1), imageUrls[1])
            }
        }
    }

    /**
     * Only video posts show the player. It is set up with the video URL, screen 0 and
     * VideoFullscreenActivity for fullscreen, and its poster comes from UrlUtils.loadPoster.
     */
    private fun bindVideo(holder: BaseViewHolder, entity: GameTopicPostItemEntity) {
        val videoLayoutView = holder.getView<CardView>(R.id.vg_video_layout)
        val video = holder.getView<BaseJzvdStd>(R.id.jz_video)
        if (entity.isVideo) {
            ViewUtils.visible(videoLayoutView)
            ViewUtils.visible(video)
            video.setUp(
                VideoDataSource(entity.video_url),
                0,
                VideoFullscreenActivity::class.java
            )
            UrlUtils.loadPoster(mActivity, entity.video_url, video.posterImageView)
            // if auto play
            if (holder.adapterPosition == 0 && CommonImageLoader.canAutoPlay(mActivity)) {
                video.startVideo()
            }
        } else {
            ViewUtils.gone(video)
            ViewUtils.gone(videoLayoutView)
        }
    }

    /**
     * 动态点赞
     */
    private fun toggleLike(position: Int) {
        // The entity is captured before the request so that the success callback flips that same
        // object.
        val recordItem = data[position]
        mActivity.request {
            apiCall {
                ApiClient.get().service()
                    .likePost(recordItem.id, 2, if (recordItem.isLike) 0 else 1)
            }
            onSuccess {
                // The state flips only after the call succeeds, so a failed request leaves the
                // like state as it was. The toast reads the new state.
                recordItem.setLikeReverse()
                ToastUtil.show(if (recordItem.isLike) "点赞成功" else "取消点赞")
                notifyItemPartChanged(position)
            }
            setLoading(false)
        }
    }

    /**
     * 广告状态监听及视频广告的播放控制
     */
    private fun bindNativeAd(holder: BaseViewHolder, nativeUnifiedADData: NativeUnifiedADData) {
        // Only onADStatusChanged acts. It refreshes the download text while the container tag
        // still matches this ad's hash.
        nativeUnifiedADData.setNativeAdEventListener(object : NativeADEventListenerWithClickInfo {
            override fun onADClicked(p0: View?) {
            }

            override fun onADExposed() {
            }

            override fun onADError(p0: AdError?) {
            }

            override fun onADStatusChanged() {
                val nativeContainer = holder.getView<NativeAdContainer>(R.id.native_ad_container)
                if (nativeContainer.tag == nativeUnifiedADData.hashCode()) {
                    updateDownloadText(holder.getView(R.id.btn_download), nativeUnifiedADData)
                }
            }
        })
        // Pattern type 2 reveals the media view and the play, pause and stop buttons, and binds
        // the SDK media view with callbacks that do nothing.
        if (nativeUnifiedADData.adPatternType == 2) {
            holder.setGone(R.id.gdt_media_view, true)
                .setGone(R.id.video_btns_container, true)
            nativeUnifiedADData.bindMediaView(
                holder.getView<MediaView>(R.id.gdt_media_view),
                null,
                object : NativeADMediaListener {
                    override fun onVideoInit() {

                    }

                    override fun onVideoLoading() {

                    }

                    override fun onVideoReady() {

                    }

                    override fun onVideoStart() {

                    }

                    override fun onVideoPause() {

                    }

                    override fun onVideoResume() {

                    }

                    override fun onVideoCompleted() {

                    }

                    override fun onVideoError(p0: AdError?) {

                    }

                    override fun onVideoLoaded(p0: Int) {

                    }

                    override fun onVideoClicked() {

                    }

                    override fun onVideoStop() {

                    }
                })
            // One listener serves all three buttons, choosing the action by view id.
            val buttonClickListener =
                View.OnClickListener { v ->
                    when (v.id) {
                        R.id.btn_play -> nativeUnifiedADData.startVideo()
                        R.id.btn_pause -> nativeUnifiedADData.pauseVideo()
                        R.id.btn_stop -> nativeUnifiedADData.stopVideo()
                        else -> {
                        }
                    }
                }
            holder.getView<Button>(R.id.btn_play).setOnClickListener(buttonClickListener)
            holder.getView<Button>(R.id.btn_pause).setOnClickListener(buttonClickListener)
            holder.getView<Button>(R.id.btn_stop).setOnClickListener(buttonClickListener)
            // Uses the remembered value for this ad, or the playMute default if there is none, and
            // stores it back. Example: the user mutes, the row scrolls away and back, the map
            // still holds true, and the checkbox shows checked.
            val playMute: Boolean =
                if (muteMap.containsKey(nativeUnifiedADData)) muteMap[nativeUnifiedADData] == true else this.playMute
            val muteCheckBox: CheckBox = holder.getView(R.id.btn_mute)
            muteCheckBox.isChecked = playMute
            muteMap[nativeUnifiedADData] = playMute
            // Tapping applies the checkbox state to the ad's video and records it for later
            // rebinds.
            muteCheckBox.setOnClickListener {
                val checked = muteCheckBox.isChecked
                nativeUnifiedADData.setVideoMute(checked)
                muteMap[nativeUnifiedADData] = checked
            }
        }
    }

    private fun sharePost(position: Int) {
        // Builds the share title, text and URL from the post. The captured entity is the one whose
        // share_num rises later.
        val recordItem = data[position]
        val shareParams = ShareParams()
        shareParams.title = recordItem.share_title
        shareParams.content = recordItem.share_con
        shareParams.url = recordItem.share_url
        UmengStats.showShareDialog(
            mActivity.supportFragmentManager,
            shareParams,
            false,
            object : UMShareListener {
                override fun onResult(p0: SHARE_MEDIA?) {
                    // After a successful share, logs "share_posts", shows a toast and reports the
                    // share to the server. Only when that request succeeds does share_num rise and
                    // the row redraw, for example turning "分享" into "1"; error toasts for this
                    // request are turned off.
                    UmengStats.onEvent(mContext, "share_posts")
                    ToastUtil.show("分享成功")
                    mActivity.request {
                        apiCall {
                            ApiClient.get().service()
                                .addShare(recordItem.id)
                        }
                        onSuccess {
                            recordItem.share_num++
                            notifyItemPartChanged(position)
                        }
                        setLoading(false)
                        setShowErrorToast(false)
                    }
                }

                override fun onCancel(p0: SHARE_MEDIA?) {

                }

                // A share error shows a toast, while cancel and start do nothing.
                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    ToastUtil.show("分享失败")
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                }

            }
        )
    }

    /**确认删除*/
    private fun confirmDelete(position: Int) {
        // Shows a dialog that cannot be dismissed by cancelling. Only the confirm action deletes,
        // through deletePost with the same position.
        ConfirmDialog.newInstance(mActivity).apply {
            setCancelable(false)
            setMessage("确认删除此该动态吗？")
            setOnConfirm { deletePost(position) }
        }.show()
    }


    /**
     * Builds one preview entry per image, each with the on-screen rectangle it animates from, then
     * opens the preview at index.
     */
    private fun showImagePreview(position: Int, index: Int, view: View) {
        // Adds the header count back to the data index to find the row's slot views. A lookup
        // gives null when the row has no such view bound.
        val oneImage: View? =
            getViewByPosition(headerLayoutCount + position, R.id.iv_0)
        val twoImage: View? =
            getViewByPosition(headerLayoutCount + position, R.id.iv_1)
        val threeImage: View? =
            getViewByPosition(headerLayoutCount + position, R.id.iv_2)

        val infoList: MutableList<ImageViewInfo> =
            ArrayList()
        val imageUrls = data[position].imgs_list!!
        imageUrls.forEachIndexed { i, url ->
            val info =
                ImageViewInfo(url)
            val localVisibleRect = Rect()
            // One-image posts use the tapped view. Otherwise image 0 uses iv_0, image 1 uses iv_1,
            // and every later image uses iv_2, with the tapped view as the fallback when a slot is
            // null. Example: with 5 images, entries 2, 3 and 4 share iv_2's rectangle.
            when (i) {
                0 -> {
                    if (data[position].imgs_list!!.size == 1) {
                        view.getGlobalVisibleRect(localVisibleRect)
                    } else if (oneImage != null) {
                        oneImage.getGlobalVisibleRect(localVisibleRect)
                    } else {
                        view.getGlobalVisibleRect(localVisibleRect)
                    }
                    info.setBounds(localVisibleRect)
                }
                1 -> {
                    if (twoImage != null) {
                        twoImage.getGlobalVisibleRect(localVisibleRect)
                    } else {
                        view.getGlobalVisibleRect(localVisibleRect)
                    }
                    info.setBounds(localVisibleRect)
                }
                else -> {
                    if (threeImage != null) {
                        threeImage.getGlobalVisibleRect(localVisibleRect)
                    } else {
                        view.getGlobalVisibleRect(localVisibleRect)
                    }
                    info.setBounds(localVisibleRect)
                }
            }
            infoList.add(info)
        }
        // mContext is cast to Activity for the preview.
        PreviewHelper.start(mContext as Activity, infoList, index)
    }

    /**
     * Checks WeChat canvas ads first, then labels non-app ads "浏览", and only then looks at
     * appStatus.
     */
    private fun updateDownloadText(
        downLoadBtn: TextView,
        nativeUnifiedADData: NativeUnifiedADData
    ) {
        if (nativeUnifiedADData.isWeChatCanvasAd) {
            downLoadBtn.text = "去微信看看"
            return
        }
        if (!nativeUnifiedADData.isAppAd) {
            downLoadBtn.text = "浏览"
            return
        }
        // Status 4 shows the progress, so progress 37 gives "37%". Statuses 0 and 32 both read
        // "下载", and any unlisted status falls back to "浏览".
        val downLoadText = when (nativeUnifiedADData.appStatus) {
            0 -> {
                "下载"
            }
            1 -> {
                "启动"
            }
            4 -> {
                nativeUnifiedADData.progress.toString() + "%"
            }
            8 -> {
                "安装"
            }
            16 -> {
                "下载失败，重新下载"
            }
            32 -> {
                "下载"
            }
            else -> {
                "浏览"
            }
        }
        downLoadBtn.text = downLoadText
    }

}

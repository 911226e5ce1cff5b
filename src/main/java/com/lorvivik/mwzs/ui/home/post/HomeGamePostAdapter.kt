/*
 * Binds a mixed list of game-topic rows (posts, native ads and recommend-more rows) to their
 * layouts, and routes taps on a row to post detail, topic pages, user home pages, image preview,
 * sharing, follow and like. convert picks a bind method from the holder's view type. bindPost
 * registers the child view ids that onItemChildClick then dispatches on. Follow, like and share
 * reporting run through the host activity's launch block; on success they change the entity held
 * in data and call notifyItemPartChanged, so the row is bound again from the new state. Click
 * callbacks index data directly, while previewImages and onAdClose move between data index and
 * adapter position by adding or subtracting headerLayoutCount.
 */
package com.lorvivik.mwzs.ui.home.post

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lorvivik.libumeng.ShareInfo as ShareBean
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isGifFile
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.video.JZMediaIjk as VideoMediaInterface
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils

/**
 * 游戏帖子列表 Adapter
 */
class HomeGamePostAdapter(mActivity: BaseActivity, private val showFollowBtn: Boolean = false) :
    BaseMultiItemAdapter<GameTopicPostItemEntity>() {

    /**
     * Used for starting activities, launching requests and reaching the fragment manager; some
     * methods cast mContext instead, so the adapter's context must also be an Activity.
     */
    private val activity: BaseActivity = mActivity

    init {
        // Each item type must match the entity's type for its row: TYPE_DATA is a post, TYPE_AD an
        // ad and 3 a recommend-more row.
        addItemType(GameTopicPostItemEntity.TYPE_DATA, R.layout.item_all_topic_post)
        addItemType(GameTopicPostItemEntity.TYPE_AD, R.layout.item_ad_unified_post)
        addItemType(3, R.layout.item_topic_post_recommend_more)
        // Child clicks only reach onItemChildClick for view ids registered with
        // addOnClickListener, which bindPost does for the post layout.
        setOnItemClickListener { adapter, view, i -> this.onItemClick(adapter, view, i) }
        setOnItemChildClickListener { adapter, view, i -> this.onItemChildClick(adapter, view, i) }
    }

    /**
     * 添加关注
     *
     * @param view RTextView
     * @param item GameTopicPostItemEntity
     */
    private fun toggleFollow(position: Int, view: RTextView, item: GameTopicPostItemEntity) {
        // The type is 2 when the user is already followed and 1 otherwise. isFollow is only
        // flipped inside onSuccess, so a failed request leaves the entity and the button as they
        // were.
        val type = if (item.isFollow) 2 else 1
        (mContext as BaseActivity).launch<Any> {
            setShowLoading(false)
            onSuccess {
                // isFollow still holds its value from before the request here, so this branch
                // matches the type that was sent. For example, a followed user sends type 2 and,
                // on success, the button goes back to the unselected follow label.
                if (item.isFollow) {
                    "已取消关注".showMessage()
                    item.setFollow(false)
                    view.text = "关注"
                    view.isSelected = false
                } else {
                    "关注成功".showMessage()
                    item.setFollow(true)
                    view.text = "已关注"
                    view.isSelected = true
                }
                // position is the data index passed down from onItemChildClick, so it names this
                // row in data.
                notifyItemPartChanged(position)
            }
            request { ApiManager.getInstance().userApi().followUser(type, item.member_id) }
        }
    }

    /**
     * 点赞喜欢_帖子
     *
     * @param position 位置
     */
    private fun toggleLike(position: Int) {
        // The entity is captured before the request, so the success callback flips that same
        // object.
        val item = data[position]
        activity.launch<Any> {
            setShowLoading(false)
            onSuccess {
                // The flip happens before the message is chosen, so a post that was not liked
                // becomes liked and shows the like-success message.
                item.setLikeReverse()
                (if (item.isLike) "点赞成功" else "取消点赞").showMessage()
                notifyItemPartChanged(position)
            }
            request {
                // The last argument comes from the state before the flip: it is 1 when the post is
                // not yet liked and 0 when it is.
                ApiManager.getInstance().topicApi().likePost(item.id, 2, if (item.isLike.not()) 1 else 0)
            }
        }
    }

    /**
     * 删除帖子
     *
     * @param position 位置
     */
    private fun deletePost(position: Int) {
        // No setShowLoading(false) call is made here, so whatever loading behaviour launch has by
        // default applies; on success the row at position is removed from data.
        activity.launch<Any> {
            onSuccess {
                "删除成功！".showMessage()
                remove(position)
            }
            request { ApiManager.getInstance().topicApi().deletePost(data[position].id) }
        }
    }

    private fun bindAdPost(holder: BaseViewHolder, item: GameTopicPostItemEntity) {
        // Rows without ad data return before any view is touched.
        val adData = item.adData ?: return
        LogUtils.warning(
            "adData",
            "appname = ${adData.nativeAdAppInfo?.appName},getAdImageMode=${adData.adImageMode},imageUrl=${adData.imageUrl},title=${adData.title},description=${adData.description},iconUrl=${adData.iconUrl}"
        )
        // Falls back to fixed placeholder text when the ad's app info is missing or its name or
        // author is null or empty.
        val title = adData.nativeAdAppInfo?.appName.let { if (it.isNullOrEmpty()) "示例推广内容" else it }
        val sign = adData.nativeAdAppInfo?.authorName.let { if (it.isNullOrEmpty()) "暂无签名" else it }
        holder.setTag(R.id.native_ad_container, adData.hashCode())
        with(holder) {
            setRoundedImage(R.id.img_logo, adData.iconUrl)
            setText(R.id.text_title, title)
            addOnClickListener(R.id.iv_ad_close)
            setText(R.id.text_desc, sign)
            // Hides every media container first, because holders are recycled; the when block
            // below then shows only the one that fits the ad's image mode.
            setGone(R.id.img_poster, false)
            setGone(R.id.gdt_media_view, false)
            setText(com.lorvivik.libumeng.R.id.tv_title, adData.title)
            // The title view is shown only when the ad title is non-empty.
            setGone(com.lorvivik.libumeng.R.id.tv_title, !adData.title.isNullOrEmpty())
            setGone(R.id.native_3img_ad_container, false)
        }

        // Setting a listener directly replaces any earlier click listener on the view, so taps on
        // the close icon go to onAdClose.
        holder.getView<ImageView>(R.id.iv_ad_close).setOnClickListener { onAdClose(holder, it) }
        when {
            // Modes 2 and 3 show a single poster image. Mode 4 shows the three-image container,
            // and mode 5 shows the media view. Any other mode leaves all of them hidden.
            adData.adImageMode == 2 || adData.adImageMode == 3 -> {
                holder.setVisible(R.id.img_poster, true)
                holder.setRoundedImage(R.id.img_poster, adData.imageUrl)
            }

            adData.adImageMode == 4 -> {
                holder.setVisible(R.id.native_3img_ad_container, true)
                // Only a list of at least three URLs fills the three slots; a shorter list leaves
                // the container visible with its images unset.
                adData.imageList?.let {
                    if (it.size >= 3) {
                        holder.setRoundedImage(R.id.img_1, it[0])
                        holder.setRoundedImage(R.id.img_2, it[1])
                        holder.setRoundedImage(R.id.img_3, it[2])
                    }
                }

            }

            adData.adImageMode == 5 -> {
                holder.setVisible(R.id.gdt_media_view, true)
            }
        }

        // Taps on these views count as ad clicks, and the CTA button is passed separately as the
        // creative view; every view must exist in item_ad_unified_post or getView fails.
        val clickViews = mutableListOf<View>()
        clickViews.add(holder.getView(R.id.cl_ad_root))
        clickViews.add(holder.getView(R.id.native_3img_ad_container))
        clickViews.add(holder.getView(R.id.gdt_media_view))
        clickViews.add(holder.getView(R.id.img_poster))
        clickViews.add(holder.getView(R.id.ad_info_container))
        clickViews.add(holder.getView(com.lorvivik.libumeng.R.id.tv_title))

        val creativeViews = mutableListOf<View>()
        creativeViews.add(holder.getView(R.id.btn_cta))

        //创建GroMoreViewBinder对象
        val gmViewBinder =
            GMViewBinder.Builder(R.layout.item_ad_unified_post) //xml布局,用于展示广告元素
                .titleId(R.id.text_title) //标题控件id
                .mediaViewIdId(R.id.gdt_media_view) //大图视频、图集控件id
                .iconImageId(R.id.img_logo) //icon控件id
                .descriptionTextId(R.id.text_desc) //描述控件id
                .mainImageId(R.id.img_poster) //大图图片控件id，注意不是视频控件
                .callToActionId(R.id.btn_cta) //calltoaction控件id
                .build()

        // Hands the views and the binder to the ad object so that it can render into, and track
        // clicks on, the native_ad_container of this row.
        adData.registerView(
            mContext as Activity,
            holder.getView(R.id.native_ad_container) as ViewGroup,
            clickViews,
            creativeViews,
            gmViewBinder
        )
    }

    private fun onAdClose(holder: BaseViewHolder, view: View) {
        // adapterPosition counts header views, so the header count is subtracted to get the data
        // index. For example, with one header, adapter position 5 removes data[4].
        val position = holder.adapterPosition - headerLayoutCount
        remove(position)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = data[i]
        // Recommend-more rows carry a non-null recommendMore and do not open post detail.
        if (item.recommendMore != null) return
        PostDetailActivity.start(activity, data[i].id)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_topic_logo, R.id.tv_topic_name -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-社区-点击")
                )
                GameTopicActivity.start(activity, data[i].topic_id)
            }

            // Tapping the hot-comment header opens the same detail page with the extra flag set to
            // true.
            R.id.ll_hot_cmt_top -> PostDetailActivity.start(activity, data[i].id, true)
            R.id.tv_comment_num -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-评论")
                )
                val item = data[i]
                // Uses the same guard as onItemClick, so a comment tap on a recommend-more row is
                // still tracked but opens nothing.
                if (item.recommendMore != null) return
                PostDetailActivity.start(activity, data[i].id)
            }

            R.id.iv_director_avatar, R.id.tv_nickname -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-用户信息-点击")
                )
                activity.openHomePage(data[i].member_id)
            }
            R.id.tv_following -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-用户信息-关注-点击")
                )
                // The tracking event is sent whether or not the user is logged in; the follow
                // request is made only when ensureLoggedIn returns true.
                if (ensureLoggedIn()) {
                    // The view is cast to RTextView, so tv_following must be an RTextView in the
                    // layout, even though bindPost reads it as a TextView.
                    toggleFollow(i, view as RTextView, data[i])
                }
            }
            // iv_content is the single-image view, so it always opens the preview at index 0.
            R.id.iv_content -> previewImages(i, 0, view)
            R.id.iv_0 -> previewImages(i, 0, view)
            R.id.iv_1 -> previewImages(i, 1, view)
            R.id.iv_2 -> previewImages(i, 2, view)
            R.id.tv_share -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-分享")
                )
                sharePost(i)
            }
            R.id.tv_like -> {
                mContext.trackContextEvent(
                    "homepage_community_usage",
                    mapOf("tab_recommend" to "帖子列表-赞")
                )
                // The press animation and the like request both run only for a logged-in user.
                if (ensureLoggedIn()) {
                    ViewUtils.playPressAnimation(view)
                    toggleLike(i)
                }
            }
        }
    }

    /**
     * 图片预览
     *
     * @param position Int
     * @param index Int
     * @param view View
     */
    private fun previewImages(position: Int, index: Int, view: View) {
        // getViewByPosition takes an adapter position, so headerLayoutCount is added to the data
        // index. A null result, for a row it cannot find, falls back to the tapped view's rect
        // below.
        val iv0 = getViewByPosition(position + headerLayoutCount, R.id.iv_0)
        val iv1 = getViewByPosition(position + headerLayoutCount, R.id.iv_1)
        val iv2 = getViewByPosition(position + headerLayoutCount, R.id.iv_2)

        val entityList: ArrayList<ImageViewInfo> = ArrayList()

        // Requires imgs_list to be non-null for this row; one ImageViewInfo is built per URL, in
        // order, so the preview index lines up with the list.
        for (i in this.data[position].imgs_list!!.indices) {
            val imageUrl = this.data[position].imgs_list!![i]
            val imageViewInfo = ImageViewInfo(imageUrl)
            val bounds = Rect()

            // Indices 0 to 2 take the rect of the matching thumbnail. Every later index reuses
            // iv_2's rect, so with five images, entries 2, 3 and 4 all open from the third
            // thumbnail.
            when (i) {
                0 -> {
                    // With a single image only iv_content is shown, so the tapped view itself
                    // gives the start bounds.
                    if (this.data[position].imgs_list!!.size == 1) {
                        view.getGlobalVisibleRect(bounds)
                    } else {
                        iv0?.getGlobalVisibleRect(bounds) ?: view.getGlobalVisibleRect(bounds)
                    }
                    imageViewInfo.setBounds(bounds)
                }
                1 -> {
                    iv1?.getGlobalVisibleRect(bounds) ?: view.getGlobalVisibleRect(bounds)
                    imageViewInfo.setBounds(bounds)
                }
                else -> {
                    iv2?.getGlobalVisibleRect(bounds) ?: view.getGlobalVisibleRect(bounds)
                    imageViewInfo.setBounds(bounds)
                }
            }
            entityList.add(imageViewInfo)
        }

        // Opens the preview at the tapped index, using the on-screen rects as the starting
        // positions for each image.
        PreviewHelper.start(mContext as Activity, entityList, index)
    }

    private fun bindRecommendMore(){

    }
    override fun convert(helper: BaseViewHolder, postItem: GameTopicPostItemEntity) {
        // The view types here must match those registered in init; a type outside the three is
        // left unbound.
        when (helper.itemViewType) {
            GameTopicPostItemEntity.TYPE_DATA -> bindPost(helper, postItem)
            GameTopicPostItemEntity.TYPE_AD -> bindAdPost(helper, postItem)
            3 -> bindRecommendMore()
        }
    }

    /**
     * 绑定普通帖子
     * @param holder BaseViewHolder
     */
    private fun bindPost(holder: BaseViewHolder, item: GameTopicPostItemEntity) {
        // The label and selected state come from the entity on every bind, which keeps recycled
        // rows in step after toggleFollow changes isFollow; the button only appears when the
        // adapter was built with showFollowBtn.
        holder.getView<TextView>(R.id.tv_following).apply {
            isSelected = item.isFollow
            text = if (item.isFollow) "已关注" else "关注"
            setVisibleOrGone(showFollowBtn)
        }
        holder.getView<TextView>(com.lorvivik.libumeng.R.id.tv_title).apply {
            // Starts with a non-breaking space and appends icons only when is_essence or
            // is_activity equals "1". It falls back to content when the title is empty.
            val stringBuilder = SpanUtils.with("\u00A0")
            if (item.is_essence == "1") stringBuilder.drawableRes(R.drawable.ic_post_jiajing).append(" ")
            if (item.is_activity == "1") stringBuilder.drawableRes(R.drawable.ic_post_activity).append(" ")
            text = stringBuilder.append(if (item.title.isEmpty()) item.content else item.title).build()
        }
        // Zero or negative comment counts show the plain comment label, and zero share counts show
        // the share label. fl_0 is shown for more than one image, fl_iv_content for exactly one
        // non-video image, and each GIF marker when its slot's URL is a GIF. The hot-comment views
        // show only when hot_comment is non-null.
        holder.loadAvatar(R.id.iv_director_avatar, item.head_portrait)
            .setRoundedImage(R.id.iv_topic_logo, item.topic_img)
            .setText(R.id.tv_topic_name, item.topic_name)
            .setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_publish_time, item.time_tip)
            .setText(R.id.tv_comment_num, if (item.comment_num <= 0) "评论" else item.comment_num.toString())
            .setText(R.id.tv_share, if (item.share_num > 0) item.share_num.toString() else "分享")
            .setVisible(R.id.iv_avatar_frame, item.head_portrait_frame?.isNotEmpty() == true)
            .setImageSource(R.id.iv_avatar_frame, item.head_portrait_frame) // 头像框
            .addOnClickListener(
                R.id.iv_0,
                R.id.iv_1,
                R.id.iv_2,
                R.id.ll_hot_cmt_top,
                R.id.tv_share,
                R.id.iv_hot_cmt_0_head,
                R.id.tv_following,
                R.id.iv_topic_logo,
                R.id.tv_nickname,
                R.id.iv_director_avatar,
                R.id.tv_like,
                R.id.tv_comment_num,
                R.id.iv_content,
                R.id.tv_topic_name
            )
            .setGone(R.id.fl_0, item.imgs_list?.isNotEmpty() == true && (item.imgs_list?.size ?: 0) > 1)
            .setGone(R.id.fl_iv_content, !item.isVideo && item.imgs_list?.isNotEmpty() == true && (item.imgs_list?.size ?: 0) == 1)
            .setGone(R.id.tv_iv_content_gif, !item.isVideo && item.imgs_list?.isNotEmpty() == true && item.imgs_list?.get(0).isGifFile())
            .setGone(R.id.mbl_iv_recommend_0_watermark, !item.isVideo && item.imgs_list?.isNotEmpty() == true && item.imgs_list?.get(0).isGifFile())
            .setGone(R.id.mbl_iv_recommend_1_watermark, !item.isVideo && (item.imgs_list?.size ?: 0) > 1 && item.imgs_list?.get(1).isGifFile())
            .setGone(R.id.mbl_iv_recommend_2_watermark, !item.isVideo && (item.imgs_list?.size ?: 0) > 2 && item.imgs_list?.get(2).isGifFile())
            .setGone(R.id.ll_hot_cmt_top, item.hot_comment != null)
            .setGone(R.id.tv_hot_cmt_content, item.hot_comment != null)
            .setGone(R.id.ctl_hot_cmt_img_content, item.hot_comment != null)
            .setGone(R.id.tv_bottom_tag, item.official_tags != null)
            .setGone(R.id.tv_warning, item.isPostBanned)

        // When official_tags is null the text is left as it was, but setGone above hides the view.
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        holder.getView<RTextView>(R.id.tv_bottom_tag).apply {
            item.official_tags?.let {
                text = it.name
                helper.setBackgroundColorNormal(
                    Color.parseColor(it.color)
                )
            }
        }

        // 绑定视频
        bindVideo(holder, item)
        // 绑定热评
        item.hot_comment?.let { hot_comment ->
            bindHotComment(holder, hot_comment)
        }
        // Zero or negative praise counts show the plain like label; color and icon switch on
        // isLike so that the rebind after toggleLike shows the new state.
        holder.getView<TextView>(R.id.tv_like).apply {
            text = if (item.praise_num <= 0) "赞" else item.praise_num.toString()
            setTextColor(ContextCompat.getColor(activity, if (item.isLike) R.color.common_blue else R.color.text_color_main))
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, if (item.isLike) R.drawable.ic_game_topic_dynamic_liked else R.drawable.ic_game_topic_dynamic_like_nor),
                null, null, null
            )
        }
        // Two images show iv_0 and iv_1 with iv_2 hidden. Three or more fill all three thumbnails,
        // and past three the count label shows the total, for example "5". That label view is also
        // set by bindHotComment, which runs earlier, so the values set here are the ones left on
        // screen.
        item.imgs_list.also { resList ->
            if (!resList.isNullOrEmpty() && !item.isVideo) {
                holder.setVisible(R.id.iv_0, resList.size > 1)
                    .setVisible(R.id.iv_1, resList.size > 1)
                    .setVisible(R.id.iv_2, resList.size > 2)
                    .setVisible(R.id.iv_hot_cmt_0_more, resList.size > 3)
                    .setText(R.id.iv_hot_cmt_0_more, "${resList.size}")

                if (resList.size > 2) {
                    holder.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(resList[0], true)
                    holder.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(resList[1], true)
                    holder.getView<ImageView>(R.id.iv_2).loadImageWithColorPlaceholder(resList[2], true)
                } else if (resList.size == 1) {
                    holder.getView<ImageView>(R.id.iv_content).loadImageWithColorPlaceholder(resList[0], true)
                } else if (resList.size == 2) {
                    holder.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(resList[0], true)
                    holder.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(resList[1], true)
                }
            } else {
                // Video posts and posts without images hide all grid slots and the count label.
                holder.setGone(R.id.iv_0, false)
                    .setGone(R.id.iv_1, false)
                    .setGone(R.id.iv_2, false)
                    .setGone(R.id.iv_hot_cmt_0_more, false)
            }
        }
    }

    /**
     * Holders are recycled, so the non-video branch must hide the player and its card or an
     * earlier video row's player would stay visible.
     */
    private fun bindVideo(holder: BaseViewHolder, data: GameTopicPostItemEntity) {
        val cardView = holder.getView<CardView>(R.id.cv_video)
        val jzvdStd = holder.getView<BaseJzvdStd>(R.id.jz_player)
        if (data.isVideo) {
            cardView.setVisible()
            jzvdStd.setVisible()
            // The poster frame is loaded from the same video URL that the player is set up with.
            jzvdStd.setUp(HdVideoPlayer(data.video_url), 0, VideoMediaInterface::class.java)
            CommonUtils.loadImage(activity, data.video_url, jzvdStd.posterImageView)
            // Autoplay starts only for the row at absolute position 0, and only while the global
            // allow flag is set.
            if (holder.absoluteAdapterPosition == 0 && BaseJzvdStd.isAllowAutoPlay) {
                jzvdStd.startVideo()
            }
        } else {
            jzvdStd.setGone()
            cardView.setGone()
        }
    }

    /**
     * 绑定热评
     * @param holder BaseViewHolder
     * @param hotComment TopicPostCmtEntity 热评内容
     */
    private fun bindHotComment(holder: BaseViewHolder, hotComment: TopicPostCmtEntity) {
        // The comment text is the nickname plus a full-width colon, colored with color_AAAAAA,
        // followed by the plain content.
        holder
            .setText(R.id.tv_hot_cmt_like, hotComment.praise_num.toString())
            .setText(
                R.id.tv_hot_cmt_content,
                SpanUtils.with(hotComment.nickname + "：")
                    .foregroundColor(getColorRes(R.color.color_AAAAAA))
                    .append(hotComment.content)
                    .build()
            )
        // Slot visibility and the over-three count label follow the same rules as the post image
        // grid, applied to the comment's media_list.
        hotComment.media_list.also { resList ->
            if (resList.isNullOrEmpty()) {
                holder.setGone(R.id.iv_hot_cmt_0, false)
                    .setGone(R.id.iv_hot_cmt_1, false)
                    .setGone(R.id.iv_hot_cmt_2, false)
                    .setGone(R.id.iv_hot_cmt_0_more, false)
            } else {
                holder.setVisible(R.id.iv_hot_cmt_0, resList.size > 0)
                    .setVisible(R.id.iv_hot_cmt_1, resList.size > 1)
                    .setVisible(R.id.iv_hot_cmt_2, resList.size > 2)
                    .setVisible(R.id.iv_hot_cmt_0_more, resList.size > 3)
                    .setText(R.id.iv_hot_cmt_0_more, "${resList.size}")

                if (resList.size > 2) {
                    holder.getView<ImageView>(R.id.iv_hot_cmt_0).loadImageWithColorPlaceholder(resList[0], true)
                    holder.getView<ImageView>(R.id.iv_hot_cmt_1).loadImageWithColorPlaceholder(resList[1], true)
                    holder.getView<ImageView>(R.id.iv_hot_cmt_2).loadImageWithColorPlaceholder(resList[2], true)
                } else if (resList.size == 1) {
                    holder.getView<ImageView>(R.id.iv_hot_cmt_0).loadImageWithColorPlaceholder(resList[0], true)
                } else if (resList.size == 2) {
                    holder.getView<ImageView>(R.id.iv_hot_cmt_0).loadImageWithColorPlaceholder(resList[0], true)
                    holder.getView<ImageView>(R.id.iv_hot_cmt_1).loadImageWithColorPlaceholder(resList[1], true)
                }
            }
        }
    }

    /**
     * The share dialog is built from the entity's share title, content and URL. Position i and the
     * entity are captured, so the later callback updates this entity and refreshes row i.
     */
    private fun sharePost(i: Int) {
        val entity = data[i]
        val fm = activity.supportFragmentManager
        val umShareBean = ShareBean()
        umShareBean.title = entity.share_title
        umShareBean.content = entity.share_con
        umShareBean.targetUrl = entity.share_url
        ShareHelper.showShareDialog(fm, umShareBean, false, object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            // The share count is increased locally only after the report request succeeds. For
            // example, a share_num of 0 shows the share label, then becomes 1 and shows "1" after
            // the rebind.
            override fun onResult(platform: SHARE_MEDIA?) {
                "分享成功".showMessage()
                activity.launch<Any> {
                    setShowLoading(false)
                    // Errors from the share report are not shown, since the share itself already
                    // succeeded.
                    setShowError(false)
                    onSuccess {
                        entity.share_num = entity.share_num + 1
                        notifyItemPartChanged(i)
                    }
                    request {
                        ApiManager.getInstance().topicApi().reportShare(entity.id)
                    }
                }
            }

            // onStart and onCancel do nothing; only a result or an error shows a message.
            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                "分享失败".showMessage()
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }

        })
    }
}

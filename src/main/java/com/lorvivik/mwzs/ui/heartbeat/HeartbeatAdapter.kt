/*
 * Binds each GameInfo into a feed card with a download button, title, HTML description, icon,
 * collect state, up to three tags, a horizontal screenshot strip and a video or cover area.
 * convert does all of this for every bound row, and several card areas are registered as child
 * clicks for the hosting screen to handle. The nested ScreenshotAdapter fills the strip. Each of
 * its images gets a ScreenshotTarget that sizes the view to the loaded bitmap, and bindScreenshots
 * sends strip clicks either to video playback or to a full image preview. HeartbeatTagAdapter
 * draws the tag chips, and a tap on a chip opens either a tip popup or a tag-filtered game list.
 */
package com.lorvivik.mwzs.ui.heartbeat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.hasContent
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.loadImageWithPlaceholder
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.info.VideoPlayActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.witget.download.HeartbeatDownloadTextView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.video.HeartbeatJzvdStd
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The layout defaults to item_heartbeat. Any replacement layout must contain every view id that
 * convert looks up, or getView will fail.
 */
class HeartbeatAdapter(layoutId: Int = R.layout.item_heartbeat) :
    BaseSingleItemAdapter<GameInfo>(layoutId) {

    /**
     * 显示全局加速说明浮窗
     */
    private fun showSpeedUpTip(flowlayout: ViewGroup) {
        val pop = CommonPopup.builder(mContext)
            .setView(R.layout.popu_game_detail_global_speed_up_tip)
            .setViewInflateListener { popup, view ->
                view.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                    popup.dismiss()
                }
            }
            .create()

        val start = IntArray(2)
        // The popup is anchored to the first tag chip. With the global speed-up entity present,
        // that chip is the one that was tapped.
        flowlayout.getChildAt(0).getLocationOnScreen(start)
        // Subtracting the popup height from the chip's screen top places the popup just above the
        // tag row instead of covering it.
        pop.showAtLocation(
            flowlayout.getChildAt(0), Gravity.NO_GRAVITY,
            start[0], start[1] - pop.height
        )
    }

    override fun convert(helper: BaseViewHolder, item: GameInfo) {
        helper.getView<HeartbeatDownloadTextView>(R.id.tv_download).setGameDownloadEntity(item)
        helper.setTitleAndSubtitle(
            R.id.tv_title,
            item.title_one.toString(), item.title_two.toString(),
            if (item.title.length > 10) 14f else 16f
        )
        // The feature text is used only when it still has content after HTML is stripped.
        // Otherwise content is used, and if that is null the description is empty.
        val detailHtml = if (CommonUtils.stripHtml(item.game_feature).hasContent()) {
            normalizeHtml(item.game_feature)
        } else {
            item.content?.let { normalizeHtml(it) } ?: ""
        }
        helper.getView<TextView>(R.id.tv_desc2)
            .text = Html.fromHtml(detailHtml)

        helper.loadRoundedImage(R.id.img_icon, item.thumb, false)
            .setText(R.id.tv_desc, item.onedesc)
            .addOnClickListener(R.id.ll_game_info)
            .addOnClickListener(R.id.tv_collect)
            .addOnClickListener(R.id.tv_desc)
            .addOnClickListener(R.id.tv_desc2)
            .addOnClickListener(R.id.jz_video_cover)

        val tvCollect = helper.getView<TextView>(R.id.tv_collect)
        // Only is_collect == 1 counts as collected. Every other value shows the plain collect
        // label and icon.
        if (item.is_collect == 1) {
            tvCollect.text = "已收藏"
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_heartbeat_collected_game.getDrawableRes(mContext),
                null,
                null,
                null
            )
        } else {
            tvCollect.text = "收藏"
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_heartbeat_collect_game.getDrawableRes(mContext),
                null,
                null,
                null
            )
        }

        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.flowlayout)
        // The row is hidden only for a non-null empty list. A null tag_list still leaves it
        // visible, with just the speed-up chip when isGlobalSpeedUp is set.
        if (item.tag_list?.isEmpty() == true) {
            tagFlowLayout.visibility = View.GONE
        } else {
            tagFlowLayout.visibility = View.VISIBLE
            // A synthetic entity is prepended for global speed-up, so it takes the first of the
            // three slots. Four real tags plus speed-up show the speed-up chip and three real
            // tags.
            val tags = if (item.isGlobalSpeedUp) listOf(TagEntity.createEntity()) + item.tag_list.orEmpty() else item.tag_list.orEmpty()
            val tagList = tags.take(3)
            tagFlowLayout.adapter = HeartbeatTagAdapter(tagList)
            tagFlowLayout.setOnTagClickListener { _, position, _ ->
                val tagEntity = tags.getOrNull(position)
                if (tagEntity?.tag_name == "全局加速") {
                    showSpeedUpTip(tagFlowLayout)
                } else {
                    mContext.trackContextEvent(
                        "heartbeat_item_tag",
                        hashMapOf("name" to tagEntity?.tag_name.toString())
                    )
                    // The tag name becomes the screen title, and the tag id is passed as the
                    // filter argument.
                    FrgContainerTitleActivity.launcher.startWithBundle(
                        mContext,
                        TagGameFilterListFragment::class.java.name,
                        tagEntity?.tag_name.toString(),
                        TagGameFilterListFragment.createArguments(tagEntity?.tag_id.toString())
                    )
                }
                // Returning true reports the tap as handled to TagFlowLayout.
                true
            }
        }

        val jietuList = item.jietu_list
        if (!jietuList.isNullOrEmpty()) {
            val screenshotAdapter = ScreenshotAdapter()
            helper.getView<RecyclerView>(R.id.rv_screenshot).apply {
                this.setVisible()
                // Rows are recycled, so a fresh ScreenshotAdapter and layout manager are attached
                // on every bind. This keeps old screenshots from lingering.
                screenshotAdapter.bindToRecyclerView(this)
                layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // The spacing decoration is added only once per RecyclerView. Without this guard,
                // each rebind would add another decoration and widen the gaps.
                if (itemDecorationCount <= 0) {
                    val itemDecoration = SpacesItemDecoration(6, 0, false)
                    addItemDecoration(itemDecoration)
                }
                bindScreenshots(screenshotAdapter, jietuList.toMutableList())
            }
        } else {
            // setGone with false hides the view, so cards without screenshots collapse the strip.
            helper.setGone(R.id.rv_screenshot, false)
        }

        val videoPlayer: HeartbeatJzvdStd = helper.getView(R.id.jz_video)
        // A recommended video takes priority over the static cover. The poster falls back to
        // cover_pic, then to the first screenshot url, then to an empty string.
        if (item.recommend_video?.isNotEmpty() == true) {
            // The exposure event fires on every bind of a video card, including rebinds after
            // scrolling.
            mContext.trackContextEvent("heartbeat_item_action_v2", hashMapOf("视频曝光量" to ""))
            helper.setGone(R.id.jz_video_cover, false)
            videoPlayer.setVisible()
            videoPlayer.setUp(HdVideoPlayer(item.recommend_video), 0)
            videoPlayer.posterImageView.loadImageWithColorPlaceholder(
                if (item.cover_pic.isEmpty()) {
                    if (item.jietu_list.size > 0) item.jietu_list[0].url else ""
                } else item.cover_pic
            )
        } else if (item.cover_pic.isNotEmpty()) {
            helper.setGone(R.id.jz_video_cover, true)
                .setGone(R.id.jz_video, false)
                .addOnClickListener(R.id.jz_video_cover)
            helper.getView<ImageView>(R.id.jz_video_cover).loadImage(
                item.cover_pic,
                R.drawable.placeholder_heartbeat_image
            )
        } else if (item.jietu_list.isNotEmpty()) {
            helper.setGone(R.id.jz_video_cover, true)
                .setGone(R.id.jz_video, false)
            helper.getView<ImageView>(R.id.jz_video_cover).loadImage(
                item.jietu_list[0].url,
                R.drawable.placeholder_heartbeat_image
            )
        } else {
            helper.setGone(R.id.jz_video_cover, false)
                .setGone(R.id.jz_video, false)
        }
    }

    /**
     * The first paragraph becomes a span followed by a break, and later paragraph tags become br
     * tags. For example, "<p>a</p><p>b</p>" becomes "<span>a</span></br><br>b</br>". The input and
     * output are logged as warnings.
     */
    private fun normalizeHtml(html: String): String {
        LogUtils.warning(String::class.java.simpleName, html)
        return StringBuilder(html).toString().replaceFirst("<p", "<span", false)
            .replaceFirst("p>", "span></br>", false)
            .replace("<p", "<br", false)
            .replace("p>", "br>", false)
            .apply { LogUtils.warning(String::class.java.simpleName, this) }
    }

    private fun bindScreenshots(
        screenshotAdapter: ScreenshotAdapter,
        jietuList: MutableList<GameInfo.Thumb>?
    ) {
        screenshotAdapter.setNewData(jietuList)
        // Video items act on the first entry of video_list. Image items open the preview. Both
        // paths assume the adapter's context is an Activity, and the preview path assumes a
        // BaseActivity, so another context type throws ClassCastException.
        screenshotAdapter.setOnItemClickListener { adapter, view, position ->
            if (screenshotAdapter.data[position].isVideo) {
                val videoList: List<GameInfo.Video>? = screenshotAdapter.data[position].video_list
                videoList?.apply {
                    if (this[0].isToOutWeb) {
                        // Videos flagged isToOutWeb open externally only after the user confirms
                        // the dialog.
                        ConfirmDialog.DialogFactory.newBuilder(mContext as Activity)
                            .withTitle("跳转提示")
                            .withMessage("视频需跳转第三方浏览器进行播放，请确认是否跳转？")
                            .withOkClickListener {
                                AppUtils2.openWebVideo(mContext, this[0].url)
                            }
                            .show()
                    } else {
                        VideoPlayActivity.start(
                            mContext,
                            this[0].url,
                            this[0].cover_pic
                        )
                    }
                }
            } else {
                val infoList = mutableListOf<ImageViewInfo>()
                // videos before the clicked item are not part of the preview list
                var videoCount = 0
                // infoList holds only non-video thumbs, in order. Each entry carries its on-screen
                // bounds so the preview can animate from the thumbnail.
                jietuList?.forEachIndexed { index, thumb ->
                    if (!thumb.isVideo) {
                        val imageViewInfo = ImageViewInfo(thumb.url)
                        val rect = Rect()
                        // getViewByPosition returns null for items that are not laid out, so the
                        // clicked view's bounds are used instead.
                        val thumbView = screenshotAdapter.getViewByPosition(index, R.id.image) ?: view
                        thumbView.getGlobalVisibleRect(rect)
                        imageViewInfo.setBounds(rect)
                        infoList.add(imageViewInfo)
                    } else if (index < position) {
                        videoCount++
                    }
                }
                mContext.trackContextEvent("heartbeat_item_action_v2", hashMapOf("查看截图量" to ""))
                // Subtracting the earlier videos maps the adapter position to the index in
                // infoList. For example, with [video, image, image], a tap at position 2 gives 2 -
                // 1 = 1, which is the second image.
                PreviewHelper.start(mContext as BaseActivity, ArrayList(infoList), position - videoCount)
            }
        }
    }

    inner class ScreenshotAdapter :
        BaseSingleItemAdapter<GameInfo.Thumb>(R.layout.item_heartbeat_game_screenshot) {
        override fun convert(helper: BaseViewHolder, item: GameInfo.Thumb) {
            val imageView = helper.getView<ImageView>(R.id.image)

            // The play badge is visible only for video thumbs.
            helper.setGone(R.id.iv_video, item.isVideo)
            (imageView.getTag(R.id.image) as? ScreenshotTarget)?.let { Glide.with(mContext).clear(it) }
            val target = ScreenshotTarget(imageView, this)
            imageView.setTag(R.id.image, target)
            ImageLoader.with(mContext).asBitmap().load(item.url)
                .into(target)
        }

        inner class ScreenshotTarget(
            private val imageView: ImageView,
            private val adapter: ScreenshotAdapter
        ) : SimpleTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            /**
             * A failed load gets a fixed 89×133 dp slot with the error drawable, so broken items
             * keep a consistent size in the strip.
             */
            override fun onLoadFailed(errorDrawable: Drawable?) {
                val params = imageView.layoutParams
                params.width = DensityUtils.dipToPx(adapter.mContext, 89f)
                params.height = DensityUtils.dipToPx(adapter.mContext, 133f)
                imageView.layoutParams = params
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        adapter.mContext,
                        R.drawable.shape_game_detail_img_error
                    )
                )
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val params = imageView.layoutParams
                // Portrait bitmaps (taller than wide) get a height of 133 dp. Landscape and square
                // bitmaps get 89 dp.
                val height = DensityUtils.dipToPx(
                    adapter.mContext, if (resource.height > resource.width) 133f else 89f
                )
                // This works out to height / bitmapHeight × bitmapWidth, which keeps the aspect
                // ratio. At density 3, a 1920×1080 bitmap gets height 267 px and width 474 px.
                val width = height * 0.1 / (resource.height * 0.1) * resource.width
                val minWidth = DensityUtils.dipToPx(adapter.mContext, 89f)
                // Width never drops below 89 dp. At density 3, a 1080×1920 bitmap scales to 224 px
                // wide and is raised to 267 px.
                params.width = if (width.toInt() > minWidth) width.toInt() else minWidth
                params.height = height
                imageView.layoutParams = params
                imageView.setImageBitmap(resource)
            }
        }
    }

    /**
     * 标签
     */
    class HeartbeatTagAdapter(list: List<TagEntity>?) : TagAdapter<TagEntity>(list) {
        override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
            // The inflated layout's root must be an RTextView for this cast to succeed.
            val tvTag = parent.inflateLayout(R.layout.item_tag_game_detail) as RTextView
            tvTag.text = tagEntity.tag_name
            // Only the chip named "全局加速" is recolored blue with white text. Other chips keep the
            // layout's styling.
            if (tagEntity.tag_name == "全局加速") {
                tvTag.helper.setBackgroundColorNormal(R.color.common_blue.getColorRes())
                tvTag.helper.setTextColorNormal(R.color.white.getColorRes())
            }
            return tvTag
        }

    }
}

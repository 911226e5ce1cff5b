/*
 * Binds each VideoEntity to one full-screen video page and handles taps on that page's controls.
 * convert sets up the player, the game info, the like and share counts and up to three feature
 * tags, and registers the child views whose clicks reach the listener set up in init. Like and
 * share taps go through the owning VideoListActivity, which throttles like taps, runs the requests
 * through its launch, and supplies the context and fragment manager. After a successful request
 * the entity is changed first and the row on screen is then patched directly, so a later rebind
 * through convert shows the same values.
 */
package com.lorvivik.mwzs.ui.video

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.VideoEntity
import com.lorvivik.mwzs.ext.isNumeric
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.DownloadProgressBar
import com.lorvivik.mwzs.ui.witget.TagLayout
import com.lorvivik.mwzs.ui.witget.video.TiktokJzvdStd
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 视频播放列表 adapter
 */
class VideoAdapter(private val activity: VideoListActivity) : BaseSingleItemAdapter<VideoEntity>(R.layout.item_video_play) {

    init {
        // Dispatches clicks for the four child views that convert registers with
        // addOnClickListener; any other view id falls through and does nothing.
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.container -> {
                    // The player is looked up from the row on screen; if no JzvdStd comes back,
                    // the tap is ignored.
                    val jzvdStd = getViewByPosition(position, R.id.videoView) as? JzvdStd ?: return@setOnItemChildClickListener
                    // A tap on the page forwards to the player's start button unless the player's
                    // state is 1.
                    if (jzvdStd.state != 1) jzvdStd.startButton.performClick()
                }
                R.id.tv_video_like -> likeVideo(view, data[position], position)
                R.id.iv_video_share -> showShareDialog(data[position], position)
                R.id.view_to_game_detail -> {
                    GameDetailActivity.Launcher.start2(activity.viewContext(), data[position].game_id)
                }
            }
        }
    }


    /**
     * Fills a ShareInfo from the entity and opens the share dialog; the server is told about the
     * share only when the share listener reports onResult.
     */
    private fun showShareDialog(entity: VideoEntity, position: Int) {
        ShareInfo().run {
            setTargetUrl(entity.share_url)
            setImageUrl(entity.thumb)
            setTitle(entity.share_title)
            setContent(entity.share_onedesc)

            CommonShareDialog.createWithAutoFlag(this, false).setShareListener(object : UMShareListener {
                override fun onResult(share_media: SHARE_MEDIA) {
                    LogUtils.info("showShareDialog","onResult")
                    // The share count is reported to the server without a loading indicator, and
                    // the local count only changes once that request succeeds.
                    activity.launch<Any> {
                        setShowLoading(false)
                        request { ApiManager.getInstance().apiService.shareVideo(entity.video_id) }
                        onSuccess {
                            // Only a numeric share_num is incremented, for example "7" becomes
                            // "8"; a non-numeric value stays as it is and the label keeps the text
                            // convert gave it.
                            if (entity.share_num.isNumeric()) {
                                entity.share_num = (entity.share_num.toInt() + 1).toString()
                                // If the row is not on screen the cast gives null, so only the
                                // entity is updated and the next convert shows the new count.
                                val view = getViewByPosition(position, R.id.iv_video_share) as? TextView
                                view?.text = entity.share_num
                            }
                        }
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    LogUtils.info("showShareDialog","onCancel")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    LogUtils.info("showShareDialog","onError")
                }

                override fun onStart(share_media: SHARE_MEDIA) {
                    LogUtils.info("showShareDialog","onStart")
                }


            })
                .show(activity.supportFragmentManager, "share_dialog")
        }

    }


    private fun likeVideo(view: View, entity: VideoEntity, position: Int) {
        // Taps closer than 500 ms to the last accepted one are dropped before the animation or
        // request, so a double tap cannot send two opposite praise calls.
        if (!activity.isClickAllowed()) return

        ViewUtils.playPressAnimation(view)

        activity.launch<Any> {
            setShowLoading(false)

            // The action sent depends on the state before the toggle: "2" when the video is
            // already liked, "1" when it is not.
            request { ApiManager.getInstance().apiService.praiseVideo(entity.video_id, if (entity.isLike) "2" else "1") }
            onSuccess {
                val textView = getViewByPosition(position, R.id.tv_video_like) as? TextView
                // isLike is flipped only after the server succeeds, and the count below is
                // computed from the new value: a count of "10" on an unliked video becomes "11"
                // and liked.
                entity.isLike = !entity.isLike
                if (entity.praise_num.isNumeric()) {
                    entity.praise_num = (if (entity.isLike) entity.praise_num.toInt() + 1 else entity.praise_num.toInt() - 1).toString()
                    textView?.text = entity.praise_num
                }
                // Colour and icon follow the new isLike in the same way convert derives them, so
                // the row looks the same after a rebind.
                textView?.setTextColor(if (entity.isLike) ContextCompat.getColor(activity.viewContext(), R.color.yellow) else ContextCompat.getColor(activity.viewContext(), R.color.white))
                textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null,  if (entity.isLike) ContextCompat.getDrawable(activity.viewContext(), R.drawable.ic_video_liked) else ContextCompat.getDrawable(activity.viewContext(), R.drawable.ic_video_like_nor), null, null)

            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: VideoEntity) {
        // Each bind gives the player the item's URL and applies the current sound setting, because
        // recycled rows keep the previous item's player.
        helper.getView<TiktokJzvdStd>(R.id.videoView).setUp(HdVideoPlayer(item.video_url), 0, JZMediaIjk::class.java)
        helper.getView<TiktokJzvdStd>(R.id.videoView).posterImageView.loadImageWithColorPlaceholder(item.cover_pic)
        helper.getView<TiktokJzvdStd>(R.id.videoView).syncVoiceSwitch()

        // A reservable game with an empty apk_url shows its reservation state on the button; every
        // other game shows filesize.
        helper.setText(R.id.tv_bt_size, if (item.isYYGame && item.apk_url.isEmpty()) {
            val text = if (item.isYYGameSuccess()) "已预约" else "预约"
            text
        } else {
            item.filesize.toString()
        })
            .loadRoundedImage(R.id.iv_game_icon, item.thumb)
            .setText(R.id.tv_game_name, item.title)
            .setText(R.id.tv_video_like, item.praise_num.toString())
            .setText(R.id.iv_video_share, item.share_num.toString())
            .setText(R.id.tv_play_num, if (item.isYYGame) "${item.yy_total} 人" else "${item.down_total} 人玩过")
            .setGone(R.id.tv_play_num, false)
            .setGone(R.id.tv_bt_tag, !item.tag_list.isNullOrEmpty())
            .setText(R.id.tv_bt_tag, if (item.tag_list.isNullOrEmpty()) "" else {
                // With one tag the label is that tag; with two or more it is the first two joined
                // by " · ", for example "RPG · Idle".
                if (item.tag_list.size == 1) item.tag_list[0].tag_name else item.tag_list[0].tag_name + " · " + item.tag_list[1].tag_name
            })
            .addOnClickListener(R.id.view_to_game_detail)
            .addOnClickListener(R.id.tv_video_like)
            .addOnClickListener(R.id.iv_video_share)
            .addOnClickListener(R.id.container)
            .getView<DownloadProgressBar>(R.id.pb_download)
            .setGameEntity(item)


        // The like colour and icon are set on every bind so a recycled row never keeps another
        // item's liked state.
        helper.getView<TextView>(R.id.tv_video_like).setTextColor(if (item.isLike) ContextCompat.getColor(activity.viewContext(), R.color.yellow) else ContextCompat.getColor(activity.viewContext(), R.color.white))
        helper.getView<TextView>(R.id.tv_video_like).setCompoundDrawablesRelativeWithIntrinsicBounds(null,
             if (item.isLike) ContextCompat.getDrawable(activity.viewContext(), R.drawable.ic_video_liked) else ContextCompat.getDrawable(activity.viewContext(), R.drawable.ic_video_like_nor)

            , null, null)

        val tags = helper.getView<TagLayout>(R.id.tag_layout)

        // Blank entries are dropped before the limit is applied: "a,,b, ,c,d" gives [a, b, c, d],
        // which is cut to [a, b, c].
        val strList = item.bt_game_feature.split(",").filter { it.isNotBlank() }.run {
            if (size > 3) subList(0, 3) else this
        }

        tags.adapter = object : TagAdapter<String>(strList) {

            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val textView = parent.inflateLayout(R.layout.item_tag) as TextView
                textView.text = item
                // Background colour follows position, 0 yellow, 1 green and 2 blue; the else
                // branch falls back to yellow.
                textView.background = when (position) {
                    0 -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_yellow)
                    1 -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_green)
                    2 -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_blue)
                    else -> ContextCompat.getDrawable(mContext, R.drawable.bg_tag_yellow)
                }
                return textView
            }
        }
    }

}

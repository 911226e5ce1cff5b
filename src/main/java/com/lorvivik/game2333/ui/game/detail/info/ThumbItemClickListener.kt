/*
 * Handles taps on the game's thumbnail strip. A video thumb plays in VideoPlayActivity, or, when
 * flagged for the outside web, first asks for confirmation and then lets VideoLinkClickListener
 * open the link in a browser. An image thumb opens ImagePreviewActivity on the image thumbs only,
 * starting at the tapped image.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.info.VideoPlayActivity

class ThumbItemClickListener(
    val fragment: GameInfoFragment2,
    private val thumbs: List<GameInfo.Thumb>,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // The video flag is read from the fragment's imageAdapter data, while the image branch
        // walks the thumbs list.
        if (fragment.imageAdapter.data[i].isVideo) {
            val videoList: List<GameInfo.Video>?
            videoList = fragment.imageAdapter.data[i].video_list
            // A video thumb without a video_list does nothing.
            if (videoList == null) {
                return
            }
            // The tapped position i is also the index into video_list.
            if (videoList[i].isToOutWeb) {
                ConfirmDialog.Builder.create(fragment.baseActivity()).setTitle("跳转提示")
                    .setMessage("视频需跳转第三方浏览器进行播放，请确认是否跳转？")
                    .setConfirmListener(VideoLinkClickListener(videoList, this, i)).show()
            } else {
                VideoPlayActivity.LAUNCHER.start(
                    fragment.baseActivity(), videoList[i].url, videoList[i].cover_pic
                )
            }
        } else {
            // Only images are previewed, so the start index skips the video thumbs.
            var videoSize = 0
            val imagePreviewInfos: MutableList<ImagePreviewInfo> = ArrayList()
            for (thumbIndex in thumbs.indices) {
                if (!thumbs[thumbIndex].isVideo) {
                    imagePreviewInfos.add(ImagePreviewInfo(url = thumbs[thumbIndex].url))
                } else if (thumbIndex < i) {
                    videoSize += 1
                }
            }

            ImagePreviewActivity.LAUNCHER.start(
                fragment.baseActivity(),
                i - videoSize,
                imagePreviewInfos,
                view
            )
        }
    }
}

/*
 * Confirm action for the outside-web video prompt, which opens the captured video's url via
 * ApkUtils.openUrl from the thumb listener's fragment activity.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.utils.ApkUtils

class VideoLinkClickListener(
    private val videos: List<GameInfo.Video>,
    private val outer: ThumbItemClickListener,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ApkUtils.openUrl(
            outer.fragment.baseActivity(),
            videos[index].url
        )
    }
}

/*
 * Connects a RecyclerView to the Jzvd video player. An item's video is paused when that item
 * leaves the window, and AutoPlayScrollListener is attached to drive playback while scrolling.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener

/**
 * @Description: 视频播放帮助类
 */
object JzvdHelper {

    /** The same as addRecyclerViewAutoPlayScrollListener(context, recyclerView). */
    fun attach(context: Context, recyclerView: RecyclerView) = addRecyclerViewAutoPlayScrollListener(context, recyclerView)

    /**
     * 为RecyclerView添加视频自动播放监听器
     */
    fun addRecyclerViewAutoPlayScrollListener(context: Context, recyclerView: RecyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            /**
             * 正在播放的视频所在条目移出窗口时，非全屏状态下暂停播放
             */
            override fun onChildViewDetachedFromWindow(view: View) {
                // Items without a jz_video view give null here, which makes the visibility test
                // false, so they are ignored.
                val jzvdStd = view.findViewById<BaseJzvdStd>(R.id.jz_video)
                if (jzvdStd?.visibility == View.VISIBLE) {
                    // Only the item whose player holds the currently playing URL triggers a pause,
                    // so other items scrolling away do not interrupt playback. Fullscreen playback
                    // is left running.
                    if (Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (null != Jzvd.CURRENT_JZVD
                            && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.goOnPlayOnPause()
                        }
                    }
                }
            }
        })
        // Each call adds another pair of listeners, so call this once per RecyclerView.
        recyclerView.addOnScrollListener(AutoPlayScrollListener(context))
    }

}

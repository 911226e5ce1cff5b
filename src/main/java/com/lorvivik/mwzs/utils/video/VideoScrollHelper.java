/*
 * Holds static helpers for video players in a RecyclerView. One starts the first fully visible
 * player on Wi-Fi. Another releases the playing video once it scrolls out of range and is mostly
 * hidden. The third measures how much of a view is on screen. playingPosition is shared state that
 * callers keep at the adapter position of the playing item, or -1.
 */
package com.lorvivik.mwzs.utils.video;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.lorvivik.mwzs.utils.LogUtils;

/**
 * Rv视频滚动助手
 */
public class VideoScrollHelper {

    /**当前播放的位置*/
    public static int playingPosition = -1;

    /**
     * 在设定的区域内自动播放
     *
     * @param recyclerView recyclerView
     * @param itemVideoId itemVideoId
     * @param firstVisiblePosition firstVisiblePosition
     * @param lastVisiblePosition lastVisiblePosition
     */
    public static void autoPlayInRange(RecyclerView recyclerView, int itemVideoId, int firstVisiblePosition, int lastVisiblePosition) {
        if (JZUtils.isWifiConnected(recyclerView.getContext())) {
            int currentPosition;
            // Child i corresponds to adapter position firstVisiblePosition + i, and the bound is
            // inclusive.
            for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
                View view = recyclerView.getChildAt(i);
                View jzVideo = view.findViewById(itemVideoId);
                if (jzVideo != null && jzVideo.getVisibility() == View.VISIBLE) {
                    if (jzVideo instanceof Jzvd) {
                        Jzvd jzvd = (Jzvd) jzVideo;
                        float visibleRatio = getVisibleRatio(jzvd);
                        // Only a ratio of exactly 1 qualifies. The loop stops at the first fully
                        // visible player even when it is already the playing position and no click
                        // is made.
                        if (visibleRatio == 1F) {
                            currentPosition = firstVisiblePosition + i;
                            if (playingPosition != currentPosition) {
                                jzvd.startButton.performClick();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 释放指定区域外的视频
     */
    public static void releaseOffscreenVideos(int firstVisiblePosition, int lastVisiblePosition, float releaseRatio) {

        if (Jzvd.CURRENT_JZVD == null) {
            return;
        }

        LogUtils.info("onScrollReleaseAllVideos", "firstVisiblePosition:" + firstVisiblePosition + ";lastVisiblePosition:"
                + lastVisiblePosition + ";positionInList:" + playingPosition);
        if (playingPosition >= 0) {
            // The range keeps first up to last-1. With first=2 and last=5, position 5 is treated
            // as out of range, while 2 to 4 are kept.
            if ((playingPosition < firstVisiblePosition || playingPosition > (lastVisiblePosition - 1))) {
                // Release also needs the visible share to fall below releaseRatio. A playing item
                // half on screen with a ratio of 0.3 stays.
                if (getVisibleRatio(Jzvd.CURRENT_JZVD) < releaseRatio) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    /**
     * 获取可见部分的比例
     */
    public static float getVisibleRatio(View play) {
        if (play == null) {
            return 0F;
        }
        float height = play.getHeight();
        Rect rect = new Rect();
        // When no part of the view is on screen, getLocalVisibleRect returns false and the ratio
        // is 0.
        boolean visible = play.getLocalVisibleRect(rect);
        if (!visible) {
            return 0F;
        }
        float realHeight = rect.bottom - rect.top;
        // The ratio is visible height over full height, so a 200px player with 50px showing gives
        // 0.25.
        return realHeight / height;
    }

    private VideoScrollHelper(){}
}

/*
 * Auto-plays or pauses list videos as a RecyclerView scrolls. onScrolled records the first and
 * last visible adapter positions and the visible count from a LinearLayoutManager. When scrolling
 * stops, onScrollStateChanged uses that count to scan the visible children and starts the first
 * video that is shown in full. This only happens when BaseJzvdStd allows auto-play.
 */
package com.lorvivik.mwzs.utils.video;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd;

import org.jetbrains.annotations.NotNull;

/**
 * 详情： 自动播放
 */
public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
    /**
     * These are updated only in onScrolled, so before the first scroll the count is 0 and
     * tryAutoPlay checks no child.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;
    private int visibleCount = 0;
    private enum AutoPlayAction{TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO};
    private Context context;
    public AutoPlayScrollListener(Context context){
        this.context=context;
    }
    /**
     * Auto-play starts playback only when the player's state is neither 5 nor 1. Pause clicks the
     * start button unless the state is 6.
     */
    private void performAction(AutoPlayAction action, BaseJzvdStd videoView){
        switch (action){
            case TAG_AUTO_PLAY_VIDEO:
                int state = videoView.state;
                if (state != 5 && state != 1){
                    videoView.startVideoAfterPreloading();
                }
                break;
            case TAG_PAUSE_VIDEO:
                if (videoView.state != 6){
                    videoView.startButton.performClick();
                }
                break;
        }
    }
    /**
     * Child index i runs from 0 up to visibleCount-1. A video counts only when its local visible
     * rect spans its full height. For a 300px player with its top 40px clipped, rect.top is 40, so
     * it is skipped. The loop acts on the first match only.
     */
    private void tryAutoPlay(RecyclerView recyclerView, AutoPlayAction action){
        if(BaseJzvdStd.isAllowAutoPlay){
            for (int i=0;i<visibleCount;i++){
                View target =  recyclerView.getChildAt(i);
                if (target != null) {
                    if(target.findViewById(R.id.videoView) != null &&target.findViewById(R.id.videoView).getVisibility() == View.VISIBLE){
                        BaseJzvdStd videoView = target.findViewById(R.id.videoView);
                        Rect rect = new Rect();
                        videoView.getLocalVisibleRect(rect);
                        int videoHeight = videoView.getHeight();
                        if (rect.top == 0 && rect.bottom == videoHeight){
                            performAction(action, videoView);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checking only on idle avoids starting videos for every frame while the list is moving.
        if (newState==RecyclerView.SCROLL_STATE_IDLE){
            //rv不滚动的时候在判断
            tryAutoPlay(recyclerView, AutoPlayAction.TAG_AUTO_PLAY_VIDEO);
        }
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();//获取LayoutManager，分别判断并获取第一个和最后一个可见item的下标
        // With any other layout manager the positions and count keep their previous values.
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager=(LinearLayoutManager)layoutManager;
            firstVisiblePosition=linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition=linearLayoutManager.findLastVisibleItemPosition();
            // Inclusive positions, so this is last minus first plus one. For positions 3..6 it is 4,
            // so tryAutoPlay scans children 0..3. With an empty list both are NO_POSITION, giving 0.
            visibleCount=firstVisiblePosition==RecyclerView.NO_POSITION?0:lastVisiblePosition-firstVisiblePosition+1;//方法findLastVisibleItemPosition和findFirstVisibleItemPosition都属于LinearLayoutManager。
        }
    }
}

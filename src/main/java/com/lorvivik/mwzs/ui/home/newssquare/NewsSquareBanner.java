/*
 * Shows a looping, self-advancing banner of InventoryGameEntity pages in a ViewPager2 that fills
 * this RelativeLayout. setData or setPages installs a fresh NewsSquareInfiniteAdapter and records
 * pageCount, which toRealPosition uses to fold the pager's large item index back into a list
 * index. autoScrollTask smooth-scrolls one item ahead and reposts itself every intervalMs.
 * startAutoPlay and stopAutoPlay add or remove that single pending post, and touch, attach and
 * detach call them.
 */
package com.lorvivik.mwzs.ui.home.newssquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity;
import com.lorvivik.mwzs.ext.ViewPagerExtKt;

import java.util.List;

/**
 * 可自动轮播的循环 Banner
 */
public class NewsSquareBanner extends RelativeLayout {
    //用来显示图片的ViewPager
    private ViewPager2 viewPager;

    private NewsSquareInfiniteAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    //共有多少页
    private int pageCount;
    //是否是自动轮播 默认开启
    private boolean autoPlay = true;
    //轮播的间隔 默认4s
    private static final long DEFAULT_INTERVAL_MS = 4000L;

    /**
     * Read each time the task is posted, so setInterval takes effect from the next post, not the
     * one already pending.
     */
    private long intervalMs = DEFAULT_INTERVAL_MS;

    //开启轮播
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // When this test fails the task does not repost, so the chain stops until
            // startAutoPlay runs again; turning autoPlay off therefore ends rotation at the next
            // tick.
            if (autoPlay && pageCount > 1) {
                int nextItem = viewPager.getCurrentItem() + 1;
                //平滑滚动到下一个
                ViewPagerExtKt
                        .smoothScrollToItem(
                                        viewPager,
                                        nextItem,
                                        400L,
                                        new AccelerateDecelerateInterpolator(),
                                        viewPager.getWidth()
                                );
                postDelayed(this, intervalMs);
            }
        }
    };

    public NewsSquareBanner(Context context) {
        this(context, null);
    }

    public NewsSquareBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsSquareBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Lets children draw outside their bounds, so pager content is not clipped at this
        // layout's edges.
        setClipChildren(false);
        initViewPager(context);
    }

    private void initViewPager(Context context) {
        //初始化ViewPager
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        //添加到RelativeLayout
        addView(viewPager);
    }

    public void setData(List<InventoryGameEntity> pages, int pos) {
        //初始化Adapter
        adapter = new NewsSquareInfiniteAdapter(getContext(), pages);
        //保存总个数
        pageCount = pages.size();
        viewPager.setAdapter(adapter);
        //以 pageCount * 1000 为基准设置起始页，便于向两侧循环滑动
        int startPos = pos + pageCount * 1 * 1000;
        viewPager.setCurrentItem(startPos);
        if (autoPlay) {
            startAutoPlay();
        }

    }

    /**
     * 按下时停止自动轮播，抬起或取消时恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                // 4 is MotionEvent.ACTION_OUTSIDE, treated here like up and cancel.
                case 4:
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
            }
        }
        // Always passes the event on, so the pager still scrolls; this override only pauses and
        // resumes rotation.
        return super.dispatchTouchEvent(ev);
    }

    //获取当前分页
    public int getCurrentPager() {
        return Math.max(toRealPosition(viewPager.getCurrentItem()), 0);
    }

    private int toRealPosition(int position) {
        // With 5 pages, item 5003 gives 3; a zero pageCount returns 0 instead of dividing by zero.
        int realPosition = pageCount != 0 ? position % pageCount : 0;
        // Java's % keeps the sign of the dividend, so -2 % 5 is -2, and adding 5 gives 3.
        if (realPosition < 0)
            realPosition += pageCount; //if position is negative, then reset it
        return realPosition;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public boolean isAutoPlaying() {
        return autoPlay && pageCount > 1;
    }

    public void stopAutoPlay() {
        removeCallbacks(autoScrollTask);
    }

    public void startAutoPlay() {
        // 确保不重复 post
        stopAutoPlay();
        postDelayed(autoScrollTask, intervalMs);
    }

    public NewsSquareBanner setAutoPlay(boolean enable) {
        this.autoPlay = enable;
        if (autoPlay && pageCount > 1) {
            startAutoPlay();
        }
        return this;
    }

    public NewsSquareBanner setInterval(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay)
            startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending post on detach keeps the task from running while the view is off
        // the window; attaching again restarts it.
        if (autoPlay)
            stopAutoPlay();
    }

    public void noOp() {
    }

    /**
     * Unlike setData, leaves the current item where it is rather than jumping to the pageCount *
     * 1000 base.
     */
    public void setPages(List<InventoryGameEntity> pages) {
        //初始化Adapter
        adapter = new NewsSquareInfiniteAdapter(getContext(), pages);
        //保存总个数
        pageCount = pages.size();
        viewPager.setAdapter(adapter);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public NewsSquareBanner setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    public NewsSquareBanner setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }
}

/*
 * Shows a looping, self-advancing banner of HomeBannerEntity pages in a ViewPager2 that fills this
 * RelativeLayout. The pages are built by Template24InfiniteAdapter, with an optional
 * BannerPageListener for taps. The pager reports large item indexes, and toRealPosition folds them
 * into list indexes, both for getCurrentPager and for the page-change callback that relays events
 * to an optional ViewPager.OnPageChangeListener. autoScrollTask steps one item ahead every
 * intervalMs and reposts itself. startAutoPlay and stopAutoPlay add or remove that one pending
 * post around touches and window attach and detach.
 */
package com.lorvivik.mwzs.ui.home.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.entity.HomeBannerEntity;
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template24InfiniteAdapter;

import java.util.List;

/**
 * 循环 Banner，支持自动轮播。
 */
public class HomeRecommendBanner extends RelativeLayout {
    //用来显示图片的ViewPager
    private ViewPager2 viewPager;

    private Template24InfiniteAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int pageCount;
    private boolean autoPlay = true;
    private static final long DEFAULT_INTERVAL_MS = 4000L;

    private long intervalMs = DEFAULT_INTERVAL_MS;

    /**
     * Stops reposting once autoPlay is false or there are fewer than two pages, ending the chain
     * until startAutoPlay is called.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && pageCount > 1) {
                int nextItem = viewPager.getCurrentItem() + 1;
                // ViewPager2's one-argument setCurrentItem animates the move, so each tick scrolls
                // rather than jumps.
                viewPager.setCurrentItem(nextItem);
                postDelayed(this, intervalMs);
            }
        }
    };

    public HomeRecommendBanner(Context context) {
        this(context, null);
    }

    public HomeRecommendBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        setClipChildren(false);
        initViewPager(context);
    }

    private void initViewPager(Context context) {
        //初始化ViewPager
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        //添加到RelativeLayout
        addView(viewPager);
        // The listener field is read on every event, so setOnPageChangeListener can be called
        // before or after this callback is registered.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setData(
            List<HomeBannerEntity> pages,
            int pos,
            BannerPageListener listener
    ) {
        //初始化Adapter
        adapter = new Template24InfiniteAdapter(getContext(), pages, listener);
        //保存总个数
        pageCount = pages.size();
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        // Starts near the middle of the looping range. For example, pos 1 with 4 pages gives 4001,
        // which maps to real page 1.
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
                // 4 is MotionEvent.ACTION_OUTSIDE, which resumes rotation like up and cancel.
                case 4:
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
            }
        }
        // Rotation is only paused and resumed here; the event always reaches the pager, so manual
        // swipes still work.
        return super.dispatchTouchEvent(ev);
    }

    //获取当前分页
    public int getCurrentPager() {
        return Math.max(toRealPosition(viewPager.getCurrentItem()), 0);
    }

    private int toRealPosition(int position) {
        // With 4 pages, item 4001 maps to 1, and pageCount 0 yields 0 without dividing.
        int realPosition = pageCount != 0 ? position % pageCount : 0;
        // Covers Java's negative remainders: -3 % 4 is -3, and adding 4 gives 1.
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
        // Removing first keeps at most one pending post, so repeated calls do not stack chains and
        // shorten the interval.
        stopAutoPlay();
        postDelayed(autoScrollTask, intervalMs);
    }

    public HomeRecommendBanner setAutoPlay(boolean enable) {
        this.autoPlay = enable;
        // Turning autoplay off removes nothing; the pending task sees autoPlay false on its next
        // run and stops reposting.
        if (autoPlay && pageCount > 1) {
            startAutoPlay();
        }
        return this;
    }

    public HomeRecommendBanner setInterval(long intervalMs) {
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
        // Removing the pending post on detach stops ticks while off the window; onAttachedToWindow
        // restarts them.
        if (autoPlay)
            stopAutoPlay();
    }

    public void noOp() {
    }

    public void setPages(List<HomeBannerEntity> pages) {
        // Passes a null listener, so taps on these pages report to no listener.
        setDataWithListener(pages, null);
    }

    public HomeRecommendBanner setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    public HomeRecommendBanner setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    /**
     * pageCount is updated before setAdapter, so any page callback fired while the adapter changes
     * maps positions with the new count.
     */
    public void setDataWithListener(
            List<HomeBannerEntity> pages,
            BannerPageListener listener
    ) {
        //初始化Adapter
        adapter = new Template24InfiniteAdapter(getContext(), pages, listener);
        //保存总个数
        pageCount = pages.size();
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        // 不设置当前页，只启动自动播放
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * Passed to the adapter for taps; it may be null, as setPages shows.
     */
    public interface BannerPageListener {
        void onPageTapped();
    }
}

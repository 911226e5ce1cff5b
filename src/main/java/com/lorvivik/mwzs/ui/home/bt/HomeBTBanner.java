/*
 * Shows a looping, optionally auto-advancing carousel on a BannerViewPager that fills this layout.
 * setData builds one View per adapter position through the HolderCreator. The adapter holds the
 * real items plus extraPages copies split around them, so real item 0 sits at loopOffset.
 * Auto-play ticks, drags and page callbacks keep currentPosition in adapter coordinates and jump
 * silently between a copy and its matching real page to close the loop. Listeners and the
 * indicator receive real positions, and onPageSelected withholds the selection that a silent jump
 * produces. Touches and window attach/detach pause and resume auto-play.
 */
package com.lorvivik.mwzs.ui.home.bt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.to.aboomy.banner.BannerViewPager;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.OnPageItemClickListener;
import com.to.aboomy.banner.Indicator;

import java.util.ArrayList;
import java.util.List;

public class HomeBTBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Starting value of extraPages: one copy before the real items and one after.
     */
    private static final int DEFAULT_OFFSCREEN_PAGE_LIMIT = 2;
    private static final long DEFAULT_INTERVAL_MILLIS = 2500L;
    private BannerViewPager viewPager;
    private HolderCreator viewFactory;
    private OnPageItemClickListener itemClickListener;
    private boolean autoPlay = true;
    private long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    /**
     * Adapter position of real item 0; it equals extraPages / 2 and is set in createViews.
     */
    private int loopOffset;
    /**
     * Always dataSize + extraPages once data is set, and 0 when there is no data.
     */
    private int adapterCount;
    private int dataSize;
    /**
     * Raw adapter position, not a data index. The auto-play tick raises it before moving the
     * pager, and onPageSelected overwrites it with every selected position.
     */
    private int currentPosition;
    // 指示器
    private Indicator indicator;
    // 与ViewPager交互的回调接口
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PagerAdapter pagerAdapter;
    // 额外页面的数量, 即前面页面数量 + 后面页面数量
    private int extraPages = DEFAULT_OFFSCREEN_PAGE_LIMIT;

    // 自动轮播任务
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 items and loopOffset 1 the adapter has 5 positions. Ticks move 1→2→3→4, and
            // position 4 is a copy of item 0. The next tick reaches 5, so it jumps silently back
            // to 1 and reposts with no delay, and that run animates on to 2. If autoPlay was
            // turned off, a pending tick does nothing and does not repost.
            if (autoPlay && dataSize > 1) {
                currentPosition ++;
                if (currentPosition == loopOffset + dataSize + 1) {
                    viewPager.setCurrentItem(loopOffset, false);
                    post(this);
                } else {
                    viewPager.setCurrentItem(currentPosition);
                    // 为下一次跳转设置回调
                    postDelayed(this, intervalMillis);
                }
            }
        }
    };

    public HomeBTBanner(Context context) {
        this(context, null);
    }

    public HomeBTBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBTBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 不限制子控件绘制范围，这对 overlap 模式 的实现有影响
        setClipChildren(false);
        initViewPager(context);
    }

    /**
     * Shows the data starting from real item 0.
     */
    public void setPages(List<?> data) {
        setData(data, 0);
    }

    public void release() {
    }

    /**
     * 当前viewpager的页码转换为实际的数据源页码
     */
    private int toRealPosition(int rawPosition) {
        // With dataSize 3 and loopOffset 1, raw 0 gives -1 % 3 = -1, which becomes 2 (the copy of
        // the last item), and raw 4 gives 0. With no data the result is always 0.
        int realPosition = dataSize != 0 ? (rawPosition - loopOffset) % dataSize : 0;
        if (realPosition < 0) {
            realPosition += dataSize;
        }
        return realPosition;
    }

    /**
     * 初始化 ViewPager
     *
     * @param context context
     */
    private void initViewPager(Context context) {
        viewPager = new BannerViewPager(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setClipChildren(false);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);
    }

    /**
     * 创建、设置全部数据
     *
     * @param data 数据
     */
    private void createViews(List<?> data) {
        // Every adapter position, including the loop copies, gets its own View instance, so a copy
        // and its real page never share a view.
        views.clear();
        if(data != null && data.size() != 0 && viewFactory != null){
            dataSize = data.size();
            // dataSize and loopOffset must be set before the loop because toRealPosition reads
            // both.
            loopOffset = extraPages / 2;
            adapterCount = dataSize + extraPages;
            // 创建全部children
            for (int i = 0; i < adapterCount; i ++) {
                int realPosition = toRealPosition(i);
                // 获取 position 对应的View
                View view = viewFactory.createView(getContext(), realPosition, data.get(realPosition));
                views.add(view);
            }
        }else{
            // Null or empty data, or no factory, leaves an empty adapter and drops any earlier
            // data.
            adapterCount = dataSize = 0;
        }
    }

    private void setupPager(int position) {
        // The adapter is created once; setAdapter is called again each time so the pager reloads
        // the rebuilt view list.
        if(pagerAdapter == null){
            pagerAdapter = new LoopPagerAdapter();
        }
        viewPager.setAdapter(pagerAdapter);
        // position is a real data index, shifted into adapter coordinates here.
        currentPosition = position + loopOffset;
        // 只有一页时禁用viewpager的scroll功能
        viewPager.setScrollable(dataSize > 1);
        viewPager.setFirstLayoutToField(false);
        viewPager.setFocusable(true);
        // 设置当前页码
        viewPager.setCurrentItem(currentPosition);

        // 设置指示器的页码数
        if (indicator != null) {
            // The indicator counts real items, not adapter positions.
            indicator.initIndicatorCount(dataSize);
        }
        // 启动自动播放
        if (autoPlay) {
            startAutoPlay();
        }
    }


    /**
     * Pre-built page views indexed by adapter position; instantiateItem reads from this list and
     * never creates views.
     */
    private List<View> views = new ArrayList<>();

    public HomeBTBanner setViewFactory(HolderCreator viewFactory) {
        this.viewFactory = viewFactory;
        return this;
    }

    public HomeBTBanner setOnItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public HomeBTBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Ticking only starts when there is more than one item; the tick itself also checks this.
        if (autoPlay && dataSize > 1) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        // Removing first ensures at most one tick is pending.
        stopAutoPlay();
        postDelayed(autoPlayRunnable, intervalMillis);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayRunnable);
    }

    public HomeBTBanner setAutoPlayInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public boolean isAutoPlaying() {
        return autoPlay && dataSize > 1;
    }

    public HomeBTBanner setScrollDuration(int duration) {
        if (viewPager != null) {
            viewPager.setPagerScrollDuration(duration);
        }
        return this;
    }

    public HomeBTBanner setOffscreenLimit(int limit) {
        if (null != viewPager) {
            this.viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    public HomeBTBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        if (null != viewPager) {
            viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        }
        return this;
    }

    public HomeBTBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public HomeBTBanner setIndicator(Indicator indicator) {
        return attachIndicator(indicator, true);
    }

    public HomeBTBanner attachIndicator(Indicator indicator, boolean addToParent) {
        // 移除原来的indicator
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        if (indicator != null) {
            this.indicator = indicator;
            if (addToParent) {
                this.addView(this.indicator.getView(), this.indicator.getParams());
            }
        }
        return this;
    }

    /**
     * 设置ViewPager左右页面露出的情况，左右边距相同
     *
     * @param margin  左右边距
     * @param padding 页面间距
     */
    public HomeBTBanner setEdgePadding(int margin, int padding) {
        return setPagePadding(margin, margin, padding);
    }


    /**
     * 设置ViewPager中page的边距
     *
     * @param left   左边距距离
     * @param right  右边距距离
     * @param margin 页面间距，小于0时为重叠样式
     */
    public HomeBTBanner setPagePadding(int left, int right, int margin) {
        if (viewPager != null) {
            if (margin != 0) {
                viewPager.setPageMargin(margin);
                viewPager.setOverlapStyle(margin < 0);
            }
            // extraPages is read only in createViews, so this must run before setData or setPages
            // to take effect. Each qualifying call adds two more copies, which raises loopOffset
            // by one.
            if (left >= 0 && right > 0) {
                LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
                params.leftMargin = left + Math.abs(margin);
                params.rightMargin = right + Math.abs(margin);
                viewPager.setOffscreenPageLimit(2);
                this.extraPages += 2;
            }
        }
        return this;

    }

    // --------------------------------- 生命周期/View事件处理 ---------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-play and lifting or cancelling restarts the full interval, so
        // the pager never advances mid-drag.
        if (autoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resuming on attach and stopping on detach keeps no tick posted while the banner is off
        // screen.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoPlay) {
            stopAutoPlay();
        }
    }

    // --------------------------------- 系统回调的事件 ---------------------------------

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }

        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        // When dragging starts on a loop copy page, jump silently to the matching real page
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (currentPosition == loopOffset - 1) {
                viewPager.setCurrentItem(dataSize + currentPosition, false);
            } else if (currentPosition == adapterCount - loopOffset) {
                viewPager.setCurrentItem(loopOffset, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int rawPosition, float positionOffset, int positionOffsetPixels) {
        int realPosition = toRealPosition(rawPosition);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
        }
        if (this.indicator != null) {
            indicator.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int rawPosition) {
        boolean skip = false;
        // The three tests match the previous position for each silent jump. Leaving the leading
        // copy after a drag jump, the auto-play overshoot 5 (adapterCount − (loopOffset − 1))
        // jumping back to 1, and leaving the trailing copy 4 for a different page all skip the
        // callbacks. currentPosition is still updated in every case.
        if (currentPosition == loopOffset - 1
                || currentPosition == adapterCount - (loopOffset - 1)
                || (rawPosition != currentPosition
                && (adapterCount - currentPosition == loopOffset))) {
            skip = true;
        }
        currentPosition = rawPosition;
        if (skip) {
            return;
        }

        int realPosition = toRealPosition(rawPosition);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(realPosition);
        }

        if (this.indicator != null) {
            indicator.onPageSelected(realPosition);
        }
    }


    //------------------------- helper -------------------

    public int getCurrentPager() {
        // Gives the real index of the current page.
        return Math.max(toRealPosition(currentPosition), 0);
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    private class LoopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adapterCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The click listener is attached only if one was set before the page is instantiated;
            // it reports the real index of that adapter position.
            View view = views.get(position);
            if(itemClickListener != null){
                view.setOnClickListener(v -> {
                    int realPosition = toRealPosition(position);
                    itemClickListener.onPageItemClick(v, realPosition);
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public void setData(List<?> data, int position){
        // createViews must run first because setupPager relies on the dataSize, loopOffset and
        // adapterCount it sets.
        createViews(data);
        setupPager(position);
    }
}

// Stand-in for BaseIndicatorView of the zhpan viewpager indicator library (com.zhpan.indicator), which
// no registry serves. It holds what the app sets (slider colours, widths, height, slide mode, style) and
// follows a ViewPager or ViewPager2: page count from its adapter, current page and scroll offset from its
// page-change callbacks. IndicatorView draws from this state.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class BaseIndicatorView extends View {

    /** Slide mode in which the checked slider jumps to the new page when it is selected. */
    protected static final int SLIDE_MODE_NORMAL = 0;
    /** Style drawing the sliders as rounded bars (the ends are half circles). */
    protected static final int STYLE_ROUND_RECT = 4;

    private int mNormalColor = 0xFFBDBDBD;
    private int mCheckedColor = 0xFF6E6E6E;
    private float mNormalSlideWidth;
    private float mCheckedSlideWidth;
    private float mSliderHeight;
    private int mSlideMode = SLIDE_MODE_NORMAL;
    private int mIndicatorStyle = STYLE_ROUND_RECT;

    private int mPageSize;
    private int mCurrentPosition;
    private float mSlideProgress;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private ViewPager2 mViewPager2;
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;
    private RecyclerView.Adapter<?> mPager2Adapter;
    private RecyclerView.AdapterDataObserver mPager2DataObserver;

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float eight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                getResources().getDisplayMetrics());
        mNormalSlideWidth = eight;
        mCheckedSlideWidth = eight;
        mSliderHeight = eight;
    }

    public BaseIndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    public BaseIndicatorView setSliderWidth(float normalSlideWidth, float checkedSlideWidth) {
        mNormalSlideWidth = normalSlideWidth;
        mCheckedSlideWidth = checkedSlideWidth;
        requestLayout();
        invalidate();
        return this;
    }

    public void setNormalSlideWidth(float normalSlideWidth) {
        mNormalSlideWidth = normalSlideWidth;
        requestLayout();
        invalidate();
    }

    public void setCheckedSlideWidth(float checkedSlideWidth) {
        mCheckedSlideWidth = checkedSlideWidth;
        requestLayout();
        invalidate();
    }

    public BaseIndicatorView setSliderHeight(float sliderHeight) {
        mSliderHeight = sliderHeight;
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * 0 moves the checked slider when a page is selected; any other mode makes it follow the scroll
     * (width and colour pass gradually to the next slider).
     */
    public BaseIndicatorView setSlideMode(int slideMode) {
        mSlideMode = slideMode;
        mSlideProgress = 0f;
        invalidate();
        return this;
    }

    /** 4 draws rounded bars; any other style draws square-cornered bars. */
    public BaseIndicatorView setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        release();
        mViewPager2 = viewPager;
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPagerScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onPagerSelected(position);
            }
        };
        viewPager.registerOnPageChangeCallback(mPageChangeCallback);
        mPager2Adapter = viewPager.getAdapter();
        if (mPager2Adapter != null) {
            mPager2DataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updatePageSize();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updatePageSize();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updatePageSize();
                }
            };
            mPager2Adapter.registerAdapterDataObserver(mPager2DataObserver);
        }
        mCurrentPosition = viewPager.getCurrentItem();
        mSlideProgress = 0f;
        updatePageSize();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        release();
        mViewPager = viewPager;
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPagerScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onPagerSelected(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mCurrentPosition = viewPager.getCurrentItem();
        mSlideProgress = 0f;
        updatePageSize();
    }

    /** Unhooks from the pager followed before, so a recycled indicator follows only its new pager. */
    private void release() {
        if (mViewPager2 != null) {
            mViewPager2.unregisterOnPageChangeCallback(mPageChangeCallback);
            if (mPager2Adapter != null) {
                mPager2Adapter.unregisterAdapterDataObserver(mPager2DataObserver);
            }
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager2 = null;
        mPageChangeCallback = null;
        mPager2Adapter = null;
        mPager2DataObserver = null;
        mViewPager = null;
        mPageChangeListener = null;
    }

    private void updatePageSize() {
        int size = 0;
        if (mViewPager2 != null && mViewPager2.getAdapter() != null) {
            size = mViewPager2.getAdapter().getItemCount();
        } else if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            size = adapter == null ? 0 : adapter.getCount();
        }
        mPageSize = size;
        if (mCurrentPosition >= size) {
            mCurrentPosition = Math.max(0, size - 1);
            mSlideProgress = 0f;
        }
        requestLayout();
        invalidate();
    }

    private void onPagerScrolled(int position, float positionOffset) {
        // Every slide mode other than 0 gets the same gradual width-and-colour blend in this stub,
        // while the library animates each of its modes, such as smooth, worm, scale and colour, in
        // its own way.
        if (mSlideMode == SLIDE_MODE_NORMAL || mPageSize <= 1) {
            return;
        }
        mCurrentPosition = position;
        mSlideProgress = position + 1 < mPageSize ? positionOffset : 0f;
        invalidate();
    }

    private void onPagerSelected(int position) {
        if (mViewPager2 != null && mViewPager2.getAdapter() != null
                && mViewPager2.getAdapter().getItemCount() != mPageSize) {
            updatePageSize();
        } else if (mViewPager != null && mViewPager.getAdapter() != null
                && mViewPager.getAdapter().getCount() != mPageSize) {
            updatePageSize();
        }
        if (mSlideMode == SLIDE_MODE_NORMAL) {
            mCurrentPosition = position;
            mSlideProgress = 0f;
            invalidate();
        }
    }

    protected int getPageSize() {
        return mPageSize;
    }

    protected int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** How far (0..1) the scroll has gone from the current page towards the next one. */
    protected float getSlideProgress() {
        return mSlideProgress;
    }

    protected int getNormalColor() {
        return mNormalColor;
    }

    protected int getCheckedColor() {
        return mCheckedColor;
    }

    protected float getNormalSlideWidth() {
        return mNormalSlideWidth;
    }

    protected float getCheckedSlideWidth() {
        return mCheckedSlideWidth;
    }

    protected float getSliderHeight() {
        return mSliderHeight;
    }

    protected int getIndicatorStyle() {
        return mIndicatorStyle;
    }
}

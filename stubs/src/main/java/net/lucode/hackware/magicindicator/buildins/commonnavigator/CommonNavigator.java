// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator),
// which no package registry serves here: lays the adapter's titles out in a row (scrollable, or sharing the
// width evenly in adjust mode), draws the adapter's indicator under them and moves both with the page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean skimOver;

    // Built by init(); null until the navigator is attached to a MagicIndicator.
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positionDataList = new ArrayList<>();

    private int currentIndex;
    private int lastIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum;
    // Per title: whether it was last told onSelected, and how much of it is shown (1 = fully).
    private boolean[] selected = new boolean[0];
    private float[] shown = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Once attached, a new adapter rebuilds the titles at once.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (titleContainer != null) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * Same as isAdjustMode; Kotlin callers reach it as the property adjustMode.
     */
    public boolean getAdjustMode() {
        return adjustMode;
    }

    /**
     * In adjust mode the titles share the navigator's width evenly and nothing scrolls; otherwise
     * each title keeps its own width in a horizontally scrolling row. Read when the titles are built.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * With skim over off, a jump across several pages (a tap on a far title) changes only the old
     * and the new title; the titles passed on the way stay as they are.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    private void init() {
        removeAllViews();
        titles.clear();
        positionDataList.clear();
        Context context = getContext();

        // The indicator and the row of titles lie one over the other in this frame, titles on top.
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            titles.add(title);
        }

        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        currentIndex = count == 0 ? 0 : Math.max(0, Math.min(currentIndex, count - 1));
        lastIndex = currentIndex;
        lastPositionOffsetSum = currentIndex;
        selected = new boolean[count];
        shown = new float[count];
        // Every title starts in its resting state: the current one selected and fully shown, the
        // others deselected and fully left.
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (i == currentIndex) {
                selected[i] = true;
                shown[i] = 1f;
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !titles.isEmpty()) {
            if (indicator != null) {
                indicator.onPageScrolled(currentIndex, 0f, 0);
            }
            scrollToTitle(currentIndex, 0f);
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        int baseLeft = titleContainer.getLeft();
        int baseTop = titleContainer.getTop();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = baseLeft + v.getLeft();
            data.top = baseTop + v.getTop();
            data.right = baseLeft + v.getRight();
            data.bottom = baseTop + v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) v;
                data.contentLeft = data.left + measurable.getContentLeft();
                data.contentTop = data.top + measurable.getContentTop();
                data.contentRight = data.left + measurable.getContentRight();
                data.contentBottom = data.top + measurable.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
    }

    /**
     * Keeps the point between title position and the next one (by positionOffset) in the middle of
     * the scrolling row.
     */
    private void scrollToTitle(int position, float positionOffset) {
        if (scrollView == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        PositionData current = positionDataList.get(Math.min(position, last));
        PositionData next = positionDataList.get(Math.min(position + 1, last));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);

        int count = titles.size();
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= lastPositionOffsetSum;
        lastPositionOffsetSum = offsetSum;
        for (int i = 0; i < count; i++) {
            boolean passedOnly = !skimOver && scrollState == ViewPager.SCROLL_STATE_SETTLING
                    && i != currentIndex && i != lastIndex;
            IPagerTitleView title = titles.get(i);
            if (i == position && !passedOnly) {
                shown[i] = 1f - positionOffset;
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1 && !passedOnly) {
                shown[i] = positionOffset;
                title.onEnter(i, count, positionOffset, leftToRight);
            } else if (shown[i] != 0f) {
                shown[i] = 0f;
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    /**
     * Selects the title at position. With no scroll under way (a tap, or a call from code) the
     * titles and the indicator also go straight to rest on it.
     */
    @Override
    public void onPageSelected(int position) {
        lastIndex = currentIndex;
        currentIndex = position;
        if (titleContainer == null || titles.isEmpty()) {
            return;
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i != position && selected[i]) {
                selected[i] = false;
                titles.get(i).onDeselected(i, count);
            }
        }
        if (position >= 0 && position < count && !selected[position]) {
            selected[position] = true;
            titles.get(position).onSelected(position, count);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0f, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The move has ended: a later settle (say, back to the same page) starts from here.
            lastIndex = currentIndex;
        }
    }
}

package com.lorvivik.mwzs.ui.witget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A container that shows either its own children (the content) or one state layout (loading,
 * empty, error, no network, not logged in, not found). A state layout is inflated the first time
 * its state is shown and kept for later; the inflate listener hears of each inflation with the
 * state code, so callers can fill in texts of that layout.
 */
public abstract class MultiStateView extends FrameLayout {

    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;
    public static final int STATE_NO_NET = 10005;
    public static final int STATE_NO_LOGIN = 10006;
    public static final int STATE_NOT_EXIST = 10007;

    /** Told when a state layout has been inflated (viewState is the state code). */
    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }

    /** Told when the user taps the error or no-network layout to try again. */
    public interface onReLoadListener {
        void onReload();
    }

    private final SparseArray<View> stateViews = new SparseArray<>();
    private final SparseArray<Integer> stateLayouts = new SparseArray<>();
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private int viewState = STATE_CONTENT;
    private OnInflateListener onInflateListener;
    private onReLoadListener onReLoadListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The layout to inflate for a state code, or 0 when the state has none. */
    protected abstract int getLayoutForState(int state);

    public int getViewState() {
        return viewState;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public void setOnReLoadListener(onReLoadListener listener) {
        onReLoadListener = listener;
    }

    public void showContent() {
        showState(STATE_CONTENT);
    }

    public void showLoadingView() {
        showState(STATE_LOADING);
    }

    public void showEmptyView() {
        showState(STATE_EMPTY);
    }

    public void showErrorView() {
        showState(STATE_FAIL);
    }

    public void showNoNetView() {
        showState(STATE_NO_NET);
    }

    public void showNoLoginView() {
        showState(STATE_NO_LOGIN);
    }

    public void showNotExistView() {
        showState(STATE_NOT_EXIST);
    }

    /**
     * Shows the given state. For any state but STATE_CONTENT its layout is inflated (again, when
     * its layout resource has changed) and shown alone: the content children are hidden and keep
     * the visibility they had, which they get back when the content is shown again.
     */
    protected void showState(int state) {
        viewState = state;
        View stateView = state == STATE_CONTENT ? null : obtainStateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.indexOfValue(child) >= 0) {
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            } else if (state == STATE_CONTENT) {
                Integer saved = contentVisibility.remove(child);
                if (saved != null) {
                    child.setVisibility(saved);
                }
            } else {
                if (!contentVisibility.containsKey(child)) {
                    contentVisibility.put(child, child.getVisibility());
                }
                child.setVisibility(View.GONE);
            }
        }
    }

    private View obtainStateView(int state) {
        int layout = getLayoutForState(state);
        View view = stateViews.get(state);
        Integer inflatedLayout = stateLayouts.get(state);
        if (view != null && inflatedLayout != null && inflatedLayout == layout) {
            return view;
        }
        if (view != null) {
            removeView(view);
            stateViews.remove(state);
            stateLayouts.remove(state);
        }
        if (layout == 0) {
            return null;
        }
        view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        if (state == STATE_FAIL || state == STATE_NO_NET) {
            view.setOnClickListener(v -> {
                if (onReLoadListener != null) {
                    showLoadingView();
                    onReLoadListener.onReload();
                }
            });
        }
        stateViews.put(state, view);
        stateLayouts.put(state, layout);
        addView(view);
        if (onInflateListener != null) {
            onInflateListener.onInflate(state, view);
        }
        return view;
    }
}

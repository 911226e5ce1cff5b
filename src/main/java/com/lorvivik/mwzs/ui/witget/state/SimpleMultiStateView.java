package com.lorvivik.mwzs.ui.witget.state;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The MultiStateView the screens place in their layouts: each state's layout is set with the
 * chained setters (or, for the empty state, the emptyResource field) before the state is shown.
 */
public class SimpleMultiStateView extends MultiStateView {

    /** Layout shown for the empty state; read each time that state is shown. */
    public int emptyResource;
    private int loadingResource;
    private int retryResource;
    private int noNetResource;
    private int noLoginResource;
    private int notExistResource;

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleMultiStateView setEmptyResource(int layoutRes) {
        emptyResource = layoutRes;
        return this;
    }

    public SimpleMultiStateView setLoadingResource(int layoutRes) {
        loadingResource = layoutRes;
        return this;
    }

    public SimpleMultiStateView setRetryResource(int layoutRes) {
        retryResource = layoutRes;
        return this;
    }

    public SimpleMultiStateView setNoNetResource(int layoutRes) {
        noNetResource = layoutRes;
        return this;
    }

    public SimpleMultiStateView setNoLoginResource(int layoutRes) {
        noLoginResource = layoutRes;
        return this;
    }

    public SimpleMultiStateView setNotExistView(int layoutRes) {
        notExistResource = layoutRes;
        return this;
    }

    /**
     * Ends the chained set-up: the state that is showing now is shown again, so a layout changed
     * by the setters takes effect at once.
     */
    public SimpleMultiStateView build() {
        showState(getViewState());
        return this;
    }

    @Override
    protected int getLayoutForState(int state) {
        switch (state) {
            case STATE_LOADING:
                return loadingResource;
            case STATE_EMPTY:
                return emptyResource;
            case STATE_FAIL:
                return retryResource;
            case STATE_NO_NET:
                return noNetResource;
            case STATE_NO_LOGIN:
                return noLoginResource;
            case STATE_NOT_EXIST:
                return notExistResource;
            default:
                return 0;
        }
    }
}

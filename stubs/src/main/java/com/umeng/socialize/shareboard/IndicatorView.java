// Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves: it only
// holds the types the app uses; no share or third-party sign-in ever happens through it.
package com.umeng.socialize.shareboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Page dots of the share board; the stand-in has no board, so it shows no dots. */
public class IndicatorView extends LinearLayout {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the RollingText view library (com.yy.mobile.rollingtextview), which no package registry
// serves here: a plain text view that shows its text without the rolling animation.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {
    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

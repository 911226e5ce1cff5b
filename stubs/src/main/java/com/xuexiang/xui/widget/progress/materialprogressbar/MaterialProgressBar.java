// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: its material progress bar, as
// the platform ProgressBar (an indeterminate spinner unless the layout says otherwise).
package com.xuexiang.xui.widget.progress.materialprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the spinner. */
    public void setSupportIndeterminateTintList(ColorStateList tint) {
        setIndeterminateTintList(tint);
    }
}

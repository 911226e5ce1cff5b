// Stand-in for RConstraintLayout of the RWidgetHelper library, which no registry serves: a plain
// ConstraintLayout whose helper (getHelper()) builds its background from the colours, border and
// corners the app sets. The app's layouts set no library attributes, so none are read.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends ConstraintLayout {

    private final RBaseHelper mHelper;

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}

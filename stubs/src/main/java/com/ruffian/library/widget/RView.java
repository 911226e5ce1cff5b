// Stand-in for RView of the RWidgetHelper library, which no registry serves: a plain View
// whose helper (getHelper()) builds its background from the colours, border and
// corners the app sets. The app's layouts set no library attributes, so none are read.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RView extends View {

    private final RBaseHelper mHelper;

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}

// Stand-in for RRadioButton of the RWidgetHelper library, which no registry serves: a plain RadioButton
// whose helper (getHelper()) builds its background and text colours from the colours, border and
// corners the app sets. The app's layouts set no library attributes, so none are read.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RRadioButton extends RadioButton {

    private final RTextViewHelper mHelper;

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}

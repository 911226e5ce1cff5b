// Stand-in for the text-view helper of the RWidgetHelper library (com.ruffian.library.widget), which no
// registry serves. Besides the background (RBaseHelper) it sets the text colours: a ColorStateList of the
// normal colour and, once set, the disabled-state ("unable") colour, applied to the view at once.
package com.ruffian.library.widget.helper;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {

    private final TextView mTextView;
    private int mTextColorNormal;
    private boolean mHasTextColorNormal;
    private int mTextColorUnable;
    private boolean mHasTextColorUnable;

    public RTextViewHelper(TextView view) {
        super(view);
        mTextView = view;
    }

    /** The colour set last, or the view's own default text colour before any was set. */
    public int getTextColorNormal() {
        return mHasTextColorNormal ? mTextColorNormal : mTextView.getTextColors().getDefaultColor();
    }

    public void setTextColorNormal(int color) {
        mTextColorNormal = color;
        mHasTextColorNormal = true;
        updateTextColor();
    }

    /** Text colour of the disabled state (view.isEnabled() == false). */
    public void setTextColorUnable(int color) {
        mTextColorUnable = color;
        mHasTextColorUnable = true;
        updateTextColor();
    }

    private void updateTextColor() {
        int normal = getTextColorNormal();
        int unable = mHasTextColorUnable ? mTextColorUnable : normal;
        mTextView.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{unable, normal}));
    }
}

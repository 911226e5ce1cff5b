// Stand-in for ScaleRatingBar of the willy SimpleRatingBar library, which no registry serves. The
// library's variant animates the stars' size on a change; here it is the plain BaseRatingBar (stars,
// rating, minimum, change listener), which is all the app uses of it.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

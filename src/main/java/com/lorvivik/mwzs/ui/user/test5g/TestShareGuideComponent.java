/*
 * Supplies a guide-view step that shows a share image near its target. It uses offsets in dp that
 * are converted to pixels with the app context.
 */
package com.lorvivik.mwzs.ui.user.test5g;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.common.CommonExtensionsKt;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class TestShareGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_view_test_share, null);
        // Loads the drawable into the inflated image view.
        CommonExtensionsKt.loadImageArgb((ImageView) view.findViewById(R.id.image), R.drawable.ic_test_share_to_friend);
        return view;
    }

    @Override
    public int getXOffset() {
        // 30 dp becomes pixels for the screen density and is negated, moving the view toward
        // negative x.
        return -DensityUtils.dpToPx(SLApp.context, 30.0F);
    }

    @Override
    public int getYOffset() {
        // The same conversion for 6 dp, moving the view toward negative y.
        return -DensityUtils.dpToPx(SLApp.context, 6.0F);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}

/*
 * Describes one guide overlay step: getView builds the image shown for the change-list-style hint,
 * and the anchor, fit position and density-scaled offsets tell the guide_view Component host where
 * to place it.
 */
package com.lorvivik.mwzs.ui.home.mod.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class ChangeListStyleGuide implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            // The cast assumes the root of guide_view is an ImageView; inflating with a null
            // parent applies no parent layout params.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.guide_view, null);
            imageView.setImageResource(R.drawable.guide_change_list_style);
            return imageView;
        }

        @Override
        public int getAnchor() {
            return 4;
        }

        @Override
        public int getXOffset() {
            return DensityUtils.dp2px(SLApp.context, -16.0F);
        }

        @Override
        public int getYOffset() {
            return DensityUtils.dp2px(SLApp.context, 4.0F);
        }

        @Override
        public int getFitPosition() {
            return 48;
        }

}

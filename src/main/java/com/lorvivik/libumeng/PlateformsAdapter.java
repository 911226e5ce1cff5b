/*
 * Fills each grid cell for a SharePlatform with its name on the tvPlatform TextView and its icon
 * drawn above it. The icon size is fixed at construction as 42dp (48-6) in pixels. convert loads
 * the icon resource, gives it those bounds and attaches it to the top slot of the text view.
 */
package com.lorvivik.libumeng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lorvivik.libumeng.base.BaseRecyclerViewAdapter;
import com.lorvivik.libumeng.base.BaseViewHolder;

import java.util.List;

/**
 * 分享的平台列表
 */
public class PlateformsAdapter extends BaseRecyclerViewAdapter<SharePlatform> {

    private float iconWidth;
    private float iconHeight;

    public PlateformsAdapter(Context context, List<SharePlatform> items, int layoutId) {
        super(context, items, layoutId);
        iconWidth = dp2px(context, 48-6);
        iconHeight = dp2px(context, 48-6);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 3.0, 42 * 3 + 0.5 = 126.5 truncates to 126.
        return (int) (dpValue * scale + 0.5f);
    }
    private Drawable loadIcon(int iconRes, float iconWidth, float iconHeight) {
        Drawable icon = null;
        if (iconRes > 0) {
            icon = applyBounds(context.getResources().getDrawable(iconRes), iconWidth, iconHeight);
        }
        return icon;
    }


    private Drawable applyBounds(Drawable drawable, float tvw, float tvh) {
        if (drawable != null) {
            // A negative size falls back to the drawable's minimum size; the sizes set in the
            // constructor are never negative, so they are used as given.
            int w = tvw >= 0 ? (int) tvw : drawable.getMinimumWidth();
            int h = tvh >= 0 ? (int) tvh : drawable.getMinimumHeight();
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, SharePlatform platform, int position) {
        TextView tv = viewHolder.getView(R.id.tvPlatform);
        tv.setText(platform.getName());
         Drawable icon = loadIcon(platform.getIconRes(),iconWidth,iconHeight);
        // A resource id of 0 or below gives a null icon here, leaving only the name in the cell.
        tv.setCompoundDrawables(null,icon, null,null);
    }
}

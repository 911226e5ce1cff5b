// Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), which no package
// registry serves here: dp to pixel conversion.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to whole pixels, rounded to nearest: 7dp at density 3 gives 21.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(dpValue * density);
    }
}

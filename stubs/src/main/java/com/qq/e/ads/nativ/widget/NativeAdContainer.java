// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container a native ad is bound to; a plain frame since no ad is loaded. */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

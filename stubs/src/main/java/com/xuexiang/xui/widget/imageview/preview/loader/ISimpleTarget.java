// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: how an image load of the
// preview ends.
package com.xuexiang.xui.widget.imageview.preview.loader;

import android.graphics.drawable.Drawable;

public interface ISimpleTarget {
    void onResourceReady();

    /** errorDrawable may be null. */
    void onLoadFailed(Drawable errorDrawable);
}

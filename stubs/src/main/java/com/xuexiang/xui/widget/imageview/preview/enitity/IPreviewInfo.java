// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: one item of the image preview.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {
    /** The image address. */
    String getUrl();

    /** Where the thumbnail sits on screen, for the zoom-in animation (null: none). */
    Rect getBounds();

    /** The video of this item, or null/empty for a still image. */
    String getVideoUrl();
}

/*
 * Opens the image preview screen for a list of images, starting at the given index. It routes
 * through SLPreviewBuilder to SLPreviewActivity, using SLBasePhotoFragment pages.
 */
package com.lorvivik.mwzs.ui.witget.preview

import android.app.Activity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

/**
 * Description:<预览辅助类><br>
 */

object PreviewHelper {

    @JvmStatic
    fun start(activity: Activity, imgList: ArrayList<ImageViewInfo>, currentPosition: Int, showAnim: Boolean = true) {
        // The preview uses a numeric page indicator, drag disabled, and the common_blue progress
        // color. showAnim defaults to true.
        SLPreviewBuilder.from(activity)
                .setImgs(imgList)
                .setCurrentIndex(currentPosition)
                .setSingleFling(true)
                .showAnim(showAnim)
                .to(SLPreviewActivity::class.java)
                .setDrag(false, 0.05f)
                .setPhotoFragment(SLBasePhotoFragment::class.java)
                .setProgressColor(R.color.common_blue)
                .setType(PreviewBuilder.IndicatorType.Number)
                .start()
    }
}

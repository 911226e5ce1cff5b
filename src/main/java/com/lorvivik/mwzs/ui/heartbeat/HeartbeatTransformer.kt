/*
 * Stacks ViewPager2 pages so that pages at positive positions sit behind the current one, shifted
 * up, shrunk and faded, and hidden beyond position 2. It also starts the Jzvd video on the page at
 * position 0 and pauses it elsewhere.
 */
package com.lorvivik.mwzs.ui.heartbeat

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.dp2pxWithoutContext

class HeartbeatTransformer(
        val context: Context) : ViewPager2.PageTransformer {
    // 设置y轴偏移量
    private val offsetY = dp2pxWithoutContext(20f)

    // 设置缩放X轴的距离
    private val scaleGapX = dp2pxWithoutContext(12f)

    // 设置透明度随位置变化的距离
    private val alphaDistance = 350

    override fun transformPage(page: View, position: Float) {
        // 改变ViewPager2得页边距值
        page.translationX = -(page.width + dp2pxWithoutContext(32f)) * position
        // 不加这个看不到z轴的变化
        if (position >= 0) {
            page.translationZ = -position
        }
        // 恢复透明度 防止回弹时动画结束时的状态不正确
        page.alpha = 1f;
        page.isClickable = position == 0f

        val jzvd = page.findViewById<Jzvd>(R.id.jz_video)

        if (position == 0f) {
            if (jzvd != null && jzvd.state != 5) {
                jzvd.startVideo()
            }
        } else {
            if (jzvd != null && jzvd.state == 5) {
                Jzvd.goOnPlayOnPause()
            }
        }
        if (position <= 0f) {
            page.translationY = 0f;
            page.translationX = 0f;
        } else if (position <= 2f) {
            // Example: a 1000 px page at position 1 with a 36 px gap scales to 0.964, with alpha
            // (1000 - 350) / 1000 = 0.65.
            val scaleX = (page.width - position * scaleGapX) / page.width
            val scaleY = (page.width - position * alphaDistance) / page.width

            page.translationY = -position * offsetY
            // 缩放
            page.scaleX = scaleX;
            page.scaleY = scaleX;

            // 调整透明度
            page.alpha = scaleY
        } else {
            page.alpha = 0f;
            page.translationY = -position * offsetY
        }
    }

}

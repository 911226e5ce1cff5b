/*
 * Stacks ViewPager2 pages. Pages at or before the current position keep their normal place. The
 * next two are pulled back behind the current page, each step smaller and lower in z order. Pages
 * beyond those are hidden.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorvivik.mwzs.R

/**
 *  一个PageTransformer
 *  产生向左平移并缩放的效果
 */

public class Template24Transformer(val mContext: Context) : ViewPager2.PageTransformer {
    private val mScaleOffset = mContext.resources.getDimension(R.dimen.dp_25) // 缩放的偏移量
    private val mTranslationOffset = mContext.resources.getDimension(R.dimen.dp_25)// 平移的偏移量

    /**
     * Alpha and scale are reset first because page views are reused at new positions.
     */
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
        page.scaleX = 1f
        page.scaleY = 1f

        when {
            position <= 0F -> { // [-Infinity,0]
                page.translationX = 0F
                page.translationZ = 0F
            }
            position <= 2 -> { // (0,2]
                //1.scale
                val scaleFactor = (page.width - mScaleOffset * position) / page.width .toFloat()
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                //2.translationX
                page.translationX = -page.width * position + mTranslationOffset * position
                //3.translationZ
                page.translationZ = -position
                page.alpha = 1f
            }
            else -> {
                page.alpha = 0f
                page.translationX = -position * mScaleOffset
            }
        }
    }
}

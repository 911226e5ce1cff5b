/*
 * ViewPager2 transformer that stacks pages. The current and earlier pages stay in place. The next
 * two shrink and sit behind, and farther pages are hidden.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorvivik.mwzs.R

/**
 * 资讯页面卡片缩放效果
 */
class NewsSquareTransformer(val mContext: Context) : ViewPager2.PageTransformer {


  private val mScaleOffset =
    mContext.resources.getDimension(R.dimen.dp_15)
  private val mTranslationOffset =
    mContext.resources.getDimension(R.dimen.dp_2)

  override fun transformPage(
    page: View,
    position: Float
  ) {
    // Resets on every call because ViewPager2 reuses page views that may still carry an earlier
    // scale or alpha.
    page.alpha = 1f
    page.scaleX = 1f
    page.scaleY = 1f
    val pageWidth = page.width.toFloat()
    // Cancels the normal scroll offset: with width 300 and offset 2, position 1 gives -298.
    page.translationX = -pageWidth * position + mTranslationOffset * position

    if (position <= 0f) {
      page.translationX = 0f
      page.translationZ = 0f
    } else if (position <= 2f) {
      // With width 300 and scale offset 15, position 1 gives 0.95 and position 2 gives 0.9.
      val scaleFactor = (pageWidth - position * mScaleOffset) / pageWidth
      page.scaleX = scaleFactor
      page.scaleY = scaleFactor
      // Lower z for larger positions draws nearer pages above farther ones.
      page.translationZ = -position
      page.alpha = 1f
    } else {
      page.alpha = 0f
      page.translationX = -position * mScaleOffset
    }
  }
}

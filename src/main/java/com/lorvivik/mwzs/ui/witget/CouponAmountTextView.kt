/*
 * Text view that loads the coupon_amount font from assets and sets it as its typeface on each
 * construction.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CouponAmountTextView (context: Context, attrs: AttributeSet?=null) : AppCompatTextView(context, attrs) {
  init {
    this.typeface = Typeface.createFromAsset(context.assets, "fonts/coupon_amount.ttf")
  }
}

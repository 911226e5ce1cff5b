/*
 * Text view using the same save_money_card asset font that CardFontRTextView applies to an
 * RTextView.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SaveMoneyTextView (context: Context, attrs: AttributeSet?=null) : AppCompatTextView(context, attrs) {
  init {
    this.typeface = Typeface.createFromAsset(context.assets, "fonts/save_money_card.ttf")
  }
}

/*
 * RTextView that loads the save_money_card font from assets and applies it whenever an instance is
 * constructed.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.ruffian.library.widget.RTextView

class CardFontRTextView(context: Context, attrs: AttributeSet?=null) : RTextView(context, attrs) {
  init {
    this.typeface = Typeface.createFromAsset(context.assets, "fonts/save_money_card.ttf")
  }
}

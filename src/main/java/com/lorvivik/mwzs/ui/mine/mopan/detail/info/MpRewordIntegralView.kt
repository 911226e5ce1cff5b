/*
 * Draws one preset reward tile by inflating its own layout into itself. The dialog sets its label
 * once and toggles its selected look.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisibleOrInvisible

class MpRewordIntegralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mRootView: View = View.inflate(context, R.layout.view_mp_reword_integral, this)

    fun setIntegral(integral: String) {
        mRootView.findViewById<RTextView>(R.id.tv_integral).text = integral
    }

    fun setSelect(isSelect: Boolean) {
        // Selected shows the check image and a blue label border; unselected hides the image
        // without collapsing its space and uses a grey border.
        mRootView.findViewById<ImageView>(R.id.iv_select).setVisibleOrInvisible(isSelect)

        mRootView.findViewById<RTextView>(R.id.tv_integral)
            .helper.setBorderColorNormal(getColorRes(if (isSelect) R.color.common_blue else R.color.color_dedede))
    }
}

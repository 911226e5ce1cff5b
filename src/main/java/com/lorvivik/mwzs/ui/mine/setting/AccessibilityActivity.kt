/*
 * Shows the accessibility layout and closes itself when tv_pos is tapped, keeping no state of its
 * own.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_accessibility.*

class AccessibilityActivity : BaseActivity() {

    override fun getLayoutId(): Int  = R.layout.activity_accessibility

    override fun initView() {
        tv_pos.setOnClickListener {
            onPosClick(it)
        }
    }


    /**
     * 点击确定按钮
     */
    private fun onPosClick(v: View) {
        // Only finishes the Activity and sets no result, so a caller expecting a result gets the
        // default cancelled one.
        finish()
    }
}

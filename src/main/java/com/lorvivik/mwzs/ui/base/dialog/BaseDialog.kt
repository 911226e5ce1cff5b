/*
 * Dialog base that inflates the subclass layout in onCreate, then runs initView and initData. In
 * onStart it sizes the window to a share of the screen width and applies one cancel setting to
 * both the back press and touches outside.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StyleRes
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.DensityUtils

/**
 *    desc  : dialog 的基类
 */
abstract class BaseDialog constructor(context: Context, @StyleRes themeResId: Int = R.style.dialog_common) : Dialog(context, themeResId) {


    protected abstract fun initView()

    abstract fun getLayoutId(): Int
    open fun initData() {

    }

    /**
     * 屏幕的默认宽度，占比
     */
    open val mDefaultWidth: Float = 0.75f

    open fun getMCancelAble(): Boolean {
        return true
    }

    open fun getScreenHeight(): Int {
        // -2 is WRAP_CONTENT, so the height follows the content.
        return -2
    }

    open fun getScreenWidth(): Int {
        // On a 1080 px wide screen with the default 0.75, this gives 810 px.
        return (DensityUtils.getScreenWidth(context) * mDefaultWidth).toInt()
    }

    private fun setWidthByScreen() {
        window?.setLayout(getScreenWidth(), getScreenHeight())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        setWidthByScreen()
        setCancelable(getMCancelAble())
        setCanceledOnTouchOutside(getMCancelAble())
    }

}

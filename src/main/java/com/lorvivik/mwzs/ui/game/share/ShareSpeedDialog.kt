/*
 * Shows a bottom dialog with a close button and a share button, and the dialog closes itself after
 * five seconds. initView creates the Handler, onAttachedToWindow schedules the dismiss and
 * onDetachedFromWindow cancels it, so initView must have run before attach or no timer is set.
 */
package com.lorvivik.mwzs.ui.game.share

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.utils.DensityUtils

//加速 分享 弹窗
class ShareSpeedDialog(context: Context,val onShareClickListener: View.OnClickListener? = null) : BaseDialog(context, R.style.share_speed_dialog) {

    private var autoDismissHandler: Handler? = null

    private val autoDismissRunnable = Runnable {
        //5秒之后，自动关闭
        dismiss()
    }

    // 默认宽度所占比例
    override val mDefaultWidth: Float = 0.8f

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_speed
    }

    override fun initView() {


        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // Dismisses first, then forwards the click; with no listener given, the button only closes
        // the dialog.
        findViewById<RTextView>(R.id.tv_share_game).setOnClickListener {
            dismiss()
            onShareClickListener?.onClick(it)
        }

        // The Handler posts to the looper of the thread running initView.
        autoDismissHandler = Handler()
    }

    // Closes the dialog 5000 ms after each show unless its window has already gone.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoDismissHandler?.postDelayed(autoDismissRunnable, 5000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending runnable means a later show starts a fresh 5000 ms wait instead of
        // being closed by an older one.
        autoDismissHandler?.removeCallbacks(autoDismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val win = window ?: return
        val lp = win.attributes
        lp.gravity = Gravity.BOTTOM
        lp.dimAmount = 0.0f// 屏幕变暗的程度, 0 为不变暗
        // With bottom gravity, y lifts the window from the bottom edge: on a 2000 px tall screen
        // it sits 400 px up.
        lp.y = (DensityUtils.getScreenHeight(win.context) * 0.2f).toInt()
        win.attributes = lp
    }
}

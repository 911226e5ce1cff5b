/*
 * Dialog that removes the bound mobile number after SMS verification, showing it masked as the
 * first three digits, "****", then the digits from index 7 onward. "Get code" requests an SMS and,
 * on a plain success, starts the button's countdown. Confirm sends the code and, on success,
 * clears the stored user's mobile, tells the host activity through UnbindListener and dismisses.
 */
package com.lorvivik.mwzs.ui.mine.info

import android.annotation.SuppressLint
import android.content.Context
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_unbind_mobile.*

class UnBindMobileDialog : BaseDialogFragment() {

    // Set only in onAttach, and only when the host context implements UnbindListener; otherwise it
    // stays null and success is not reported.
    private var listener: UnbindListener? = null

    override fun getLayoutId() = R.layout.dialog_unbind_mobile

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val mobile = UserManager.instance.user.mobile
        // Needs a mobile of at least seven characters or substring throws; an 11-digit number
        // keeps its first three and last four digits.
        tv_mobile.text = mobile.substring(0, 3) + "****" + mobile.subSequence(7, mobile.length)
        tv_get_code.setOnClickListener {
            requestSmsCode()
        }
        tv_pos.setOnClickListener {
            unbindMobile()
        }
        tv_neg.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnbindListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the countdown view's resources when the dialog's views are torn down.
        tv_get_code.release()
    }

    // Sizes the dialog to 85% of the screen width.
    override fun setDefaultWidth() {
        setDialogWidthByScreen(0.85f)
    }

    private fun unbindMobile() {
        val code = et_code.text.toString().trim()
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        ApiManager.getInstance().authService.bindMobile(UserManager.instance.user.mobile, code, 2)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribe(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        listener?.onUnbindSuccess()
                        showToast("已解除绑定")
                        // Clears the mobile on the current user and writes the object back through
                        // UserManager.instance.user.
                        val info = UserManager.instance.user
                        info.mobile = ""
                        UserManager.instance.user = info
                        this@UnBindMobileDialog.dismissAllowingStateLoss()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base handler runs first; only server-side errors also show their
                        // message text.
                        if (e is ServerErrorException) {
                            e.msg.showMessage()
                        }
                    }
                })
    }

    private fun requestSmsCode() {
        ApiManager.getInstance().authService.sendSmsCode(UserManager.instance.user.mobile, "mobile_bind")
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribe(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess(resp: DataResp<Any>?) {
                        super.onCodeSuccess(resp)
                        // A non-null data payload is treated as a refusal: its msg is shown and
                        // the countdown is not started.
                        if (resp?.data != null) {
                            showToast(resp.msg)
                        } else {
                            showToast("短信验证码已发送到您的手机，请注意查收")
                            tv_get_code.startCountDown()
                        }
                    }
                })
    }

    interface UnbindListener {
        fun onUnbindSuccess()
    }
}

/*
 * Dialog form that takes a phone number and SMS code and passes them to a listener set by the
 * caller. requestCode asks the auth service for a code of type login_register through the host
 * activity's launch helper, and one result branch starts the button countdown. confirm checks both
 * fields, dismisses the dialog and then invokes the listener with number, code and the dialog.
 * Without a listener, confirm only dismisses.
 */
package com.lorvivik.mwzs.ui.user.login.bind

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment
import kotlinx.android.synthetic.main.layout_bind_mobile.*

class BindMobileDialog : BaseDialogFragment() {

    // Gets number, code and this dialog, and while it is null confirm does nothing beyond
    // dismissing.
    private var confirmListener :((String,String,BindMobileDialog) -> Unit)? = null

    override fun setDefaultWidth() {
        // Width is 90% of the screen.
        setDialogWidthByScreen(0.9F)
    }

    override fun getLayoutId(): Int  = R.layout.layout_bind_mobile

    override fun initView() {
        tv_get_code.setOnClickListener { requestCode() }
        tv_confirm.setOnClickListener { confirm() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ?. skips release when the view lookup returns null during teardown.
        tv_get_code?.release()
    }

    private fun requestCode() {
        val mobileNo = et_mobile.text.toString().trim()
        if (!mobileNo.validatePhone()) return
        (mActivity as BaseActivity).launch<Any> {
            onResult {
                if (it?.data != null){
                    it.msg.showMessage()
                }else{
                    ("验证码已发送到您的手机，请注意查收").showMessage()
                    tv_get_code.startCountDown()
                }
            }
            request {
                ApiManager.instance
                    .authService.sendSmsCode(mobileNo,"login_register") }
        }
    }

    private fun confirm(){
        val mobileNo = et_mobile.text.toString().trim()
        if (!mobileNo.validatePhone()) return
        val code = et_code.text.toString().trim()
        if (code.isEmpty()){
            ("请输入短信验证码").showMessage()
            return
        }
        // Dismisses before the listener runs, and the state-loss variant avoids an exception when
        // the host state is already saved.
        dismissAllowingStateLoss()
        confirmListener?.invoke(mobileNo,code,this)
    }

    // Returns this so the call can be chained after construction.
    fun setOnConfirmListener(l : (String,String, BindMobileDialog) -> Unit) : BindMobileDialog{
        confirmListener = l
        return this
    }
}

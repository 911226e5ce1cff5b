/*
 * Lets the user set a new password once a mobile number and SMS code have been checked; start()
 * carries the number, the code and a flag telling whether the caller is the forgot-password flow.
 * Each of the two fields has its own show/hide toggle and a watcher that shows a tip while its
 * text fails the lenient validatePassword(false) check. Tapping tv_set checks both fields strictly
 * and requires them to match. Only then does it send them, with the stored mobile and code, to
 * resetPwd. On success it shows a message chosen by the flag, posts SET_PWD_EVENT and closes the
 * screen.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.forget

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setPasswordVisible
import com.lorvivik.mwzs.ext.validatePassword
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_check_success_set_pwd.*

class CheckSuccessSetPwdActivity : BaseActivity() {

    companion object {

        /**
         * fromForgetPwd only changes the success message: true gives the recovery wording and
         * false gives the "changed" wording.
         */
        fun start(context: Context, mobile: String, code: String, fromForgetPwd: Boolean = true) {
            val intent = Intent(context, CheckSuccessSetPwdActivity::class.java)
            intent.putExtra("key_mobile", mobile)
            intent.putExtra("key_code", code)
            intent.putExtra("key_from_forget_pwd", fromForgetPwd)
            context.startActivity(intent)
        }
    }

    // Both flags start false, so the first tap on an eye icon reveals its field and the next tap
    // hides it again.
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_check_success_set_pwd

    override fun initView() {
        setTitleText("设置新密码")
        et_pwd.requestFocus()
        et_pwd.isFocusable = true
        et_pwd.isFocusableInTouchMode = true
        iv_pwd_visible.setOnClickListener { togglePasswordVisibility(it) }
        iv_confirm_pwd_visible.setOnClickListener { toggleConfirmPasswordVisibility(it) }
        et_pwd.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        et_confirm_pwd.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val pwd = s.toString()
                // The tip stays visible for as long as the lenient check fails, and hides as soon
                // as it passes.
                tv_pwd_tips.visibility = if (pwd.validatePassword(false)) View.INVISIBLE else View.VISIBLE
                // Only text shorter than 6 characters rewrites the tip. For any other failing
                // input, the tip keeps whatever text it already had.
                if (pwd.length<6){
                    tv_pwd_tips.text = "密码长度6-16位"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        et_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val pwd = s.toString()
                tv_confirm_pwd_tips.visibility = if (pwd.validatePassword(false)) View.INVISIBLE else View.VISIBLE
                if (pwd.length<6){
                    tv_confirm_pwd_tips.text = "密码长度6-16位"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        tv_set.setOnClickListener { submitNewPassword() }
    }

    /**
     * 密码是否可见
     */
    private fun togglePasswordVisibility(view: View) {
        isPasswordVisible = !isPasswordVisible
        et_pwd.setPasswordVisible(isPasswordVisible)
        // Setting the selection to the text length puts the cursor after the last character once
        // the display mode changes.
        et_pwd.setSelection(et_pwd.length())
        (view as ImageView).setImageResource(
            when {
                isPasswordVisible -> R.drawable.ic_pwd_visible
                else -> R.drawable.ic_pwd_invisible
            }
        )
    }

    /**
     * 确认密码是否可见
     */
    private fun toggleConfirmPasswordVisibility(view: View) {
        isConfirmPasswordVisible = !isConfirmPasswordVisible
        et_confirm_pwd.setPasswordVisible(isConfirmPasswordVisible)
        (view as ImageView).setImageResource(
            when {
                isConfirmPasswordVisible -> R.drawable.ic_pwd_visible
                else -> R.drawable.ic_pwd_invisible
            }
        )
        // The selection is set after the icon here, but the outcome matches the other toggle: the
        // cursor ends at the end of the text.
        et_confirm_pwd.setSelection(et_confirm_pwd.length())
    }

    /**
     * 提交数据
     */
    private fun submitNewPassword() {
        val pwd = et_pwd.text.toString().trim()
        // Unlike the watchers, this uses the default strict check. A failing password simply
        // returns, so any message comes from validatePassword.
        if (!pwd.validatePassword()) {
            return
        }

        val confirmPassword = et_confirm_pwd.text.toString().trim()
        if (!confirmPassword.validatePassword()) {
            return
        }

        // Both values are trimmed before this comparison, so "abc123 " and "abc123" count as
        // equal.
        if (pwd != confirmPassword) {
            showToast("两次输入密码不一致")
            return
        }

        addDisposable(ApiManager
                .getInstance()
                .authService
                .resetPwd(pwd, confirmPassword, intent.getStringExtra("key_mobile").toString(), intent.getStringExtra("key_code").toString())
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        // If the flag extra is missing, getBooleanExtra falls back to true and the
                        // forgot-password message is shown.
                        showToast(if (intent.getBooleanExtra("key_from_forget_pwd", true)) "密码成功找回，请重新登录" else "密码修改成功")
                        // SET_PWD_EVENT is posted before finish(), so it goes out while this screen
                        // is still open.
                        EventBusUtils.postEvent(Event<Any>(Event.SET_PWD_EVENT))
                        finish()
                    }
                }))
    }

}

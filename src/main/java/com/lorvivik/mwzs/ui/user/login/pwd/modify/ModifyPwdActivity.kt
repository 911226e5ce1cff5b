/*
 * Runs the change-password screen, made of three password fields for the original, new and confirm
 * values. Each field has an eye icon that flips that field's own visibility flag and swaps the
 * icon, plus a watcher that updates the field's tip label. Submit checks the trimmed inputs on the
 * device, then calls changePassword on the auth service. When the call reports a success code, the
 * screen marks the stored user as having a password and closes. It also closes when a set-password
 * event arrives on the event bus.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify

import android.view.View
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.setPasswordVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_modify_pwd.*

/**
 * ================================================
 * {# 修改密码页面 #}
 *
 * ================================================
 */
class ModifyPwdActivity : BaseActivity() {
    // One flag per field, changed only by that field's eye icon. Each starts false, so the first
    // tap passes true to setPasswordVisible and shows the visible icon.
    private var pwdVisible = false
    private var newPwdVisible = false
    private var confirmPwdVisible = false

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_modify_pwd

    override val eventBusEnabled: Boolean = true

    // A set-password event finishes this screen; every other event is ignored.
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isSetPwdEvent -> finish()
        }
    }

    override fun initView() {
        setTitleText("修改密码")

        et_pwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onPwdFocusChanged(v, hasFocus) }
        // On opening, the original-password field takes focus.
        et_pwd.requestFocus()
        et_pwd.isFocusable = true
        et_pwd.isFocusableInTouchMode = true

        et_new_pwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onNewPwdFocusChanged(v, hasFocus) }
        et_confirm_new_pwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onConfirmPwdFocusChanged(v, hasFocus) }

        iv_pwd_visible.setOnClickListener { togglePwdVisible(it) }
        iv_new_pwd_visible.setOnClickListener { toggleNewPwdVisible(it) }
        iv_confirm_pwd_visible.setOnClickListener { toggleConfirmPwdVisible(it) }

        // Each field gets its own watcher instance holding this activity, so the watcher can reach
        // that field's tip label.
        et_pwd.addTextWatcher {
            afterTextChanged(PwdTipsWatcher(this@ModifyPwdActivity))
        }
        et_new_pwd.addTextWatcher {
            afterTextChanged(NewPwdTipsWatcher(this@ModifyPwdActivity))
        }
        et_confirm_new_pwd.addTextWatcher {
            afterTextChanged(ConfirmPwdTipsWatcher(this@ModifyPwdActivity))
        }

        tv_set.setOnClickListener { onSubmitClick(it) }
        // The link to mobile-code verification is hidden when the stored user's mobile is empty.
        // It keeps its click listener either way.
        if (UserManager.instance.getUser().mobile.isEmpty()) {
            tv_to_modify_pwd_by_mobile.visibility = View.GONE
        }
        tv_to_modify_pwd_by_mobile.setOnClickListener { openMobileVerify(it) }
    }

    private fun onPwdFocusChanged(v: View, hasFocus: Boolean) {
    }

    private fun onNewPwdFocusChanged(v: View, hasFocus: Boolean) {
    }

    private fun onConfirmPwdFocusChanged(v: View, hasFocus: Boolean) {
    }

    private fun openMobileVerify(it: View) {
        MobileCodeVerifyActivity.start(this, 1)
    }

    // Flips the flag and applies it to the field. It then swaps the icon to match and moves the
    // cursor to the end of the text.
    private fun togglePwdVisible(it: View) {
        pwdVisible = !pwdVisible
        et_pwd.setPasswordVisible(pwdVisible)
        (it as ImageView).setImageResource(if (pwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
        et_pwd.setSelection(et_pwd.length())
    }

    private fun toggleNewPwdVisible(it: View) {
        newPwdVisible = !newPwdVisible
        et_new_pwd.setPasswordVisible(newPwdVisible)
        (it as ImageView).setImageResource(if (newPwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
        et_new_pwd.setSelection(et_new_pwd.length())
    }

    private fun toggleConfirmPwdVisible(it: View) {
        confirmPwdVisible = !confirmPwdVisible
        et_confirm_new_pwd.setPasswordVisible(confirmPwdVisible)
        (it as ImageView).setImageResource(if (confirmPwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
        et_confirm_new_pwd.setSelection(et_confirm_new_pwd.length())
    }

    private fun onSubmitClick(it: View) {
        submitModifyPwd()
    }

    // Checks run in order (original, new, confirm, then match) and stop at the first failure with
    // a toast. All values are trimmed first, so "abc " and "abc" count as equal. Length is not
    // checked here.
    private fun submitModifyPwd() {
        val pwd = et_pwd.text.toString().trim()
        if (pwd.isEmpty()) {
            showToast("请输入原密码")
            return
        }
        val newPwd = et_new_pwd.text.toString().trim()
        if (newPwd.isEmpty()) {
            showToast("请输入新密码")
            return
        }
        val confirm = et_confirm_new_pwd.text.toString().trim()
        if (confirm.isEmpty()) {
            showToast("请输入确认密码")
            return
        }
        if (confirm != newPwd) {
            showToast("两次输入密码不一致")
            return
        }

        // The request is registered through addDisposable and sends all three trimmed values.
        addDisposable(ApiManager.getInstance().authService.changePassword(pwd, newPwd, confirm)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any?>() {
                    // Before closing, sets the cached user's password flag to true and saves the
                    // user back through UserManager.
                    override fun onCodeSuccess() {
                        showToast("修改成功")
                        val user = UserManager.instance.getUser()
                        user.setPwd(true)
                        UserManager.instance.setUser(user)
                        finish()
                    }
                }))
    }
}

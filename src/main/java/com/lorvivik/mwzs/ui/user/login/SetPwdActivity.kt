/*
 * Lets the user set a password by typing it twice. While the user types, each field shows its own
 * tip whenever validatePassword(false) rejects the text. On submit both trimmed values are checked
 * again with validatePassword() and must match. Only then is setPassword called on the auth
 * service. On success the stored user is marked as having a password and written back to
 * UserManager, SET_PWD_EVENT is posted on the event bus, and the screen closes. start() decides
 * whether the "skip" button in the title bar is shown.
 */
package com.lorvivik.mwzs.ui.user.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setPasswordVisible
import com.lorvivik.mwzs.ext.validatePassword
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_set_pwd.*

class SetPwdActivity : BaseActivity() {
    companion object {
        /**
         * When the extra is missing, initView falls back to showing the skip button.
         */
        fun start(context: Context, isShowRightTitle: Boolean) {
            val intent = Intent(context, SetPwdActivity::class.java)
            intent.putExtra("is_show_right_title", isShowRightTitle)
            context.startActivity(intent)
        }
    }

    // Each field's visibility flag starts hidden and is flipped only by its eye icon.
    private var isPwdVisible = false
    private var isConfirmPwdVisible = false

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pwd
    }

    override val contentLayoutEnabled: Boolean = true

    override fun initView() {
        setTitleText("设置密码")
        tv_right.text = "暂不设置"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.text_color_light))
        tv_right.visibility =
            if (intent.getBooleanExtra("is_show_right_title", true)) View.VISIBLE else View.GONE
        tv_right.setOnClickListener { finish() }

        iv_pwd_visible.setOnClickListener {
            isPwdVisible = !isPwdVisible
            et_pwd.setPasswordVisible(isPwdVisible)
            (it as ImageView).setImageResource(if (isPwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
            // Puts the cursor back at the end of the text after the visibility change.
            et_pwd.setSelection(et_pwd.length())
        }

        iv_confirm_pwd_visible.setOnClickListener {
            isConfirmPwdVisible = !isConfirmPwdVisible
            et_confirm_pwd.setPasswordVisible(isConfirmPwdVisible)
            (it as ImageView).setImageResource(if (isConfirmPwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
            et_confirm_pwd.setSelection(et_confirm_pwd.length())
        }

        et_pwd.requestFocus()
        et_pwd.setFocusable(true)
        et_pwd.setFocusableInTouchMode(true)
        et_pwd.setOnFocusChangeListener { v, hasFocus -> }
        et_confirm_pwd.setOnFocusChangeListener { v, hasFocus -> }

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val pwd = s.toString()
                // The tip shows whenever the text fails validatePassword(false); under six
                // characters its text is set to the length message, e.g. "abc" (3) shows that
                // message, otherwise the tip keeps whatever text it already had.
                tv_pwd_tips.visibility =
                    if (pwd.validatePassword(false)) View.INVISIBLE else View.VISIBLE
                if (pwd.length < 6) {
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
                tv_confirm_pwd_tips.visibility =
                    if (pwd.validatePassword(false)) View.INVISIBLE else View.VISIBLE
                if (pwd.length < 6) {
                    tv_confirm_pwd_tips.text = "密码长度6-16位"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        tv_set.setOnClickListener {
            submitPassword()
        }
    }

    private fun submitPassword() {
        // 密码
        val pwd = et_pwd.text.toString().trim()
        if (!pwd.validatePassword()) {
            return
        }
        // 确认密码
        val confirmPwd = et_confirm_pwd.text.toString().trim()
        if (!confirmPwd.validatePassword()) {
            return
        }
        // Compared after both values are trimmed, so differences only in surrounding spaces do not
        // count as a mismatch.
        if (pwd != confirmPwd) {
            showToast("两次输入密码不一致")
            return
        }

        // Only onCodeSuccess is overridden, so any other outcome is left to ProgressSubscriber's
        // own handling and the screen stays open.
        addDisposable(
            ApiManager.instance.authService.setPassword(pwd, confirmPwd)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        showToast("设置成功")
                        // The user is read, changed and assigned back so UserManager receives the
                        // updated password flag before the event is posted.
                        val userInfo = UserManager.instance.user
                        userInfo.setPwd(true)
                        UserManager.instance.user = userInfo
                        EventBusUtils.postEvent(Event<Any>(Event.SET_PWD_EVENT))
                        finish()
                    }
                })
        )
    }
}

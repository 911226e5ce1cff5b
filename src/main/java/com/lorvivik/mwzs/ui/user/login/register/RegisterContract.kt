/*
 * Defines both sides of phone registration. The view gets callbacks for a sent code, a required
 * captcha, success and the countdown, and the presenter offers sending a code and registering.
 */
package com.lorvivik.mwzs.ui.user.login.register

import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownContract

/**
 * 手机号注册的业务协议
 */

interface RegisterContract {

    interface RegisterView : CountDownContract.CountDownView {
        fun onCaptchaRequired()
        fun onCodeSent()
        fun onRegisterSuccess()
    }

    interface RegisterPresenter : CountDownContract.CountDownPresenter {
        fun sendCode(mobile: String)
        fun register(mobile: String, code: String)
    }
}

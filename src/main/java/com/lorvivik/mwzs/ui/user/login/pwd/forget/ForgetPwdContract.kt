/*
 * Pairs the forgot-password view and presenter, adding code-sent and verify-success callbacks to
 * the shared countdown contract.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.forget

import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownContract

interface ForgetPwdContract {

    interface View : CountDownContract.CountDownView {
        fun onCodeSent()
        fun onVerifySuccess()
    }

    interface Presenter : CountDownContract.CountDownPresenter {
        fun sendCode(mobile: String)
        fun verifyCode(mobile: String, code: String)
    }
}

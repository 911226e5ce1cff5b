/*
 * Declares the SMS-login contract: the view adds callbacks for code sent, account not found, login
 * success and dismissing loading, and the presenter adds code sending, login and tag loading or
 * setting.
 */
package com.lorvivik.mwzs.ui.user.login.mobile

import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownContract

interface LoginContract {

    interface LoginView : CountDownContract.CountDownView {

        fun onCodeSent()

        fun onAccountNotFound()

        fun onLoginSucceeded()

        fun dismissLoading()
    }

    interface LoginPresenterContract : CountDownContract.CountDownPresenter {

        fun sendSmsCode(mobile: String)

        fun login2(mobile: String, code: String, agreedUserAgreement: Boolean, activityId: String? = null)

        fun setTagIds3(tagIds: String)

        fun loadTags()
    }

}

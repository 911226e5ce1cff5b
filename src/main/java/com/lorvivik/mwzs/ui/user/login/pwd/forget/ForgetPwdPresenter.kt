/*
 * Sends and verifies SMS codes through the auth service, tagging both calls with the same usage
 * string, which defaults to "pwd_reset", and reports success to the attached view.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.forget

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownPresenterImpl

/**
 * @Desc 发送验证码Presenter
 * @Pkg com.lorvivik.mwzs.ui.user.login.pwd.forget
 */
class ForgetPwdPresenter(private val usage: String = "pwd_reset") : CountDownPresenterImpl<ForgetPwdContract.View>(),
    ForgetPwdContract.Presenter {

    override fun sendCode(mobile: String) {
        launch<Any> {
            // Because view is nullable, a result that arrives after the view detaches calls
            // nothing.
            onCodeSuccess { view?.onCodeSent() }
            request { ApiManager.instance.getAuthService().sendSmsCode(mobile,usage) }
        }
    }

    override fun verifyCode(mobile: String, code: String) {
        launch<Any> {
            // Success is reported without reading a response body.
            onSuccessNoData { view?.onVerifySuccess() }
            request { ApiManager.instance.getAuthService().verifySmsCode(mobile, code,usage) }
        }
    }

}

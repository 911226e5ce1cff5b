/*
 * Makes the two network calls for registration inside request2 blocks and reports the results to
 * the attached view. The view may be absent, so every callback is made with ?. and is skipped when
 * there is no view. The countdown behaviour comes from CountDownPresenterImpl.
 */
package com.lorvivik.mwzs.ui.user.login.register

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownPresenterImpl

class RegisterPresenterImpl : CountDownPresenterImpl<RegisterContract.RegisterView>(), RegisterContract.RegisterPresenter {

    /**
     * Sends "register" as the purpose of the SMS. Only a ServerErrorException with code "501"
     * reaches the view, as onCaptchaRequired. Other errors get no callback from this block.
     */
    override fun sendCode(mobile: String) = request2<Any> {
        execute {
            ApiManager.getInstance().authService.sendSmsCode(mobile, "register")
        }
        setCodeSuccessBlock {
            view?.onCodeSent()
        }
        setErrorBlock {
            if (it is ServerErrorException && it.code == "501") {
                view?.onCaptchaRequired()
            }
        }
    }


    override fun register(mobile: String, code: String) = request2<MemberEntity<UserInfo>> {
        execute {
            ApiManager.getInstance().authService.register(mobile, code)
        }
        // Copies the response's access_token onto the member before UserManager stores it, so the
        // logged-in user carries the token. The view is told about success only after the login.
        setSuccessBlock { data ->
            // 注册成功后登录（后端 register 返回 token）
            val userInfo = data.member
            userInfo.access_token = data.access_token
            UserManager.instance.login(userInfo)
            view?.onRegisterSuccess()
        }
    }
}

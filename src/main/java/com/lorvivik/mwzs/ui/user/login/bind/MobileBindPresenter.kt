/*
 * Binds a phone number in two calls. sendBindCode asks the server for an SMS code with purpose
 * "mobile_bind", and bindMobile then submits the number and code. Both go through the inherited
 * request2 builder.
 */
package com.lorvivik.mwzs.ui.user.login.bind

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownPresenterImpl
import com.lorvivik.mwzs.ui.user.login.bind.MobileBindContract.MobileBindPresenterContract
import com.lorvivik.mwzs.ui.user.login.bind.MobileBindContract.MobileBindView

class MobileBindPresenter : CountDownPresenterImpl<MobileBindView>(), MobileBindPresenterContract {

    override fun sendBindCode(mobile: String) {
        request2<Any> {
            // Success is judged by resp.data being non-null, not by a status code. With data, the
            // server's msg is toasted; otherwise onRequestFailed fires, which includes the case
            // where resp itself is null.
            onResponse { resp ->
                if (resp?.data != null) {
                    view?.showToast(resp.msg)
                } else {
                    view?.onRequestFailed()
                }
            }
            execute { ApiManager.instance.authService.sendSmsCode(mobile, "mobile_bind") }
        }
    }

    override fun bindMobile(mobile: String, code: String) {
        request2<Any> {
            // The cached user's mobile is changed and saved through UserManager before the view is
            // notified, so the new number is already stored when onBindComplete runs.
            successBlock = {
                UserManager.instance.user.apply {
                    this.mobile = mobile
                    UserManager.instance.updateUserInfo(this)
                }
                view?.onBindComplete()
                view?.showToast("绑定成功")
            }
            execute { ApiManager.instance.authService.bindMobile(mobile, code, 1) }
        }
    }
}

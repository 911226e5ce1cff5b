/*
 * Handles SMS-code login and the tag setup that may follow it. sendSmsCode and login2 validate
 * their input locally first. Each request is an authService call wrapped in the error and io
 * transformers and registered with addDisposable. A successful login stores the user in
 * UserManager, then the server's mytag value decides whether the view is told of success or a
 * tag-setup event is posted. setTagIds3 and loadTags fetch tags and broadcast them through
 * EventBusUtils.
 */
package com.lorvivik.mwzs.ui.user.login.mobile

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownPresenterImpl
import com.lorvivik.mwzs.ui.user.login.mobile.LoginContract.LoginPresenterContract
import com.lorvivik.mwzs.ui.user.login.mobile.LoginContract.LoginView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.cache.CacheStore

class LoginPresenter : CountDownPresenterImpl<LoginView>(), LoginPresenterContract {

    /**
     * Only emptiness and length are checked, so any string of 11 or more characters passes. A
     * 10-character input gets the second prompt, and a 12-character one is accepted. The prompt is
     * shown here, so callers just return on false.
     */
    private fun validateMobile(mobile: String): Boolean {
        if (mobile.isEmpty()) {
            view?.showToast("请输入手机号！")
            return false
        }
        if (mobile.length < 11) {
            view?.showToast("请输入正确的手机号！")
            return false
        }
        return true
    }

    override fun sendSmsCode(mobile: String) {
        if (!validateMobile(mobile)) return
        addDisposable(
                ApiManager.instance.authService.sendSmsCode(mobile, "login_register")
                        .compose(RxTransformers.errorTransformer())
                        .compose(RxTransformers.ioTransformer())
                        .subscribeWith(object : ProgressSubscriber<Any>() {
                            // The countdown starts only once the server accepts the send, so a
                            // failed request does not start it.
                            override fun onCodeSuccess() {
                                view?.showToast("短信验证码已发送")
                                view?.onCodeSent()
                                startCountDown()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // super.onError runs first. Only a server error whose code is the
                                // string "501" additionally triggers onAccountNotFound; other
                                // errors get no extra callback.
                                if (e is ServerErrorException && e.code == "501") {
                                    view?.onAccountNotFound()
                                }
                            }
                        })
        )
    }

    override fun login2(mobile: String, code: String, agreedUserAgreement: Boolean, activityId: String?) {
        // The checks run in the order mobile, code, agreement, and the first failure shows its own
        // prompt and returns before any network call. An invalid number with an empty code
        // therefore only reports the number.
        if (!validateMobile(mobile)) return
        if (code.isEmpty()) {
            "请输入验证码！".toast()
            return
        }
        if (!agreedUserAgreement) {
            "请先同意用户注册协议和隐私政策".toast()
            return
        }
        addDisposable(
                ApiManager.instance.authService.login(mobile, code, activity_id = activityId)
                        .compose(RxTransformers.errorTransformer())
                        .compose(RxTransformers.ioTransformer())
                        .subscribeWith(object : ProgressSubscriber<MemberEntity<UserInfo>>() {
                            override fun onSuccess(result: MemberEntity<UserInfo>) {
                                // The access token from the response envelope is copied onto the
                                // member before UserManager.login, so the stored user carries it.
                                UserManager.instance.login(result.member.apply { access_token = result.access_token })
                                // 0 posts SET_TAGS_EVENT and calls dismissLoading, 1 calls
                                // onLoginSucceeded without dismissLoading, and any other value
                                // only calls dismissLoading.
                                when (result.mytag) {
                                    0 -> {
                                        EventBusUtils.postEvent(Event<Any>(Event.SET_TAGS_EVENT))
                                        view?.dismissLoading()
                                    }
                                    1 -> {
                                        view?.onLoginSucceeded()
                                    }
                                    else -> {
                                        view?.dismissLoading()
                                    }
                                }
                            }
                        })
        )
    }

    override fun setTagIds3(tagIds: String) {
        addDisposable(
                ApiManager.instance.authService.createTagAndList(tagIds)
                        .compose(RxTransformers.errorTransformer())
                        .compose(RxTransformers.ioTransformer())
                        .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {
                            override fun onSuccess(result: List<TagEntity>) {
                                view?.dismissLoading()
                                result?.run {
                                    // Unlike loadTags, this path caches the returned list in
                                    // CacheStore before broadcasting it.
                                    CacheStore.saveMyTagList(this)
                                    EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, this))
                                }
                            }

                            // dismissLoading is called on both success and error, so the view
                            // receives it whichever way the request ends.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view?.dismissLoading()
                            }
                        })
        )
    }

    /**
     * Broadcasts the fetched list with the same UPDATE_MAIN_MY_TAGS_EVENT as setTagIds3, but does
     * not write it to CacheStore.
     */
    override fun loadTags() {
        addDisposable(
                ApiManager.instance.authService.getTagList()
                        .compose(RxTransformers.errorTransformer())
                        .compose(RxTransformers.ioTransformer())
                        .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {
                            override fun onSuccess(result: List<TagEntity>) {
                                view?.dismissLoading()
                                result?.run {
                                    EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, this))
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view?.dismissLoading()
                            }
                        })
        )
    }

}

/*
 * Checks the username, password and agreement flag, then logs in through the auth service and
 * picks the next screen from the returned mytag value. mergeTags and setTagIds each run one Rx
 * request for a tag list. On success each navigates to the main screen and posts
 * UPDATE_MAIN_MY_TAGS_EVENT, and on error each calls onLoginFailed. Both Rx subscriptions are
 * registered through addDisposable. Every view call goes through view?, so it is skipped when view
 * is null.
 */
package com.lorvivik.mwzs.ui.user.login.username

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.validatePassword
import com.lorvivik.mwzs.ext.validateUsername
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.cache.CacheStore

class UsernameLoginPresenter : BasePresenter<UsernameLoginContract.View>(), UsernameLoginContract.Presenter {

    override fun mergeTags() {
        val subscribe = ApiManager.getInstance().authService.getTagList()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {

                    override fun onSuccess(data: List<TagEntity>) {
                        view?.navigateToMain()
                        // Broadcasts the fetched list under UPDATE_MAIN_MY_TAGS_EVENT after
                        // navigation has been requested.
                        data?.let { EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, it)) }
                    }

                    // Cancelling the progress dialog is reported to the view the same way as a
                    // request error.
                    override fun onCancelProgress() {
                        super.onCancelProgress()
                        view?.onLoginFailed()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.onLoginFailed()
                    }
                })
        addDisposable(subscribe)
    }

    override fun login(username: String, agreed: Boolean, pwd: String) {
        // Checks run in the order username, password, agreement, and the first failure ends the
        // call without a request; an invalid username with agreed false returns here, before the
        // agreement toast.
        if (!username.validateUsername()) {
            return
        }

        if (!pwd.validatePassword()) {
            return
        }

        if (!agreed) {
            ("请先同意用户注册协议和隐私政策").showToast()
            return
        }

        launch<MemberEntity<UserInfo>> {
            success {
                // The token from the response envelope is copied onto the member object before it
                // is handed to UserManager.login.
                UserManager.getInstance().login(it.member.apply {
                    access_token = it.access_token
                    setPwd(true)
                })

                // mytag 0 and 1 select the follow-up screen after login
                when (it.mytag) {
                    // SET_TAGS_EVENT is posted before navigating; only this branch posts it.
                    0 -> {
                        EventBusUtils.postEvent(Event<Any>(Event.SET_TAGS_EVENT))
                        view?.navigateToMain()
                    }
                    1 -> view?.navigateToPerfectInfo()
                    else -> view?.navigateToMain()
                }
            }

            execute {
                ApiManager.getInstance().authService.loginByUsername(username = username, password = pwd)
            }
        }
    }

    override fun setTagIds(tagIds: String) {
        // Unlike mergeTags, this path also caches the returned list through CacheStore before
        // posting it. It has no onCancelProgress override, so cancelling the dialog does not call
        // onLoginFailed here.
        val subscribe = ApiManager.getInstance().authService.createTagAndList(tagIds)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {
                    override fun onSuccess(data: List<TagEntity>) {
                        view?.navigateToMain()
                        data?.apply {
                            CacheStore.saveMyTagList(this)
                            EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, this))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.onLoginFailed()
                    }
                })

        addDisposable(subscribe)
    }
}

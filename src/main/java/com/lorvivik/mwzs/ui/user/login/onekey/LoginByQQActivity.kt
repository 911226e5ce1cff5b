/*
 * Runs a one-tap QQ login: the activity opens, starts QQ authorization through the share helper,
 * and finishes once the flow ends. A non-empty authorization result is turned into JSON, encrypted
 * and sent to a server check, and the reply decides whether the user must first bind a mobile
 * number in a dialog before the login request. After a successful login, the reply's mytag value
 * picks between finishing at once and first asking whether to merge tags. Either merge path ends
 * by posting login events, opening password setup when the user has no password, and closing the
 * activity.
 */
package com.lorvivik.mwzs.ui.user.login.onekey

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.WechatCheckEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.user.login.SetPwdActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileDialog
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.google.gson.Gson

class LoginByQQActivity : BaseActivity() {
    /**
     * The layout is only a frame container; the activity has no screen of its own beyond dialogs
     * and the loading indicator.
     */
    override fun getLayoutId() = R.layout.common_framlayout

    override fun initView() {
    }

    override fun initData() {
        // Authorization starts as soon as data initialization runs, with no user action.
        startQqAuth()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to the share helper, next to the authorization
        // started in initData.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    private fun startQqAuth() {
        UmengHelper.getUserInfo(mActivity, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {
                showLoading()
            }

            override fun onComplete(
                share_media: SHARE_MEDIA?,
                i: Int,
                map: Map<String, String>?
            ) {
                hideLoading()
                parseAuthResult(map)
            }

            override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                hideLoading()
                // On error the activity closes first, then shows the error message if the
                // throwable has one.
                finish()
                throwable?.message?.toast()
            }

            override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                hideLoading()
                // Cancelling closes the activity without any message.
                finish()
            }
        })
    }

    private fun parseAuthResult(result: Map<String, String>?) {
        // Only keys are logged, never the values, so tokens in the result do not reach the log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result?.forEach {(key, _) ->
                LogUtils.warning("qq_login","key=$key")
            }
        }
        if (result == null || result.isEmpty()) {
            // A null or empty result sends nothing to the server.
            return
        }
        val qqAuthInfo = Gson().toJson(result)
        // The whole map goes as one JSON object, which is encrypted in checkWechat before the
        // request.
        checkWechat(qqAuthInfo)
    }

    private fun checkWechat(qqAuthInfo: String) {
        showLoading()
        launch<WechatCheckEntity> {
            // The launcher's own loading indicator is off because showLoading was already called
            // just above; it stays visible into loginByAuth on the direct path.
            showLoading = false
            onSuccess {  entity->  dispatchWechatCheck(entity) }
            // A failed check closes the activity, so the user has to start the login again.
            onFailed { hideLoading(); finish() }
            onRequest {
                val service = ApiManager.instance.authService
                val enAuthInfo = CryptoUtils.encode(qqAuthInfo)
                service.checkWechatQQLogin(third_platform = "2", auth_info = enAuthInfo)
            }
        }
    }

    private fun dispatchWechatCheck(entity: WechatCheckEntity) {
        // First-time accounts must bind a phone: the dialog collects phone and code and passes
        // itself along so it can be dismissed only after login succeeds.
        if (entity.isWechatFirst) {
            hideLoading()
            BindMobileDialog().setOnConfirmListener { phone, code, dialog ->
                loginByAuth(entity.third_id, true, phone, code, dialog)
            }.show(supportFragmentManager)
        } else {
            // Known accounts log in directly with no mobile or code, while the loading indicator
            // from checkWechat is still showing.
            loginByAuth(entity.third_id, false)
        }
    }

    private fun loginByAuth(
        third_id: String,
        test: Boolean,
        mobile: String? = null,
        code: String? = null,
        bindMobileDialog: BindMobileDialog? = null
    ) {
        launch<MemberEntity<UserInfo>> {
            // The launcher shows its own indicator only on the bind-dialog path, where hideLoading
            // was called before the dialog opened.
            this.showLoading = test
            onSuccess {
                hideLoading()
                // On failure the bind dialog stays open so the user can retry with another code.
                bindMobileDialog?.dismissAllowingStateLoss()
                // The access token is copied onto the member before it is stored, so the saved
                // user carries it.
                UserManager.instance.login(it.member.apply {
                    access_token = it.access_token
                })
                when (it.mytag) {
                    1 -> {
                        // With mytag 1 the merge dialog decides how tags are handled, and both its
                        // buttons end in login completion.
                        showMergeTagDialog()
                    }

                    0 -> {
                        EventBusUtils.postEvent(Event<Any>(24))
                        onLoginSuccess()
                    }

                    else -> {
                        onLoginSuccess()
                    }
                }
            }
            onFailed { hideLoading() }
            onRequest {
                val service = ApiManager.instance.authService
                service.wechatQQLogin(third_id, mobile = mobile, code = code, third_platform = "2")
            }
        }
    }

    /**
     * 登录成功后的处理
     */
    private fun onLoginSuccess() {
        "登录成功".toast()
        EventBusUtils.postEvent(Event<Any>(15))
        // A missing user counts as having no password, which also opens password setup.
        val hasPwd = UserManager.instance.getUser()?.isSetPwd() == true
        //如果没有设置密码，那么就设置密码
        if (!hasPwd) {
            // Password setup is started before finish so the user lands there instead of the
            // previous screen.
            SetPwdActivity.start(this, isShowRightTitle = true)
        }
        finish()
    }

    /**
     * 弹出合并标签的Dialog
     */
    private fun showMergeTagDialog() {
        // The dialog cannot be cancelled, so the user must choose merge or keep, and login always
        // goes on through one of them.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_merge_tag)
            .withCancelable(false)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    view.findViewById<RTextView>(R.id.tv_cancel)
                        .setOnClickListener { onCancelClick(dialog, this@LoginByQQActivity, it) }
                    view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                        onConfirmClick(
                            dialog,
                            this@LoginByQQActivity,
                            it
                        )
                    }
                }


            })
            .show()
    }

    /**
     * 取消合并,添加本地标签到服务器
     */
    private fun onCancelClick(
        dialog: DialogInterface,
        loginByQQActivity: LoginByQQActivity,
        it: View
    ) {
        dialog.dismiss()
        val tagIds = StringBuilder().apply {
            val myTagList =
                CacheStore.getMyTagList() ?: CacheStore.getTagInterest()
            myTagList.forEach {
                append("${it.tag_id},")
            }
        }.let {
            // The trailing comma is removed, e.g. tags 3 and 7 give "3,7," and then "3,7"; with no
            // tags the string "0" is sent.
            if (it.isNotEmpty()) {
                it.substring(0, it.length - 1)
            } else {
                "0"
            }
        }
        loginByQQActivity.setTagIds(tagIds)
    }

    /**
     *  合并
     */
    private fun onConfirmClick(
        dialog: DialogInterface,
        loginByQQActivity: LoginByQQActivity,
        it: View
    ) {
        //合并
        dialog.dismiss()
        loginByQQActivity.getTagIds()
    }

    /**
     * 请求服务器的标签列表 并发送事件
     */
    private fun getTagIds() {
        addDisposable(
            ApiManager.instance.authService.getTagList()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {
                    override fun onSuccess(t: List<TagEntity>) {
                        // Login is completed before the fetched tag list is broadcast.
                        onLoginSuccess()
                        t?.run {
                            EventBusUtils.postEvent(Event(25, this))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed tag fetch still completes the login, only without the tag
                        // event.
                        onLoginSuccess()
                    }
                })
        )
    }

    /**
     * 提交标签，把返回的标签列表保存到本地并发送事件
     */
    private fun setTagIds(tagIds: String) {
        addDisposable(
            ApiManager.instance.authService.createTagAndList(tagIds)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<List<TagEntity>>() {
                    // This repeats the steps of onLoginSuccess inline, then also stores and
                    // broadcasts the tag list before closing.
                    override fun onSuccess(t: List<TagEntity>) {
                        "登录成功".toast()
                        EventBusUtils.postEvent(Event<Any>(15))

                        //如果没有设置密码，那么就设置密码
                        val hasPwd = UserManager.instance.getUser()?.isSetPwd() == true
                        if (!hasPwd) {
                            SetPwdActivity.start(this@LoginByQQActivity, isShowRightTitle = true)
                        }
                        // The returned tag list replaces the cached one and is broadcast.
                        CacheStore.saveMyTagList(t)
                        EventBusUtils.postEvent(Event(25, t))
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // If submitting tags fails, login still completes through onLoginSuccess
                        // and the cached tags are not replaced.
                        onLoginSuccess()
                    }
                })
        )
    }

}

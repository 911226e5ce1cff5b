package com.lorvivik.mwzs.ui.mine.setting.mobile

import android.annotation.SuppressLint
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MobileConflictEntity
import com.lorvivik.mwzs.ext.focusAndShowInput
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DialogUtils
import kotlinx.android.synthetic.main.fragment_update_mobile.*
import kotlinx.coroutines.delay

class UpdateMobileFragment : BaseFragment() {

    /**
     * Starts false and is set only after a send that returns null data, switching tv_next from
     * checking the new number to submitting the code; nothing shown here resets it.
     */
    private var codeSent = false

    /**
     * A null entity does nothing. Otherwise the conflict page gets the currently typed number and
     * the entity, and this activity is finished, so going back does not return to this form.
     */
    private fun openConflictPage(entity: MobileConflictEntity?) {
        entity?.let {
            FrgContainerTitleActivity.startWithBundle(activity2, MobileConflictFragment::class.java.name, "手机号绑定冲突",
                MobileConflictFragment.newInstance(et_new_phone.text.toString(), it))
            finishActivity()
        }
    }

    private fun checkConflict() {
        val mobile = et_new_phone.text.toString()
        // The number is read once before the request. A null result fails the id check and reaches
        // openConflictPage, which ignores null, so neither a code nor a conflict page follows.
        launch<MobileConflictEntity> {
            onSuccess {
                // An id of "0" means no conflicting account, so the code can be sent directly
                if (it?.id == "0") sendCode() else openConflictPage(it)
            }
            request { ApiManager.instance.authService.checkMobile(mobile) }
        }
    }

    private fun sendSmsCode() {
        val mobile = et_new_phone.text.toString()
        // Each tap sends a fresh request; on a successful send tv_get_code starts its countdown.
        ApiManager.instance.authService.sendSmsCode(mobile, "mobile_bind")
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribe(object : ProgressSubscriber<Any?>() {
                override fun onCodeSuccess(resp: DataResp<Any?>?) {
                    super.onCodeSuccess(resp)
                    // With non-null data only msg is shown; the code field, contact button and
                    // countdown are not revealed, and tv_next still validates the new number.
                    if (resp?.data != null) {
                        showToast2(resp.msg)
                        return
                    }
                    // Set only where the code field is revealed, so tv_next submits the code from now on.
                    codeSent = true
                    showToast2("短信验证码已发送到您的手机，请注意查收")
                    tv_next.text = "验证并绑定"
                    ll_code.setVisible()
                    tv_current_mobile.setGone()
                    tv_contact.setVisible()
                    tv_get_code.startCountDown()
                    // Focus is cleared from the number field before the delayed focus moves the
                    // keyboard to et_code.
                    et_new_phone.clearFocus()
                    launchBlock {
                        delay(300)
                        et_code.focusAndShowInput(activity2)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only a ServerErrorException with code "501" gets the daily-limit dialog;
                    // every other error is left to super.onError.
                    if (e is ServerErrorException && e.code == "501") {
                        DialogUtils.showDialog(activity2, content = "本日操次数已达上限，为了你的账号安全，如需更换手机号，请明日再来。", confirmText = "好的", title = "安全提醒")
                    }
                }
            })
    }

    /**
     * The same button drives both stages, chosen by codeSent.
     */
    private fun handleNextClick(v: View) {
        if (codeSent) verifyAndBind() else validateNewMobile()
    }

    private fun onContactClick(v: View) {
        // If cachedInitConfig or weixin is null, empty code and url are passed.
        WeChatHelper.openCustomerService(activity2, AppConfig.cachedInitConfig?.weixin?.code.orEmpty(), AppConfig.cachedInitConfig?.weixin?.url.orEmpty())
    }

    /**
     * The code is trimmed, so whitespace-only input counts as empty and shows the prompt instead
     * of calling the server.
     */
    private fun verifyAndBind() {
        val code = et_code.text.toString().trim()
        if (code.isEmpty()) {
            showToast2("请输入验证码")
            return
        }
        // The number is read again at submit time, so whatever is in the field now is what gets
        // bound.
        val mobile = et_new_phone.text.toString()
        ApiManager.instance.authService.updateMobile(mobile, code)
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribe(object : ProgressSubscriber<Any>() {
                override fun onCodeSuccess() {
                    "验证成功，已更改手机号".showMessage()
                    // The cached user is changed in place and then assigned back, so the change
                    // also passes through the user property's setter.
                    UserManager.instance.user = UserManager.instance.user.also { it.mobile = mobile }
                    // The remembered login name follows the new number.
                    AppSettings.lastLoginUsername = mobile
                    finishActivity()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only server errors have their message shown here; other failures get only
                    // what super.onError does.
                    if (e is ServerErrorException) {
                        e.msg.showMessage()
                    }
                }
            })
    }

    /**
     * Reached only from checkConflict when the check returns id "0".
     */
    private fun sendCode() {
        sendSmsCode()
    }

    private fun validateNewMobile() {
        val newMobile = et_new_phone.text.toString()
        // An invalid number just returns here, with no dialog and no request.
        if (!newMobile.validatePhone()) return
        // Exact string comparison: the same digits written with different spacing or a prefix are
        // not treated as the current number.
        if (UserManager.instance.user.mobile == newMobile) {
            DialogUtils.showDialog(activity2, canCancel = false, content = "新手机号与当前手机号相同，暂不支持本次绑定", confirmText = "知道了", hasCancel = false)
            return
        }
        checkConflict()
    }

    /**
     * Unlike tv_next, this path skips validateNewMobile and checkConflict and sends to whatever is
     * in the field.
     */
    private fun onGetCodeClick(v: View) {
        sendSmsCode()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        launchBlock {
            // Focus and keyboard are delayed by 500 ms after setup rather than applied
            // immediately.
            delay(500)
            et_new_phone.focusAndShowInput(activity2)
        }
        UserManager.instance.user.let {
            // Characters 3 to 6 are masked, e.g. "13812345678" becomes "138****5678". The stored
            // mobile needs at least 7 characters, or replaceRange throws.
            tv_current_mobile.text = "当前手机号：${it.mobile.replaceRange(3, 7, "****")}"
        }
        tv_next.setOnClickListener { handleNextClick(it) }
        tv_get_code.setOnClickListener { onGetCodeClick(it) }
        tv_contact.setOnClickListener { onContactClick(it) }
    }

    override fun getLayoutId() = R.layout.fragment_update_mobile

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

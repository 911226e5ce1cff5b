/*
 * Shows an account-cancellation screen whose button, tips, agreement checkbox and countdown follow
 * a status fetched from the server. initData and reloadData fetch that status, and
 * renderCancelState stores it in mCancelAccountEntity and redraws from it. The button's click
 * handler reads the stored entity to choose between withdrawing an application, a review notice,
 * or the agreement check followed by a confirmation dialog. Submitting or withdrawing calls
 * cancelAccount with 1 or 0, then changes the local entity and redraws without fetching again.
 * While an application is pending, countDownTimer shows the time left and switches the entity to
 * the checking state when it runs out.
 */
package com.lorvivik.mwzs.ui.user.login.logout

import android.os.CountDownTimer
import android.text.Html
import android.view.Gravity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.CancelAccountEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_cancel_account.*

class CancelAccountActivity : BaseActivity() {
    // Started by renderCancelState; cancelled on resubmission, on withdrawal and in onDestroy.
    private var countDownTimer: CountDownTimer? = null

    // Assigned only in renderCancelState, so the click handler and request callbacks need a status
    // to have been rendered first.
    private lateinit var mCancelAccountEntity: CancelAccountEntity

    private fun requestCancelStatus() {
        launch<CancelAccountEntity> {
            showLoading(false)

            onSuccess {
                hideLoading()

                renderCancelState(it)
            }

            // The error state's retry goes through reloadData, which requests the status again.
            onFailure {
                showError()
            }

            request { ApiManager.getInstance().authService.cancelStatus() }
        }
    }

    private fun renderCancelState(entity: CancelAccountEntity) {
        mCancelAccountEntity = entity

        // The applied flag takes precedence over the checking flag, in the same order as the click
        // handler in initView.
        tv_cancel_account.text = if (entity.getCancelApply()) {
            "撤销注销"
        } else {
            if (entity.getCancelChecking()) {
                "注销账号审核中..."
            } else {
                "申请注销"
            }
        }
        fl_tips.setVisibleOrGone(!entity.getCancelChecking())

        tv_cancel_account.helper.setBackgroundColorNormal(
            (if (entity.getCancelChecking()) R.color.color_7DB8FB else R.color.common_blue).getColorRes()
        )

        // The agreement checkbox shows only in the normal state, when neither flag is set.
        checkbox.setVisibleOrGone(!entity.getCancelApply() && !entity.getCancelChecking())
        tv_countdown.setVisibleOrGone(entity.getCancelApply())

        // A countdown starts only for a pending application with a positive expire_time.
        if (!entity.getCancelApply() || entity.expire_time <= 0) return

        // expire_time is in seconds and becomes milliseconds plus 50. For example, 90061 gives
        // 90061050 ms, which first shows 01天01小时01分.
        val delay = entity.expire_time * 1000 + 50
        countDownTimer = object : CountDownTimer(delay, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops leftover seconds. Each part is padded to two digits, but
                // days are not capped, so 100 days shows as 100.
                var day = millisUntilFinished / (24 * 3600 * 1000)
                val surplusDay = millisUntilFinished % (24 * 3600 * 1000)
                val hour = surplusDay / (60 * 60 * 1000)
                val surplusHour = surplusDay % (60 * 60 * 1000)
                val minute = surplusHour / (60 * 1000)
                val dayStr = if (day < 10) "0$day" else "$day"
                val hourStr = if (hour < 10) "0$hour" else "$hour"
                val minuteStr = if (minute < 10) "0$minute" else "$minute"
                val text = "撤销申请倒计时"

                tv_countdown.text = SpanUtils.with(text)
                    .append("${dayStr}天${hourStr}小时${minuteStr}分")
                    .setForegroundColor(R.color.common_blue.getColorRes())
                    .build()
            }

            // When time runs out, the entity is marked as checking locally and redrawn, without
            // asking the server.
            override fun onFinish() {
                fl_tips.setGone()
                view_place_cancel_account_checking.setVisible()
                mCancelAccountEntity.setCancelChecking()
                renderCancelState(mCancelAccountEntity)
            }
        }.apply { start() }
    }

    // Submits the account cancellation application
    private fun reloadCancelStatus() {
        launch<Any> {
            // Marks the entity as applied and drops any old timer. Redrawing then starts a new
            // countdown from the previously fetched expire_time.
            onComplete {
                mCancelAccountEntity.setCancelApply()

                // The old timer is cleared first so the redraw can store its new timer in the same
                // field.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                countDownTimer = null

                renderCancelState(mCancelAccountEntity)

                showToast("提交成功，审核通过后将直接注销账号！")
            }

            request { ApiManager.getInstance().authService.cancelAccount(1) }
        }
    }

    // The checkbox must be ticked. The user attributes are then fetched so the dialog can quote
    // the balances, and only the dialog's positive button submits.
    private fun checkAgreementAndConfirm() {
        val isAgree = checkbox.isChecked
        if (!isAgree) {
            showToast("请勾选协议并知悉注销条款")
            return
        }

        launch<UserAttrEntity> {
            onSuccess {
                // Html.fromHtml turns the font tags into colour for the three numbers.
                val str =
                    "注销账号后，您当前魔玩账户上的<font color='#0279FF'>${it.current_integral}</font>魔豆、<font color='#0279FF'>${it.platform_money}</font>平台币和<font color='#0279FF'>${it.member.fans_nums}</font>粉丝将被清空，是否确认注销?"

                DialogUtils.showConfirmDialog(
                    activity,
                    msg = Html.fromHtml(str),
                    posText = "确定",
                    msgGravity = Gravity.START,
                    title = "注销账户",
                    negClickListener = {},
                    posClickListener = {
                        reloadCancelStatus()
                    })
            }

            request { ApiManager.getInstance().authService.userAttr() }
        }
    }

    private fun showCancelConfirmDialog() {
        DialogUtils.showConfirmDialog(
            this,
            msg = "撤销注销后，7天内将不能再次撤销，是否确认撤销账号注销？",
            msgGravity = Gravity.START,
            title = "取消账号注销",
            posClickListener = {
                launch<Any> {
                    // Resets the entity to normal and stops the countdown, so the redraw hides it
                    // and shows the checkbox again.
                    onComplete {
                        mCancelAccountEntity.setNormal()
                        countDownTimer?.cancel()

                        renderCancelState(mCancelAccountEntity)

                        showToast("申请撤销成功")
                    }

                    request { ApiManager.getInstance().authService.cancelAccount(0) }
                }
            }
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_cancel_account

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initData() {
        requestCancelStatus()
    }

    override fun initView() {
        setToolbarTitle("注销账号")

        tv_nickname.text =
            "亲爱的${UserManager.getInstance().user.username}，感谢您为魔玩助手带来的美好！"

        tv_cancel_account.setOnClickListener {
            when {
                mCancelAccountEntity.getCancelApply() -> showCancelConfirmDialog()

                mCancelAccountEntity.getCancelChecking() -> showToast("注销审核中，如有问题请联系客服")

                else -> checkAgreementAndConfirm()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops ticks and onFinish from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun reloadData() {
        requestCancelStatus()
    }
}

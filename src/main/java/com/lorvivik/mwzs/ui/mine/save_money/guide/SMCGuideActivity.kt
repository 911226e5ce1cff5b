/*
 * Runs the card guide page, a scrolling screen whose title bar fades from transparent to white as
 * the user scrolls. The pay button checks purchase status first and then opens SMCPayActivity. The
 * guide button fetches rule text on the first tap and keeps it in a local captured by its click
 * listener, so later taps open the dialog without a request. Both requests use the activity's
 * launch block, which pairs a request with an onSuccess handler.
 */
package com.lorvivik.mwzs.ui.mine.save_money.guide

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.entity.SMCDetailEntity
import com.lorvivik.mwzs.entity.SMCIsBuyEntity
import com.lorvivik.mwzs.ext.applyRuleText
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.ui.mine.save_money.SMCPayActivity
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import kotlinx.android.synthetic.main.activity_smc_guide.*

class SMCGuideActivity : BaseActivity() {

    override fun initView() {
        // If the user is not logged in, the tap has no effect; otherwise the buy status is
        // requested before navigating.
        tv_pay.setOnClickListener {
            if (isUserLogin()) {
                launch<SMCIsBuyEntity> {
                    onSuccess {
                        // Passes 2 when the status says the user has already bought a card, and 1
                        // otherwise.
                        SMCPayActivity.start(mActivity, if (it.isBuy) 2 else 1)
                    }
                    request {
                        ApiManager.getInstance().historyService.getBuyStatus()
                    }
                }
            }
        }

        iv_back.setOnClickListener {
            finish()
        }

        // 添加滑动监听
        scroll_view.setScrollViewListener { _, y, _, _ ->
            val blockHeight = dp2pxWithoutContext(60f)
            // There are three bands by scroll offset y. At y of 0 or less the bar is transparent,
            // with a white back icon and a dark status bar. Up to blockHeight only the bar's alpha
            // changes. Beyond that the bar is solid white, the back icon is dark and the center
            // title is shown.
            if (y <= 0) {
                ll_title.setBackgroundColor(getColorRes(R.color.transparent))
                iv_back.setImageResource(R.drawable.ic_back_white)
                StatusBarHelper.setLightStatusBar(mActivity, false)
                tv_center_title.setInvisible()
            } else if (y in 1..blockHeight) {
                // Alpha grows linearly with y. For example, if blockHeight is 180px, then y=90
                // gives 90/180*255 = 127, a half-opaque white. The icon and status bar keep
                // whatever the last outer band set.
                ll_title.setBackgroundColor(
                    Color.argb(
                        (y.toFloat() / blockHeight * 255).toInt(),
                        255,
                        255,
                        255
                    )
                )
                tv_center_title.setInvisible()
            } else {
                ll_title.setBackgroundColor(getColorRes(R.color.white))
                iv_back.setImageResource(R.drawable.ic_back)
                StatusBarHelper.setLightStatusBar(mActivity, true)
                tv_center_title.setVisible()
            }
        }

        // Only the two price prefixes are colored red; the appended descriptions keep the default
        // color.
        tv_how_to_open_smc.text = SpanUtils.with("周卡14.9元：")
            .foregroundColor(getColorRes(R.color.red))
            .append("最多可领50个平台币（约3.3倍）\n")
            .append("月卡49.9元：")
            .foregroundColor(getColorRes(R.color.red))
            .append("最多可领200个平台币（约4倍）\n（更多人选择月卡，更划算，更多平台币！）")
            .create()

        // This value outlives a single tap because the click lambda captures it. If the server
        // returns null or an empty string, the next tap requests it again.
        var ruleText: String? = null
        view_cheats.setOnClickListener {
            if (ruleText.isNullOrEmpty()) {
                launch<SMCDetailEntity> {
                    onSuccess {
                        ruleText = it.purchase_card_guide
                        showRuleDialog(it.purchase_card_guide)
                    }
                    request {
                        ApiManager.getInstance().historyService.getCardDetail()
                    }
                }
            } else {
                showRuleDialog(ruleText!!)
            }
        }
    }

    // Opens the guide layout at 85% width with a transparent theme. The rule text and the close
    // button are wired in the on-show block, where the dialog's view is supplied.
    private fun showRuleDialog(s: String) {
        BottomDialog.Builder(mActivity).withLayoutId(R.layout.dialog_smc_guide)
            .withWidthRatio(0.85f)
            .withOnShowBlock { dialog, view ->
                view.findViewById<TextView>(R.id.tv_rule)
                    .apply {
                        // applyRuleText formats the fetched guide string into this TextView.
                        applyRuleText(s)
                    }
                view.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener {
                        dialog.dismiss()
                    }
            }
            .withTheme(R.style.dialog_bg_transparent)
            .show()
    }

    override fun getLayoutId(): Int = R.layout.activity_smc_guide

    override fun isImmersive(): Boolean {
        return false
    }
}

/*
 * Shows the save-money card sales page for a user who has not bought a card, built entirely from
 * the SMCDetailEntity in the fragment arguments. initView fills in the card list, the buyer count
 * and the rule text, then wires up the clicks. Buying a card and opening the purchase record both
 * need a login, and buying also stops when the anti-addiction check reports a block. Scrolling
 * fades the header from transparent to white, and the rule and guide texts are rendered as rich
 * HTML.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.entity.SMCDetailEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.mine.save_money.adapter.SMCNotBuyAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.fragment_smc_not_buy.*

class SMCNotBuyFragment : BaseFragment() {
    // This is read from the fragment arguments. newInstance builds them under a key spelled like
    // this property, but it returns only a Bundle, so the caller must attach it to the fragment.
    private var mSMCDetailEntity: SMCDetailEntity by argument()

    companion object {

        fun newInstance(smcDetailEntity: SMCDetailEntity): Bundle {
            return bundleOf("mSMCDetailEntity" to smcDetailEntity)
        }
    }

    override fun initView() {
        iv_back.setOnClickListener(this::onBackClick)

        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = SMCNotBuyAdapter().apply {
            setNewData(mSMCDetailEntity.cards_list)
            // Only a row's open button reacts, and only after checkLogin passes. If the
            // anti-addiction check in pay mode returns true, the purchase is cancelled.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_open && checkLogin()) {

                    if (AntiAddictionManager.checkAntiAddicted(AntiAddictionManager.MODE_PAY)) {
                        return@setOnItemChildClickListener
                    }

                    // Starts payment for the tapped card's id. The bottom pay button instead opens
                    // payment with no card chosen.
                    SMCPayActivity.start(mActivity, 1, data[position].id)
                }
            }
        }

        tv_pay_num.text = "已有${mSMCDetailEntity.order_count}人购买"
        llPay.setOnClickListener(this::onPayClick)
        tv_pay_record.setOnClickListener(this::onPayRecordClick)

        if (mSMCDetailEntity.purchase_card_rule.isNotEmpty()) {
            // Passing a lambda replaces the default web-page opener, so links only act here if
            // they contain "search", and those open the game search dialog.
            setRichContent(tv_rule, mSMCDetailEntity.purchase_card_rule) {
                if (it.contains("search")) {
                    SupportSmcGameSearchNewDialog().show(childFragmentManager)
                }
            }
        } else {
            tv_rule.setGone()
            tv_rule_title.setGone()
        }

        scroll_view.setScrollViewListener { _, y, _, _ ->
            onScrollChanged(y)
        }

        view_cheats.setOnClickListener(this::onCheatsClick)
        tvSupportGame.setOnClickListener(this::onSupportGameClick)
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_smc_not_buy

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun onBackClick(view: View) {
        finishActivity()
    }

    private fun onSupportGameClick(view: View) {
        SupportSmcGameSearchNewDialog().show(childFragmentManager)
    }

    private fun onPayClick(view: View) {

        if (checkLogin()) {
            if (AntiAddictionManager.checkAntiAddicted(AntiAddictionManager.MODE_PAY)) {
                return
            }
            SMCPayActivity.start(mActivity, 1)
        }
    }

    private fun onCheatsClick(view: View) {
        showGuideDialog()
    }

    /**
     * 根据滚动的纵坐标切换标题栏样式
     */
    private fun onScrollChanged(y: Int) {
        // h is the scroll distance over which the header fades. For example, if 60dp is 180px, y =
        // 90 gives 90 / 180 × 255 = 127.5, an alpha of 127, so the bar is about half white.
        val h = dp2pxWithoutContext(60f)

        // At the top the header is transparent, with white icons and status bar light mode off.
        // Past h it turns white with the normal back icon, the main text colour, light mode on and
        // the centre title shown. In between, only the background alpha changes.
        if (y <= 0) {
            ll_title.setBackgroundColor(getColorRes(R.color.transparent))
            iv_back.setImageResource(R.drawable.ic_back_white)
            tv_pay_record.setTextColor(getColorRes(R.color.white))
            StatusBarHelper.setStatusBarLightMode(mActivity, false)
            tv_center_title.setInvisible()
        } else if (1 <= y && y <= h) {
            val percentage = y / h.toFloat() * 255
            ll_title.setBackgroundColor(Color.argb(percentage.toInt(), 255, 255, 255))
            tv_center_title.setInvisible()
        } else {
            ll_title.setBackgroundColor(getColorRes(R.color.white))
            tv_pay_record.setTextColor(getColorRes(R.color.text_color_main))
            iv_back.setImageResource(R.drawable.ic_back)
            StatusBarHelper.setStatusBarLightMode(mActivity, true)
            tv_center_title.setVisible()
        }
    }

    private fun onPayRecordClick(view: View) {
        if (checkLogin()) {
            startActivity(Intent(activity, SMCBuyRecordListActivity::class.java))
        }
    }

    private fun showGuideDialog() {
        CustomDialog.Builder(mActivity)
            .withLayoutId(R.layout.dialog_smc_guide)
            .withWidthRatio(0.85f)
            .withOnShowBlock { v ->
                val dialog = this

                // This is the dialog's own rule view, which hides the fragment's tv_rule of the
                // same name.
                val tv_rule = v.findViewById<TextView>(R.id.tv_rule)
                setRichContent(tv_rule, mSMCDetailEntity.purchase_card_guide) {
                    if (it.contains("search")) {
                        SupportSmcGameSearchNewDialog().show(childFragmentManager)
                    }
                    // Any link tap closes the guide; links without "search" do nothing else.
                    dialog.dismiss()
                }

                v.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            }
            .withThemeResId(R.style.dialog_bg_transparent)
            .show()
    }

    private fun setRichContent(
        view: TextView,
        s: String,
        urlClick: (String) -> Unit = { WebViewActivity.start(view.context, url = it) }
    ) {
        // Paragraphs become line breaks and a leading break is cut off. For example,
        // "<p>a</p><p>b</p>" becomes "<br>a<br>b" and then "a<br>b".
        var string = s.replace("<p>", "<br>").replace("</p>", "").replace("<br><br/>", "")
        if (string.startsWith("<p>") || string.startsWith("<br>")) {
            string = string.substring(4)
        }
        LogUtils.info("handleRichContent", string)
        RichText.from(string)
            .size(Int.MAX_VALUE, Int.MIN_VALUE)
            .showBorder(false)
            .fix(object : SimpleImageFixCallback() {
                override fun onImageReady(
                        holder: ImageHolder,
                        bounds: Int,
                        realSize: Int
                ) {
                    // Every embedded image is drawn as a fixed 12dp square, whatever its real
                    // size.
                    holder.setWidth(dp2pxWithoutContext(12f))
                    holder.setHeight(dp2pxWithoutContext(12f))
                }
            })
            .urlClick {
                urlClick(it)
                // Returning true tells RichText that this callback has handled the click.
                true
            }
            .bind(view.context)
            .into(view)
    }
}

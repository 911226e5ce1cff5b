package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

/**
 * Builders for the app's dialogs. Each one pairs a layout with a binder that wires the inflated
 * view once the dialog is built.
 */
object DialogUtils {

    /**
     * ****************************************************************************************************
     * 举报对话框
     *
     * @param okClickListener Function1<View, Unit>
     */
    fun reportDialog(
        okClickListener: (View) -> Unit
    ) {
        CustomDialog.build(
            R.layout.dialog_report,
            ReportDialogBinder(okClickListener)
        ).overrideHorizontalMargin(true).show()
    }

    /**
     * ****************************************************************************************************
     * 通用提示框
     *
     * @param title String? 标题文字(可选)
     * @param message CharSequence 提示内容
     * @param iconRes Int 图标
     * @param showTitle Boolean 是否显示标题
     * @param cancelable Boolean 点击外部是否取消
     * @param dismissOnClick Boolean 点击是否取消弹窗
     * @param cancelClickListener Function1<View, Unit>
     * @param confirmClickListener Function1<View, Unit>
     */
    fun commonDialog(
        message: CharSequence,
        showTitle: Boolean = false,
        title: String? = null,
        iconRes: Int = R.drawable.ic_diaolog_default_top_img,
        messageGravity: Int = Gravity.CENTER,
        messageColor: Int = R.color.common_title_color,
        showPositive: Boolean = true,
        positiveText: String = "确定",
        showNegative: Boolean = true,
        negativeText: String = "取消",
        cancelable: Boolean = false,
        dismissOnClick: Boolean = true,
        preClickListener: ((DialogInterface) -> Unit)? = null,
        highlightNegative: Boolean = false,
        showIcon: Boolean = false,
        cancelClickListener: (View) -> Unit = {},
        confirmClickListener: (View) -> Unit = {}
    ) {
        val dialog: CustomDialog = CustomDialog.build(
            R.layout.dialog_common, CommonDialogBinder(
                highlightNegative,
                showTitle, title, message, messageGravity, messageColor, showPositive, positiveText,
                showNegative, negativeText, showIcon, iconRes, dismissOnClick, preClickListener,
                cancelClickListener, confirmClickListener
            )
        ).setCancelable(cancelable)
        // Forces the dialog to span the full screen width instead of the default dialog width.
        dialog.overrideWidth = ScreenUtils.getScreenWidth(SLApp.instance)
        dialog.overrideHorizontalMargin = true
        dialog.show()
    }

    /**
     * ****************************************************************************************************
     * 隐私政策协议弹窗
     *
     */
    fun privacyDialog2(
        activity: Activity,
        userAgreementClick: (View) -> Unit,
        privacyPolicyClick: (View) -> Unit,
        agreeClick: (View) -> Unit = {}
    ) {
        CustomDialog.build(R.layout.dialog_privacy, PrivacyDialogBinder(
            activity, userAgreementClick, privacyPolicyClick, agreeClick
        )).overrideHorizontalMargin(true).show()
    }

    /**
     * ****************************************************************************************************
     * 联系客服弹窗
     *
     */
    fun openCustomerServiceDialog(activity: Activity) {
        // Anchored to the bottom and not cancelable, so it only closes through tv_close.
        CustomDialog.build(
            R.layout.dialog_customer_service,
            CustomerServiceBinder(activity)
        ).overrideHorizontalMargin(true).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(false).show()
    }

    private object NoOpViewAction : (View) -> Unit {
        override fun invoke(v: View) {}
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpViewClick : (View) -> Unit {
        override fun invoke(view: View) {}
    }

    /**
     * Fills dialog_common from the arguments. Both buttons share the same dismiss-or-preClick rule
     * before their own listener runs.
     */
    private class CommonDialogBinder(
        private val highlightNegative: Boolean,
        private val showTitle: Boolean,
        private val title: String?,
        private val message: CharSequence,
        private val messageGravity: Int,
        @ColorRes private val messageColor: Int,
        private val showPositive: Boolean,
        private val positiveText: String,
        private val showNegative: Boolean,
        private val negativeText: String,
        private val showIcon: Boolean,
        @DrawableRes private val iconRes: Int,
        private val dismissOnClick: Boolean,
        private val preClickListener: ((DialogInterface) -> Unit)?,
        private val negClickListener: (View) -> Unit,
        private val posClickListener: (View) -> Unit
    ) : (DialogInterface, View) -> Unit {
        override fun invoke(dialogInterface: DialogInterface, v: View) {
            val titleTv = v.findViewById<TextView>(R.id.tv_title)
            val msgTv = v.findViewById<TextView>(R.id.tv_message)
            val closeBtn = v.findViewById<ImageView>(R.id.iv)
            val singleButton = v.findViewById<RTextView>(R.id.tv_positive)
            val bothButton = v.findViewById<RTextView>(R.id.tv_negative)
            if (highlightNegative) {
                // Only applied when the negative button is highlighted. Otherwise the layout's own
                // styling for tv_negative is kept.
                bothButton.helper.apply {
                    IIi1l1I(getColorRes(R.color.common_blue))
                    iI1i(getColorRes(R.color.common_blue))
                }
            }
            titleTv.visibility = if (showTitle) View.VISIBLE else View.GONE
            // A null title leaves whatever text the layout already holds, rather than clearing it.
            title?.let { titleTv.text = it }
            msgTv.text = message
            msgTv.gravity = messageGravity
            // Needed so ClickableSpans inside a CharSequence message respond to taps. Without it,
            // link spans render but do nothing.
            msgTv.movementMethod = LinkMovementMethod()
            msgTv.setTextColor(getColorRes(messageColor))
            singleButton.visibility = if (showPositive) View.VISIBLE else View.GONE
            singleButton.text = positiveText
            singleButton.helper.I11I1lil(getColorRes(R.color.common_blue))
            bothButton.visibility = if (showNegative) View.VISIBLE else View.GONE
            bothButton.text = negativeText
            bothButton.setOnClickListener {
                // When dismissOnClick is false, the dialog stays open and preClickListener gets
                // the DialogInterface, so the caller decides when to close it. The button's own
                // listener runs in either case, after that step.
                if (dismissOnClick) {
                    dialogInterface.dismiss()
                } else {
                    preClickListener?.invoke(dialogInterface)
                }
                negClickListener(it)
            }
            singleButton.setOnClickListener {
                if (dismissOnClick) {
                    dialogInterface.dismiss()
                } else {
                    preClickListener?.invoke(dialogInterface)
                }
                posClickListener(it)
            }
            // The icon image is only loaded when it will be shown, so a hidden icon never inflates
            // iconRes.
            setVisibleOrGone(closeBtn, showIcon)
            if (showIcon) {
                closeBtn.setImageResource(iconRes)
            }
        }
    }

    private class PrivacyDialogBinder(
        private val activity: Activity,
        private val userAgreementClick: (View) -> Unit,
        private val privacyPolicyClick: (View) -> Unit,
        private val agreeClick: (View) -> Unit
    ) : (DialogInterface, View) -> Unit {
        override fun invoke(dialogInterface: DialogInterface, v: View) {
            val exitTv = v.findViewById<TextView>(R.id.tv_exit)
            val welcomeTv = v.findViewById<TextView>(R.id.tv_content)
            val agreeTv = v.findViewById<TextView>(R.id.tv_ok)
            // Declining closes the dialog first, then finishes the host activity, so the user
            // cannot continue past the policy prompt.
            exitTv.setOnClickListener {
                dialogInterface.dismiss()
                activity.finish()
            }
            // Set before the spans are applied so the two agreement links are tappable.
            welcomeTv.movementMethod = LinkMovementMethod()
            welcomeTv.text = SpanUtils
                .with("")
                .append("我们非常重视您的个人信息和隐私保护，魔玩助手会遵循隐私政策收集、使用信息，不会采取强制捆绑的方式采集信息。\n在您使用魔玩助手服务前，请您仔细阅读理解魔玩")
                .append("《用户注册协议》").color(ContextCompat.getColor(activity, R.color.common_blue))
                .setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        userAgreementClick(widget)
                    }

                    // Drops the default link underline. The link colour comes from the preceding
                    // color() call, not from the span.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }).append("和")
                .append("《隐私政策》").color(ContextCompat.getColor(activity, R.color.common_blue))
                .setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        privacyPolicyClick(widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                })
                .append("各条款。").build()
            // The dialog is dismissed before agreeClick runs, so the callback never sees it still
            // showing.
            agreeTv.setOnClickListener {
                dialogInterface.dismiss()
                SLApp.cache.setAgreedToPolicy(false)
                agreeClick(it)
            }
        }
    }

    private class ReportDialogBinder(
        private val okClickListener: (View) -> Unit
    ) : (DialogInterface, View) -> Unit {
        override fun invoke(dialogInterface: DialogInterface, v: View) {
            val signInBtn = v.findViewById<RTextView>(R.id.tv_positive)
            val privacyCB = v.findViewById<CheckBox>(R.id.checkbox)
            signInBtn.setOnClickListener { view ->
                dialogInterface.dismiss()
                okClickListener(view)
            }
            signInBtn.helper.I11I1lil(getColorRes(R.color.common_blue))
            // Stores the inverse of the checkbox state: checked writes false, unchecked writes
            // true.
            privacyCB.setOnCheckedChangeListener { _, checked ->
                SLApp.cache.setPrivacyEnabled(!checked)
            }
            // Replaces the checkbox's start drawable with the selector, so checked and unchecked
            // states come from that selector.
            privacyCB.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getDrawableResWithDefaults(R.drawable.selector_dialog_report_cb), null, null, null
            )
        }
    }

    private class CustomerServiceBinder(
        private val activity: Activity
    ) : (DialogInterface, View) -> Unit {
        override fun invoke(dialogInterface: DialogInterface, v: View) {
            val welcomeTv = v.findViewById<TextView>(R.id.tv_rg)
            val closeBtn = v.findViewById<TextView>(R.id.tv_close)
            // Uses the shared LinkMovementMethod instance so the customer-service span reacts to
            // taps.
            welcomeTv.movementMethod = LinkMovementMethod.getInstance()
            welcomeTv.text = SpanUtils
                .with("如有其他问题，可联系")
                .append("人工客服")
                .bold().color(getColorRes(R.color.common_blue))
                .setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (widget as TextView).highlightColor = Color.TRANSPARENT
                        WeChatHelper.let {
                            // If the init config or its weixin entry is null, Kotlin's nullable
                            // toString() yields the literal string "null". That string is passed
                            // on instead of a null code or url.
                            val code = (AppConfig.cachedInitConfig?.weixin?.code).toString()
                            val url = (AppConfig.cachedInitConfig?.weixin?.url)
                            it.openCustomerService(activity, code, url.toString())
                        }
                    }
                })
                .build()
            closeBtn.setOnClickListener {
                dialogInterface.dismiss()
            }
        }
    }
}

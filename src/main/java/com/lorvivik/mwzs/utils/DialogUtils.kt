/*
 * Collects the app's dialogs in one singleton so screens can open any of them with a single call.
 * Most functions fill a CustomDialog.Builder with a layout, width ratio, gravity and cancel flags,
 * then wire the inflated view in an inflate listener or in an onShow block that runs with the
 * dialog as receiver. Binder classes hold the values captured at call time for that wiring step.
 * Other functions hand off to ConfirmDialog, CommonOkDialog or fragment dialogs, and many simple
 * prompts funnel into showConfirmDialog. Several dialogs set a TagStateStore flag before showing
 * and clear it on dismiss, so a repeat call while one is up does nothing, and the tail of the
 * object maps alternate call names onto these builders.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aefyr.sai.utils.MiuiUtils
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.IdCardAddictionEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.isAdbEnabled
import com.lorvivik.mwzs.ext.launchRepeating as launchRepeatingDefaults
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.GameOtherVersionAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.witget.UnderlineTextView
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.TintContextWrapper
import androidx.fragment.app.DialogFragment
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.TagStateStore
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isTopActivity
import com.lorvivik.mwzs.entity.ApksErrorEntity
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.ExternalAddressEntity
import com.lorvivik.mwzs.ext.getTopActivity as currentActivity
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.dialog.CommonOkDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogEntry
import com.lorvivik.mwzs.ui.game.detail.info.GameInfoCouponDialog
import com.lorvivik.mwzs.ui.game.service.UnzipProgressDialog

/**
 * Keeps no per-dialog state of its own. Each dialog needs an Activity, which comes either from the
 * argument (unwrapped from a TintContextWrapper in places) or from the top of the activity stack
 * through currentActivity() or ActivityStack.
 */
object DialogUtils {
    /**
     * A shared click handler that does nothing, for callers that must pass a (View) -> Unit but
     * want no action.
     */
    object NoOpViewClick : (View) -> Unit {
        override fun invoke(view: View) {}
    }

    /**
     * Fills the developer-options dialog with two styled text blocks, a tutorial link and a
     * shortcut into developer settings. Its complete button only becomes usable once a countdown
     * ends.
     */
    class DeveloperDialogInflater(
        private val activity: AppCompatActivity,
        private val onNextClickListener: (View) -> Unit
    ) : CustomDialog.OnInflateListener {
        /**
         * Runs once the layout is inflated. Each findViewById assumes the id exists in that
         * layout; the results are used as non-null, so a missing id fails at its first use.
         */
        override fun inflate(dialog: DialogInterface, view: View) {
            val label1 = view.findViewById<TextView>(R.id.tv_content)
            val content1 = view.findViewById<TextView>(R.id.tv_mi_miui_ver)
            val content2 = view.findViewById<TextView>(R.id.tv_open_dev_model)
            val completeButton = view.findViewById<TextView>(R.id.btn_complete)
            val tutorialButton = view.findViewById<TextView>(R.id.tv_operate_tutorial)
            label1.text = SpanBuilder.from("")
                .setForegroundColor(R.color.orange.getColorRes()).append("")
                .append("")
                .appendLine().append("通常情况下可修复。")
                .append("（若依然无法安装，则重启手机）")
                .appendLine().setForegroundColor(R.color.red.getColorRes()).create()
            // The version string is read from MiuiUtils.getActualMiuiVersion when the dialog
            // inflates, not when the inflater object is built.
            content1.text = SpanBuilder.from("")
                .append("").setForegroundColor(R.color.text_color_light.getColorRes())
                .append(MiuiUtils.getActualMiuiVersion()).setForegroundColor(R.color.text_color_light.getColorRes())
                .append(")").setForegroundColor(R.color.text_color_light.getColorRes()).create()
            // Opens a question detail page with fixed arguments; this dialog stays up behind it.
            tutorialButton.setOnClickListener {
                QuestionDetailActivity.start(activity, "", false, false)
            }
            // content2 acts as a link, and what it does depends on the ADB state (see
            // openDeveloperOptions).
            content2.setOnClickListener {
                openDeveloperOptions(activity, it)
            }
            // The caller's listener runs before dismiss, so it still sees the dialog showing. This
            // button is the one path in this inflater that closes the dialog.
            completeButton.setOnClickListener {
                onNextClickListener(it)
                dialog.dismiss()
            }
            // Starts a countdown of 5 ticks from the activity. onStart clears the label, schedule
            // writes the current tick value, and onComplete clears the label again and enables the
            // button. Nothing here disables the button, so any forced wait relies on the button
            // starting disabled in the layout.
            activity.launchRepeatingDefaults(
                5,
                onStart = {
                    completeButton.text = ""
                },
                onComplete = {
                    completeButton.text = ""
                    completeButton.isEnabled = true
                },
                schedule = {
                    completeButton.text = "$it"
                }
            )
        }

        /**
         * Calls AppUtils2.openDevSettings only when isAdbEnabled is true. Otherwise a toast asks
         * the user to turn developer options on first, and nothing else happens.
         */
        private fun openDeveloperOptions(activity: AppCompatActivity, view: View) {
            if (activity.isAdbEnabled) {
                AppUtils2.openDevSettings(
                    activity
                )
            } else {
                "请先打开开发者选项".showToast()
            }
        }
    }

    /**
     * Binds a single-message dialog: the given text goes into tv_content, and btn_i_know only
     * dismisses.
     */
    internal class DismissBinder(private val text: CharSequence) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val textView = view.findViewById<TextView>(R.id.tv_content)
            val button = view.findViewById<TextView>(R.id.btn_i_know)
            textView.text = text
            button.setOnClickListener { dialogInterface.dismiss() }
        }
    }

    /**
     * Binds the other-versions list. A download tap on an entry of the same package opens its
     * detail page and leaves the dialog up. For another package, the dialog closes and
     * onVersionClick gets the entry. The join button always opens the detail page.
     */
    internal class OtherVersionBinder(
        private val originTitle: String,
        private val versions: List<GameInfo.TitleUrlEntity>,
        private val activity: Activity,
        private val onVersionClick: ((GameInfo.TitleUrlEntity) -> Unit)?
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_download_list)
            val adapter = GameOtherVersionAdapter(originTitle)
            // position indexes adapter.data, which is the versions list handed over by setNewData
            // below. The listener is attached first, but taps can only arrive once rows exist.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_download) {
                    if (adapter.data[position].isSamePackage) {
                        GameDetailActivity.Launcher.start2(
                            activity,
                            adapter.data[position].id.toString()
                        )
                    } else {
                        dialogInterface.dismiss()
                        onVersionClick?.invoke(adapter.data[position])
                    }
                } else if (view.id == R.id.tv_join_us) {
                    GameDetailActivity.Launcher.start2(
                        activity,
                        adapter.data[position].id.toString()
                    )
                }
            }
            adapter.setNewData(versions)
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            // A RecyclerView lays out no rows until it has a layout manager, so this line is
            // required; the default vertical LinearLayoutManager gives one version per row.
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val btnClose = view.findViewById<TextView>(R.id.tv_close)
            btnClose.setOnClickListener { dialogInterface.dismiss() }
        }
    }

    /**
     * Binds the pre-launch tip dialog. The open button starts packageName and closes the dialog,
     * the message is rendered from HTML, and the checkbox records a per-game choice in
     * SLApp.cache.
     */
    internal class ReportBinder(
        private val text: String,
        private val context: Context,
        private val packageName: String,
        private val gameId: String
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val btnOpen = view.findViewById<RTextView>(R.id.btn_open)
            val textView = view.findViewById<TextView>(R.id.tv_content)
            // This checkbox id comes from the com.lihang library's R class, not the app's, so the
            // layout has to use that library's id for the lookup to find it.
            val check = view.findViewById<CheckBox>(com.lihang.R.id.checkbox)
            // Forces the button's normal background to common_blue through the RTextView helper,
            // replacing the layout's own background color.
            btnOpen.helper.setBackgroundColorNormal(R.color.common_blue.getColorRes())
            btnOpen.setOnClickListener {
                // The launch call comes first, and the dialog closes in the same click.
                AppUtils2.launchApp(context, packageName)
                dialogInterface.dismiss()
            }
            // The text is parsed as HTML, so tags in it render as styling and entities are decoded
            // rather than shown literally.
            textView.text = Html.fromHtml(text)
            // The checkbox shows its state through a start drawable from
            // selector_dialog_report_cb, drawn at its intrinsic size.
            val drawable = R.drawable.selector_dialog_report_cb.getDrawableResWithDefaults()
            check.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            // Checked adds gameId to the cache's launch-tip entries, and unchecked removes it. The
            // choice is written to SLApp.cache on every toggle, so it stays even if the dialog is
            // later cancelled without launching.
            check.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    SLApp.cache.addGameLaunchTip(gameId)
                } else {
                    SLApp.cache.removeGameLaunchTip(gameId)
                }
            }
        }
    }

    /**
     * Carries the inputs of an id-card check and applies them to a LaunchScope: handler objects
     * for success and failure, plus a request object holding the result reference, name, id number
     * and token.
     */
    internal class IdCardVerifyBlock(
        private val activity: BaseActivity,
        private val dialog: DialogInterface,
        private val onSuccess: () -> Unit,
        private val resultRef: Ref.ObjectRef<String>,
        private val realName: String,
        private val idCard: String,
        private val token: String
    ) {
        /**
         * Loading UI and error toasts are turned off for this request, so all feedback has to come
         * from the two handlers. Both handlers are registered before the request is set on the
         * scope.
         */
        fun configure(launch: BaseActivity.LaunchScope<IdCardAddictionEntity>) {
            launch.also {
                it.showLoading = false
                it.errorToastEnabled = false
                it.onSuccess(
                    IdCardVerifySuccessHandler(
                        activity,
                        dialog,
                        onSuccess
                    )
                )
                it.onError(
                    IdCardVerifyErrorHandler(
                        activity
                    )
                )
                it.request(
                    IdCardVerifyRequest(
                        resultRef,
                        realName,
                        idCard,
                        token
                    )
                )
            }
        }
    }

    /**
     * Binds a tips dialog with an underlined link line, a cancel button and an OK button.
     */
    internal class TipsDialogBinder(
        private val activity: Activity,
        private val onClick: (View) -> Unit
    ) {
        fun bind(dialogInterface: DialogInterface, view: View) {
            val textView = view.findViewById<UnderlineTextView>(R.id.tv_info)
            val tvOk = view.findViewById<RTextView>(R.id.tv_ok)
            val tvCancel = view.findViewById<RTextView>(R.id.tv_cancel)
            // One UnderlineSpan covers the string from 0 to its length. The click listener sits on
            // the TextView, not on a span, so the whole view is tappable.
            val spannableString = SpannableString("前往了解更多信息>>")
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, 0, spannableString.length, 0)
            textView.text = spannableString
            textView.setOnClickListener {
                // Opens a fixed post by its id string.
                PostDetailActivity.start(activity, "8542")
            }
            tvCancel.setOnClickListener {
                dialogInterface.dismiss()
            }
            // OK dismisses first, then passes onClick the dialog's root view, not the tapped
            // button. Cancel only dismisses.
            tvOk.setOnClickListener {
                dialogInterface.dismiss()
                onClick(view)
            }
        }
    }

    /**
     * ****************************************************************************************************
     * 举报对话框
     *
     * @param okClickListener Function1<View, Unit>
     */
    fun reportDialog(
        okClickListener: (View) -> Unit
    ) {
        // Shows on the current top activity. The binder closes the dialog from its positive
        // button.
        val binder = ReportDialogBinder(okClickListener)
        CustomDialog.Builder(currentActivity())
            .withLayoutId(R.layout.dialog_report)
            .withWidthRatio(1f)
            .withInflateListener { dialog, view -> binder(dialog, view) }
            .show()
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
        // The binder takes its arguments positionally, and several neighbours share a type
        // (Booleans, Strings, Ints). The compiler will not catch a swapped pair, so keep this
        // order in step with CommonDialogBinder's constructor.
        val binder = CommonDialogBinder(
            highlightNegative,
            showTitle, title, message, messageGravity, messageColor, showPositive, positiveText,
            showNegative, negativeText, showIcon, iconRes, dismissOnClick, preClickListener,
            cancelClickListener, confirmClickListener
        )
        // The full screen width instead of the default dialog width.
        CustomDialog.Builder(currentActivity())
            .withLayoutId(R.layout.dialog_common)
            .withCancelable(cancelable)
            .withWidthRatio(1f)
            .withInflateListener { dialog, view -> binder(dialog, view) }
            .show()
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
        // Only a layout, full width and the binder are set here; back and outside-tap behaviour
        // are left to the builder's defaults.
        val binder = PrivacyDialogBinder(activity, userAgreementClick, privacyPolicyClick, agreeClick)
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_privacy)
            .withWidthRatio(1f)
            .withInflateListener { dialog, view -> binder(dialog, view) }
            .show()
    }

    /**
     * ****************************************************************************************************
     * 联系客服弹窗
     *
     */
    fun openCustomerServiceDialog(activity: Activity) {
        // Pinned to the bottom and built not cancelable, so the close button the binder wires is
        // the way this code provides to take it down.
        val binder = CustomerServiceBinder(activity)
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_customer_service)
            .withWidthRatio(1f)
            .withGravity(Gravity.BOTTOM)
            .withCancelable(false)
            .withInflateListener { dialog, view -> binder(dialog, view) }
            .show()
    }

    /**
     * A private do-nothing view handler, like NoOpViewClick but hidden from callers.
     */
    private object NoOpViewAction : (View) -> Unit {
        override fun invoke(v: View) {}
    }

    /**
     * A private do-nothing () -> Unit.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Applies commonDialog's options to dialog_common. singleButton is the positive button and
     * bothButton the negative one, and both follow the same click rule.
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
            // Only when highlighted are the negative button's border and text recoloured to
            // common_blue; otherwise the layout's own colours stay.
            if (highlightNegative) {
                bothButton.helper.apply {
                    setBorderColorNormal(getColorRes(R.color.common_blue))
                    setTextColorNormal(getColorRes(R.color.common_blue))
                }
            }
            // Title visibility depends only on showTitle. A title passed with showTitle false is
            // set but not seen.
            titleTv.visibility = if (showTitle) View.VISIBLE else View.GONE
            // A null title leaves the layout's text in place rather than clearing it.
            title?.let { titleTv.text = it }
            msgTv.text = message
            msgTv.gravity = messageGravity
            // Lets ClickableSpans inside message react to taps; plain text is unaffected.
            msgTv.movementMethod = LinkMovementMethod()
            // messageColor is a colour resource id resolved here, not a colour int. A raw ARGB
            // value is not a valid resource id.
            msgTv.setTextColor(getColorRes(messageColor))
            singleButton.visibility = if (showPositive) View.VISIBLE else View.GONE
            singleButton.text = positiveText
            // The positive background is always common_blue, whatever highlightNegative says.
            singleButton.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
            bothButton.visibility = if (showNegative) View.VISIBLE else View.GONE
            bothButton.text = negativeText
            // With dismissOnClick, the dialog closes. Otherwise preClickListener, if given,
            // receives the dialog, and the dialog stays up. negClickListener runs afterwards in
            // both cases. Example: dismissOnClick false with no preClickListener leaves the dialog
            // open, and only the listener runs.
            bothButton.setOnClickListener {
                if (dismissOnClick) {
                    dialogInterface.dismiss()
                } else {
                    preClickListener?.invoke(dialogInterface)
                }
                negClickListener(it)
            }
            // Same rule as the negative button, ending with posClickListener.
            singleButton.setOnClickListener {
                if (dismissOnClick) {
                    dialogInterface.dismiss()
                } else {
                    preClickListener?.invoke(dialogInterface)
                }
                posClickListener(it)
            }
            // The ImageView iv is visible only with showIcon, and iconRes is applied to it only in
            // that case.
            closeBtn.setVisibleOrGone(showIcon)
            if (showIcon) {
                closeBtn.setImageResource(iconRes)
            }
        }
    }

    /**
     * Binds the privacy dialog. Exit closes the dialog and finishes the host activity, the two
     * titles inside the text are links, and agreeing records the choice before calling back.
     */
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
            exitTv.setOnClickListener {
                // Dismiss comes before finish, so the dialog is not left attached to the window of
                // a finishing activity.
                dialogInterface.dismiss()
                activity.finish()
            }
            // Without this movement method, the ClickableSpans below would draw but never receive
            // taps.
            welcomeTv.movementMethod = LinkMovementMethod()
            welcomeTv.text = SpanUtils
                .with("")
                .append("我们非常重视您的个人信息和隐私保护，魔玩助手会遵循隐私政策收集、使用信息，不会采取强制捆绑的方式采集信息。\n在您使用魔玩助手服务前，请您仔细阅读理解魔玩")
                .append("《用户注册协议》").color(ContextCompat.getColor(activity, R.color.common_blue))
                .setSpan(object : ClickableSpan() {
                    // Forwards the tap to the caller with the TextView that holds the link.
                    override fun onClick(widget: View) {
                        userAgreementClick(widget)
                    }

                    // Overriding without calling super skips ClickableSpan's default underline and
                    // link colour, so the link shows only in the colour set by .color above.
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
            agreeTv.setOnClickListener {
                dialogInterface.dismiss()
                // The flag is cleared before agreeClick runs, so the callback already sees
                // showUserAgreementDialog as false.
                SLApp.cache.showUserAgreementDialog = false
                agreeClick(it)
            }
        }
    }

    /**
     * Binds reportDialog's layout. The positive button closes the dialog and then calls back, and
     * the checkbox writes its inverted state into SLApp.cache.showUserAgreementDialog.
     */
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
            signInBtn.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
            // The mapping is inverted: checked sets the flag false, and unchecked sets it true.
            // Each toggle writes at once, before any button is pressed.
            privacyCB.setOnCheckedChangeListener { _, checked ->
                SLApp.cache.showUserAgreementDialog = !checked
            }
            privacyCB.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getDrawableResWithDefaults(R.drawable.selector_dialog_report_cb), null, null, null
            )
        }
    }

    /**
     * Binds the customer-service sheet: one bold blue link inside the text and a close button.
     */
    private class CustomerServiceBinder(
        private val activity: Activity
    ) : (DialogInterface, View) -> Unit {
        override fun invoke(dialogInterface: DialogInterface, v: View) {
            val welcomeTv = v.findViewById<TextView>(R.id.tv_rg)
            val closeBtn = v.findViewById<TextView>(R.id.tv_close)
            // Uses the shared LinkMovementMethod instance, which the link below needs to receive
            // taps.
            welcomeTv.movementMethod = LinkMovementMethod.getInstance()
            welcomeTv.text = SpanUtils
                .with("如有其他问题，可联系")
                .append("人工客服")
                .bold().color(getColorRes(R.color.common_blue))
                .setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (widget as TextView).highlightColor = Color.TRANSPARENT
                        // Code and URL are read at tap time, so a config cached after the dialog
                        // opened is still picked up.
                        WeChatHelper.let {
                            // If the init config or its weixin entry is null, empty code and url
                            // are passed.
                            val code = (AppConfig.cachedInitConfig?.weixin?.code).orEmpty()
                            val url = (AppConfig.cachedInitConfig?.weixin?.url)
                            it.openCustomerService(activity, code, url.orEmpty())
                        }
                    }
                })
                .build()
            // The dialog was built not cancelable, so this is the binder's one way to close it.
            closeBtn.setOnClickListener {
                dialogInterface.dismiss()
            }
        }
    }

    /**
     * 权限未开启时的引导弹窗
     */
    private fun showPermissionDialog(context: Context?, msg: String, cancelListener: () -> Unit = {}) {
        // Does nothing for a null or non-Activity context, including a TintContextWrapper, which
        // this function does not unwrap. The title is hidden, the negative button runs
        // cancelListener, and the positive button opens the permission settings.
        if (context != null && context is Activity) {
            showConfirmDialog(
                context,
                isShowTitle = false,
                msg = msg,
                posText = "去开启",
                negClickListener = { cancelListener() },
                posClickListener = { PermissionUtils.openPermissionSetting() },
                dismissListener = {}
            )
        }
    }

    /**
     * 存储权限提示
     */
    fun showStoragePermissionDialog(context: Context?, preText: String = "下载游戏") {
        // The message is preText followed by the fixed instruction. With the default, the text
        // starts with "下载游戏"; showPermissionTip passes another action such as "保存图片". No cancel
        // callback is given.
        showPermissionDialog(context, preText + "需要开启存储权限才能正常使用：进入“权限”管理界面->开启“存储”权限")
    }

    /**
     * 定位权限提示
     */
    fun showLocationPermissionDialog(context: Context?, cancelListener: () -> Unit) {
        showPermissionDialog(
            context,
            "需要开启定位权限才能正常使用：进入“权限”管理界面->开启“定位”权限",
            cancelListener
        )
    }

    /**
     * Shows only for a non-null Activity, and reads the message through the application context
     * rather than the activity.
     */
    fun showNotSpaceDialog(context: Context?) {
        if (context != null && context is Activity) {
            CommonOkDialog.create(context)
                .withTitle("存储空间不足")
                .withMessage(SLApp.context.getString(R.string.not_space_tips))
                .show()
        }
    }

    /**
     * 存储空间不足提示
     */
    fun showStorageNotEnoughDialog(activity: Activity) {
        // Shows the same content as showNotSpaceDialog, but takes an Activity directly and reads
        // the string through it.
        CommonOkDialog.create(activity)
            .withTitle("存储空间不足")
            .withMessage(activity.getString(R.string.not_space_tips))
            .show()
    }

    /**
     * 风险签名弹窗
     */
    fun showPackageSignErrorDialog(
        activity: Activity,
        packageName: String,
        name: String,
        listener: View.OnClickListener? = null
    ) {
        // The flag is set before showing and cleared only when the dialog is dismissed, so while
        // one sign-error dialog is up, further calls do nothing. The OK button calls uninstallApk
        // first and then the optional listener.
        if (!TagStateStore.hasSignError()) {
            TagStateStore.markSignError()
            ConfirmDialog.newBuilder(activity)
                .withOkText("卸载")
                .withMessage(String.format(activity.getString(R.string.dialog_sign_error_uninstall_tips), name))
                .withOkClickListener { view ->
                    AppUtils.uninstallApk(activity, packageName)
                    listener?.onClick(view)
                }
                .show()
                .setOnDismissListener { TagStateStore.clearSignError() }
        }
    }

    /**
     * 签名不一致时启动游戏的提示
     */
    fun showSignErrorLaunchDialog(
        context: Context,
        name: String,
        packageName: String,
        uninstallListener: ((View) -> Unit)? = null
    ) {
        // AppCompat views can hand out a TintContextWrapper instead of the activity, so one level
        // is unwrapped. If what remains is not an Activity, the call ends without a dialog. The
        // message and both button actions still use the original context.
        val baseContext: Context = if (context is TintContextWrapper) context.baseContext else context
        if (baseContext !is Activity) return
        ConfirmDialog.newBuilder(baseContext)
            .withOkText("果断卸载")
            .withMessage(String.format(context.getString(R.string.dialog_sign_error_launch_app_tips), name))
            .withCancelText("继续游戏")
            .withOkClickListener { view ->
                uninstallListener?.invoke(view)
                // The caller's listener runs before the uninstall call; the cancel button instead
                // launches the installed package as it is.
                AppUtils.uninstallApk(context, packageName)
            }
            .withCancelClickListener { AppUtils.launchApk(context, packageName) }
            .show()
    }

    /**
     * 提示解压失败
     */
    fun showUnzipErrorDialog(context: Context) {
        // Shown only if the app-level switch allows it, no unzip-error tip is already up, the
        // context is the top activity and it is an Activity. Otherwise the call does nothing.
        if (!SLApp.cache.isUnzipErrorDialogHidden && !TagStateStore.hasUnzipError() && context.isTopActivity() && context is Activity) {
            // Marked before show and cleared in the dismiss listener, so the flag covers the time
            // this dialog is up.
            TagStateStore.markUnzipError()
            // Built as a bottom sheet: 90% width, offset 20 from the bottom, a slide-in theme, and
            // an outside tap does not close it.
            CustomDialog.Builder(context)
                .withLayoutId(R.layout.dialog_unzip_error)
                .withGravity(Gravity.BOTTOM)
                .withWidthRatio(0.9f)
                .withOffsetY(20f)
                .withCanceledOnTouchOutside(false)
                .withThemeResId(R.style.dialog_from_in_bottom)
                .withOnShowBlock { view ->
                    view.findViewById<View>(R.id.iv_close).setOnClickListener {
                        // The onShow block runs with the dialog as receiver, so this bare
                        // dismiss() closes this dialog and triggers the flag clearing below.
                        dismiss()
                    }
                }
                .show()
                .setOnDismissListener {
                    TagStateStore.clearUnzipError()
                }
        }
    }

    /**
     * 提示下载失败
     */
    fun showDownloadErrorDialog(context: Context) {
        // Follows the same guard pattern as showUnzipErrorDialog, but with its own cache switch
        // and TagStateStore flag, so an unzip error and a download error can be up together.
        if (!SLApp.cache.isDownloadErrorDialogHidden && !TagStateStore.hasDownloadError() && context.isTopActivity() && context is Activity) {
            TagStateStore.markDownloadError()
            CustomDialog.Builder(context)
                .withGravity(Gravity.BOTTOM)
                .withWidthRatio(0.9f)
                .withCanceledOnTouchOutside(false)
                .withOffsetY(20f)
                .withThemeResId(R.style.dialog_from_in_bottom)
                .withLayoutId(R.layout.dialog_download_error)
                .withOnShowBlock { view ->
                    view.findViewById<View>(R.id.iv_close).setOnClickListener {
                        dismiss()
                    }
                }
                .show()
                .setOnDismissListener {
                    // Clears the download-error flag so the next failure can show a dialog again.
                    TagStateStore.clearDownloadError()
                }
        }
    }

    fun installToast(context: Context?, okClickListener: (View) -> Unit) {
        if (context != null) {
            // Unwraps one TintContextWrapper level; anything that is still not an Activity ends
            // the call silently.
            val dialogContext: Context? = if (context is TintContextWrapper) context.baseContext else context
            if (dialogContext !is Activity) return
            CustomDialog.Builder(dialogContext)
                .withLayoutId(R.layout.dialog_install_toast)
                .withWidthRatio(0.85f)
                .withOnShowBlock { view ->
                    view.findViewById<View>(R.id.iv_i_know).setOnClickListener {
                        // The callback runs before dismiss, the reverse of most dialogs in this
                        // object.
                        okClickListener.invoke(it)
                        dismiss()
                    }
                }
                .show()
        }
    }

    /**
     * 等待解压大空间提示
     */
    fun showUnzipSpaceDialog() {
        // Uses whatever activity is on top of the stack at call time, not one passed by the
        // caller.
        val activity = ActivityStack.getInstance().topActivity
        CommonOkDialog.create(activity)
            .withTitle("存储空间不足")
            .withMessage(SLApp.context.getString(R.string.not_space_unzip_tips))
            .show()
    }

    fun showCommonDialog(
        context: Context,
        cancelClickListener: (View) -> Unit = {},
        okClickListener: (View) -> Unit
    ) {
        val dialogContext: Context = if (context is TintContextWrapper) context.baseContext else context
        if (dialogContext !is Activity) return
        // Cancel and confirm both dismiss first, then call back with the tapped view.
        CustomDialog.Builder(dialogContext)
            .withLayoutId(R.layout.dialog_common)
            .withWidthRatio(0.8f)
            .withOnShowBlock { view ->
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                tvCancel.setOnClickListener {
                    dismiss()
                    cancelClickListener.invoke(it)
                }
                tvConfirm.setOnClickListener {
                    dismiss()
                    okClickListener.invoke(it)
                }
            }
            .show()
    }

    fun showDownloadCompatibilityDialog(
        context: Context,
        sequence: CharSequence? = null,
        content: String,
        negClickListener: () -> Unit = {},
        posClickListener: (View) -> Unit = {}
    ) {
        //需要兼容场景下需要提示
        val dialogContext: Context = if (context is TintContextWrapper) context.baseContext else context
        // Same unwrap rule as showCommonDialog: one TintContextWrapper level, then Activity or
        // nothing.
        if (dialogContext !is Activity) return
        CustomDialog.Builder(dialogContext)
            .withLayoutId(R.layout.dialog_download_compatibility)
            .withWidthRatio(0.8f)
            .withOnShowBlock { view ->
                val btnCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val btnOk = view.findViewById<TextView>(R.id.tv_confirm)
                // Without a sequence, the layout's own tv_compatibility text stays; content always
                // replaces tv_content.
                if (sequence != null) {
                    view.findViewById<TextView>(R.id.tv_compatibility).text = sequence
                }
                view.findViewById<TextView>(R.id.tv_content).text = content
                // The close icon only dismisses, and neither callback runs for it.
                view.findViewById<View>(R.id.iv_close).setOnClickListener {
                    dismiss()
                }
                // negClickListener takes no view, unlike posClickListener below.
                btnCancel.setOnClickListener {
                    dismiss()
                    negClickListener()
                }
                btnOk.setOnClickListener {
                    dismiss()
                    posClickListener(it)
                }
            }
            .show()
    }

    /**
     * 显示miu提示框
     */
    fun showMiuiCheckDialog(activity: AppCompatActivity, onNextClickListener: (View) -> Unit) {
        //只显示一次
        if (TagStateStore.hasCloseMiuiOptimizeDialog()) return
        // If the activity is not on top, nothing is shown and the flag is untouched. The flag is
        // set before showing and cleared on dismiss, so the early return above only blocks calls
        // while this dialog is up.
        if (activity.isTopActivity()) {
            TagStateStore.markCloseMiuiOptimizeDialog()
            CustomDialog.Builder(activity)
                .withGravity(Gravity.BOTTOM)
                .withWidthRatio(0.9f)
                .withCanceledOnTouchOutside(false)
                .withOffsetY(20f)
                .withThemeResId(R.style.dialog_from_in_bottom)
                .withLayoutId(R.layout.dialog_miui_check)
                .withOnShowBlock { view ->
                    view.findViewById<View>(R.id.iv_close).setOnClickListener {
                        dismiss()
                    }
                    // Next closes the dialog before calling back; close only dismisses.
                    view.findViewById<View>(R.id.tv_next).setOnClickListener { v ->
                        dismiss()
                        onNextClickListener(v)
                    }
                }
                .show()
                .setOnDismissListener {
                    TagStateStore.clearCloseMiuiOptimizeDialog()
                }
        }
    }

    /**
     * VIVO的系统安装提示
     */
    fun showVivoInstallDialog(
        context: Context,
        packageName: String,
        isAndroid13: Boolean,
        isNormal: Boolean,
        isDialogNotShow: Boolean = true,
        isNotSpace: Boolean = true
    ) {
        // Non-Activity contexts, including a TintContextWrapper, show nothing.
        if (context is Activity) {
            CustomDialog.Builder(context)
                .withLayoutId(R.layout.dialog_vivo_android13_install_dialog)
                .withWidthRatio(0.9f)
                .withOnShowBlock { view ->
                    val versionUpgrades = mutableListOf<String>()
                    if (isDialogNotShow) {
                        versionUpgrades.add("vivo系统：开启解压权限")
                    }
                    if (isAndroid13) {
                        versionUpgrades.add("android 13：开启解压权限")
                    }
                    if (isNormal) {
                        versionUpgrades.add("普通问题：关闭魔玩后重试")
                    }
                    if (isNotSpace) {
                        versionUpgrades.add("PC端解压安装")
                    }
                    view.findViewById<TextView>(R.id.tv_content).text = versionUpgrades.joinToString("\n")
                    // Tries an explicit system component first. If startActivity throws, as it
                    // does when no such activity exists, it falls back to this package's
                    // app-details settings. The dialog stays up either way.
                    view.findViewById<View>(R.id.bt_start_install).setOnClickListener {
                        try {
                            context.startActivity(Intent()
                                .apply {
                                    component = ComponentName(
                                        "com.iqoo.secure",
                                        "com.iqoo.secure.safaguard.PurviewTabActivity"
                                    )
                                })
                        } catch (e: Exception) {
                            context.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                            )
                        }
                    }
                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                        dismiss()
                    }
                }
                .show()
        }
    }

    /**
     * Builds the version list by hand instead of with a RecyclerView, inflating one row per entry
     * under the title.
     */
    fun showGameOtherVersionDialog(
        activity: Activity,
        originTitle: String,
        list: List<GameInfo.TitleUrlEntity>?,
        onConfirmListener: ((GameInfo.TitleUrlEntity) -> Unit)? = null
    ) {
        CustomDialog.Builder(activity)
            .withWidthRatio(1f)
            .withLayoutId(R.layout.dialog_game_other_version)
            .withGravity(Gravity.BOTTOM)
            .withThemeResId(R.style.dialog_from_in_bottom)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.tv_title).text = originTitle
                val container = view.findViewById<LinearLayout>(R.id.ll_version)
                // A null list shows the title and close button with no rows.
                list?.forEach { entity ->
                    val item = activity.layoutInflater.inflate(R.layout.item_game_other_version, container, false)
                    item.findViewById<TextView>(R.id.tv_title).text = entity.title
                    item.setOnClickListener {
                        // A row tap dismisses before the optional callback receives the entry.
                        dismiss()
                        onConfirmListener?.invoke(entity)
                    }
                    container.addView(item)
                }
                view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    dismiss()
                }
            }
            .show()
    }

    /**
     * Closes on back and on an outside tap. The content gets the shared LinkMovementMethod so
     * links in it are tappable. btn_confirm gets no listener here.
     */
    fun showContentDialog(activity: Activity, content: CharSequence) {
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_addiction_game)
            .withWidthRatio(0.85f)
            .withCanceledOnTouchOutside(true)
            .withCancelable(true)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.tv_content).run {
                    movementMethod = LinkMovementMethod.getInstance()
                    text = content
                }
            }
            .show()
    }

    /**
     * Uses the same layout as showContentDialog but keeps the layout's own text, only making its
     * links tappable, and wires btn_confirm to dismiss.
     */
    fun showAddictionGameDialog(activity: Activity) {
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_addiction_game)
            .withWidthRatio(0.85f)
            .withCanceledOnTouchOutside(true)
            .withCancelable(true)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
                view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener { dismiss() }
            }
            .show()
    }

    /**
     * 鸿蒙纯净模式提示
     */
    fun showHarmonyPureModeDialog() {
        // Uses whatever activity is on top of the stack when called.
        val topActivity = ActivityStack.getInstance().topActivity
        // The message ends with a tappable phrase after two line breaks. Tapping it opens the
        // system settings screen from the tapped view's context.
        val message = SpanUtils.with("检测到您使用鸿蒙系统，当前为“纯净模式”将导致无法正常安装游戏，请关闭“纯净模式”(进入手机设置-系统和更新-纯净模式，点击“退出”)。")
            .withText("\n").withText("\n")
            .withText("关闭纯净模式：")
            .withText("点击查看教程")
            .withColor(getColorRes(R.color.common_blue))
            .withClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.context.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            })
            .create()
        // Shows left-aligned text with a fixed title. Confirm only closes the dialog, and the
        // cancel button keeps its default label.
        showConfirmDialog(
            topActivity,
            msg = message,
            msgGravity = Gravity.START,
            title = "魔玩提示",
            posClickListener = {}
        )
    }

    fun showUninstallDialog(
        context: Context,
        appName: String?,
        packageName: String,
        listener: View.OnClickListener? = null
    ) {
        // One TintContextWrapper level is unwrapped; a non-Activity result ends the call without a
        // dialog.
        val dialogContext: Context = if (context is TintContextWrapper) context.baseContext else context
        if (dialogContext !is Activity) return
        // The message names the app in bold common_blue, then adds a warning line in a fixed
        // colour, then tells the user to tap install again.
        val builder = SpanUtils.with("检测到")
            .withText("《${appName}》").withBold().withColor(getColorRes(R.color.common_blue))
            .withText("已安装版本签名不一致，需卸载已装版本才能覆盖安装新版本。")
            .withText("\n（卸载重装会导致游戏数据丢失）")
            .withColor(Color.parseColor("#FA6400"))
            .withText("\n卸载完成后，请重新点击安装。")
            .create()
        // Neither back nor an outside tap closes it. Confirm calls uninstallApk with the original
        // context, then the listener with the button.
        showConfirmDialog(
            dialogContext,
            msg = builder,
            posText = "卸载",
            negText = "取消",
            title = "温馨提示",
            cancelable = false,
            negClickListener = {},
            posClickListener = { view ->
                AppUtils.uninstallApk(context, packageName)
                listener?.onClick(view)
            }
        )
    }

    /**
     * Returns whatever show() returns. The selection callback is attached only when that is a
     * GameInfoCouponDialog, and it is attached after show.
     */
    fun showCouponDialog(
        activity: AppCompatActivity,
        couponList: List<CouponEntity>,
        onReceiveListener: ((String) -> Unit)? = null
    ): DialogFragment {
        val dialog = GameInfoCouponDialog.newInstance(couponList)
        val shownDialog = dialog.show(activity.supportFragmentManager)
        if (shownDialog is GameInfoCouponDialog) {
            shownDialog.setOnCouponSelected(onReceiveListener)
        }
        return shownDialog
    }

    /**
     * 安装包安装失败提示
     */
    fun showApksInstallErrorDialog(entity: ApksErrorEntity?): CustomDialog {
        // Built with create() and shown separately, so the same instance can be returned for the
        // caller to dismiss later. Back and outside taps are turned off, leaving iv_close as the
        // wired way to close it.
        val dialog = CustomDialog.Builder(currentActivity())
            .withLayoutId(R.layout.dialog_package_install_error)
            .withCanceledOnTouchOutside(false)
            .withCancelable(false)
            .withOnShowBlock { view ->
                view.findViewById<View>(R.id.iv_close).setOnClickListener {
                    dismiss()
                }
            }
            .create()
        dialog.show()
        return dialog
    }

    /**
     * 启动游戏前的提示
     */
    fun showGameLaunchTipsDialog(activity: Context, tips: String?, packageName: String, gameId: String) {
        // Shows only for an Activity; a null tips string leaves the TextView empty. The button
        // dismisses the dialog and then launches the package.
        if (activity is Activity) {
            CustomDialog.Builder(activity)
                .withLayoutId(R.layout.dialog_game_launch_tips)
                .withWidthRatio(0.8f)
                .withOnShowBlock { view ->
                    view.findViewById<TextView>(R.id.tv_content).text = tips
                    view.findViewById<View>(R.id.btn_launch).setOnClickListener {
                        dismiss()
                        AppUtils.launchApk(activity, packageName)
                    }
                }
                .show()
        }
    }

    /**
     * 通用确认弹窗
     */
    fun showConfirmDialog(
        activity: Activity,
        isShowTitle: Boolean = true,
        msg: CharSequence,
        posText: String = "确定",
        negText: String = "取消",
        isShowNeg: Boolean = true,
        isShowPos: Boolean = true,
        msgGravity: Int = Gravity.CENTER,
        title: String? = null,
        msgColorRes: Int = R.color.text_color_main,
        cancelable: Boolean = true,
        isShowIcon: Boolean = false,
        iconRes: Int = 0,
        isDismissOnClick: Boolean = true,
        isMsgBold: Boolean = false,
        closeListener: ((DialogInterface) -> Unit)? = null,
        negClickListener: (View) -> Unit = {},
        posClickListener: (View) -> Unit = {},
        dismissListener: (() -> Unit)? = null
    ): CustomDialog {
        // The base for most confirmation prompts in this object. cancelable drives both back-press
        // and outside-tap cancel, and dismissListener runs when the dialog is dismissed.
        return CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_common2)
            .withCancelable(cancelable)
            .withCanceledOnTouchOutside(cancelable)
            .withWidthRatio(0.82f)
            .withDismissListener { dismissListener?.invoke() }
            .withOnShowBlock { view ->
                with(view.findViewById<TextView>(R.id.btn_title)) {
                    // The title text is set even when hidden; a null title clears it.
                    visibility = if (isShowTitle) View.VISIBLE else View.GONE
                    text = title
                }
                with(view.findViewById<TextView>(R.id.btn_message)) {
                    text = msg
                    gravity = msgGravity
                    // msgColorRes is a resource id resolved against the TextView's context, not a
                    // colour int.
                    setTextColor(ContextCompat.getColor(context, msgColorRes))
                    // Fake bold is set on the paint, so the whole message, spans included, looks
                    // bold.
                    paint.isFakeBoldText = isMsgBold
                    // Needed for ClickableSpans in msg, such as the link that
                    // showHarmonyPureModeDialog builds.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                with(view.findViewById<ImageView>(R.id.iv_icon)) {
                    visibility = if (isShowIcon) View.VISIBLE else View.GONE
                    // iconRes 0 means no image is set, so the layout's own image stays in that
                    // case.
                    if (iconRes != 0) setImageResource(iconRes)
                }
                with(view.findViewById<TextView>(R.id.btn_ok)) {
                    visibility = if (isShowPos) View.VISIBLE else View.GONE
                    text = posText
                    setOnClickListener {
                        // With isDismissOnClick false, the dialog stays up and only the listener
                        // runs; with true, it closes first.
                        if (isDismissOnClick) dismiss()
                        posClickListener(it)
                    }
                }
                with(view.findViewById<TextView>(R.id.btn_cancel)) {
                    visibility = if (isShowNeg) View.VISIBLE else View.GONE
                    text = negText
                    setOnClickListener {
                        if (isDismissOnClick) dismiss()
                        negClickListener(it)
                    }
                }
                // iv_close gets a listener only when closeListener is given. The listener receives
                // the dialog and does not dismiss on its own, so the callback must close it if
                // that is wanted.
                closeListener?.let { listener ->
                    view.findViewById<View>(R.id.iv_close).setOnClickListener { listener(this) }
                }
            }
            .show()
    }

    /**
     * 带滚动内容的确认弹窗
     */
    fun showScrollContentDialog(
        activity: Activity,
        isShowTitle: Boolean = true,
        msg: CharSequence,
        posText: String = "确定",
        negText: String = "取消",
        isShowNeg: Boolean = true,
        msgGravity: Int = Gravity.CENTER,
        title: String? = null,
        msgColorRes: Int = R.color.text_color_main,
        cancelable: Boolean = true,
        negClickListener: (View) -> Unit = {},
        posClickListener: (View) -> Unit = {}
    ): CustomDialog {
        // A scroll-view variant of showConfirmDialog with fewer options: the positive button is
        // always shown, and both buttons always dismiss before calling back.
        return CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_common_scrollview)
            .withCancelable(cancelable)
            .withCanceledOnTouchOutside(cancelable)
            .withWidthRatio(0.82f)
            .withOnShowBlock { view ->
                with(view.findViewById<TextView>(R.id.btn_title)) {
                    visibility = if (isShowTitle) View.VISIBLE else View.GONE
                    text = title
                }
                with(view.findViewById<TextView>(R.id.btn_message)) {
                    text = msg
                    gravity = msgGravity
                    setTextColor(ContextCompat.getColor(context, msgColorRes))
                }
                with(view.findViewById<TextView>(R.id.btn_ok)) {
                    text = posText
                    setOnClickListener {
                        dismiss()
                        posClickListener(it)
                    }
                }
                with(view.findViewById<TextView>(R.id.btn_cancel)) {
                    visibility = if (isShowNeg) View.VISIBLE else View.GONE
                    text = negText
                    setOnClickListener {
                        dismiss()
                        negClickListener(it)
                    }
                }
            }
            .show()
    }

    fun showHarmonyDialog(context: Context, tip: String?, posClick: () -> Unit = {}) {
        // A null tip shows nothing. The dialog goes on the top activity rather than on context,
        // and the close and install buttons are its wired ways out.
        if (tip != null) {
            CustomDialog.Builder(currentActivity())
                .withLayoutId(R.layout.dialog_harmony3_install_tip)
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withWidthRatio(0.82f)
                .withOnShowBlock { view ->
                    view.findViewById<TextView>(R.id.tv_content).text = tip
                    view.findViewById<View>(R.id.iv_close).setOnClickListener {
                        dismiss()
                    }
                    view.findViewById<View>(R.id.btn_install).setOnClickListener {
                        dismiss()
                        posClick()
                    }
                }
                .show()
        }
    }

    fun showUnzipProgressDialog(activity: Context, gameId: String, gameName: String) {
        // Logs whether the progress flag is free, before the checks below.
        LogUtils.d("showUnzipProgressDialog", (!TagStateStore.hasUnzipProgress()).toString())
        // The flag is set before showing, so while it stays set, further calls only log. Only an
        // AppCompatActivity on top can host the fragment.
        if (activity.isTopActivity() && activity is AppCompatActivity && !TagStateStore.hasUnzipProgress()) {
            // Nothing in this object clears this flag again.
            TagStateStore.markUnzipProgress()
            val dialog = UnzipProgressDialog.newInstance(gameId, gameName)
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * 创建运营位弹窗，交给弹窗队列显示
     */
    fun createPositionDialogEntry(activity: Activity, entity: DialogShowEntity): DialogEntry {
        // Built but not shown; DialogEntry hands it to the dialog queue. It is full height and
        // width with a transparent theme, and back and outside taps are off, so iv_close is the
        // wired way to close it.
        val dialog = CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_position)
            .withThemeResId(R.style.dialog_bg_transparent)
            .withCanceledOnTouchOutside(false)
            .withHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .withWidthRatio(1f)
            .withCancelable(false)
            .withOnShowBlock { view ->
                view.findViewById<View>(R.id.iv_close).setOnClickListener {
                    dismiss()
                }
            }
            .create()
        return DialogEntry(dialog)
    }

    /**
     * 运营位弹窗
     */
    fun showPositionDialog(
        fragment: BaseFragment,
        dialogEntity: DialogShowEntity,
        position: Int,
        onClose: (() -> Unit)? = null
    ) {
        // requireActivity throws when the fragment is not attached, so call this only from an
        // attached fragment.
        val activity = fragment.requireActivity()
        // Same setup as createPositionDialogEntry, but shown at once. onClose runs after the close
        // button dismisses the dialog, not on other dismissals.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_position)
            .withThemeResId(R.style.dialog_bg_transparent)
            .withCanceledOnTouchOutside(false)
            .withHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .withWidthRatio(1f)
            .withCancelable(false)
            .withOnShowBlock { view ->
                view.findViewById<View>(R.id.iv_close).setOnClickListener {
                    dismiss()
                    onClose?.invoke()
                }
            }
            .create()
            .show()
    }

    fun showNoCopyrightDialog(context: Context?, externalAddress: ArrayList<ExternalAddressEntity>) {
        if (context != null && context is Activity) {
            // Only a non-null Activity gets the dialog, and iv_close is its wired button.
            CustomDialog.Builder(context)
                .withWidthRatio(0.82f)
                .withLayoutId(R.layout.dialog_no_copyright)
                .withOnShowBlock { view ->
                    view.findViewById<View>(R.id.iv_close).setOnClickListener {
                        dismiss()
                    }
                }
                .show()
        }
    }

    fun showRealNameDialog(
        activity: BaseActivity,
        isSet: Boolean = true,
        isEdit: String = "0",
        cancelListener: (() -> Unit)? = null
    ) {
        // Full screen with full dim, and closeable by back or an outside tap.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_real_name)
            .withThemeResId(R.style.dialog_addiction)
            .withHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .withDimAmount(1f)
            .withWidthRatio(1f)
            .withCanceledOnTouchOutside(true)
            .withCancelable(true)
            .withOnShowBlock { view ->
                val name = view.findViewById<EditText>(R.id.et_idcard_name)
                val idCard = view.findViewById<EditText>(R.id.et_idcard_number)
                // Trims both fields and passes this dialog, so submitRealName can close it after a
                // reply with data.
                view.findViewById<TextView>(R.id.btn_submt).setOnClickListener {
                    submitRealName(
                        activity,
                        this,
                        name.text.toString().trim(),
                        idCard.text.toString().trim(),
                        isEdit,
                        cancelListener
                    )
                }
            }
            .show()
    }

    /**
     * 校验姓名和身份证号后提交实名认证
     */
    fun submitRealName(
        activity: BaseActivity,
        dialogInterface: DialogInterface,
        name: String,
        idCard: String,
        isEdit: String,
        cancelListener: (() -> Unit)? = null
    ) {
        // Checks run in order, and the first failure shows its message and returns, leaving the
        // input dialog open. The order is empty name, empty number, name characters, length, then
        // the pattern.
        var realName = name
        if (realName.isEmpty()) {
            "请输入姓名".showMessage()
            return
        }
        if (idCard.isEmpty()) {
            "请输入身份证号码".showMessage()
            return
        }
        if (RegexUtils.containsNonChinese(realName)) {
            "姓名中不能输入数字、英文或特殊字符".showMessage()
            return
        }
        // Two separate length checks give distinct messages for short and long input; a
        // 17-character number stops here before the pattern is tried.
        if (idCard.length < 18) {
            "当前输入的身份证号小于18位。".showMessage()
            return
        }
        if (idCard.length > 18) {
            "当前输入的身份证号大于18位。".showMessage()
            return
        }
        // The pattern reads 6 digits, an optional century from 18 to 21, 2 year digits, a month
        // from 01 to 12, a day from 01 to 31, 3 digits, and a final digit or X. Without the
        // century it fits only 16 characters, so an 18-character number passes only with the
        // century present. Example: month 13 fails here.
        if (!RegexUtils.isMatch(
                "^\\d{6}(18|19|20|21)?\\d{2}((0[1-9])|(1[0-2]))((0[1-9])|([1-2]\\d)|(3[0-1]))\\d{3}(\\d|X)$",
                idCard
            )
        ) {
            "请输入有效的身份证号码。".showMessage()
            return
        }
        // Applied after validation, so the sent and signed name can differ from what was checked:
        // dots become "·" and spaces are removed.
        realName = realName.replace(".", "·").replace(" ", "")
        // The sign is the MD5 of this exact string, built from the normalized name, so any change
        // to its fields or their order changes the sign.
        val params = "uid=" + UserManager.getInstance().getUserInfo().sdk_user_id + "&real_name=" + realName +
                "&id_card=" + idCard + "&appid=YOUR_APP_ID"
        // The loading dialog is the request scope's own. A reply without data shows the waiting
        // dialog and keeps the input dialog open; a failed request shows the failure dialog. Only
        // a reply with data closes the input dialog.
        activity.launchRequest<IdCardAddictionEntity> {
            // Sends the normalized name, the id number, the MD5 of params as sign, and isEdit.
            request = {
                ApiManager.instance.authService.realName(
                    real_name = realName, id_card = idCard, sign = Md5Util.MD5(params), is_edit = isEdit
                )
            }
            onResultBlock = { resp -> if (resp?.data == null) showAddictionInProgress(activity) }
            // For a reply with data, the input dialog closes, cancelListener runs, and
            // onRealNameResult then decides how to report the result.
            onSuccess = { entity ->
                dialogInterface.dismiss()
                cancelListener?.invoke()
                onRealNameResult(activity, entity, dialogInterface)
            }
            onError = { showAddictionFailed(activity) }
        }
    }

    /**
     * Shared by the success path of submitRealName and by showVerifySuccessDialog.
     */
    private fun onRealNameResult(activity: BaseActivity, entity: IdCardAddictionEntity, dialogInterface: DialogInterface) {
        // An exact match on that message shows it through showMessage. Any other msg appears in a
        // dialog whose confirm button also dismisses dialogInterface.
        if (entity.msg == "实名认证成功") {
            entity.msg.showMessage()
        } else {
            CustomDialog.Builder(activity)
                .withLayoutId(R.layout.dialog_addiction_success)
                .withOnShowBlock { view ->
                    view.findViewById<TextView>(R.id.tv_content).text = entity.msg
                    view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                        dismiss()
                        dialogInterface.dismiss()
                    }
                }
                .show()
        }
    }

    fun showUserAgreemntDialog(
        activity: Activity,
        clickAgreementListener: (View) -> Unit,
        clickPolicyListener: (View) -> Unit,
        okClickListener: (View) -> Unit
    ) {
        // Not cancelable. The agreement and policy links call back without closing, and confirm
        // closes the dialog after its callback.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_userareement)
            .withCancelable(false)
            .withCanceledOnTouchOutside(false)
            .withWidthRatio(0.82f)
            .withOnShowBlock { view ->
                view.findViewById<View>(R.id.tv_left).setOnClickListener {
                    clickAgreementListener(it)
                }
                view.findViewById<View>(R.id.tv_right).setOnClickListener {
                    clickPolicyListener(it)
                }
                view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                    okClickListener(it)
                    dismiss()
                }
            }
            .show()
    }

    /**
     * 反沉迷警告
     */
    fun showLinkDialog(activity: Activity, content: String, posClickListener: (View) -> Unit = {}) {
        // The confirm button does not dismiss; the caller's callback decides, while back and
        // outside taps still close it.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_anti_addicate)
            .withCancelable(true)
            .withCanceledOnTouchOutside(true)
            .withWidthRatio(0.82f)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.message_text).text = content
                view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                    posClickListener(it)
                }
            }
            .show()
    }

    //防沉迷认证等待弹窗
    private fun showAddictionInProgress(activity: Activity) {
        // Both buttons only dismiss.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_addiction_in_progress)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.btn_addiction_continue).setOnClickListener {
                    dismiss()
                }
                view.findViewById<TextView>(R.id.btn_verify_name).setOnClickListener {
                    dismiss()
                }
            }
            .show()
    }

    //防沉迷认证失败弹窗
    private fun showAddictionFailed(activity: Activity) {
        // The verify button only closes the dialog. The close button also finishes the activity,
        // so the screen behind goes away too.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_addiction_failed)
            .withOnShowBlock { view ->
                view.findViewById<TextView>(R.id.btn_verify_name).setOnClickListener {
                    dismiss()
                }
                view.findViewById<TextView>(R.id.btn_addiction_close).setOnClickListener {
                    dismiss()
                    activity.finish()
                }
            }
            .show()
    }

    // ---------------------------------------------------------------------------------------------
    // The names and forms the screens call these dialogs by. Each one leads to a dialog above.
    // ---------------------------------------------------------------------------------------------

    /** For callers that reach this object through `DialogUtils.instance`. */
    @JvmStatic
    val instance: DialogUtils
        get() = this

    /** The Activity behind [context], unwrapping an AppCompat TintContextWrapper; null otherwise. */
    private fun activityOf(context: Context?): Activity? {
        val base = if (context is TintContextWrapper) context.baseContext else context
        return base as? Activity
    }

    /**
     * A message with a confirm button and, unless [hasCancel] is false, a cancel button. Nothing
     * is shown (and null returned) when [context] is no Activity. [canCancel] false keeps it up
     * on back and outside taps; with [dismissOnClick] false the buttons leave the dialog open.
     */
    fun showDialog(
        context: Context?,
        content: CharSequence,
        title: String? = null,
        confirmText: String = "确定",
        cancelText: String = "取消",
        hasCancel: Boolean = true,
        canCancel: Boolean = true,
        textGravity: Int = Gravity.CENTER,
        dismissOnClick: Boolean = true,
        confirmListener: () -> Unit = {},
        cancelListener: () -> Unit = {}
    ): CustomDialog? {
        // A null or non-Activity context returns null without showing anything. A null or empty
        // title hides the title row.
        val activity = activityOf(context) ?: return null
        // The callbacks drop the view. Example: hasCancel false and canCancel false leave only the
        // confirm button and block back and outside taps.
        return showConfirmDialog(
            activity,
            isShowTitle = !title.isNullOrEmpty(),
            msg = content,
            posText = confirmText,
            negText = cancelText,
            isShowNeg = hasCancel,
            msgGravity = textGravity,
            title = title,
            cancelable = canCancel,
            isDismissOnClick = dismissOnClick,
            negClickListener = { cancelListener() },
            posClickListener = { confirmListener() }
        )
    }

    /** A message with one confirm button. */
    fun showMessageDialog(activity: Activity, msg: CharSequence): CustomDialog =
        showConfirmDialog(activity, isShowTitle = false, msg = msg, isShowNeg = false)

    /** A titled message with one button; [onConfirm] runs on it. */
    fun showTipDialog(
        activity: Activity,
        isShowTitle: Boolean,
        content: CharSequence,
        title: String?,
        showCancelButton: Boolean = true,
        contentGravity: Int = Gravity.CENTER,
        onConfirm: () -> Unit = {}
    ): CustomDialog = showConfirmDialog(
        activity,
        isShowTitle = isShowTitle,
        msg = content,
        title = title,
        isShowNeg = showCancelButton,
        msgGravity = contentGravity,
        posClickListener = { onConfirm() }
    )

    /** A titled warning; [onPositiveClick] runs on confirm. */
    fun showWarningDialog(
        activity: Activity,
        message: CharSequence,
        title: String?,
        onPositiveClick: () -> Unit = {}
    ): CustomDialog = showConfirmDialog(
        activity,
        isShowTitle = !title.isNullOrEmpty(),
        msg = message,
        title = title,
        posClickListener = { onPositiveClick() }
    )

    /**
     * Two buttons, in showConfirmDialog's order: [leftMsg] labels the confirm button, [rightMsg]
     * the cancel button; [onLeftClick] runs on cancel and [onRightClick] on confirm.
     */
    fun showTowBtnMsgDialog(
        activity: Activity,
        isShowTitle: Boolean,
        msg: CharSequence,
        leftMsg: String,
        rightMsg: String,
        onLeftClick: () -> Unit = {},
        onRightClick: () -> Unit = {}
    ): CustomDialog = showConfirmDialog(
        activity, isShowTitle, msg, leftMsg, rightMsg,
        negClickListener = { onLeftClick() },
        posClickListener = { onRightClick() }
    )

    /** The save-draft question, in the same order as [showTowBtnMsgDialog]. */
    fun showSaveDraftDialog(
        activity: Activity,
        isShowTitle: Boolean,
        msg: CharSequence,
        posText: String,
        negText: String,
        left: () -> Unit = {},
        onRight: () -> Unit = {}
    ): CustomDialog = showTowBtnMsgDialog(activity, isShowTitle, msg, posText, negText, left, onRight)

    /** Two buttons: [leftTip] with [leftAction] confirms, [rightTip] with [rightAction] cancels. */
    fun showConfirm(
        activity: Activity,
        isShowTitle: Boolean,
        content: CharSequence,
        leftTip: String,
        rightTip: String,
        leftAction: () -> Unit = {},
        rightAction: () -> Unit = {}
    ): CustomDialog = showConfirmDialog(
        activity, isShowTitle, content, leftTip, rightTip,
        negClickListener = { rightAction() },
        posClickListener = { leftAction() }
    )

    /**
     * Asks before a download over mobile data; [onConfirm] gets the clicked view when the user goes
     * on (which also turns the tip off, see [WifiDownloadDialog]).
     */
    fun showConfirm(context: Context, onConfirm: (View) -> Unit) {
        // Returns silently when the context yields no Activity.
        val activity = activityOf(context) ?: return
        // A fresh WifiDownloadDialog is made on each inflate, with onConfirm and a lambda that
        // dismisses this dialog.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_common)
            .withWidthRatio(0.8f)
            .withInflateListener { dialog, view ->
                WifiDownloadDialog(onConfirm, { dialog.dismiss() }).invoke(dialog, view)
            }
            .show()
    }

    /** The install tip shown before a game that asks for it downloads; [onOk] goes on. */
    fun showInstallConfirm(context: Context?, onOk: (View) -> Unit) = installToast(context, onOk)

    /** The download tips of a game ([sequence] a compatibility warning, when any); [onConfirm] downloads. */
    fun showTipsDialog(context: Context, sequence: CharSequence? = null, content: String?, onConfirm: (View) -> Unit) =
        showDownloadCompatibilityDialog(context, sequence, content.orEmpty(), posClickListener = onConfirm)

    /**
     * Delegates to GameActionHelper; nothing here builds a dialog itself.
     */
    fun showMobileNetworkDialog(context: Context, onConfirm: () -> Unit) =
        GameActionHelper.showMobileNetworkDialog(context, onConfirm)

    /**
     * A download stopped by the wifi-only setting while on mobile data: the mobile-data question;
     * going on lifts the wifi-only setting (and the tip), so the next tap downloads.
     */
    fun showWifiOnlyDialog(context: Context) = showConfirm(context) { SLApp.cache.onlyWifiDownload = false }

    /**
     * Three names for the same progress dialog. They share one TagStateStore flag, so once one has
     * shown, any of them only logs.
     */
    fun showUnzipDialog(context: Context, gameId: String, gameName: String) =
        showUnzipProgressDialog(context, gameId, gameName)

    fun showUnzipStart(context: Context, gameId: String, gameName: String) =
        showUnzipProgressDialog(context, gameId, gameName)

    fun showUnzippingDialog(context: Context, gameId: String, gameName: String) =
        showUnzipProgressDialog(context, gameId, gameName)

    /**
     * Same guards as showUnzipErrorDialog, including the cache switch and top-activity check.
     */
    fun showUnzipFailDialog(context: Context) = showUnzipErrorDialog(context)

    /**
     * Uses the default "下载游戏" prefix.
     */
    fun showPermissionDeniedDialog(context: Context?) = showStoragePermissionDialog(context)

    /** The storage permission tip for [action], e.g. "保存图片". */
    fun showPermissionTip(context: Context?, action: String) = showStoragePermissionDialog(context, action)

    /**
     * Identical to showPermissionTip.
     */
    fun showSaveImageError(context: Context?, action: String) = showStoragePermissionDialog(context, action)

    /**
     * Same guards as showDownloadErrorDialog.
     */
    fun showDownloadFailedDialog(context: Context) = showDownloadErrorDialog(context)

    /** A download failed for want of space (callers pass FileDownloadOutOfSpaceException here). */
    fun showOutOfSpaceDialog(context: Context?) = showNotSpaceDialog(context)

    /**
     * Shows the same dialog as showOutOfSpaceDialog.
     */
    fun showDownloadError(context: Context?) = showNotSpaceDialog(context)

    /** The not-enough-space tip on the activity at the top of the stack. */
    fun showNotEnoughSpaceDialog() = showNotSpaceDialog(ActivityStack.getInstance().topActivity)

    /**
     * Same as showNotEnoughSpaceDialog; a null top activity shows nothing.
     */
    fun showNoSpaceDialog() = showNotEnoughSpaceDialog()

    fun showExternalAddressDialog(context: Context?, externalAddress: ArrayList<ExternalAddressEntity>) =
        showNoCopyrightDialog(context, externalAddress)

    /**
     * All three names route to showMiuiCheckDialog and share its one TagStateStore flag, so at
     * most one of their dialogs is up at a time.
     */
    fun showCloseMiuiOptimizeDialog(activity: AppCompatActivity, onNext: (View) -> Unit) =
        showMiuiCheckDialog(activity, onNext)

    fun showMiuiInstallTip(activity: AppCompatActivity, onNext: (View) -> Unit) =
        showMiuiCheckDialog(activity, onNext)

    fun showMiuiInstallDialog(activity: AppCompatActivity, onNext: (View) -> Unit) =
        showMiuiCheckDialog(activity, onNext)

    /** HarmonyOS "pure mode" blocks installs: the tip on how to leave it. */
    fun showPureModeDialog() = showHarmonyPureModeDialog()

    /**
     * This name and the three below, like showPureModeDialog, all show the same dialog on the top
     * activity.
     */
    fun showInstallBlockedDialog() = showHarmonyPureModeDialog()

    fun showInstallRestrictedDialog() = showHarmonyPureModeDialog()

    fun showRestrictedRomDialog() = showHarmonyPureModeDialog()

    fun showCannotInstallDialog() = showHarmonyPureModeDialog()

    /** The launch tip of a game; its button launches the game. */
    fun launchGameWithTips(context: Context, tips: String?, packageName: String, gameId: String) =
        showGameLaunchTipsDialog(context, tips, packageName, gameId)

    /**
     * Passes the same arguments, in the same order.
     */
    fun showOtherVersionDialog(
        activity: Activity,
        originTitle: String,
        list: List<GameInfo.TitleUrlEntity>?,
        onConfirm: ((GameInfo.TitleUrlEntity) -> Unit)? = null
    ) = showGameOtherVersionDialog(activity, originTitle, list, onConfirm)

    /** The package at [gameId]'s download is unzipped: asks to install [name] on the top activity. */
    fun showInstallApkDialog(context: Context, name: String?, onInstall: () -> Unit) {
        // Falls back to the top activity when the context yields none, and returns only if both
        // are null. A null name gives "《》解压完成，是否立即安装？".
        val activity = activityOf(context) ?: ActivityStack.getInstance().topActivity ?: return
        // No cancel callback is passed, so the cancel button just closes the dialog.
        showDialog(
            activity,
            content = "《${name.orEmpty()}》解压完成，是否立即安装？",
            title = "温馨提示",
            confirmText = "安装",
            confirmListener = onInstall
        )
    }

    /**
     * Returns the shown dialog so the caller can close it.
     */
    fun createErrorDialog(entity: ApksErrorEntity?): CustomDialog = showApksInstallErrorDialog(entity)

    // Operation-position dialogs, built for the dialog queue or shown at once.
    fun createDialog(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    /**
     * These create names all build the same unshown queue entry.
     */
    fun createEntry(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    fun createDialogEntry(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    fun buildDialogEntry(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    fun createQueueDialog(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    fun createDialogOption(activity: Activity, entity: DialogShowEntity) = createPositionDialogEntry(activity, entity)

    fun show(fragment: BaseFragment, entity: DialogShowEntity, position: Int, onClose: (() -> Unit)? = null) =
        showPositionDialog(fragment, entity, position, onClose)

    /**
     * Same as show.
     */
    fun showHomeDialog(fragment: BaseFragment, entity: DialogShowEntity, position: Int, onClose: (() -> Unit)? = null) =
        showPositionDialog(fragment, entity, position, onClose)

    // Real-name and anti-addiction.
    /** The real-name form; [type] "1" edits an existing entry. [onDone] runs once it is sent. */
    fun showAddictionDialog(activity: BaseActivity, type: String = "0", onDone: (() -> Unit)? = null) =
        showRealNameDialog(activity, true, type, onDone)

    /** The anti-addiction notice [msg] (e.g. a payment refused for it). */
    fun showAntiAddictionDialog(activity: Activity, msg: CharSequence) = showContentDialog(activity, msg)

    /** An anti-addiction restriction [msg]; [onConfirm] decides what its button does. */
    fun showRestrictionDialog(activity: Activity, msg: String, onConfirm: (View) -> Unit = {}) =
        showLinkDialog(activity, msg, onConfirm)

    /** The game is open to adults only. */
    fun showAgeLimitDialog(activity: Activity) = showAddictionGameDialog(activity)

    /**
     * Pass the input dialog here, so that for a non-success message the confirm button also closes
     * it.
     */
    fun showVerifySuccessDialog(activity: BaseActivity, entity: IdCardAddictionEntity, dialog: DialogInterface) =
        onRealNameResult(activity, entity, dialog)

    /**
     * Both buttons of this dialog only dismiss.
     */
    fun showVerifyingDialog(activity: Activity) = showAddictionInProgress(activity)

    /**
     * Its close button also finishes the activity.
     */
    fun showVerifyFailedDialog(activity: Activity) = showAddictionFailed(activity)

    /**
     * vivo (Android 13): the folders of [packageName] under Android/data and Android/obb must be
     * created by the user and granted through their tree URIs. Shows which of the wanted folders
     * ([needRequestData]/[needRequestOBB]) are granted already, with the steps to create them.
     */
    fun showAndroidDataPermissionDialog(
        activity: Activity,
        packageName: String,
        hasDataPermission: Boolean,
        hasOBBPermission: Boolean,
        needRequestData: Boolean,
        needRequestOBB: Boolean
    ) {
        // Arguments go in positionally as need-data, need-obb, has-data, has-obb, package name,
        // activity, which is not this function's own parameter order.
        val inflater = StoragePermissionInflater(
            needRequestData, needRequestOBB, hasDataPermission, hasOBBPermission, packageName, activity
        )
        // Reuses showVivoInstallDialog's layout but fills it through the inflater instead of an
        // onShow block.
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_vivo_android13_install_dialog)
            .withWidthRatio(0.9f)
            .withInflateListener { dialog, view -> inflater(dialog, view) }
            .show()
    }
}

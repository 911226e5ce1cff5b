/*
 * Builds and shows the dialogs of the points shop: a prompt about a background under review,
 * exchange confirmations for an avatar, a QQ number and custom goods, and a scrollable rule viewer
 * that renders HTML. The prompt goes through DialogUtils.showConfirmDialog. The other dialogs use
 * CustomDialog.Builder with a layout, a width ratio and an on-show block that fills the views and
 * wires the buttons. Confirm buttons dismiss the dialog before calling the caller's callback, and
 * cancel buttons only dismiss. Nickname rows read UserManager.instance.user each time a dialog is
 * shown.
 */
package com.lorvivik.mwzs.ui.mine.integral

import android.app.Activity
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.IntegralShopEntity
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.zzhoujay.richtext.RichText

/**
 * Description: 对话框
 */
object IntegralDialogs {

    /**
     * Delegates to DialogUtils.showConfirmDialog: the negative button runs cancelClickListener,
     * which does nothing by default, and the positive button runs okClickListener. The ${"..."}
     * template only inlines a constant string.
     */
    fun showReplaceBackgroundDialog(
        activity: Activity,
        cancelClickListener: (View) -> Unit = { },
        okClickListener: (View) -> Unit
    ) {
        DialogUtils.showConfirmDialog(
            activity,
            msg = "当前有正在审核中的背景，是否取消审核并${"装扮此背景"}？",
            posText = "立即装扮",
            negText = "否",
            title = "装扮提示",
            negClickListener = cancelClickListener,
            posClickListener = okClickListener
        )
    }

    /**
     * Goods name and cost come from entity when it is non-null, otherwise from entity1. If both
     * are null, string concatenation prints "null" in both rows. The callback receives the
     * checkbox state.
     */
    fun showExchangeAvatarDialog(
        activity: Activity,
        entity: IntegralShopEntity? = null,
        entity1: MoreDressUpEntity? = null,
        okClickListener: (Boolean) -> Unit
    ) {

        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_integral_exchange_avatar)
            .withWidthRatio(.85F)
            .withOnShowBlock { view ->
                val dialog = this
                view.findViewById<TextView>(R.id.tv_nickname).text =
                    SpanUtils.with("账号昵称：")
                        .append(UserManager.instance.user.nickname)
                        .setForegroundColor(R.color.color_F7B500.getColorRes())
                        .create()
                view.findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
                    dialog.dismiss()
                }
                view.findViewById<TextView>(R.id.tv_title).text =
                    "兑换商品：" + (entity?.goods_name ?: entity1?.goods_name)
                view.findViewById<TextView>(R.id.tv_need_integral).text =
                    "需消耗魔豆：" + (entity?.amounts ?: entity1?.amounts) + "魔豆"
                // Starts at true and changes only when the checkbox is toggled, because the
                // listener does not fire for the box's initial state. An untouched box therefore
                // reports true.
                var check: Boolean = true
                view.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                    check = isChecked
                }
                // Dismisses first, so the callback runs with the dialog already closed and can
                // open another one.
                view.findViewById<RTextView>(R.id.tv_pos).setOnClickListener {
                    dialog.dismiss()
                    okClickListener.invoke(check)
                }
            }
            .show()
    }

    /**
     * Content usually starts with "<p>". For "<p>a</p><p>b</p>" the result is "<br>a<br>b", then
     * "a<br>b" once the leading "<br>" is cut. Content without a leading "<br>" after the
     * replacements is kept whole.
     */
    fun showRuleDialog(activity: BaseActivity, title: String, content: String) {

        // The first "<p>" becomes a leading "<br>", which is cut off again
        val html = content
            .replace("<p>", "<br>")
            .replace("</p>", "")
            .replace(
                "<br><br/>",
                ""
            )
            .removePrefix("<br>")
        // Shown slightly wider than the exchange dialogs, which use 0.85.
        CustomDialog.Builder(activity)
            .withWidthRatio(.86F)
            .withLayoutId(R.layout.dialog_integral_rule)
            .withOnShowBlock { view ->
                val dialog = this
                view.findViewById<TextView>(R.id.tv_title).text = title
                // The content colour is set in code here rather than taken from the layout.
                view.findViewById<TextView>(R.id.tv_content).setTextColor(Color.parseColor("#787878"))
                // Lets long rule text scroll inside the fixed-size TextView, so the dialog doesn't
                // grow past the screen.
                view.findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
                // Links in the rules open in WebViewActivity. bind registers the render under the
                // IntegralDialogs object as its tag, and into draws it into the content TextView.
                RichText.from(html)
                    .size(Int.MAX_VALUE, Int.MIN_VALUE)
                    .showBorder(false)
                    .urlClick { sourceUrl ->
                        WebViewActivity.LAUNCHER.start(activity, url = sourceUrl)
                        // Returning true marks the link click as handled, so RichText takes no
                        // further action on it.
                        true
                    }
                    .bind(this@IntegralDialogs)
                    .into(view.findViewById<TextView>(R.id.tv_content))
                view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * Asks for a QQ number and passes the trimmed input to okClickListener only when it is
     * non-empty.
     */
    fun showExchangeQbDialog(
        activity: Activity,
        shopEntity: IntegralShopEntity,
        okClickListener: (String) -> Unit
    ) {
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_integral_exchange_qb)
            .withWidthRatio(.85F)
            .withOnShowBlock { view ->
                val dialog = this
                view.findViewById<TextView>(R.id.tv_nickname).text =
                    SpanUtils.with("账号昵称：")
                        .append(UserManager.instance.user.nickname)
                        .setForegroundColor(R.color.color_F7B500.getColorRes())
                        .create()
                view.findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
                    dialog.dismiss()
                }
                view.findViewById<TextView>(R.id.tv_title).text =
                    "兑换商品：${shopEntity.goods_name}"
                view.findViewById<TextView>(R.id.tv_need_integral).text =
                    "需消耗魔豆：" + shopEntity.amounts + "魔豆"
                view.findViewById<RTextView>(R.id.tv_pos).setOnClickListener {
                    val qb = view.findViewById<REditText>(R.id.et_qb)
                        .text.toString().trim()
                    // Only emptiness is checked: "  12345 " passes as "12345", while "   " is
                    // trimmed to "" and rejected with a toast.
                    if (qb.isEmpty()) {
                        "请填写正确的QQ号码".showMessage()
                        // Leaves only the click listener, so the dialog stays open and the user
                        // can correct the input.
                        return@setOnClickListener
                    }
                    dialog.dismiss()
                    okClickListener.invoke(qb)
                }
            }
            .show()
    }

    /**
     * Same layout flow as the other exchange dialogs, but with no input, and the callback takes no
     * arguments.
     */
    fun showCustomExchangeDialog(
        activity: Activity,
        shopEntity: IntegralShopEntity,
        okClickListener: () -> Unit
    ) {
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_custom_integral_exchange)
            .withWidthRatio(.85F)
            .withOnShowBlock { view ->
                val dialog = this
                view.findViewById<TextView>(R.id.tv_nickname).text =
                    SpanUtils.with("账号昵称：")
                        .append(UserManager.instance.user.nickname)
                        .setForegroundColor(R.color.color_F7B500.getColorRes())
                        .create()
                view.findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
                    dialog.dismiss()
                }
                // Platform-coin goods get a two-point note on where the coins can be used and on
                // possible arrival delays. Other goods get a note that they are issued after
                // customer service makes contact.
                view.findViewById<TextView>(R.id.tv_tips).text =
                    if (shopEntity.isPlatCoin) {
                        "1.平台币可在带有魔玩角标的游戏内充值时使用，可直接抵扣现金使用；\n" +
                                "2.兑换成功后会实时到账，由于网络等原因部分会稍延到账，请及时联系客服处理。"
                    } else {
                        "兑换成功后我们将会在和您取得联系后，沟通确认后再发放商品，请注意关注客服QQ或在我的-消息中心-通知中查看详情。"
                    }
                view.findViewById<TextView>(R.id.tv_title).text =
                    "兑换商品：${shopEntity.goods_name}"
                view.findViewById<TextView>(R.id.tv_need_integral).text =
                    "需消耗魔豆：" + shopEntity.amounts + "魔豆"
                // Dismisses before invoking, the same order as the other confirm buttons.
                view.findViewById<RTextView>(R.id.tv_pos).setOnClickListener {
                    dialog.dismiss()
                    okClickListener.invoke()
                }
            }
            .show()
    }
}

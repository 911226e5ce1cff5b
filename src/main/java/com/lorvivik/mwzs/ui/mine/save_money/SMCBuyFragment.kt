/*
 * Shows a purchased savings-card detail screen built from an SMCDetailEntity passed in the
 * fragment arguments. initView fills a header with the current user, card lists, the expiry time,
 * a running coin total and HTML rule text, and wires navigation buttons. A scroll listener fades
 * the title bar between transparent and white. Claiming today's platform coins goes through launch
 * with a stateless request provider and a success handler that patches the total and the button in
 * the existing views.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.SMCDetailEntity
import com.lorvivik.mwzs.entity.SMCReceiveTodayPlatCoinEntity
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTAdapter
import com.lorvivik.mwzs.ui.mine.save_money.adapter.SMCBuyHomeAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.ObservableScrollView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import com.zzhoujay.richtext.RichText
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_smc_buy.*
import io.reactivex.Observable

class SMCBuyFragment : BaseFragment() {

    companion object ArgsFactory {
        /**
         * Builds the arguments bundle; the key is spelled like the mSMCDetailEntity property read
         * through RequiredFragmentArgument.
         */
        fun createArgs(smcDetailEntity: SMCDetailEntity): Bundle {
            return bundleOf(
                "mSMCDetailEntity" to smcDetailEntity
            )
        }
    }

    private var mSMCDetailEntity: SMCDetailEntity by RequiredFragmentArgument()

    override fun getLayoutId(): Int {
        return R.layout.fragment_smc_buy
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        iv_back.setOnClickListener {
            finishActivity()
        }

        val user = UserManager.instance.user
        val civAvatar = requireView().findViewById<CircleImageView>(R.id.iv_avatar)
        civAvatar.loadDefaultAvatar(user.head_portrait)
        requireView().findViewById<TextView>(R.id.tv_nickname).text = user.nickname

        recyclerView.layoutManager = LinearLayoutManager(mActivity)

        recyclerView.adapter = SMCBuyHomeAdapter().apply {
            setNewData(mSMCDetailEntity.cards_list)
        }

        tv_pay_record.setOnClickListener {
            startActivity(Intent(activity, SMCBuyRecordListActivity::class.java))
        }

        tv_continue_pay.setOnClickListener {
            SMCPayActivity.start(mActivity, 2)
        }

        tv_rule.apply {

            val data = mSMCDetailEntity

            tv_receive_plat_coin.apply {
                // The claim button starts disabled when buy_list reports today's coins as already
                // taken, and its label follows the same check.
                isEnabled = !data.buy_list.isTodayGet()
                text = if (data.buy_list.isTodayGet()) "今日已领取" else "领取平台币"
            }

            tv_expire_time.text =
                DateUtils.FORMATTER.formatTimestamp(
                    data.buy_list.expire_time,
                    "yyyy-MM-dd HH:mm"
                ) + "过期"

            // The amount is coloured separately from the surrounding text;
            // ReceiveCoinSuccessHandler rebuilds the same span after a claim.
            tv_total_coin.text = SpanUtils.with("您已累计获得")
                .append(data.buy_list.platform_money.toString())
                .setForegroundColor(getColorRes(R.color.color_F4251A))
                .append("平台币")
                .create()

            if (data.purchase_card_rule.isNotEmpty()) {
                // This click handler replaces the default one that opens WebViewActivity, so rule
                // links only get logged, and only URLs containing "search" do anything, opening
                // the game search dialog.
                setRichContent(tv_rule, data.purchase_card_rule) {
                    LogUtils.info("setRichContent",it)
                    if (it.contains("search")) {
                        SupportSmcGameSearchDialog().show(childFragmentManager)
                    }
                }
            }else{
                // With no rule text, both the rule body and its title are hidden.
                tv_rule.setGone()
                tv_rule_title.setGone()
            }
        }

        // Fade the title bar from transparent to white over the first 60dp of scrolling
        requireView().findViewById<ObservableScrollView>(R.id.scroll_view).setScrollViewListener { _, top, _, _ ->
            val distance = dp2pxWithoutContext(60f).toInt()
            // Zero or negative offset gives the transparent bar with white icons and text and dark
            // status bar icons off.
            if (top <= 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).setBackgroundColor(getColorRes(R.color.transparent))
                iv_back.setImageResource(R.drawable.ic_back_white)
                tv_center_title.setTextColor(getColorRes(R.color.white))
                tv_pay_record.setTextColor(getColorRes(R.color.white))
                StatusBarHelper.setLightMode(mActivity, false)
            } else if (top in 1..distance) {
                val scale = top.toFloat() / distance
                val alpha = (scale * 255).toInt()
                requireView().findViewById<LinearLayout>(R.id.ll_title).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_title).setBackgroundColor(getColorRes(R.color.white))
                tv_center_title.setTextColor(getColorRes(R.color.text_color_main))
                tv_pay_record.setTextColor(getColorRes(R.color.text_color_main))
                iv_back.setImageResource(R.drawable.ic_back)
                StatusBarHelper.setLightMode(mActivity, true)
            }
        }

        tv_receive_plat_coin.setOnClickListener { receiveTodayPlatCoin() }

        tv_receive_record.setOnClickListener {
            startActivity(Intent(activity, SMCReceivePlatCoinListActivity::class.java))
        }

        // A null or empty frag_list leaves rv_frg as the layout defines it. Nested scrolling is
        // turned off so the list scrolls with the enclosing scroll view.
        mSMCDetailEntity.frag_list?.let {
            if (it.isNotEmpty()) {
                rv_frg.setVisible()
                rv_frg.layoutManager = LinearLayoutManager(mActivity)
                rv_frg.isNestedScrollingEnabled = false
                rv_frg.adapter = MainHomeBTAdapter().apply {
                    setNewData(mSMCDetailEntity.frag_list)
                }
            }
        }
    }

    // Normalizes paragraph markup to line breaks before rendering the HTML rule text
    private fun setRichContent(
        textView: TextView,
        content: String,
        urlClick: ((String) -> Unit) = { WebViewActivity.start(textView.context, url = it) }
    ) {
        // Paragraph tags become line breaks and a leading break is cut off. For example,
        // "<p>a</p><p>b</p>" becomes "<br>a<br>b" and then "a<br>b".
        var newContent = content
            .replace("<p>", "<br>")
            .replace("</p>", "")
            .replace("<br><br/>", "")
        if (newContent.startsWith("<p>") || newContent.startsWith("<br>")) {
            newContent = newContent.substring(4)
        }
        LogUtils.info("handleRichContent",newContent)
        RichText.from(newContent)
            .size(
                Int.MAX_VALUE,
                Integer.MIN_VALUE
            )
            .showBorder(false)
            .fix(RichImageSizer())
            .urlClick {
                urlClick(it)
                // Returning true reports the link click as handled by this callback.
                true
            }
            .bind(textView.context)
            .into(textView)
    }

    private fun receiveTodayPlatCoin() {
        // The request comes from CoinRequestProvider and the result goes to
        // ReceiveCoinSuccessHandler. Neither keeps state between calls.
        launch<SMCReceiveTodayPlatCoinEntity> {
            onSuccess = ReceiveCoinSuccessHandler(this@SMCBuyFragment)
            request = CoinRequestProvider
        }
    }


    /**
     * The new total adds the claimed amount to the platform_money value from the arguments. For
     * example, 100 plus a claim of 5 shows 105. The stored entity itself is not changed. The
     * button is then relabelled and disabled to match the already-claimed state from initView.
     */
    private class ReceiveCoinSuccessHandler(private val fragment: SMCBuyFragment) : (SMCReceiveTodayPlatCoinEntity) -> Unit {
        override fun invoke(it: SMCReceiveTodayPlatCoinEntity) {
            "领取成功，${it.currency_num}平台币已到账".showToast()
            fragment.requireView().findViewById<TextView>(R.id.tv_total_coin).text =
                SpanUtils.with("您已累计获得")
                    .append((fragment.mSMCDetailEntity.buy_list.platform_money + it.currency_num).toString())
                    .setForegroundColor(getColorRes(R.color.color_F4251A))
                    .append("平台币")
                    .create()
            fragment.requireView().findViewById<RTextView>(R.id.tv_receive_plat_coin).text = "今日已领取"
            fragment.requireView().findViewById<RTextView>(R.id.tv_receive_plat_coin).isEnabled = false
        }
    }

    /**
     * A stateless singleton that issues a new receiveTodayPlatCoin call through the history
     * service each time it is invoked.
     */
    private object CoinRequestProvider : () -> Observable<DataResp<SMCReceiveTodayPlatCoinEntity>> {
        override fun invoke(): Observable<DataResp<SMCReceiveTodayPlatCoinEntity>> = ApiClient.instance.getHistoryService().receiveTodayPlatCoin()
    }

    private class RichImageSizer : SimpleImageFixCallback() {
        /**
         * Every image in the rule text is forced to 12dp by 12dp, whatever its own size or the
         * text size.
         */
        override fun onImageReady(holder: ImageHolder, textWidth: Int, textHeight: Int) {
            holder.setWidth(dp2pxWithoutContext(12f))
            holder.setHeight(dp2pxWithoutContext(12f))
        }
    }
}

/*
 * Shows the user's bean balance above a list of bean transactions loaded through requestPage, with
 * pull-to-refresh and load-more turned off. initView wires the back, rules and exchange buttons
 * and shows the balance cached in IntegralStateHolder. initData then fetches the user attributes,
 * which replace that number and update the holder. The rules text is fetched on the first tap and
 * cached, so later taps open the dialog without a request.
 */
package com.lorvivik.mwzs.ui.mine.integral

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.MineIntegralEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.mine.integral.state.IntegralStateHolder
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

class MineIntegralActivity : BaseListActivity<MineIntegralEntity>() {
    /**
     * An empty string means the rules are not loaded yet, so if the server returns empty rules,
     * every tap requests them again.
     */
    private var ruleContent: String = ""
    override fun isRefreshEnabled(): Boolean = false
    override fun isLoadMoreEnabled(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_mine_integral

    override fun createAdapter(): BaseQuickAdapter<MineIntegralEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MineIntegralEntity>(R.layout.item_my_integral) {
            override fun convert(helper: BaseViewHolder, item: MineIntegralEntity) {
                // The sign and colour come from isIncome: an income of 20 shows "+20" in
                // color_FA6400, and a spending of 20 shows "-20" in color_00D06A.
                helper.setText(R.id.tv_title, item.item_name)
                        .setText(R.id.tv_time, item.create_time)
                        .setText(R.id.tv_amount, (if(item.isIncome) "+" else "-") + item.amounts)
                        .setTextColor(R.id.tv_amount,
                                if(item.isIncome) getColorRes(R.color.color_FA6400) else getColorRes(R.color.color_00D06A))
            }
        }
    }

    override fun getEmptyText(): CharSequence = "暂无魔豆明细"

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this::onBackClick)
        // Builds a bold "魔豆明细" followed by a note in color_BDBDBD at 0.8 of the normal text size.
        findViewById<RTextView>(R.id.tv_title_tips).text =
                SpanUtils.with("魔豆明细").setBold().append(" (仅支持查看近3个月的记录)")
                        .setForegroundColor(getColorRes(R.color.color_BDBDBD))
                        .setProportion(0.8f).create()

        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this::onRuleClick)
        findViewById<RTextView>(R.id.tv_to_integral).setOnClickListener(this::openIntegralActivity)
        // Shows the value last stored in IntegralStateHolder.currentIntegral until loadUserAttr
        // replaces it with the current balance.
        findViewById<TextView>(R.id.tv_integral_num).text = IntegralStateHolder.currentIntegral.toString()
    }

    override fun initData() {
        // The base setup runs first, and the balance request follows it.
        super.initData()
        loadUserAttr()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineIntegralEntity>>> =
            ApiManager.getInstance().getVideoService().getIntegralDetails(page)

    private fun openIntegralActivity(v: View) {
        startActivity(Intent(this, IntegralActivity::class.java))
    }

    private fun loadUserAttr() {
        launch<UserAttrEntity> {
            // The balance refresh is silent: it shows no loading indicator and no error toast, so
            // on failure the cached number stays on screen.
            setShowLoading(false)
            setShowErrorToast(false)
            onSuccess {
                findViewById<TextView>(R.id.tv_integral_num).text = it.current_integral.toString()
                // Saving the balance means the next opening of this screen starts from this value
                // instead of an older one.
                IntegralStateHolder.currentIntegral = it.current_integral
            }
            request { ApiManager.getInstance().getAuthService().userAttr() }
        }
    }

    private fun onRuleClick(v: View) {
        showRule()
    }

    private fun showRule() {
        // The cached rules skip the network request.
        if (ruleContent.isNotEmpty()){
            IntegralDialogs.showRuleDialog(currentActivity(), "魔豆规则", ruleContent)
            return
        }
        launch<IntegralRuleEntity> {
            onSuccess {
                // The text is cached before the dialog opens, so a second tap uses the shortcut
                // above.
                ruleContent = it.rule_content
                IntegralDialogs.showRuleDialog(currentActivity(), "魔豆规则", it.rule_content)
            }
            // The rules are requested under the key "integral".
            request { ApiManager.getInstance().getVideoService().getIntegralRule("integral") }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }
}

/*
 * Lists the user's top-ups in two lists: rebateAdapter for those that qualify, with an apply
 * button, and failAdapter for the rest. loadRebates signs the user id, gets both lists in one
 * request and hands them to showRebates, which picks the empty or content state; a failed request
 * shows the error state. The same load runs on first show, on retry, on pull-to-refresh and when
 * an application succeeds in ApplyRebateActivity.
 */
package com.lorvivik.mwzs.ui.mine.rebate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.FragmentRebateBinding
import com.lorvivik.mwzs.databinding.ItemRebateBinding
import com.lorvivik.mwzs.entity.RebateDataEntity
import com.lorvivik.mwzs.entity.RebateEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.Md5Util

/**
 * 申请返利: the user's game top-ups of the last days. Those that qualify can be applied for; those
 * that don't are listed under them, greyed, so the user sees why a top-up is missing.
 */
class RebateFragment : BaseFragment() {

    /**
     * Bound lazily from requireView(), so it must not be touched before the fragment's view
     * exists.
     */
    private val binding by lazy { FragmentRebateBinding.bind(requireView()) }

    /**
     * Tapping apply opens ApplyRebateActivity for that top-up.
     */
    private val rebateAdapter = RebateAdapter { ApplyRebateActivity.start(mActivity, it) }

    private val failAdapter = RebateAdapter(onApply = null)

    /**
     * Registers for Event.REBATE_EVENT, which ApplyRebateActivity posts once an application went
     * through.
     */
    override val eventBusEnabled = true

    override fun getLayoutId() = R.layout.fragment_rebate

    override fun createStateView(): SimpleMultiStateView? = binding.stateView

    override fun initView() {
        binding.rebateList.layoutManager = LinearLayoutManager(mActivity)
        binding.rebateList.adapter = rebateAdapter
        binding.secondaryList.layoutManager = LinearLayoutManager(mActivity)
        binding.secondaryList.adapter = failAdapter
        // Pulling reloads without the loading state; the spinner is stopped in onFinally.
        binding.refreshLayout.setOnRefreshListener { loadRebates() }
    }

    override fun initData() {
        showLoadingState()
        loadRebates()
    }

    override fun onRetry() {
        loadRebates()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRebateEvent) loadRebates()
    }

    private fun loadRebates() {
        // Signed like the other SDK lists: the query string followed by the signing key.
        val sign = Md5Util.md5("uid=" + UserManager.getInstance().getUser().sdk_user_id + "&appid=" + 1000 + "YOUR_SIGN_KEY")
        launch<RebateDataEntity> {
            showLoading = false
            onSuccess { showRebates(it) }
            onError { showErrorState() }
            // Runs after success or error alike, so the refresh spinner always stops.
            onFinally { binding.refreshLayout.isRefreshing = false }
            request { RetrofitClient.api.getRebateList(sign) }
        }
    }

    private fun showRebates(rebates: RebateDataEntity) {
        // A null list counts as empty.
        val applicable = rebates.data.orEmpty()
        val failed = rebates.fail.orEmpty()
        // The empty state needs both lists empty; rows in either one are enough for content.
        if (applicable.isEmpty() && failed.isEmpty()) {
            showEmptyState()
            return
        }
        showContentState()
        rebateAdapter.setNewData(applicable)
        failAdapter.setNewData(failed)
        // The hint heads the second list and is shown only when that list has rows.
        binding.hintText.visibility = if (failed.isEmpty()) View.GONE else View.VISIBLE
        binding.hintText.text = "以下充值暂不满足返利条件"
    }

    /**
     * onApply is null for the top-ups that don't qualify: they show no button and are greyed.
     */
    private class RebateAdapter(private val onApply: ((RebateEntity) -> Unit)?) :
        BaseSingleItemAdapter<RebateEntity>(R.layout.item_rebate) {

        override fun convert(helper: BaseViewHolder, item: RebateEntity) {
            val binding = ItemRebateBinding.bind(helper.itemView)
            binding.iconImage.loadImage(item.logo, R.drawable.placeholder_game_icon)
            binding.titleText.text = item.game_name
            binding.subtitleText.text = "区服：${item.serverName}  角色：${item.roleName}"
            binding.valueText.text = "¥${item.money}"
            binding.tagText.text = item.tag
            binding.tagText.visibility = if (item.tag.isEmpty()) View.GONE else View.VISIBLE
            binding.footerText.text = "充值时间：" + DateUtils.formatTime(item.pay_time, "yyyy-MM-dd")
            // Hides the divider on the first data row; positions count header rows, so the first
            // item sits at headerLayoutCount.
            binding.divider.visibility = if (helper.adapterPosition == headerLayoutCount) View.GONE else View.VISIBLE
            binding.actionButton.visibility = if (onApply != null) View.VISIBLE else View.GONE
            binding.actionButton.text = "申请返利"
            // Set on every bind, even when the button is hidden; with a null onApply the tap does
            // nothing.
            binding.actionButton.setOnClickListener { onApply?.invoke(item) }
            // Half opacity marks a row that cannot be applied for.
            binding.root.alpha = if (onApply != null) 1f else 0.5f
        }
    }
}

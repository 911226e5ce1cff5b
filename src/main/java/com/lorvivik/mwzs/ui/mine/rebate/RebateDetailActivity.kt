/*
 * Shows one rebate application fetched by its id. loadData signs the user's SDK id, the appid and
 * the rebate id, then requests the record; the state view shows loading, error or content, and
 * reloadData repeats the request. showRecord copies the record into the rows, and a logout closes
 * the page.
 */
package com.lorvivik.mwzs.ui.mine.rebate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.databinding.ActivityRebateDetailBinding
import com.lorvivik.mwzs.entity.RebateRecordEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.Md5Util

/**
 * 返利详情: one rebate application - where it stands, and the top-up it was made for.
 */
class RebateDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_ID = "key_rebate_id"

        /**
         * @param id the application, as the apply request answers it
         */
        fun start(context: Context, id: String) {
            // The id travels as an intent extra and is read once, by rebateId.
            context.startActivity(Intent(context, RebateDetailActivity::class.java).putExtra(KEY_ID, id))
        }
    }

    override val eventBusEnabled = true

    private val binding by lazy {
        ActivityRebateDetailBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Empty when the extra is missing; the request is still sent with it.
     */
    private val rebateId: String by lazy { intent.getStringExtra(KEY_ID).orEmpty() }

    override fun getLayoutId() = R.layout.activity_rebate_detail

    override fun getStateView(): SimpleMultiStateView? = binding.multiStateView

    override fun initView() {
        binding.imageView.setOnClickListener { finish() }
        binding.titleText.text = "返利详情"
        // The apply and share actions of the layout are hidden on this page.
        binding.tvApply.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
    }

    override fun reloadData() {
        loadData()
    }

    override fun loadData() {
        showLoadingState()
        // uid, appid and id are joined as a query string, the signing key is appended, and the
        // whole is MD5-hashed; the id is also sent beside the sign.
        val sign = Md5Util.md5("uid=" + UserManager.getInstance().getUser().sdk_user_id + "&appid=" + 1000 + "&id=" + rebateId + "YOUR_SIGN_KEY")
        launch<RebateRecordEntity> {
            showLoading = false
            onSuccess { showRecord(it) }
            onError { showErrorState() }
            request { RetrofitClient.api.getRebateDetail(rebateId, sign) }
        }
    }

    private fun showRecord(record: RebateRecordEntity) {
        showContentState()
        with(binding) {
            tvTitle.text = record.statusDetailText
            tvTitle1.text = record.statusTipsText
            tvTitleRightDespFirst.text = record.game_name
            tvTitleRightDespFirst1.text = "¥${record.money}"
            tvTitleRightDespFirst2.text = record.tag
            tvTitleRightDesp1.text = record.serverName
            tvTitleRightDesp2.text = record.roleName
            tvTitleRightDesp3.text = record.roleID
            tvTitleRightDesp4.text = record.nick_name
            // The top-up date shows the day only; the apply time below keeps hours and minutes.
            tvTitleRightDesp5.text = DateUtils.formatTime(record.pay_time, "yyyy-MM-dd")
            tvTitleRightDesp6.text = DateUtils.formatTime(record.create_time, "yyyy-MM-dd HH:mm")
            // A failed application shows its remark as the reason; otherwise memo, or nothing when
            // memo is null.
            tvTitleRightDesp7.text = if (record.applyFailed) record.remark else record.memo.orEmpty()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        // The record belongs to the user who logged out, so the page closes.
        if (event.isLogout) finish()
    }
}

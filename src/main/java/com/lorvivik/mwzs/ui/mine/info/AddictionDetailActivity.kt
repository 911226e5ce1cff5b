/*
 * Shows the user's real-name verification record for anti-addiction checks. loadInfo fetches the
 * ID card info with a loading dialog and, on success, switches the state view to its content and
 * fills the labels through bindInfo. The fetch runs from initData, after a retry from the error
 * state, and after the edit dialog completes.
 */
package com.lorvivik.mwzs.ui.mine.info

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.IdCardInfoEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.activity_addiction_detail.*

/**
 * 防沉迷认证-详情页
 *
 */
class AddictionDetailActivity : BaseActivity() {


    private fun bindInfo(it: IdCardInfoEntity) {
        tv_name.text = it.real_name
        // Status "1" marks the card as pending; any other status labels it by age_type, and an
        // unknown age_type blanks the field. For example, status "0" with age_type 2 gives the
        // number followed by （16~18周岁）.
        tv_card_number.text = if (it.status == "1") {
            it.id_card + "（认证中）"
        } else {
            when (it.age_type) {
                1 -> it.id_card + "（已成年）"
                2 -> it.id_card + "（16~18周岁）"
                3 -> it.id_card + "（8~16周岁）"
                4 -> it.id_card + "（小于8周岁）"
                else -> ""
            }
        }
        // Only status "0" reads as completed; every other value, "1" included, shows the queued
        // text.
        tv_status.text = when (it.status) {
            "0" -> "己完成实名认证，该信息仅自己可见"
            else -> "已提交实名信息，排队等待系统认证中"
        }
        iv_addiction_logo.setImageResource(if (it.status == "0") R.drawable.ic_addiction_detail else R.drawable.ic_addiction_in_progress)
        tv_improve_info.run {
            // The improve link is hidden only when edit_num is 0; any other count, even a negative
            // one, shows it.
            setVisibleOrGone(when (it.edit_num) {
                0 -> false
                else -> true
            })
        }
        // For example, status "0" with edit_num 2 shows 补充完善实名认证（仅限2次）.
        tv_improve_info.text = if (it.status == "1") "更改认证信息" else "补充完善实名认证（仅限${it.edit_num}次）"
    }

    private fun loadInfo() {
        launch<IdCardInfoEntity> {
            showLoadingDialog(false)
            onSuccess {
                // Switches the state view to content, then fills it with the fetched record.
                showContent()
                bindInfo(it)
            }
            onError {
                showError()
            }
            onRequest {
                ApiManager.instance.userApi.idCardInfo()
            }
        }
    }

    override fun initData() {
        super.initData()
        loadInfo()
    }

    override fun initView() {
        tv_center_title.text = "实名认证"

        tv_improve_info.setOnClickListener {
            // The dialog's completion callback reloads the record so the page shows the edited
            // details.
            DialogUtils.showAddictionDialog(this, type = "1") {
                loadInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        LogUtils.warning("onResume", "onResume")
    }

    /**
     * 界面布局ID
     */
    override fun getLayoutId() = R.layout.activity_addiction_detail

    /**
     * 是否启用多状态布局
     */
    fun isStateEnabled() = true

    /**
     * 状态布局实例
     */
    override fun getStateView(): SimpleMultiStateView? = stateView

    /**
     * 点击重试后的回调
     */
    override fun onRetry() {
        super.onRetry()
        // Requests the record again after the user taps retry on the error state.
        loadInfo()
    }

}

/*
 * Binds each recycling entry to a list row: thumbnail, texts, visibility flags chosen from its
 * status, and, for redeemable entries, a repeating countdown. Each countdown job is stored as the
 * tag of the row's time view, so a later bind of the same holder can cancel it. It is also
 * collected in jobs, so the adapter's owner can reach every job started.
 */
package com.lorvivik.mwzs.ui.trade.recycle

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.trade.RecycleEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.launchRepeating as launchRepeatingDefaults
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.coroutines.Job

/**
 * ================================================
 * 描述：交易回收-回收列表 适配器
 *
 */
class RecycleListAdapter : BaseSingleItemAdapter<RecycleEntity>(R.layout.item_recycle_list) {

    /**
     * Grows by one for each redeemable bind. Nothing in this adapter removes these jobs or cancels
     * them as a group.
     */
    val jobs: MutableList<Job> by lazy { mutableListOf<Job>() }

    /**
     * Only the value 1 has an effect. With it, recycled entries show the expire marker. The value
     * only affects rows bound after it is set.
     */
    private var filterStatus: Int? = null

    override fun convert(helper: BaseViewHolder, item: RecycleEntity) {
        // A reused holder's countdown still writes the item it showed before: it is stopped first.
        (helper.getView<TextView>(R.id.tv_remaining_time).tag as? Job)?.cancel()
        helper.addOnClickListener(R.id.tv_redeem, R.id.iv_recycle)
            .loadRoundedImage(R.id.iv_icon, item.game_thumb)
            .setText(R.id.tv_title, item.game_title)
            .setText(R.id.tv_server, "区服：${item.game_service}")
            .setText(R.id.tv_account, "账号：${item.sdk_app_nickname}")
            .setText(R.id.tv_total_charge, "累计充值：￥${item.total_money}")
            .setText(R.id.tv_expected_coin, buildExpectedCoinText(item.expected_coin))
            .setGone(R.id.iv_expire, filterStatus == 1 && item.statusRecycled)
            .setGone(R.id.tv_wait_check, item.statusWaitCheck)
            .setGone(R.id.iv_recycle, item.recovery_status == null)
            .setGone(R.id.tv_expected_coin, item.recovery_status == null)
            .setGone(R.id.tv_redeem, item.statusCanRedeem)
            .setGone(R.id.tv_remaining_time, item.statusCanRedeem)
        if (item.statusCanRedeem) {// 可赎回
            // For example, expire_time 5000 and cur_time 2000 give 3000, the starting value passed
            // to the repeating launcher.
            val mill = item.expire_time - item.cur_time
            // The cast requires mContext to be a BaseActivity. The schedule block writes through
            // this holder, which is why the job is tagged on it below.
            val job = (mContext as BaseActivity).launchRepeatingDefaults(mill.toInt(), 1L, schedule = {
                helper.setText(R.id.tv_remaining_time, SpanUtils.with("剩余时间：").append(DateUtils.formatDuration(it.toLong())).setForegroundColor(R.color.color_E80B0B.getColorRes()).build())
            })
            helper.setTag(R.id.tv_remaining_time, job)
            // Keeps the same job from being listed twice.
            if (!jobs.contains(job)) {
                jobs.add(job)
            }
        }
    }

    fun setFilterStatus(status: Int?) {
        filterStatus = status
    }

    private fun buildExpectedCoinText(expectedCoin: Double?): SpannableStringBuilder {
        // A null expectedCoin is rendered as the text "null" by the string template.
        return SpanUtils.with("预计可得：").append("$expectedCoin").setForegroundColor(R.color.color_E80B0B.getColorRes()).setBold().append("（平台币）").build()
    }
}

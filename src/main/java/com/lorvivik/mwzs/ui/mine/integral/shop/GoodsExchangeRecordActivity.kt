/*
 * Shows the user's exchange records for goods bought with points as a paged list that can be
 * refreshed. The base list screen asks requestPage for each page, and the adapter from
 * createAdapter binds each record into a row. The adapter also holds a tip text view as its
 * header, and the header count decides which row hides its divider.
 */
package com.lorvivik.mwzs.ui.mine.integral.shop

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IntegralExchangeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ext.getColorRes as toColor
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.utils.SpanUtils

import io.reactivex.Observable

class GoodsExchangeRecordActivity : BaseListActivity<IntegralExchangeEntity>() {
    override fun isRefreshEnabled(): Boolean = true

    companion object {
        fun start(context: Context) {
            val action = Intent(context, GoodsExchangeRecordActivity::class.java)
            // Without this flag, starting the screen from a context that is not an Activity, such
            // as the application context, makes startActivity throw.
            action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(action)
        }
    }

    override fun initView() {
        super.initView()
        setTitle("兑换记录")
    }

    override fun createAdapter(): BaseQuickAdapter<IntegralExchangeEntity, BaseViewHolder> = object : BaseSingleItemAdapter<IntegralExchangeEntity>(R.layout.item_integral_exchange) {
        // The tip header is the only header, so headerLayoutCount is 1 and the first record sits
        // at adapterPosition 1. Then 1 - 1 = 0, so that row hides its divider.
        override fun convert(helper: BaseViewHolder, item: IntegralExchangeEntity) {
            // the divider is hidden on the first item below the header
            helper.setVisible(R.id.divider, helper.adapterPosition - headerLayoutCount != 0)
                    .setText(R.id.tv_name, item.goods_name)
                    .setImageUrlWithOptions(R.id.image, item.good_thumbnail)
                    .setText(R.id.time, item.create_time)
                    .setText(R.id.money, item.amounts + "魔豆")
                    .setText(R.id.status, createStatusString(item))
        }

        // The checks run in order, so a record flagged both failed and exchanged shows the failed
        // text. A record with none of the three flags gets an empty status after the label.
        fun createStatusString(item: IntegralExchangeEntity): SpannableStringBuilder {
            return SpanUtils.getBuilder("状态：")
                    .append(when {
                        item.isExchangeFailed -> {
                            "兑换失效"
                        }
                        item.isExchanged -> {
                            "已兑换"
                        }
                        item.isIssued -> {
                            "已发放"
                        }
                        else -> ""
                    })
                    .setForegroundColor(R.color.color_FA6400.toColor())
                    .create()
        }
    }.also { mAdapter ->
        val tips = TextView(mActivity)
        // The header is attached to the adapter right after it is built, before any row binds, so
        // the divider check already counts it.
        tips.text = "若您遇到兑换问题，请及时联系示例客服进行反馈处理。"
        tips.textSize = 13f
        tips.setBackgroundColor(R.color.color_F7F7F7.toColor())
        tips.setTextColor(R.color.color_929292.toColor())
        tips.setPadding(14f.dp2pxWithoutContext, 8f.dp2pxWithoutContext, 14f.dp2pxWithoutContext, 8f.dp2pxWithoutContext)
        mAdapter.addHeaderView(tips)
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<IntegralExchangeEntity>>> {
        // The page number from the base list class goes to the service unchanged.
        return ApiManager.instance.service.getExchangeRecords(page)
    }

    override fun shouldShowEmptyState() = true

}

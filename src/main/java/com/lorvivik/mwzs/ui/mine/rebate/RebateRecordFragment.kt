/*
 * Supplies the list base with two pieces: createPageRequest builds each page's signed request for
 * the rebate record list, and createAdapter binds every RebateRecordEntity into an
 * item_rebate_record row and opens RebateDetailActivity with the tapped record's id. Paging, lazy
 * loading and the empty state with getEmptyText's message are left to BaseSdkLazyLoadListFragment.
 */
package com.lorvivik.mwzs.ui.mine.rebate

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ItemRebateRecordBinding
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.RebateRecordEntity
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

/**
 * 申请记录: the user's rebate applications, newest first, each with its state; a tap shows the
 * application.
 */
class RebateRecordFragment : BaseSdkLazyLoadListFragment<RebateRecordEntity>() {

    override fun getLayoutId() = R.layout.activity_base_list

    override fun getEmptyText(): CharSequence = "暂无申请记录"

    override fun createAdapter(): BaseQuickAdapter<RebateRecordEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<RebateRecordEntity>(R.layout.item_rebate_record) {
            override fun convert(helper: BaseViewHolder, item: RebateRecordEntity) {
                val binding = ItemRebateRecordBinding.bind(helper.itemView)
                binding.iconImage.loadImage(item.logo, R.drawable.placeholder_game_icon)
                binding.titleText.text = item.game_name
                binding.nameText.text = "区服：${item.serverName}  角色：${item.roleName}"
                binding.amountText.text = "¥${item.money}"
                binding.timeText.text = "申请时间：" + DateUtils.formatTime(item.create_time, "yyyy-MM-dd HH:mm")
                binding.valueText.text = item.statusText
                binding.failedRemarkText.text = item.remark
                // The failure remark shows only when the application failed and the remark has
                // text; a failed record with an empty remark, or a record in any other state,
                // hides it.
                binding.failedRemarkText.visibility = if (item.applyFailed && item.remark.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }.apply {
            // The tapped position indexes the adapter's current data, so the id is that of the row
            // on screen.
            setOnItemClickListener { _, _, position -> RebateDetailActivity.start(activity2, data[position].id) }
        }
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<RebateRecordEntity>>> {
        // Signed like the other SDK lists: the query string followed by the signing key.
        val sign = Md5Util.md5("uid=" + UserManager.getInstance().getUser().sdk_user_id + "&appid=" + 1000 + "&page=" + page + "YOUR_SIGN_KEY")
        // The hashed string is uid=<sdk_user_id>&appid=1000&page=<page> with the key appended, so
        // page 3 ends in &page=3 followed by the key. Only page and sign are passed to the API,
        // and the uid comes from UserManager's user at the moment the page is requested.
        return RetrofitClient.api.getRebateRecordList(page, sign)
    }
}

/*
 * Lists recommended coupons page by page for the lazy-loading base fragment, and opens the game
 * detail screen when a row is tapped. Unlike the user's own coupon list, its request takes only
 * the page number and carries no signature.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import io.reactivex.Observable

/**
 * 描述:代金券==》推荐代金券
 */
class RecommendCouponListFragment : BaseSdkLazyLoadListFragment<CouponEntity>() {

    override fun getLayoutId() = R.layout.activity_base_list

    override fun createAdapter(): BaseQuickAdapter<CouponEntity, BaseViewHolder> {
        val adapter = CouponListAdapter()
        // position indexes adapter.data, the loaded coupons, and the tapped coupon's id is passed
        // on with fromCoupon = true.
        adapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.Launcher.start2(activity2, adapter.data[position].id, fromCoupon = true)
        }
        return adapter
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
    }
    /**
     * Each page comes straight from the user service, with the base fragment choosing the page
     * number.
     */
    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<CouponEntity>>> = ApiManager.getInstance().userService
            .getRecommendCoupons(page)
}

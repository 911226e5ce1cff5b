/*
 * Shows the signed-in user's coupons for one status as a paged list, loaded by the lazy-loading
 * base fragment. The status string set by newInstance is read back from the arguments on each page
 * request. It is sent as an integer and also folded into an MD5 signature with the username, a
 * fixed app id and the page number. createAdapter adds a notice header above the rows, and
 * initView sets the empty state, row spacing and background.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

/**
 * 描述:代金券==》我的优惠券
 */
class MineCouponListFragment : BaseSdkLazyLoadListFragment<CouponEntity>() {
    /**
     * The three status values, unused, used and expired, are the strings newInstance accepts and
     * the request sends as status.
     */
    companion object FACTORY {
        const val TYPE_UNUSED = "1"
        const val TYPE_USED = "2"
        const val TYPE_EXPIRED = "3"

        /**
         * Stores the status under the "type" key that createPageRequest reads back, so the
         * fragment should be created through this method.
         */
        fun newInstance(type: String): MineCouponListFragment {
            val fragment = MineCouponListFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun createAdapter(): BaseQuickAdapter<CouponEntity, BaseViewHolder> {

        val adapter: BaseQuickAdapter<CouponEntity, BaseViewHolder> = CouponAdapter()
        //添加头部提示
        val headerView = TextView(activity2)
        headerView.textSize = 12F
        headerView.text = "代金券仅限当前APP账户在游戏内充值使用"
        headerView.gravity = Gravity.CENTER
        headerView.setTextColor(ContextCompat.getColor(activity2, R.color.orange))
        // 6 dp is converted to pixels for the screen density and applied to all four sides.
        val padding = DensityUtils.dp2px(activity2, 6F)
        headerView.setPadding(padding, padding, padding, padding)
        adapter.addHeaderView(headerView)
        return adapter
    }

    override fun initView() {
        super.initView()
        // The empty layout is inflated only when that state is first needed, so its text and top
        // icon are set in this callback, and other states keep their defaults.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { state, view ->
            when (state) {
                // empty state layout
                MultiStateView.STATE_EMPTY -> {
                    view.findViewById<TextView>(R.id.tv_empty).apply {
                        text = "暂无代金券"
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(activity2, R.drawable.ic_empty_coupon), null, null)
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(0, 14))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
    }

    /**
     * 发送接口请求，获取分页数据
     *
     * @param page 页数
     */
    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<CouponEntity>>> {

        // Every caller passes one of the TYPE_ constants, so the status always reads as a number.
        val type = arguments?.getString("type") ?: ""

        // The signed text must keep this field order and use the same status and page as the
        // request. For user abc, status 2 and page 3 it is
        // username=abc&appid=1000&status=2&page=3, with the constant suffix appended directly and
        // the whole string then hashed.
        val sign = Md5Util.md5("username=${UserManager.getInstance().user.username}&appid=1000&status=$type" +
                "&page=$page" +
                "YOUR_APP_SIGN_KEY")

        // The status goes out as an integer parsed from the same string that was signed.
        return RetrofitClient.api.getMineCouponList(page, type.toInt(), sign = sign)

    }

    /**
     * Opting in lets an empty result show the state set up in initView.
     */
    override fun shouldShowEmptyState(): Boolean {
        return true
    }
}

/*
 * Pages through a coupon list filtered by tag and title, fetching each page from the API with an
 * MD5 signature built from the title, page and total. The base list fragment calls createAdapter
 * for row binding and createPageRequest for each page. onErrorCode stores a total that later
 * requests send and sign. search replaces the title and calls refreshData.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.argument as arg
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.Md5Util
import io.reactivex.Observable

class CouponListFragment : BaseSdkLazyLoadListFragment<CouponEntity>() {

    /**
     * Starts at 0 and is overwritten by onErrorCode. It is both sent to the API and hashed into
     * the signature, so the two always carry the same value.
     */
    private var total: Int = 0
    /**
     * Both filters are delegated to arg() and assigned in newInstance. mTitle is also rewritten by
     * search.
     */
    private var mTagId: String by arg()
    private var mTitle: String by arg()

    override fun initView() {
        super.initView()
        // The empty view is inflated lazily, so its text and icon are set in this callback when it
        // appears. Other states keep their default content.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { state, viewInflated ->
            when (state) {
                // empty state
                MultiStateView.STATE_EMPTY -> {
                    viewInflated.findViewById<TextView>(R.id.tv_empty).text = "暂无代金券"
                    viewInflated.findViewById<TextView>(R.id.tv_empty).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(activity2, R.drawable.ic_empty_coupon),
                        null,
                        null
                    )
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
    }

    override fun onErrorCode(total: Int) {
        this.total = total
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun createAdapter(): BaseQuickAdapter<CouponEntity, BaseViewHolder> {
        return CouponListAdapter().apply {
            // Opens the detail page for the tapped coupon's id, flagged as reached from the coupon
            // list.
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.start(activity2, data[position].id, fromCoupon = true)
            }
            // The "no more content" footer is added once, when the adapter is created, with a 14dp
            // padding on every side.
            addFooterView(TextView(activity2).apply {
                text = getStringRes(R.string.footer_no_more_content)
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(activity2, R.color.text_color_light))
                val padding = DensityUtils.dp2px(activity2, 14f)
                setPadding(padding, padding, padding, padding)
            })
        }
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<CouponEntity>>> {
        // request signature
        val sign = Md5Util.md5("appid=1000&title=$mTitle&page=$page&total=$total&sdk_version_code=SIGN_KEY_PLACEHOLDER")
        return RetrofitClient.getApi().getAllCouponList(mTagId, page, total, mTitle, sign)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 根据游戏名搜索游戏 */
    fun search(keyword: String) {
        // The new keyword becomes the title used in both the request and its signature on the
        // reload that refreshData starts.
        mTitle = keyword
        hideProgress()
        refreshData()
    }

    companion object {
        const val DEFAULT_TAG_ID = "0"

        fun newInstance(tagId: String, title: String = ""): CouponListFragment =
            CouponListFragment().apply {
                this.mTagId = tagId
                this.mTitle = title
            }
    }
}

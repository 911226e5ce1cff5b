/*
 * Runs the coupon center screen: a title bar with a shortcut to the user's own coupons, a strip of
 * recommended coupons, a tabbed pager of coupon lists and a keyword search. loadData sends the
 * recommend and tab requests together, and only when both succeed does it fill the strip and build
 * one CouponListFragment per tab, plus a leading all tab. A search hides the pager, shows the
 * fl_search_result frame and passes the keyword to a single reused CouponListFragment. Emptying
 * the search field reverses that swap.
 */
package com.lorvivik.mwzs.ui.mine.coupon

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.common.isUserLogin
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.CouponCenterRecommendEntity
import com.lorvivik.mwzs.entity.CouponCenterTabEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_all_coupon_list.*

/**
 * @description 全部代金券
 */
class AllCouponListActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the entry source, which is reported in the tracking event sent from
         * initData.
         */
        const val EXTRA_FROM: String = "from"
    }

    // A missing extra stays null, while an empty string is replaced by a fixed placeholder label,
    // so the tracked name is never blank.
    private val fromSource: String? by lazy {
        intent?.getStringExtra(EXTRA_FROM)?.ifEmpty { "无来源" }
    }

    private val showTitleBar = true
    private val recommendAdapter: CouponRecommendAdapter by lazy { CouponRecommendAdapter() }
    private var searchKeyword = ""

    // Lazy, so the keyword is read from et_search on first access. That happens inside
    // performSearch after the blank check, so the fragment starts with the first search's trimmed
    // keyword and tag "0".
    private val couponListFragment: CouponListFragment by lazy {
        CouponListFragment.newInstance(
            "0",
            et_search.text.toString().trim()
        )
    }

    override fun getLayoutId() = R.layout.activity_all_coupon_list

    // showTitleBar is a constant true, so this always reports the content layout as enabled.
    override val contentLayoutEnabled get() = showTitleBar

    override fun initView() {
        setTitleText("代金券中心")

        // Opens MineCouponActivity only when isUserLogin() returns true. Otherwise the tap does
        // nothing here.
        setRightTitle("我的代金券") {
            if (isUserLogin()) {
                startActivity(Intent(this, MineCouponActivity::class.java))
            }
        }
        tv_right.textSize = 14f
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.color_929292))

        tv_search.setOnClickListener {
            performSearch()
        }

        // Returns true only for the search action, which marks it as handled. Any other IME action
        // falls through to the default handling.
        et_search.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Clearing the text, by typing or through iv_search_clear, resets searchKeyword
                // and brings the pager back in place of the search results.
                if (s.isEmpty()) {
                    iv_search_clear.setInvisible()
                    searchKeyword = ""
                    view_pager.setVisible()
                    fl_search_result.setInvisible()
                } else {
                    iv_search_clear.setVisible()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // setText(null) leaves the field empty, which fires afterTextChanged with an empty
        // Editable, so the watcher above restores the pager.
        iv_search_clear.setOnClickListener {
            et_search.setText(null)
        }
    }

    override fun loadData() {
        loadCouponData()
    }

    override fun initData() {
        super.initData()
        // fromSource is nullable, and Kotlin's toString on null yields the text "null", so a
        // missing extra is sent as that string.
        trackActivityEventData("bt_coupon_center", mapOf("name" to fromSource.toString()))
    }

    private fun performSearch() {
        val keyword = et_search.text.toString().trim()
        // Input is trimmed first, so "  pizza " searches for "pizza", while "   " becomes blank
        // and only shows the toast.
        if (keyword.isBlank()) {
            showToast("请输入搜索关键字")
            return
        }
        KeyboardUtils.hideKeyboard(getActivity(), et_search)

        searchKeyword = keyword

        view_pager.setInvisible()
        fl_search_result.setVisible()

        // 复用 CouponListFragment 执行搜索
        if (!couponListFragment.isAdded) {
            // On the first search the fragment is placed into the result frame, carrying its
            // keyword from creation. On later searches it is already added, so it gets the new
            // keyword through search instead.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_search_result, couponListFragment)
                .commitAllowingStateLoss()
        } else {
            couponListFragment.search(keyword)
        }
    }

    /**
     * 查看更多优惠券推荐
     */
    private fun onRecommendTitleClick(view: View) {
        FrgContainerTitleActivity.startWithTitle(
            getActivity(),
            RecommendCouponListFragment::class.java.name,
            tv_recommend_title.text.toString()
        )
    }

    // Suppresses the lint check for an override that doesn't call super. Nothing is written to
    // outState here.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) = Unit

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    private fun loadCouponData() {
        // zip emits one pair only after both requests emit. An error from either goes to onError
        // and drops the other result.
        addDisposable(Observable.zip(
            ApiManager.instance.apiService.couponRecommend,
            RetrofitClient.api.couponTabs,
            BiFunction<DataResp<CouponCenterRecommendEntity>, DataResp<MutableList<CouponCenterTabEntity>>, Pair<DataResp<CouponCenterRecommendEntity>, DataResp<MutableList<CouponCenterTabEntity>>>> { recommendResp, tabsResp -> recommendResp to tabsResp })
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DisposableObserver<Pair<DataResp<CouponCenterRecommendEntity>, DataResp<MutableList<CouponCenterTabEntity>>>>() {
                // The recommend data is handled before the tabs, and both are read from data
                // without a null check.
                override fun onNext(t: Pair<DataResp<CouponCenterRecommendEntity>, DataResp<MutableList<CouponCenterTabEntity>>>) {
                    showContentView()
                    showRecommend(t.first.data)
                    setupTabs(t.second.data)
                }

                override fun onError(e: Throwable) {
                    showEmptyView()
                }

                override fun onComplete() {
                }
            })
        )
    }

    /**
     * 推荐优惠券
     */
    private fun showRecommend(recommend: CouponCenterRecommendEntity) {
        // With no recommended coupons the method returns before touching the views, so the title
        // gets no click listener and keeps its layout state.
        if (recommend.list.isNullOrEmpty()) return

        tv_recommend_title.setOnClickListener { onRecommendTitleClick(it) }

        rv_recommend.adapter = recommendAdapter.apply { setNewData(recommend.list) }
        rv_recommend.isVisible = true
        tv_recommend_title.isVisible = true
        tv_recommend_title.text = recommend.name
    }

    private fun setupTabs(tabs: MutableList<CouponCenterTabEntity>) {
        // Mutates the response list in place. Putting the all tab at index 0 keeps tab positions
        // and pager pages aligned.
        tabs.add(0, CouponCenterTabEntity.createTabAll())
        // One fragment per tab in the same order, each filtered by its tag_id.
        view_pager.adapter =
            CommonPagerAdapter<CouponListFragment>(
                supportFragmentManager,
                tabs.map { CouponListFragment.newInstance(it.tag_id) })

        tabLayout.setupWithViewPager(view_pager)
        // Called after setupWithViewPager, with the same list that now includes the all tab.
        MagicIndicatorHelper
            .addCouponTabs(this@AllCouponListActivity, tabLayout, tabs)
    }
}

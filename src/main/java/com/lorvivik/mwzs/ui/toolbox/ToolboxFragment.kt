/*
 * Shows a toolbox screen: a list of tool entries under a header that holds a banner carousel and a
 * search button, filled by one network request. initView sets up the list, pull-to-refresh, the
 * search click and the banner. initData and each pull-to-refresh call loadContent, whose success
 * path passes the response to renderContent. The header is added to the adapter only on the first
 * successful load. Banner autoplay starts when the fragment becomes visible to the user and stops
 * when it is hidden or paused.
 */
package com.lorvivik.mwzs.ui.toolbox

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.databinding.FragmentToolboxBinding
import com.lorvivik.mwzs.databinding.HeaderToolboxBinding
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.ToolboxContentEntity
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class ToolboxFragment : BaseFragment() {
    private val binding by FragmentViewBinding(FragmentToolboxBinding::class.java, this)

    /**
     * Nullable argument; when set, initView reports it once as a tool-usage tracking event.
     */
    var mFrom: String? by argumentNullable()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the fragment is attached, and the banner lives in
        // a lazily inflated header, so the banner is not touched until the fragment is added.
        if (!isAdded) return
        if (isVisibleToUser) {
            startBanner()
        }else {
            stopBanner()
        }
    }

    override fun createStateView(): SimpleMultiStateView? = binding.stateView

    override val customView: View get() = binding.root

    override fun initData() {
        loadContent()
    }

    /**
     * Built on first use. The footer note under the list has 14dp padding on every side.
     */
    private val toolboxAdapter by lazy {
        ToolboxAdapter().apply {
            addFooterView(TextView(activity2).apply {
                text = R.string.footer_no_more_content.getStringRes()
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(activity2, R.color.text_color_light))
                DensityUtils.dp2px(activity2, 14f).also { setPadding(it, it, it, it) }
            })
        }
    }

    /**
     * Inflated against the RecyclerView without attaching, so it gets list layout params but only
     * appears once renderContent adds it as a header.
     */
    private val headerBinding by lazy { HeaderToolboxBinding.inflate(layoutInflater, binding.recyclerView, false) }

    private val bannerAdapter by lazy { ToolboxBannerAdapter(activity2) }

    /**
     * The cast fixes the banner's generic types so setAdapter accepts ToolboxBannerAdapter; it is
     * not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private val bannerView by lazy { headerBinding.banner as Banner<HomeBannerEntity, ToolboxBannerAdapter> }

    override fun initView() {
        mFrom?.let { from ->
            this@ToolboxFragment.trackFragmentEventData("tool_feature_usage", hashMapOf("toolOfList" to from))
        }
        binding.recyclerView.apply {
            ViewUtils.disableRecyclerChangeAnimations(this)
            setHasFixedSize(true)
            addItemDecoration(SpacesItemDecoration(5, 5))
            adapter = toolboxAdapter
        }
        binding.refreshLayout.setOnRefreshListener { loadContent() }
        headerBinding.toolboxButton.setOnClickListener(::openSearch)
        // The lifecycle observer ties banner playback to this fragment; the indicator is 4dp tall,
        // 4dp wide when unselected and 10dp when selected.
        bannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(activity2))
            .setIndicatorWidth(dp2pxWithoutContext(4f), dp2pxWithoutContext(10f))
            .setIndicatorHeight(dp2pxWithoutContext(4f))
    }

    private fun stopBanner() {
        bannerView.stop()
    }

    override fun onPause() {
        super.onPause()
        stopBanner()
    }

    private fun loadContent() {
        launch<ToolboxContentEntity> {
            showLoading(false)
            onSuccess {
                // Refreshing is cleared on success, on failure and again on completion, so the
                // pull-to-refresh spinner stops on every outcome.
                binding.refreshLayout.isRefreshing = false
                showContent()
                renderContent(it)
            }
            onFailure {
                binding.refreshLayout.isRefreshing = false
            }
            onComplete {
                binding.refreshLayout.isRefreshing = false
            }
            // Supplies the request that launch runs; the callbacks registered above receive its
            // result.
            api { ApiManager.instance.godfatherApiService.toolcase() }
        }
    }

    private fun startBanner() {
        bannerView.start()
        // After restarting, the inner list is scrolled back to the current page to realign it.
        resetBannerScroll()
    }

    // Scrolls the banner's inner RecyclerView back to the current page
    private fun resetBannerScroll() {
        (bannerView.viewPager2?.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(bannerView.viewPager2.currentItem)
    }

    private fun renderContent(entity: ToolboxContentEntity) {
        // The check keeps repeated loads, such as each pull-to-refresh, from stacking duplicate
        // headers.
        if (toolboxAdapter.headerLayoutCount == 0) {
            toolboxAdapter.addHeaderView(headerBinding.root)
        }
        // A null or empty banner list leaves the banner's visibility unchanged and sends no
        // exposure event.
        entity.banner_list?.takeIf { it.isNotEmpty() }?.let {
            bannerView.setDatas(entity.banner_list)
            bannerView.setVisible()
            this@ToolboxFragment.trackFragmentEventData("All_Ads_Space", hashMapOf("advertisement_exposure" to "\u5de5\u5177\u7bb1-banner"))
        }
        // Replaces the whole item list; the header and footer stay in place.
        toolboxAdapter.setNewData(entity.toolcase_list)
    }

    /**
     * Zero because customView supplies the root view.
     */
    override fun getLayoutId() = 0

    /**
     * The clicked view is unused; the search screen opens inside the container activity, named by
     * class.
     */
    private fun openSearch(v: View) {
        FrgContainerActivity.startWithActivity(activity2, ToolboxSearchFragment::class.java.name)
    }
}

/*
 * Shows a paged post list under a header that holds the user's followed topics and the topic
 * categories. Header data and the first post page are fetched separately. loadHeaderData fills the
 * header, while the base list class pages posts through requestPage and hands the first page to
 * setData. Two flags record which of the two has arrived, and showContentView stays blocked until
 * both are set, so content appears only once the header and first page are both in. Retry clears
 * the flags, and a login event reloads both.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.MoTanHomeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import com.lorvivik.mwzs.ui.home.post.MoTanMoreTopicListFragment
import com.lorvivik.mwzs.ui.home.post.MoTanTopicAdapter
import com.lorvivik.mwzs.ui.mine.collect.MineCollectActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ClickFeedbackUtils
import com.lorvivik.mwzs.utils.JzvdHelper
import com.lorvivik.mwzs.utils.SpanBuilder
import io.reactivex.Observable

/**
 * @desc 首页-魔弹-帖子列表
 */
class HomeMoTanFragment : BaseLazyLoadListFragment<GameTopicPostItemEntity>() {
    /**
     * Inflated once with no parent and then reused; createAdapter attaches this same view as the
     * list header, so every findViewById on it reaches the header that is on screen.
     */
    private val headerViewLazy by lazy { LayoutInflater.from(baseActivity).inflate(R.layout.header_home_motan, null) }
    private val topicAdapterLazy by lazy { MoTanTopicAdapter() }
    private val classifyAdapterLazy by lazy { ClassifyAdapter() }
    /**
     * True only when both the header request and the first list page have succeeded;
     * showContentView checks it before revealing content.
     */
    private val loadSuccess: Boolean
        get() = headerDataLoaded && firstPageLoaded

    private var headerDataLoaded = false  // 头部数据是否已加载
    private var firstPageLoaded = false   // 第一页列表是否已加载

    private fun getHeaderView(): View {
        return headerViewLazy
    }

    private fun getTopicAdapter(): MoTanTopicAdapter {
        return topicAdapterLazy
    }

    private fun getClassifyAdapter(): ClassifyAdapter {
        return classifyAdapterLazy
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyLoad() {
        // 加载头部数据
        loadHeaderData()
        super.onLazyLoad()

    }

    private fun loadHeaderData() {
        request<MoTanHomeEntity> {
            showLoading = false
            onSuccess { model: MoTanHomeEntity ->
                headerDataLoaded = true
                // This does nothing unless the first page has also arrived, so the header alone
                // never reveals the content.
                showContentView()
                renderHeader(model)
            }
            onError {
                // The error view appears only if the header has never loaded; a failed refresh
                // after an earlier success leaves the old header on screen.
                if (!headerDataLoaded) showErrorView()
            }
            request { ApiClient.getInstance().getApiService().getMoTanHome() }
        }
    }

    private fun renderHeader(model: MoTanHomeEntity) {
        // The title row and followed-topic strip are hidden when the followed list is empty,
        // replacing the login-based visibility set in initView.
        getHeaderView().findViewById<LinearLayout>(R.id.ll_title).visibleOrGone(model.my_collect.list.isNotEmpty())
        getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect).visibleOrGone(model.my_collect.list.isNotEmpty())
        getTopicAdapter().setNewData(model.my_collect.list)
        getClassifyAdapter().setNewData(model.classify)
        // The total is appended in brackets after the label, for example a total of 12 gives
        // 我的关注(12).
        getHeaderView().findViewById<TextView>(R.id.tv_my_collect).text = SpanBuilder.from("我的关注").append("(${model.my_collect.total})").setProportion(0.8f).setForegroundColor(ColorUtils.getColor(R.color.color_929292)).build()
    }

    override fun refresh() {
        // The header reloads alongside the list; the flags are not cleared here, so the current
        // content stays visible during a refresh.
        loadHeaderData()
        super.refresh()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            // Logging in changes the followed topics, so onLazyLoad fetches the header and the
            // list again.
            onLazyLoad()
        }
    }

    // 注册EventBus（基类以 eventBusEnabled 决定是否注册）
    override val eventBusEnabled: Boolean
        get() = true


    override fun setData(firstPageData: List<GameTopicPostItemEntity>) {
        super.setData(firstPageData)
        // Marked only after the base class has taken the data; the hot divider and title show only
        // when the first page has posts, so an empty list also hides the hot section heading.
        firstPageLoaded = true
        if (firstPageData.isNotEmpty()) {
            getHeaderView().findViewById<View>(R.id.div_hot).visible()
            getHeaderView().findViewById<TextView>(R.id.tv_hot).visible()
        } else {
            getHeaderView().findViewById<View>(R.id.div_hot).gone()
            getHeaderView().findViewById<TextView>(R.id.tv_hot).gone()
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        return ApiClient.getInstance().getApiService().getMoTanPostList(page)
    }


    override fun showContentView() {
        // Calls that arrive before both loads have finished are dropped, not queued.
        if (loadSuccess) {
            // 数据正常才加载
            super.showContentView()
        }
    }

    override fun initView() {
        super.initView()
        // 头部
        getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect).layoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
        getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect).adapter = getTopicAdapter()
        getHeaderView().findViewById<TextView>(R.id.tv_to_my_collect_all).setOnClickListener {
            // Opens the collection screen only for a logged-in user; for anyone else the tap does
            // nothing.
            if (isLoggedIn()) {
                MineCollectActivity.start(baseActivity, 3)
            }
        }
        // The starting visibility follows ImageLoader.isLogin(); renderHeader later resets it
        // based on whether the followed list is empty.
        getHeaderView().findViewById<LinearLayout>(R.id.ll_title).visibleOrGone(ImageLoader.isLogin())
        getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect).visibleOrGone(ImageLoader.isLogin())
        ClickFeedbackUtils.attach(getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect))
        getHeaderView().findViewById<RecyclerView>(R.id.rv_my_collect).addItemDecoration(SpacesItemDecoration(14, 0))

        // 话题分类
        val mClassifyRv = getHeaderView().findViewById<RecyclerView>(R.id.rv_cate)
        mClassifyRv.layoutManager = LinearLayoutManager(baseActivity)
        // Only tv_to_all acts, because each item registers it through addOnClickListener; position
        // indexes the adapter data to get the category name, used as the title, and its id.
        getClassifyAdapter().setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_to_all) {
                FrgContainerTitleActivity.start(baseActivity, MoTanMoreTopicListFragment::class.java.name, getClassifyAdapter().data[position].classify_name, MoTanMoreTopicListFragment.buildArgs(getClassifyAdapter().data[position].id))
            }
        }
        mClassifyRv.adapter = getClassifyAdapter()

        // requireView throws if no fragment view exists yet, so this step needs initView to run
        // after the view has been created.
        JzvdHelper.attach(baseActivity, requireView().findViewById(R.id.recyclerView))
    }

    override fun onRetry() {
        // Both flags are cleared so that showContentView stays blocked until the header and first
        // page load again.
        headerDataLoaded = false
        firstPageLoaded = false
        onLazyLoad()
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        // The host activity must be a BaseActivity for this cast to succeed.
        val adapter = HomeGamePostAdapter(baseActivity as BaseActivity)
        // Because the header is added here, it has to stay a single shared instance.
        adapter.addHeaderView(getHeaderView())
        return adapter
    }

    /**
     * Each category row shows its name, its count in brackets, and a horizontal strip of that
     * category's topics.
     */
    private inner class ClassifyAdapter : BaseSingleItemAdapter<MoTanHomeEntity.ClassifyEntity>(R.layout.item_motan_topic_cate) {
        override fun convert(helper: BaseViewHolder, item: MoTanHomeEntity.ClassifyEntity) {
            helper.setText(R.id.tv_topic_cate_name, item.classify_name)
                    .setText(R.id.tv_topic_cate_num, "(${item.total})")
                    .addOnClickListener(R.id.tv_to_all)

            val mContent = helper.getView<RecyclerView>(R.id.rv_topic)
            mContent.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
            // A new topic adapter is built on every bind, so a recycled row shows only this
            // category's list.
            val adapter = MoTanTopicAdapter()
            adapter.setNewData(item.list)
            mContent.adapter = adapter
            ClickFeedbackUtils.attach(mContent)
            // Recycled rows keep their decorations, so the spacing is added only once per
            // RecyclerView to keep it from stacking.
            if (mContent.itemDecorationCount <= 0)
                mContent.addItemDecoration(SpacesItemDecoration(14, 0))
        }
    }
}

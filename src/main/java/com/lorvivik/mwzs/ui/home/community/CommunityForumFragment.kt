/*
 * Shows a paged list of posts under a header that a separate home-data request fills with followed
 * topics and topic categories. The two flags isDataLoaded and isFirstPageLoaded gate
 * showContentView, so content appears only after both the header request and the first page of
 * posts have succeeded. refresh and onLazyLoad start the header request and then hand over to the
 * base list loading, while onRetry clears both flags first. A login-success event runs refresh,
 * and the login-dependent header rows are shown or hidden in initView and again when header data
 * binds.
 */
package com.lorvivik.mwzs.ui.home.community

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.MoTanHomeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.post.HomeGamePostAdapter
import com.lorvivik.mwzs.ui.home.post.MoTanMoreTopicListFragment
import com.lorvivik.mwzs.ui.home.post.MoTanTopicAdapter
import com.lorvivik.mwzs.ui.mine.collect.MineCollectActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.JzvdHelper
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.Observable

@Deprecated("不再使用", ReplaceWith("CommunityForumFragment2"))
class CommunityForumFragment : BaseLazyLoadListFragment<GameTopicPostItemEntity>() {

    override fun shouldShowEmptyState(): Boolean = super.shouldShowEmptyState()

    /**
     * Inflated once with no parent and attached as the adapter header in createAdapter; setData,
     * initView and bindHeader all find its children by id on this same instance.
     */
    private val mHeaderView by lazy {
        LayoutInflater.from(activity2).inflate(R.layout.header_home_motan, null)
    }

    private val topicAdapter by lazy {
        MoTanTopicAdapter(false)
    }

    private val categoryAdapter by lazy {
        CategoryAdapter()
    }

    /**
     * Set only by a successful header request and never cleared except in onRetry, so a later
     * failed refresh keeps the old header instead of showing the empty view.
     */
    private var isDataLoaded = false
    private var isFirstPageLoaded = false
    /**
     * Clearing both flags blocks showContentView until both requests succeed again and lets a
     * header error show the empty view.
     */
    override fun onRetry() {
        isDataLoaded = false
        isFirstPageLoaded = false
        refresh()
    }
    /**
     * Both requests run side by side; the order they finish in does not matter because
     * showContentView checks both flags.
     */
    override fun refresh() {
        loadHomeData()
        super.refresh()
    }

    /**
     * Reached from the base list flow and from loadHomeData's success, so whichever request
     * finishes second is the one that actually shows the content.
     */
    override fun showContentView() {
        if (!isDataLoaded || !isFirstPageLoaded) return
        super.showContentView()
    }

    override fun onLazyLoad() {
        loadHomeData()
        super.onLazyLoad()
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicPostItemEntity, BaseViewHolder> {
        val gamePostAdapter =
                HomeGamePostAdapter(
                        activity2 as BaseActivity
                )
        gamePostAdapter.addHeaderView(mHeaderView)
        return gamePostAdapter
    }

    override fun requestPage(pageNum: Int): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>> {
        return ApiManager.getInstance().userService.getPostList(pageNum)
    }

    /**
     * The hot divider and title depend on the first page only: an empty first page hides both, and
     * any item shows them.
     */
    override fun setData(firstPageData: List<GameTopicPostItemEntity>) {
        super.setData(firstPageData)
        isFirstPageLoaded = true
        if (firstPageData.isNotEmpty()) {
            mHeaderView.findViewById<View>(R.id.div_hot).setVisible()
            mHeaderView.findViewById<TextView>(R.id.tv_hot).setVisible()
        } else {
            mHeaderView.findViewById<View>(R.id.div_hot).setGone()
            mHeaderView.findViewById<TextView>(R.id.tv_hot).setGone()
        }
    }

    override fun initView() {
        super.initView()

        mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect).layoutManager =
                LinearLayoutManager(activity2, RecyclerView.HORIZONTAL, false)
        mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect).adapter = topicAdapter
        mHeaderView.findViewById<TextView>(R.id.tv_to_my_collect_all)
                .setOnClickListener(this::onMyCollectAllClick)

        // Initial state comes from login only; bindHeader later overrides it with whether
        // my_collect.list has items, so a logged-in user with no followed topics ends with both
        // hidden.
        mHeaderView.findViewById<LinearLayout>(R.id.ll_title).setVisibleOrGone(isLoggedIn())
        mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect)
                .setVisibleOrGone(isLoggedIn())
        ViewUtils.disableRecyclerChangeAnimations(mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect))
        mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect)
                .addItemDecoration(SpacesItemDecoration(14, 0))

        mHeaderView.findViewById<RecyclerView>(R.id.rv_cate).layoutManager =
                LinearLayoutManager(activity2)
        mHeaderView.findViewById<RecyclerView>(R.id.rv_cate).adapter = categoryAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                onCategoryChildClick(adapter, view, position)
            }
        }

        // requireView throws if no view exists yet, so this must run after the fragment's view is
        // created.
        JzvdHelper.addRecyclerViewAutoPlayScrollListener(
                activity2,
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
        )
    }

    /**
     * Intentionally empty, so the base class's dismissal does nothing for this screen.
     */
    override fun dismissLoadingDialog() {

    }

    /**
     * When checkLogin returns false nothing is opened here.
     */
    private fun onMyCollectAllClick(view: View) {
        if (checkLogin()) {
            MineCollectActivity.start(activity2, 0)
        }
    }

    /**
     * Only tv_to_all is handled, registered per row in CategoryAdapter.convert; position indexes
     * categoryAdapter.data, and that category's classify_name becomes the title while its id goes
     * into the fragment arguments.
     */
    private fun onCategoryChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) = when (view.id) {
        R.id.tv_to_all -> {
            FrgContainerTitleActivity.launcher
                    .startWithBundle(
                            activity2,
                            MoTanMoreTopicListFragment::class.java.name,
                            (categoryAdapter.data[position] as MoTanHomeEntity.ClassifyEntity).classify_name,
                            MoTanMoreTopicListFragment.buildArgs((categoryAdapter.data[position] as MoTanHomeEntity.ClassifyEntity).id)
                    )
        }
        else -> {
            // other child views are ignored
        }
    }

    /**
     * The flag is set before showContentView so the gate can pass once the first page is also in;
     * errors show the empty view only if header data has never loaded.
     */
    private fun loadHomeData() = launch<MoTanHomeEntity> {
        useCodeObserver = false
        onSuccess {
            isDataLoaded = true
            showContentView()
            bindHeader(it)
        }
        onError {
            if (!isDataLoaded) {
                showEmptyView()
            }
        }
        request { ApiManager.getInstance().userService.getHomeData() }
    }

    /**
     * The collect title and row are visible only when my_collect.list has items; the title is a
     * fixed label followed by the total in parentheses at 0.8 size in grey, e.g. total 3 appends
     * "(3)".
     */
    private fun bindHeader(entity: MoTanHomeEntity) {
        mHeaderView.findViewById<LinearLayout>(R.id.ll_title)
                .setVisibleOrGone((entity.my_collect.list.isNotEmpty()))
        mHeaderView.findViewById<RecyclerView>(R.id.rv_my_collect)
                .setVisibleOrGone((entity.my_collect.list.isNotEmpty()))
        topicAdapter.setNewData(entity.my_collect.list)

        categoryAdapter.setNewData(entity.classify)

        mHeaderView.findViewById<TextView>(R.id.tv_my_collect).setText(
                SpanUtils.with("我的关注")
                        .append("(${entity.my_collect.total})")
                        .setProportion(0.8f)
                        .setForegroundColor(getColorRes(R.color.color_929292))
                        .create()
        )
    }

    /**
     * Each category row holds its own horizontal topic list, built from that category's list.
     */
    private inner class CategoryAdapter : BaseSingleItemAdapter<MoTanHomeEntity.ClassifyEntity>
    (R.layout.item_motan_topic_cate) {

        override fun convert(helper: BaseViewHolder, item: MoTanHomeEntity.ClassifyEntity) {
            helper.setText(R.id.tv_topic_cate_name, item.classify_name)
                    .setText(R.id.tv_topic_cate_num, "(${item.total})")
                    .addOnClickListener(R.id.tv_to_all)
            val rv = helper.getView<RecyclerView>(R.id.rv)
            rv.layoutManager = LinearLayoutManager(activity2, RecyclerView.HORIZONTAL, false)
            // A fresh adapter is set on every bind, so a recycled row never shows the previous
            // category's topics.
            rv.adapter = MoTanTopicAdapter().apply { setNewData(item.list) }

            ViewUtils.disableRecyclerChangeAnimations(rv)

            // Recycled rows keep their decorations, so this check stops the spacing from being
            // added again on each bind.
            if (rv.itemDecorationCount <= 0) {
                rv.addItemDecoration(SpacesItemDecoration(14, 0))
            }
        }
    }

    /**
     * Only login-success events are handled; all others are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) refresh()
    }

    override val eventBusEnabled: Boolean get() {
        return true
    }
}

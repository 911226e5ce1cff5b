/*
 * Screen that lists mod games, opened through start with a title and a sort type carried as intent
 * extras. createPresenter reads the sort type, and initView wires pull-to-refresh and load-more to
 * the presenter. Every request sends the current isListMode value. The lazily built ModGameAdapter
 * is shared by the recycler view and by getListAdapter, which the base class uses.
 */
package com.lorvivik.mwzs.ui.home.mod

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as ListLoadMoreView
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

class ModGameListActivity : BaseMVPActivity<ModGameContract.Presenter>(), ModGameContract.ModGameView {

    /**
     * 创建Presenter
     */
    override fun createPresenter(): ModGamePresenter {
        // getStringExtra gives null when the extra is missing, and start may also store an
        // explicit null, so the presenter can receive a null sort type.
        val sortType = intent.getStringExtra(KEY_SORT_TYPE)
        return ModGamePresenter(sortType)
    }

    override val useStateLayout: Boolean = true
    override fun getStateView(): SimpleMultiStateView = findViewById(R.id.stateView)
    override fun getListAdapter(): BaseMultiItemAdapter<ModGameItemEntity> = mAdapter

    /**
     * Reading fetchData runs its getter, so this bare expression issues a fresh load request.
     */
    override fun onEmptyRetry() {
        fetchData

    }

    override fun onErrorRetry() {
        fetchData
    }

    /**
     * The initial load and pull-to-refresh both go through refreshData, so they send the same
     * request.
     */
    override fun loadData() = refreshData()

    override fun initView() {
        val title = intent.getStringExtra(KEY_TITLE)
        setTitleText(title)
        // The spinner this starts is cleared in stopRefreshing.
        findViewById<SLRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            refreshData()
        }
        with(findViewById<RecyclerView>(R.id.recyclerView)) {
            setBackgroundColor(ContextCompat.getColor(getActivityContext(), R.color.common_bg))
            // Turning off change animations stops rows from cross-fading when the adapter reports
            // item changes.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(getActivityContext())
            mAdapter.run {
                // Scrolling to the end of the recycler view calls loadMoreData, which asks the
                // presenter for the next batch in the current mode.
                setOnLoadMoreListener({ loadMoreData() },
                        findViewById(R.id.recyclerView))
                setLoadMoreView(ListLoadMoreView())
            }
            // The adapter is attached only after the layout manager and the load-more setup are in
            // place.
            this.adapter = mAdapter
        }

    }

    override fun stopRefreshing() {
        // Called once the presenter has finished, to hide the pull-to-refresh indicator.
        findViewById<SwipeRefreshLayout>(R.id.refreshView).isRefreshing = false
    }

    /**
     * 获取布局资源文件
     *
     * @return Int
     */
    override fun getLayoutId(): Int = R.layout.activity_base_list


    /**
     * Sent to the presenter with every load and load-more request.
     */
    private var isListMode: Boolean = false

    /**
     * Built on first access, so initView and getListAdapter use the same instance.
     */
    private val mAdapter: BaseMultiItemAdapter<ModGameItemEntity> by lazy { ModGameAdapter() }

    private fun toggleLayoutMode() {
        isListMode = !isListMode
        mAdapter.data.forEach {
            it.isList = this.isListMode
        }
        mAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(ContextCompat.getColor(getActivityContext(), if (isListMode) R.color.white else R.color.common_bg))
    }

    /**
     * A property with a side-effecting getter: each read calls the presenter's loadData, so a
     * plain mention of fetchData acts as a method call.
     */
    private val fetchData: Unit get() = getPresenter().loadData(isListMode)

    private fun loadMoreData() {
        getPresenter().loadMore(isListMode)
    }

    private fun refreshData() {
        fetchData
    }

    companion object Launcher {
        /**
         * 传递参数标识
         */
        private const val KEY_TITLE = "key_title"
        /**
         * Intent extra keys, shared by start when writing and by createPresenter and initView when
         * reading.
         */
        private const val KEY_SORT_TYPE = "key_sort_type"

        /**
         * 游戏模组列表入口
         *
         * @param activity Context
         * @param sortType String? 排序类型
         */
        fun start(activity: Context, title: String, sortType: String? = "2") {
            // When sortType is left out it defaults to "2". A null passed explicitly is still
            // stored under the key and reads back as null.
            Intent(activity, ModGameListActivity::class.java).also {
                with(it) {
                    putExtra(KEY_TITLE, title)
                    putExtra(KEY_SORT_TYPE, sortType)
                }
                activity.startActivity(it)
            }
        }
    }


}

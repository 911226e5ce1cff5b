/*
 * Shows a paged game list filtered by one tag, with a horizontal tag strip above it. Loading
 * begins by fetching the main categories, or cached draft tags when the title is "我的" and the user
 * is not logged in. applyTagData then fills the strip, selects its first tag and starts the base
 * list loading, which pages through requestPage with the current tagId and sortType. Tag taps, the
 * filter popup and the sort radio group each change tagId or sortType and then call refresh. Every
 * item's isList flag is set from listMode, both when pages arrive and on toggle, so the shared
 * adapter picks the row layout.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as StatisticsRecorder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.DataObserver as ResultObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone as hide
import com.lorvivik.mwzs.ext.setVisible as show
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
import com.lorvivik.mwzs.ui.game.cate.popup.GameCateTagFilterPopup
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.layoutmanager.CenterLayoutManager
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.utils.cache.DraftCacheHolder
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_game_cate_tag_list.*
import java.util.ArrayList

/**
 * ================================================
 * 描    述：标签分类游戏列表活动类
 * ================================================
 */

class GameCateByTagListActivity : BaseListActivity<GameMultiItemEntity>() {

    companion object {
        private const val cateKey = "key_cate"
        private const val tagKey = "key_cate_tag"
        private const val titleKey = "key_title"
        private const val umIdKey = "key_um_id"

        const val sortTypeKey = "key_sort_type"

        /**
         * Puts cateId, tagId, title and sortType into the intent as extras; sortType defaults to
         * "2", the same value the hot-sort button sets.
         */
        fun start(
            context: Context,
            cateId: String,
            title: String = "玩法",
            tagId: String? = "",
            sortType: String? = "2",
            flag: Boolean = false
        ) {
            val intent = Intent(context, GameCateByTagListActivity::class.java)
            intent.putExtra(cateKey, cateId)
            intent.putExtra(tagKey, tagId)
            intent.putExtra(titleKey, title)
            intent.putExtra(sortTypeKey, sortType)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to "0" when the extra is missing; applyTagData matches this value against each
     * category's type_id.
     */
    private val cateId by lazy { intent.getStringExtra(cateKey) ?: "0" }
    private val titleLazy by lazy { intent.getStringExtra(titleKey) }

    /**
     * Set to "2" by the hot button and "1" by the newest button, and sent with every page request.
     */
    private var sortType: String = "2"
    private val umEventId by lazy { intent.getStringExtra("key_um_event_id") ?: "" }

    /**
     * Stays empty until applyTagData or selectTag assigns it; requestPage sends whatever it holds
     * at call time.
     */
    private var tagId: String = ""
    private val pagingEnabled: Boolean = true          // 启用分页功能
    private var listMode: Boolean = true               // 列表模式 or 卡片模式
    /**
     * Captured in toggleListMode before the adapter is redrawn in the other mode.
     */
    private var firstVisiblePosition = 0               // 第一个可见的Item位置
    private val tagLayoutManager by lazy {
        CenterLayoutManager(
            mActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    /**
     * Holds the user's own tags; it is handed to the filter popup and replaced on update-my-tags
     * events.
     */
    private var mTopTagList: List<TagEntity>? = null
    /**
     * Index into mTagAdapter.data; applyTagData resets it to 0 whenever the strip is refilled.
     */
    private var mSelectedTagPosition = 0


    private val mTagAdapter by lazy {
        object :
            BaseSingleItemAdapter<TagEntity>(R.layout.item_topic_type_tag) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                helper.getView<TextView>(R.id.text).also {
                    it.text = item.tag_name
                    // The highlight compares against the row's adapter position, so a selection
                    // change needs a full notifyDataSetChanged to redraw both the old and the new
                    // tag.
                    it.isSelected = mSelectedTagPosition == helper.adapterPosition
                }
            }
        }
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        // Each item's isList is set to the inverse of listMode before the base class stores the
        // page, so new rows match the mode already on screen; appendData does the same for later
        // pages.
        firstPageData.forEach { it.isList = !listMode }
        super.setData(firstPageData)
    }

    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> = GameMultiAdapter()

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // The page number comes from the base list; because tagId and sortType are read on each
        // call, a refresh after changing either fetches the new filter.
        return ApiClient.instance.apiService.getGameListByTag(page, tagId, sortType = sortType)
    }

    override fun isLoadMoreEnabled(): Boolean = pagingEnabled

    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        moreListData.forEach { it.isList = !listMode }
        super.appendData(moreListData)
    }

    override fun getLayoutId(): Int = R.layout.activity_game_cate_tag_list

    override fun initView() {
        super.initView()
        iv_filter.setOnClickListener { showTagFilterPopup() }
        setTitle(titleLazy)
        div_title.visibility = View.GONE
        // 标题栏视图
        iv_right.show()
        iv_right.setImageResource(R.drawable.ic_list_list)
        iv_right.setOnClickListener { toggleListMode() }
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        view_gradient.hide()
        // 切换排序方式
        rg_game_cate_sort.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_hot -> sortType = "2"
                R.id.rb_new -> sortType = "1"
            }
            // Reloads from the first page with the new sort, then jumps the list to the top.
            refresh()
            recyclerView.scrollToPosition(0)
        }
        initStateView()

        rv_tag.addItemDecoration(
            SpacesItemDecoration(
                14,
                0
            )
        )

        rv_tag.layoutManager = tagLayoutManager
        rv_tag.adapter = mTagAdapter
        mTagAdapter.setOnItemClickListener { adapter, view, position ->
            selectTag(position)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data[position].adData != null) {
                return@setOnItemClickListener
            }
            if (umEventId.isNotEmpty()) {
                // The event name is umEventId plus the 1-based position, so a tap on position 2
                // gets the suffix "_3".
                StatisticsRecorder.onEvent(mActivity, "${umEventId}_${getNextIndex(position)}")
            }
            GameDetailActivity.start(mActivity, mAdapter.data[position].id)
        }
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isUpdateMyTagsEvent) {
            // Only update-my-tags events are handled, and their payload is cast to a tag list.
            val tags = event.eventData as MutableList<TagEntity>
            onMyTagsUpdated(tags)
        }
    }


    /**
     * Deferred so the game list is not requested until tags are known; applyTagData calls
     * super.loadData once the strip is filled.
     */
    override fun loadData() {
        loadCategories()
    }

    // 切换列表模式 或者 卡片模式
    private fun toggleListMode() {
        StatisticsRecorder.onEvent(mActivity, if (listMode) "game_type_tag_list_button" else "game_type_tag_card_button")
        listMode = !listMode
        // Read before the redraw so it reflects what the user was looking at in the old mode.
        firstVisiblePosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        mAdapter.data.forEach { it.isList = !listMode }
        // 切换图标
        iv_right.setImageResource(if (!listMode) R.drawable.ic_list_card else R.drawable.ic_list_list)
        mAdapter.notifyDataSetChanged()
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(mActivity, if (!listMode) R.color.white else R.color.common_bg)
        )
    }

    private fun selectTag(position: Int) {
        StatisticsRecorder.onEvent(mActivity, "game_cate_tag_${position + 1}")
        // CenterLayoutManager scrolls the tapped tag toward the middle; a fresh RecyclerView.State
        // is passed because no real one is at hand here.
        tagLayoutManager.smoothScrollToPosition(rv_tag, RecyclerView.State(), position)
        mSelectedTagPosition = position
        tagId = mTagAdapter.data[mSelectedTagPosition].tag_id
        mTagAdapter.notifyDataSetChanged()
        refresh()
    }

    // 获取下一个 Index
    private fun getNextIndex(i: Int) = i + 1

    // 应用标签数据
    private fun applyTagData(list: List<TagCateEntity>? = null, myTag: List<TagEntity>? = null) {
        // For "我的" the user's tags are used; otherwise the category whose type_id equals cateId
        // supplies the list, and no match gives an empty strip, e.g. the default cateId "0" with
        // no such category.
        val data = if (isMyCate) myTag else list?.find { it.type_id == cateId }?.list ?: mutableListOf()
        mTopTagList = myTag
        // Selects the first tag, or "" when the list is empty or null.
        tagId = data?.getOrNull(0)?.tag_id ?: ""
        mSelectedTagPosition = 0
        mTagAdapter.setNewData(data)
        // Starts the base list loading only after tagId is set, so the first request already
        // carries the chosen tag.
        super.loadData()
    }

    /**
     * Derived purely from the title text, so every "我的" check depends on the title passed to
     * start.
     */
    private val isMyCate get() = titleLazy == "我的"

    // 加载分类数据
    private fun loadCategories() {
        // A logged-out user on the "我的" screen gets locally cached draft tags, and no network call
        // is made.
        if (!ImageLoader.isLoggedIn && isMyCate) {
            stateView_game_cate_tag.showContent()
            applyTagData(myTag = DraftCacheHolder.cache.draftTags())
            return
        }
        mCompositeDisposable.add(
            ApiClient.instance.apiService.getMainCate()
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object :
                    ResultObserver<MainCateEntity>() {
                    override fun onSuccess(t: MainCateEntity) {
                        // Emptiness is judged on the list this screen will show, but both lists
                        // are passed on so applyTagData can choose and keep the user's tags.
                        val data = if (isMyCate) t.my_tag else t.list
                        if (data.isEmpty()) {
                            stateView_game_cate_tag.showEmptyView()
                        } else {
                            stateView_game_cate_tag.showContent()
                            applyTagData(t.list, t.my_tag)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        stateView_game_cate_tag.showErrorView()
                    }
                })
        )
    }

    // 显示分类筛选
    private fun showTagFilterPopup() {
        // toMutableList copies the tags, so the popup gets its own mutable list and never the
        // stored one.
        val tagList: MutableList<TagEntity> = if (mTopTagList.isNullOrEmpty()) ArrayList() else mTopTagList!!.toMutableList()
        val pop =
            GameCateTagFilterPopup(this, mTagAdapter.data, tagList, mSelectedTagPosition, isMyCate) { index, _ ->
                selectTag(index)
            }
        // The strip is hidden while the popup is open and shown again on dismiss.
        pop.setOnDismissListener {
            rv_tag.show()
        }
        pop.showAsDropDown(view)
        rv_tag.hide()
    }

    // 更新我的标签数据
    private fun onMyTagsUpdated(tags: MutableList<TagEntity>) {
        // An empty tag set on the "我的" screen closes it, a non-empty one refills the strip, and
        // other screens only keep the list for the popup.
        if (tags.isEmpty() && isMyCate) {
            finish()
        } else if (isMyCate) {
            applyTagData(myTag = tags)
        } else {
            mTopTagList = tags
        }
    }

    // 初始化 StateView
    private fun initStateView() {
        stateView_game_cate_tag.setEmptyResource(R.layout.state_empty)
            .setLoadingResource(R.layout.state_loading)
            .setRetryResource(R.layout.state_retry)
            .setNoNetResource(R.layout.state_no_net)
            .setNoLoginResource(R.layout.state_no_login)
            .build()
            .setOnReLoadListener(object : MultiStateView.onReLoadListener {
                override fun onReload() {
                    // Retry reruns category loading, which in turn restarts the game list.
                    loadCategories()
                }
            })
    }
}

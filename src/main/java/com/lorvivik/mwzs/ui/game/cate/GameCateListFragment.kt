/*
 * Shows a paged list of games for one tag, fetched from the game-list API with a sort code that
 * the hot/latest radio group switches between, and lets the user flip every row between two
 * layouts. After the first page is set, a native ad manager loads ads and inserts up to three of
 * them at fixed positions. Event-bus events are passed to a shared handler together with the
 * adapter.
 */
package com.lorvivik.mwzs.ui.game.cate

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.GameListEventHandler
import kotlinx.android.synthetic.main.fragment_game_cate_list.*
import io.reactivex.Observable

class GameCateListFragment : BaseListFragment<GameMultiItemEntity>() {

    /**
     * Tag id that newInstance stores in the fragment arguments and that every page request sends.
     */
    private var mTagId by argument<String>()

    /**
     * Sort code sent as gameSort: "2" is what the hot button selects and "1" is latest, so the
     * list starts in hot order.
     */
    private var sortType = "2"

    /**
     * Each item's isList is kept as the inverse of this flag, including items added later by
     * paging.
     */
    private var isListMode = false
    private var firstVisiblePosition = 0

    /**
     * Created on first use in setData and registered as an observer of this fragment's lifecycle.
     * The slots are filled in order, and each check sees the size already grown by earlier
     * inserts: with 12 items the first ad goes to 5 and the list becomes 13, so the second goes to
     * 10 and the list reaches 14, which is too short for position 15.
     */
    private val adManager by lazy {
        GMNativeAdManager(mActivity, onAdLoadSuccess = { ads ->
            // 将广告添加到列表中
            if (mAdapter.data.size >= 5 && ads.isNotEmpty()) {
                mAdapter.addData(5, GameMultiItemEntity(adData = ads[0]))
            }
            if (mAdapter.data.size >= 10 && ads.size > 1) {
                mAdapter.addData(10, GameMultiItemEntity(adData = ads[1]))
            }

            if (mAdapter.data.size >= 15 && ads.size > 2) {
                mAdapter.addData(15, GameMultiItemEntity(adData = ads[2]))
            }
        }).apply {
            lifecycle.addObserver(this)
        }
    }

    override val eventBusEnabled: Boolean get() = true

    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        moreListData.forEach {
            it.isList = !isListMode
        }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        firstPageData.forEach {
            it.isList = !isListMode
        }
        super.setData(firstPageData)
        // 数据加载完成后，加载广告
        adManager.loadAd()
    }

    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> {
        return GameMultiAdapter()
    }

    private fun toggleListMode() {
        isListMode = !isListMode

        // 记录当前滚动位置
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        mAdapter.data.forEach {
            it.isList = !isListMode
        }
        // The icon and background follow the new mode, and notifyDataSetChanged rebinds every row
        // so each one redraws with its new isList value.
        iv_right.setImageResource(if (!isListMode) R.drawable.ic_list_card else R.drawable.ic_list_list)
        mAdapter.notifyDataSetChanged()
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                mActivity,
                if (!isListMode) R.color.white else R.color.common_bg
            )
        )
    }

    override fun initView() {
        super.initView()
        iv_right
            .setVisibleOrInvisible(AppConfig.getCachedInitConfig()?.isShowGameListBigImageMode == true)
        iv_right
            .setImageResource(if (!isListMode) R.drawable.ic_list_card else R.drawable.ic_list_list)
        iv_right
            .setOnClickListener {
                toggleListMode()
            }
        recyclerView.addItemDecoration(SpacesItemDecoration(5, 5))
        rg_game_cate_sort.setOnCheckedChangeListener { _, checkId ->
            sortType = when (checkId) {
                R.id.rb_hot -> "2"
                R.id.rb_latest -> "1"
                else -> sortType
            }
            hideProgress()
            // refresh runs after sortType is updated because requestPage reads sortType on each
            // call.
            refresh()
            recyclerView.scrollToPosition(0)
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> =
        ApiManager.getInstance().apiSvr.requestGameList(page, mTagId, gameSort = sortType)

    override fun getLayoutId(): Int = R.layout.fragment_game_cate_list

    override fun onEventBus(event: Event<Any>) {
        GameListEventHandler.handleEvent(mActivity, mAdapter, event)
    }

    companion object {
        fun newInstance(tagId: String): BaseFragment = GameCateListFragment().apply {
            this.mTagId = tagId
        }
    }
}

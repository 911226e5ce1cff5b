/*
 * Shows a paged game list for one category and tag inside a filter screen, and reloads it when the
 * host's filters change. Each page request reads the current sort and filter values from the host
 * activity, with defaults when it is hosted elsewhere. When a tracking page key exists, every
 * loaded item is tagged with tracking data, and one fragment event is sent per refresh cycle. The
 * initialized flag is set in initData and cleared in onDestroyView, so refreshFilterResult touches
 * the list only while a view exists.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.game.FilterRefreshListener
import com.lorvivik.mwzs.ui.game.GameMultiListFragment
import com.lorvivik.mwzs.utils.AppUtils2
import kotlinx.android.synthetic.main.fragment_game_tag_filter_list.*
import io.reactivex.Observable

/**
 *  游戏标签页
 */
class GameFrgFilterListFragment : GameMultiListFragment(), FilterRefreshListener {

    private val fragId by lazy { arguments?.getString(KEY_FRAG_ID) ?: "" }
    private val tagId by lazy { arguments?.getString(KEY_TAG_ID) ?: "" }
    /**
     * Null only when no arguments were passed; a missing key gives 0.
     */
    private val tagTemplate by lazy { arguments?.getInt(KEY_TAG_TEMPLATE, 0) }
    private val fragName by lazy { arguments?.getString(KEY_FRAG_NAME, "") }
    private val positionId by lazy { arguments?.getString(KEY_POSITION_ID, "") ?: "" }
    /**
     * An empty key turns off all item tagging and event tracking below.
     */
    private val pageKey by lazy { AppUtils2.getUmPageName(positionId) }

    /**
     * Sort order defaults to "1" and the four filter ids to 0 when the host is not a
     * GameFragFilterListActivity. mainFlag is 0 only for template 0, so a null tagTemplate (no
     * arguments) also sends 1.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> =
        ApiManager.instance.gameApi.getGameList(
            page, fragId, tagId, (activity as? GameFragFilterListActivity)?.sortOrder ?: "1",
            (activity as? GameFragFilterListActivity)?.genreId ?: 0, (activity as? GameFragFilterListActivity)?.yearId ?: 0,
            (activity as? GameFragFilterListActivity)?.sortId ?: 0, (activity as? GameFragFilterListActivity)?.cateId ?: 0,
            mainFlag = if (tagTemplate != 0) 1 else 0)

    /**
     * Called by the host when filters change; it reloads from the first page and scrolls to the
     * top so the new results start in view.
     */
    override fun refreshFilterResult() {
        // 1、如果没有新建过视图，相应的不执行
        if (!initialized) return
        // 2、隐藏进度条
        hideProgress()
        // 3、刷新数据到最新
        refresh()
        // 4、移动到顶部
        recyclerView.scrollToPosition(0)
    }

    var initialized = false
    /**
     * True once the fragment event for the current refresh has been sent; hideRefresh clears it so
     * the next refresh reports again.
     */
    private var emitted = false
    override fun getLayoutId(): Int = R.layout.fragment_game_tag_filter_list
    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        if (pageKey.isNotEmpty()) {
            moreListData.forEach {
                // The last value joins id and name, so fragId "12" and fragName "Action" give
                // "12_Action"; setData tags the first page the same way.
                it.umEmitEntity = UmEmitEntity(pageKey, AppUtils2.getFragmentListName(positionId, true), "${fragId}_$fragName")
            }
        }
        super.appendData(moreListData)
    }

    override fun onCustomRefresh() {
        super.onCustomRefresh()
        // Sends at most one event between a refresh and the following hideRefresh, using the list
        // name built with false rather than the one given to items.
        if (!emitted && pageKey.isNotEmpty()) {
            emitted = true
            trackFragmentEventData(pageKey, mapOf(AppUtils2.getFragmentListName(positionId, false) to "${fragId}_$fragName"))
        }
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        if (pageKey.isNotEmpty()) {
            firstPageData.forEach {
                it.umEmitEntity = UmEmitEntity(pageKey, AppUtils2.getFragmentListName(positionId, true), "${fragId}_$fragName")
            }
        }
        super.setData(firstPageData)
    }

    override fun initData() {
        super.initData()
        // Set after the base setup so refreshFilterResult runs only once the list is ready.
        initialized = true
    }

    override fun hideRefresh() {
        super.hideRefresh()
        emitted = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
    }

    companion object {

        private const val TAG = "GameFrgFilterListFragment"
        const val KEY_FRAG_ID = "key_frag_id"
        const val KEY_TAG_ID = "key_tag_id"
        const val KEY_TAG_TEMPLATE = "key_tag_template"
        const val KEY_FRAG_NAME = "key_frag_name"
        const val KEY_POSITION_ID = "key_position_id"

        /**
         * tagTemplate defaults to 0, which makes requests send mainFlag 0; positionId defaults to
         * empty text, which the page key is then derived from.
         */
        fun newBundle(fragId: String, tagId: String,tagTemplate: Int = 0, fragName: String, positionId: String = ""): Bundle = bundleOf(
            KEY_FRAG_ID to fragId,
            KEY_TAG_ID to tagId,
            KEY_TAG_TEMPLATE to tagTemplate,
            KEY_FRAG_NAME to fragName,
            KEY_POSITION_ID to positionId
        )
    }
}

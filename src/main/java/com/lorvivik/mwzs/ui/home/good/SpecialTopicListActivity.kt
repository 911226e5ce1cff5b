/*
 * Shows a paged list of special topics that can be filtered by a horizontal row of category tags
 * or by a drop-down popup, and can switch between a one-column list and a two-column grid. Loading
 * the list first fetches the categories. applyTypeList puts an extra entry in front of them, fills
 * the tag row and then asks the base list to reload. requestPage reads selectedIndex and
 * selectedTypeId to pick an endpoint. isGridLayout is written onto each loaded item so rows match
 * the current layout.
 */
package com.lorvivik.mwzs.ui.home.good

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.home.good.adapter.SpecialTopicListAdapter
import com.lorvivik.mwzs.ui.home.good.popup.SpecialTopicTypePopup
import com.lorvivik.mwzs.ui.witget.layoutmanager.CenterLayoutManager
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils

import kotlinx.android.synthetic.main.activity_topic_type_tag.*

import io.reactivex.Observable

class SpecialTopicListActivity : BaseListActivity<SpecialTopicEntity>() {

    private var selectedIndex = 0
    /**
     * Starts false, so the screen opens as a single-column list and every item gets isList = true.
     */
    private var isGridLayout = false
    /**
     * Read once from the launching intent; falls back to "1" when the extra is absent or was put
     * as null.
     */
    private val sortType: String by lazy {
        intent.getStringExtra(sortTypeKey) ?: "1"
    }
    override fun isEmptyEnabled(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isRefreshEnabled(): Boolean = true

    /**
     * Holds the prepended entry plus the server categories and is passed to the popup. The tag
     * adapter gets a copy with the same order, so a position means the same category in both.
     */
    private val typeList = ArrayList<SpecialTopicTypeEntity>()
    private val tagLayoutManager: CenterLayoutManager by lazy {
        CenterLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
    }
    private val tagAdapter: SpecialTopicTypeTagAdapter by lazy { SpecialTopicTypeTagAdapter() }
    /**
     * Replaced by applyTypeList with the id of the prepended entry; requestPage only reads it when
     * selectedIndex is not 0.
     */
    private var selectedTypeId = "1"

    override fun initView() {
        super.initView()
        iv_filter.setOnClickListener { showTypePopup() }
        div_title.visibility = View.GONE
        setTitleText("全部专题")
        iv_right.setVisible()
        iv_right.setImageResource(R.drawable.ic_list_card)
        iv_right.setOnClickListener {
            toggleLayoutMode()
        }
        rv_tag.addItemDecoration(SpacesItemDecoration(14, 0))
        rv_tag.layoutManager = tagLayoutManager
        rv_tag.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            selectTag(position)
        }
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_bg))
        // toggleLayoutMode removes the decoration at index 0 after adding its own, so the order in
        // which decorations are added here matters.
        recyclerView.addItemDecoration(SpacesItemDecoration(5, 5))
    }

    /**
     * Shared by tag taps and popup picks. position must index tagAdapter.data. The full rebind is
     * needed because each tag's selected state is computed from selectedIndex at bind time.
     */
    private fun selectTag(position: Int) {
        trackActivityEventData("special_list_cate_click", mapOf("name" to tagAdapter.data[position].classify_name))
        tagLayoutManager.smoothScrollToPosition(rv_tag, RecyclerView.State(), position)
        recyclerView.scrollToPosition(0)
        selectedIndex = position
        selectedTypeId = tagAdapter.data[position].id
        tagAdapter.notifyDataSetChanged()
        hideProgress()
        onRefresh()
    }

    private fun toggleLayoutMode() {
        // The event is chosen before the flag flips: leaving grid mode logs "topic_list_button".
        UmengHelper.onEvent(mActivity, if (isGridLayout) "topic_list_button" else "topic_card_button")
        isGridLayout = !isGridLayout
        if (isGridLayout) {
            recyclerView.layoutManager = GridLayoutManager(this@SpecialTopicListActivity, 2)
            recyclerView.addItemDecoration(SpacesItemDecoration(13, 13))
        } else {
            recyclerView.layoutManager = LinearLayoutManager(this@SpecialTopicListActivity)
            recyclerView.addItemDecoration(SpacesItemDecoration(0, 0))
        }
        // drop the decoration that belonged to the previous layout
        recyclerView.removeItemDecorationAt(0)
        // The adapter is set again under the new layout manager, and its load-more view is reset
        // with it.
        recyclerView.adapter = mAdapter
        mAdapter.setLoadMoreView(getLoadMoreView())
        // Items carry the opposite of isGridLayout: in the two-column grid isList is false.
        mAdapter.data.forEach { it.isList = !isGridLayout }
        iv_right.setImageResource(if (isGridLayout) R.drawable.ic_list_list else R.drawable.ic_list_card)
        mAdapter.notifyDataSetChanged()
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, if (isGridLayout) R.color.common_bg else R.color.white))

    }

    /**
     * The second argument is "Subject_RecommendSubject_".
     */
    override fun createAdapter(): BaseQuickAdapter<SpecialTopicEntity, BaseViewHolder> = SpecialTopicListAdapter(sortType, subjectPrefix + "RecommendSubject_")

    /**
     * Reloading starts with the categories; the list itself reloads only from applyTypeList, so a
     * failed category request ends in the error state.
     */
    override fun reloadData() {
        loadTypeList()
    }

    override fun getStateView(): SimpleMultiStateView = stateView

    /**
     * onRefresh runs alongside the category request, and applyTypeList later triggers a further
     * reload through super.reloadData.
     */
    override fun loadData() {
        loadTypeList()
        onRefresh()
    }

    private fun loadTypeList() {
        // Added to compositeDisposable so the request is disposed with the screen's other
        // subscriptions.
        compositeDisposable.add(ApiManager.instance.gameApi.getTypeList().compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<List<SpecialTopicTypeEntity>>() {
                    override fun onData(t: List<SpecialTopicTypeEntity>) {
                        super.onData(t)
                        applyTypeList(t as MutableList<SpecialTopicTypeEntity>)
                    }

                    // Shows the error state without calling the observer's default handling.
                    override fun onError(e: Throwable) {
                        showErrorState()
                    }
                })
        )
    }

    private fun showTypePopup() {
        // The tag row is hidden while the popup is open and shown again when it is dismissed.
        SpecialTopicTypePopup(this, typeList, selectedIndex) { position: Int, _: SpecialTopicTypeEntity ->
            selectTag(position)
        }.apply {
            setOnDismissListener {
                rv_tag.setVisible()
            }
        }.showAsDropDown(view)
        rv_tag.setGone()
    }

    /**
     * Example: with three server categories, typeList and the tag row hold four entries, and
     * position 0 is the prepended one.
     */
    private fun applyTypeList(list: List<SpecialTopicTypeEntity>) {
        // The top bar is hidden when the server returns no categories, even though the prepended
        // entry is still added.
        rl_top.setVisibleOrGone(list.isNotEmpty())
        typeList.clear()
        typeList.add(SpecialTopicTypeEntity("-1", "推荐", "", "", "", "", ""))
        typeList.addAll(list)
        val data = ArrayList<SpecialTopicTypeEntity>().apply { addAll(typeList) }
        tagAdapter.setNewData(data)
        selectedTypeId = typeList[0].id
        // show the filter button only when the tags fill the row
        rv_tag.postDelayed({
            // The 100 ms delay lets the tag row lay out first, so tagLayoutManager.width reflects
            // the bound tags.
            iv_filter.setVisibleOrGone(tagLayoutManager.width >= DensityUtils.getScreenWidth() - iv_filter.width)
        }, 100)
        super.reloadData()
    }

    /**
     * Example: selectedIndex 0 uses getSpecialTopics and ignores the type id. selectedIndex 2
     * sends the id of the third tag to getSpecialTopicsBySort.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<SpecialTopicEntity>>> {
        return if (selectedIndex == 0) {
            ApiManager.instance.gameApi.getSpecialTopics(page = page)
        } else {
            ApiManager.instance.gameApi.getSpecialTopicsBySort(selectedTypeId, page = page)
        }
    }

    /**
     * Marks each new page before the base class appends it, so new rows use the current layout.
     */
    override fun appendData(moreListData: List<SpecialTopicEntity>) {
        moreListData.forEach { it.isList = !isGridLayout }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<SpecialTopicEntity>) {
        // Stamped before the base class binds the first page; the content view is shown first.
        firstPageData.forEach { it.isList = !isGridLayout }
        showContentView()
        super.setData(firstPageData)
    }

    /**
     * Inner class so convert can read selectedIndex; a tag is selected when its adapter position
     * equals it.
     */
    private inner class SpecialTopicTypeTagAdapter(layoutResId: Int = R.layout.item_topic_type_tag) : BaseSingleItemAdapter<SpecialTopicTypeEntity>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: SpecialTopicTypeEntity) {
            helper.getView<TextView>(R.id.text).run {
                text = item.classify_name
                isSelected = selectedIndex == helper.adapterPosition
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_topic_type_tag

    companion object {

        private const val subjectPrefix = "Subject_"

        const val sortTypeKey = "key_sort_type"

        /**
         * Defaults to "2". Passing null explicitly stores a null extra, so sortType becomes "1".
         */
        fun start(context: Context, sortType: String? = "2") {
            val starter = Intent(context, SpecialTopicListActivity::class.java)
            starter.putExtra(sortTypeKey, sortType)
            context.startActivity(starter)
        }

        fun startWithDefaultSort(context: Context) = start(context, "2")

    }
}

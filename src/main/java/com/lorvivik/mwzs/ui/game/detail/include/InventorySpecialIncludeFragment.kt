/*
 * Shows a list that mixes topic entries and inventory-list entries for the game or resource given
 * by mGameId and mType, with paging and a sort filter. Each page is fetched as two requests joined
 * with Observable.zip; the joined result is interleaved by fillItems and then replaces or extends
 * the adapter's data through addEntity. RefreshObserver handles first-page loads and switches the
 * state view between empty, content and error. MoreObserver handles later pages and undoes the
 * page increment on failure, and the shared page and filterId fields drive both paths.
 */
package com.lorvivik.mwzs.ui.game.detail.include

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.databinding.FragmentInventorySpecialIncludeBinding
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FilterEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.inventory.IncludeInventoryZipEntity
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.home.inventory.MainInventoryAdapter
import com.lorvivik.mwzs.ui.witget.popu.FilterSortPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver

/**
 * 包含该游戏的清单
 *
 */
class InventorySpecialIncludeFragment : BaseLazyLoadFragment() {

    /**
     * Both values are read from the fragment arguments, which newInstance builds with these
     * property names as keys.
     */
    private val mGameId: String by argument()
    private val mType: String by argument()
    private val binding: FragmentInventorySpecialIncludeBinding by FragmentViewBinding(
        FragmentInventorySpecialIncludeBinding::class.java,
        this
    )
    private val adapter by lazy {
        MainInventoryAdapter()
    }
    private var filterId = 1 //1 热门 2 最新


    /**
     * With add true the items are appended and the current load-more is marked complete; otherwise
     * they replace the whole list, as after a refresh or a filter change.
     */
    private fun addEntity(it: IncludeInventoryZipEntity, add: Boolean = false) {
        val arr = arrayListOf<InventoryAdapterEntity>()

        //专题与游戏单按2:2交替排列
        fillItems(arr, it.inventory.list.listIterator(), it.topic.list.iterator())

        if (add) {
            adapter.addData(arr)
            adapter.loadMoreComplete()
        } else {
            adapter.setNewData(arr)
        }
        // Paging ends only when neither source reports more data. This check runs after
        // loadMoreComplete, so an exhausted last page still ends load-more.
        if (it.inventory.has_more == 0 && it.topic.has_more == 0) {
            LogUtils.warning("InventorySpecialIncludeFragment", "loadMoreEnd")
            adapter.loadMoreEnd()
        }

    }

    //每轮先加 sizeI 个专题，再加 startI 个游戏单，直到两者都取完
    private fun fillItems(
        arr: MutableList<InventoryAdapterEntity>,
        i: Iterator<InventoryGameEntity>?,
        t: Iterator<SpecialTopicEntity>?,
        startI: Int = 2, sizeI: Int = 2
    ) {
        // Worked example with 3 inventory items and 5 topics: round one adds T T G G, round two
        // adds T T G, and round three adds T. The result is T T G G T T G T. An exhausted or null
        // iterator is skipped, so the loop stops only when both iterators are done.
        while ((i != null && i.hasNext()) || (t != null && t.hasNext())) {
            for (x in 1..sizeI) {
                if (t != null && t.hasNext()) {
                    arr.add(InventoryAdapterEntity(4, topic = t.next()))
                }
            }
            for (y in 1..startI) {
                if (i != null && i.hasNext()) {
                    arr.add(InventoryAdapterEntity(3, game = i.next()))
                }
            }
        }
    }

    private var page = 1
    private var moreObserver: MoreObserver? = null
    override fun onLazyLoad() {
        loadFirstPage()
    }

    /**
     * Resets paging to page 1 with the current filterId and fetches both sources together, so the
     * list can only be rebuilt once both responses have arrived.
     */
    private fun loadFirstPage() {
        // Cancels any pending load-more, so a late page cannot be appended to the list that this
        // refresh is about to replace.
        moreObserver?.dispose()
        page = 1
        val userService = ApiManager.instance.userService
        val inv = userService.getIncludeInventoryList(
            page,
            sort = filterId,
            targetId = mGameId,
            sourceType = mType
        )
        val top = ApiManager.instance.userService.inventoryTopics(mGameId, mType, page, filterId)

        // zip pairs the first response of each request, so an error in either request sends the
        // whole load to onError.
        val observable = Observable.zip(inv, top,
            BiFunction<DataResp<PageEntity<InventoryGameEntity>>,
                    DataResp<PageEntity<SpecialTopicEntity>>, IncludeInventoryZipEntity>
            { i, t -> buildZipEntity(i, t) }
        )
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(RefreshObserver())
        // Registering the subscription lets the base fragment dispose it along with its other
        // subscriptions.
        addDisposable(observable)
    }

    private fun buildZipEntity(
        i: DataResp<PageEntity<InventoryGameEntity>>,
        t: DataResp<PageEntity<SpecialTopicEntity>>
    ): IncludeInventoryZipEntity {
        return IncludeInventoryZipEntity(i.data, t.data)
    }

    /**
     * Handles pages after the first, always in append mode, and always clears the refresh spinner
     * once the load finishes.
     */
    private inner class MoreObserver : DisposableObserver<IncludeInventoryZipEntity>() {
        override fun onComplete() {
            binding.includeBinding.refreshLayout.isRefreshing = false
        }

        override fun onNext(t: IncludeInventoryZipEntity) {
            addEntity(t, true)
        }

        override fun onError(e: Throwable) {
            // The increment made in loadMore is undone here, so the next retry asks for the same
            // page again instead of skipping it.
            page--
            adapter.loadMoreFail()
            binding.includeBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * The page is incremented before the request and is decremented again by MoreObserver if the
     * request fails.
     */
    private fun loadMore() {
        page++
        val userService = ApiManager.instance.userService
        val inv = userService.getIncludeInventoryList(
            page,
            sort = filterId,
            targetId = mGameId,
            sourceType = mType
        )
        val top = ApiManager.instance.userService.inventoryTopics(mGameId, mType, page, filterId)

        val observable = Observable.zip(inv, top,
            BiFunction<DataResp<PageEntity<InventoryGameEntity>>,
                    DataResp<PageEntity<SpecialTopicEntity>>, IncludeInventoryZipEntity>
            { i, t -> buildZip(i, t) }
        )
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(MoreObserver())
        // The observer is kept so that loadFirstPage can dispose it if a refresh starts while this
        // load is still pending.
        moreObserver = observable
        addDisposable(observable)
    }


    companion object {

        /**
         * Builds the argument bundle for this fragment. Its keys match the mGameId and mType
         * properties.
         */
        fun newInstance(id: String, type: String): Bundle {
            return bundleOf("mGameId" to id, "mType" to type)
        }

        private fun buildZip(
            it: DataResp<PageEntity<InventoryGameEntity>>,
            t: DataResp<PageEntity<SpecialTopicEntity>>
        ): IncludeInventoryZipEntity {
            return IncludeInventoryZipEntity(it.data, t.data)
        }

        /**
         * Opens the sort popup anchored on actionTextView, with the current filterId preselected.
         */
        private fun onFilterClick(that: InventorySpecialIncludeFragment, view: View?) {
            FilterSortPopup(
                that.activity2, listOf(FilterEntity(1, "热门"), FilterEntity(2, "最新")),
                that.filterId, 0, {
                    // Choosing the sort that is already active does nothing. A new choice updates
                    // the label, reloads from page 1 and scrolls the list back to the top.
                    if (that.filterId != it.id) {
                        that.filterId = it.id
                        that.binding.actionTextView.text = it.name
                        //刷新数据
                        that.hideProgress()
                        that.loadFirstPage()
                        that.binding.includeBinding.recyclerView.scrollToPosition(0)
                    }
                }
            ).showAsDropDown(that.binding.actionTextView)
        }

    }

    /**
     * Handles page-1 loads. It replaces the adapter data, or shows the empty view when both lists
     * come back empty.
     */
    private inner class RefreshObserver : DisposableObserver<IncludeInventoryZipEntity>() {
        override fun onComplete() {
            binding.includeBinding.refreshLayout.isRefreshing = false
        }

        override fun onNext(t: IncludeInventoryZipEntity) {
            binding.includeBinding.refreshLayout.isRefreshing = false
            // Only when both lists are empty is the empty view shown. If either one has items, the
            // content is displayed.
            if (t.inventory.list.isEmpty() && t.topic.list.isEmpty()) {
                showEmptyView()
            } else {
                showContentView()
                addEntity(t)
            }

        }

        override fun onError(e: Throwable) {
            showErrorView()
            binding.includeBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Gives the base fragment the multi-state view that showEmptyView, showContentView and
     * showErrorView switch.
     */
    override fun createStateView(): SimpleMultiStateView? {
        return binding.includeBinding.stateView
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override val customView: View
        get() = binding.root

    override fun initView() {

        binding.includeBinding.stateView.setBackgroundColor(requireContext().resources.getColor(R.color.common_bg))
        // When mType is "0" the header uses the first wording; any other value uses the second.
        // The trailing word is colored blue.
        binding.textView.text = SpanUtils.with("此${if (mType == "0") "游戏" else "资源"}收录在以下")
            .append("游戏单")
            .setForegroundColor(R.color.common_blue.getColorRes())
            .create()

        binding.actionTextView.setOnClickListener {
            onFilterClick(this, it)
        }
        binding.includeBinding.refreshLayout.setOnRefreshListener {
            loadFirstPage()
        }
        binding.includeBinding.recyclerView.layoutManager = LinearLayoutManager(activity2)
        binding.includeBinding.recyclerView.setBackgroundColor(R.color.common_bg.getColorRes())
        binding.includeBinding.recyclerView.adapter = adapter
        // Fires loadMore when the list scrolls near its end. NoMoreLoadMoreView draws the footer
        // for the loading, failed and ended states.
        adapter.setOnLoadMoreListener({ loadMore() }, binding.includeBinding.recyclerView)
        adapter.setLoadMoreView(NoMoreLoadMoreView())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

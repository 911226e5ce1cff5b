/*
 * Shows a single list that a subclass fills from one request, with an optional header row above
 * it. Subclasses supply the adapter and the request, and may override the layout manager and the
 * header view. initView wires the lazily built adapter and header into the recycler view, then
 * initData runs the request once and puts its result into that same adapter.
 */
package com.lorvivik.mwzs.ui.base

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_fixed_list.*
import io.reactivex.Observable

abstract class BaseFixedListFragment<E> : BaseFragment() {


    /**
     * Lazy and built from activity2, so it is first created when initView reads it.
     */
    open val layoutManager by lazy {
        LinearLayoutManager(activity2)
    }

    val adapter by lazy {
        createAdapter()
    }

    open val headerView by lazy {
        createHeaderView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_fixed_list
    }

    open fun createHeaderView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        recyclerView.apply {
            setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
            setHasFixedSize(true)
            ViewUtils.disableRecyclerChangeAnimations(this)
            // Inside apply, bare layoutManager and adapter mean the RecyclerView's own properties,
            // so the fragment's values need the this@ qualifier.
            layoutManager = this@BaseFixedListFragment.layoutManager
            val quickAdapter = this@BaseFixedListFragment.adapter
            quickAdapter.bindToRecyclerView(recyclerView)
            headerView?.let {
                quickAdapter.addHeaderView(it)
            }
            adapter = quickAdapter
        }
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        launch<List<E>> {
            useCodeObserver = false
            onSuccess {
                showContentView()
                // setNewData replaces the whole list, so each successful load shows only its own
                // items.
                adapter.setNewData(it)
            }
            onError {
                dismissLoadingDialog()
            }
            request {
                createRequest()
            }
        }
    }

    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    abstract fun createRequest(): Observable<DataResp<List<E>>>

}

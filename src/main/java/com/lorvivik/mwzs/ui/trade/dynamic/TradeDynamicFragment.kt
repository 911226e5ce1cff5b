/*
 * Shows a lazily loaded, paged grid of trades in two columns. The nullable state argument picks
 * the source: null loads the public trade feed, and a value loads the user's own trades in that
 * state. The same value is copied into the adapter so card labels match the source.
 */
package com.lorvivik.mwzs.ui.trade.dynamic

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.trade.TradeListEntity
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.Observable

class TradeDynamicFragment : BaseLazyLoadListFragment<TradeListEntity>() {

  /**
   * Null loads the public trade feed; otherwise the user's own trades in this state.
   */
  private var mState by argumentNullable<Int>()

  override fun initView() {
    // The cast below holds only while adapter is the instance built by createAdapter.
    super.initView()
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_bg))
    recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
    (adapter as TradeDynamicAdapter).state = mState
  }

  override fun createAdapter(): TradeDynamicAdapter {
    return TradeDynamicAdapter()
  }

  override fun requestPage(position: Int): Observable<DataResp<PageEntity<TradeListEntity>>> {
    return fetchPage(position)
  }

  /**
   * The declared type is LinearLayoutManager, but a two-span GridLayoutManager is built once on
   * first access.
   */
  override val layoutManager: LinearLayoutManager by lazy { GridLayoutManager(requireContext(), 2) }

  /**
   * A null state maps to getTradeDynamic(page). Any other value maps to getMyTradeList(page,
   * state).
   */
  private fun fetchPage(page: Int): Observable<DataResp<PageEntity<TradeListEntity>>> {
    return if (mState == null) ApiManager.getInstance().generalService.getTradeDynamic(page)
    else ApiManager.getInstance().generalService.getMyTradeList(page, mState!!)
  }

  companion object {
    /**
     * This always sets a state, so it builds only the own-trades variant. The public feed needs a
     * fragment with no state argument.
     */
    fun newInstance(state: Int): TradeDynamicFragment = TradeDynamicFragment().apply {
      mState = state
    }
  }

}

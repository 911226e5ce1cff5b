/*
 * Lists the resources the user has collected, one page at a time from the search service, drawn by
 * MPResourceAdapter inside the lazy-loading list base. Its one customisation is the state view.
 * When the not-logged-in or empty layout is inflated, its wording is replaced with
 * collection-specific text, and the empty layout also gets a top icon.
 */
package com.lorvivik.mwzs.ui.mine.collect

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.mopan.list.MPResourceAdapter
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import io.reactivex.Observable

/**
 * @description 我的收藏资源列表
 */
class MineCollectResFragment : BaseLazyLoadListFragment<MPEntity>() {

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> {
        return MPResourceAdapter()
    }

    override fun initView() {
        super.initView()
        // The listener receives each state layout as it is inflated. Only the not-logged-in and
        // empty states are changed here, and every other state keeps its default content.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewStatus, view ->
            when (viewStatus) {
                // 未登录状态
                MultiStateView.STATE_NO_LOGIN -> {
                    view.findViewById<TextView>(R.id.tv_not_login).setText("请先登录再查看关注内容")
                }
                // 空数据状态
                MultiStateView.STATE_EMPTY -> {
                    view.findViewById<TextView>(R.id.tv_empty).text = "暂无关注"
                    // The collect icon goes above the text at its intrinsic size, with no start,
                    // end or bottom drawable.
                    view.findViewById<TextView>(R.id.tv_empty).setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_state_collect), null, null)
                }
            }
        }
    }


    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> =
        ApiClient.getInstance().searchService.getMyCollectResourceList(page)

}

/*
 * Shows the signed-in user's own resources as a paged list, filtered by a status chosen when the
 * fragment is created. It reuses the list behaviour of ResourceListFragment and changes only the
 * page request, the layout flags and a header row. The header TextView is built lazily, attached
 * when the parent asks for an adapter, and its text is later rewritten from onErrorCode.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MyMPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.mine.mopan.mine.ResourceListFragment
import io.reactivex.Observable

/**
 * 我的主页-我的资源
 */
class MyHomeResourceListFragment : ResourceListFragment() {

    companion object {
        //region 构造实例
        fun newInstance(status: Int): MyHomeResourceListFragment {
            val frg = MyHomeResourceListFragment()
            // mStatus is set before the fragment is shown, so requestPage can send the same status
            // with every page number.
            frg.mStatus = status

            return frg
        }
        //endregion
    }

    private val totalCountView by lazy {
        TextView(activity2).apply {
            textSize = 14f
            text = "全部内容(0)"
            setBackgroundColor(getColorRes(R.color.common_bg))
            setTextColor(ContextCompat.getColor(activity2, R.color.color_929292))
            setPadding(14f.dp2pxWithoutContext(), 12f.dp2pxWithoutContext(), 14f.dp2pxWithoutContext(), 12f.dp2pxWithoutContext())
        }
    }

    /**
     * The parent handles the code first; the header then shows that integer inside its brackets in
     * place of the initial 0.
     */
    override fun onErrorCode(errorCode: Int) {
        super.onErrorCode(errorCode)
        totalCountView.text = "全部内容($errorCode)"
    }

    override fun createAdapter(): BaseQuickAdapter<MyMPEntity, BaseViewHolder> {
        return super.createAdapter().apply {
            addHeaderView(totalCountView)
        }
    }

    override fun shouldShowEmptyState(): Boolean
        = true

    override val isTopGravity: Boolean get() = true

    /**
     * The user id is read from UserManager each time a page is requested, not when the fragment is
     * created.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MyMPEntity>>> =
            ApiManager.instance.searchService.getMyResourceList(page, mStatus, UserManager.instance.user.id)
}

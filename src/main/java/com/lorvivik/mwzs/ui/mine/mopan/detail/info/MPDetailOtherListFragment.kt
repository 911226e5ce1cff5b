/*
 * Shows a lazily loaded, paged list of other resources belonging to the member of a given
 * MPEntity. newInstance stores the entity through the argument delegate, and requestPage reads its
 * rid and member id to fetch each page from the search service. The adapter gets a decorative
 * image header above the items.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.info

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.argument as requiredArgument
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.mopan.list.MPResourceAdapter
import io.reactivex.Observable

/**
 * Description: 磨盘资源列表
 *
 */
class MPDetailOtherListFragment : BaseLazyLoadListFragment<MPEntity>() {

    companion object {
        /**
         * 创建 MPDetailOtherListFragment 实例
         */
        fun newInstance(mpEntity: MPEntity) = MPDetailOtherListFragment().apply {
            // Must be set before any page is requested, because requestPage reads this entity.
            mMPEntity = mpEntity
        }
    }

    private var mMPEntity: MPEntity by requiredArgument()

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> {
        return MPResourceAdapter().apply {
            // Although it is named emptyView, this image is added as a header, so it sits above
            // the list items.
            val emptyView = ImageView(mActivity)
            emptyView.setImageResource(R.drawable.bg_mp_detail_other_header)
            emptyView.setPadding(0, dp2pxWithoutContext(14f), 0, dp2pxWithoutContext(8f))
            addHeaderView(emptyView)
        }
    }

    /**
     * The page number is passed through unchanged.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> {
        return ApiClient.instance
            .getSearchService()
            .getMemberOtherMPList(page, mMPEntity.rid, mMPEntity.member.member_id)
    }

    override fun shouldShowEmptyState(): Boolean {
        return true
    }
}

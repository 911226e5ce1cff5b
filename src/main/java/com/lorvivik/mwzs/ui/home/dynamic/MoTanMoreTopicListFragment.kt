/*
 * Lists the topics of one category page by page. The caller builds the arguments with createArgs,
 * the fragment reads the category id back from them once, and every page request sends that id
 * with the page number to getTopicList.
 */
package com.lorvivik.mwzs.ui.home.dynamic

import android.os.Bundle
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import io.reactivex.Observable

class MoTanMoreTopicListFragment : BaseListFragment<GameTopicEntity>() {
    /**
     * Read on first use. If the arguments bundle or the key is missing, the id is empty, and the
     * requests are still sent with it.
     */
    private val classifyIdLazy by lazy { arguments?.getString(mClassifyid) ?: "" }
    private val classifyId: String
        get() = classifyIdLazy

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>> {
        return ApiClient.getInstance().getApiService().getTopicList(page, classifyId)
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> {
        return GameTopicAdapter()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val mClassifyid = "mClassifyid"
        /**
         * Stores the id under the same key that classifyIdLazy reads, so both sides depend on this
         * one constant.
         */
        fun createArgs(classifyId: String): Bundle {
            return bundleOf(mClassifyid to classifyId)
        }
    }
}

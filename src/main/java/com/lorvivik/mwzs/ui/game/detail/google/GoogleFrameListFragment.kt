/*
 * Lists the games of one fixed category page by page, on top of the shared multi-item game list
 * fragment. requestPage fetches each page from the game repository with a constant channel id.
 * Both the first page and later pages have isList cleared on every item before the base class
 * shows them.
 */
package com.lorvivik.mwzs.ui.game.detail.google

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.GameMultiListFragment
import io.reactivex.Observable

class GoogleFrameListFragment : GameMultiListFragment() {

    override fun initView() {
        super.initView()
        // Needs the fragment's view to exist; the !! throws otherwise.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_bg))
    }

    companion object {
        private const val CHANNEL_ID: String = "211"

        /**
         * 获取Fragment
         */
        fun newInstance(): GoogleFrameListFragment {
            return GoogleFrameListFragment()
        }
    }


    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        firstPageData.forEach { t -> t.isList = false }
        super.setData(firstPageData)
    }

    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        // Same flag as in setData, so appended pages match the first page.
        moreListData.forEach { t -> t.isList = false }
        super.appendData(moreListData)
    }

    /**
     * 请求接口
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        return ApiClient.ApiFactory.getInstance().getGameRepository().getGameCateList(page, CHANNEL_ID)
    }
}

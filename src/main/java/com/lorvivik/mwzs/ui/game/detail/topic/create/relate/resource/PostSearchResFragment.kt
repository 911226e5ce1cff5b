/*
 * Keyword search list that PostSelectResActivity shows inside its content frame. Nothing loads
 * when the fragment first appears. The activity calls search, which stores the keyword and
 * refreshes, and requestPage then pages through the resource search endpoint with that keyword.
 * Tapping a row highlights it, snapshots it as a bitmap, posts its id with the bitmap as an
 * add-resource event and closes the activity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.resource

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment

/**
 * 文件名：PostSearchResFragment
 */
class PostSearchResFragment : BaseLazyLoadListFragment<MPEntity>() {

    private var keyword: String? = null
    private var searching: Boolean = false

    /**
     * Pull-to-refresh follows the searching flag.
     */
    override val refreshEnabled: Boolean get() = searching

    override fun getLayoutId(): Int = R.layout.fragment_post_search_game_result

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { adapter, view, position ->
            view.setBackgroundColor(getColorRes(R.color.color_F2F8FF))
            // The highlight is set before drawing, so the snapshot shows the selected row. With no
            // view, nothing is posted and the activity stays open.
            val bitmap = view?.drawToBitmap(Bitmap.Config.ARGB_8888) ?: return@setOnItemClickListener
            // Hands the picked id and a snapshot of its row back to the caller
            postEvent(Event.EVENT_CREATE_POST_ADD_RESOURCE,
                    Pair((this.adapter.data[position] as MPEntity).id, bitmap)
            )
            mActivity.finish()
        }
    }

    /**
     * Left empty so the list waits for search instead of loading when it is first shown.
     */
    override fun onLazyLoad() {

    }

    fun search(keyword: String) {
        this.keyword = keyword
        hideProgress()
        refresh()
    }

    override fun createAdapter(): PostCreateSelectResAdapter {
        return PostCreateSelectResAdapter()
    }

    override fun requestPage(page: Int) =
            ApiManager.instance.topicService.searchResourceList(page, keyword.toString())

    override val emptyText: CharSequence get() = "sorry，搜不到你想要的结果"

    companion object {
        fun newInstance(): PostSearchResFragment = PostSearchResFragment()
    }


}

/*
 * One tab of PostSelectResActivity that lists resources for the picker. The type set through
 * newInstance chooses the source: the followed type pages through collected resources, and any
 * other value pages through resources the current user published. Loading starts lazily on first
 * display. A tapped row is highlighted, snapshotted and posted with its rid as an add-resource
 * event, and then the activity closes.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.resource

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment

class PostSelectResListFragment : BaseLazyLoadListFragment<MPEntity>() {

    var mType: Int by argument()

    override fun onLazyLoad() {
        loadFirstPage()
    }

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { adapter, view, position ->
            view.setBackgroundColor(getColorRes(R.color.color_F2F8FF))
            // The color is applied before drawing, so the snapshot shows the selection. A null
            // view posts nothing.
            val bitmap = view?.drawToBitmap(Bitmap.Config.ARGB_8888) ?: return@setOnItemClickListener
            // Hands the picked resource id and a snapshot of its row back to the caller
            postEvent(Event.EVENT_CREATE_POST_ADD_RESOURCE,
                    Pair((this.adapter.data[position] as MPEntity).rid, bitmap))
            mActivity.finish()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> {
        return PostCreateSelectResAdapter()
    }

    /**
     * Any type other than TYPE_FOLLOWED, including TYPE_PUBLISHED, goes to the member list keyed
     * by the current user's id.
     */
    override fun requestPage(page: Int) = if (mType == TYPE_FOLLOWED) {
        ApiManager.instance.topicService.collectResourceList(page)
    } else {
        ApiManager.instance.topicService.memberResourceList(page, 1, UserManager.instance.user.id)
    }

    companion object {

        const val TYPE_PUBLISHED = 2

        const val TYPE_FOLLOWED = 1

        /**
         * Sets mType right after construction, before the fragment is shown, so requestPage sees
         * it.
         */
        fun newInstance(type: Int) = PostSelectResListFragment().also {
            it.mType = type
        }
    }


}

/*
 * Shows one tab of the game picker as a lazily loaded, paged list. The source is the played-games
 * list for TYPE_FIRST and the collected-games list for any other type. Tapping a row highlights
 * it, takes a snapshot of the row, posts the game id with that snapshot as an event, and closes
 * the host activity.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.game

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import io.reactivex.Observable

class PostSelectGameListFragment : BaseLazyLoadListFragment<GameItemEntity>() {

    companion object {
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2

        fun newInstance(type: Int): PostSelectGameListFragment {
            return PostSelectGameListFragment().also {
                it.mType = type
            }
        }
    }

    var mType: Int by argument()

    override fun createAdapter() = PostCreateSelectGameAdapter()

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, view, position ->
            view.setBackgroundColor(getColorRes(R.color.color_F2F8FF))
            // The snapshot is taken after the background is set, so it includes the highlight.
            // drawToBitmap throws if the row has not been laid out.
            val bitmap = view?.drawToBitmap(Bitmap.Config.ARGB_8888) ?: return@setOnItemClickListener
            // EVENT_CREATE_POST_ADD_GAME carries the game id paired with the row snapshot, then the
            // host activity closes.
            postEvent(Event.EVENT_CREATE_POST_ADD_GAME, adapter.data[position].id to bitmap)
            mActivity.finish()
        }
    }

    override fun onLazyLoad() {
        loadFirstPage()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // Any type other than TYPE_FIRST, including an unexpected value, falls to the collected
        // list.
        return if (mType == TYPE_FIRST) {
            ApiManager.instance.authService.getPlayedGameList(page = page)
        } else {
            ApiManager.instance.authService.getCollectGameItems(page)
        }
    }
}

package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.game

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import io.reactivex.Observable

/**
 * Search results of the "relate a game" page: a picked game goes back to the post being written
 * the same way as one picked from the played or collected lists.
 */
class PostSearchGameFragment : BaseLazyLoadListFragment<GameItemEntity>() {

    private var keyword: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_post_search_game_result

    override fun createAdapter() = PostCreateSelectGameAdapter()

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, view, position ->
            view.setBackgroundColor(R.color.color_F2F8FF.getColorRes())
            val bitmap = view?.drawToBitmap(Bitmap.Config.ARGB_8888) ?: return@setOnItemClickListener
            // EVENT_CREATE_POST_ADD_GAME carries the game id paired with the row snapshot, as the
            // game lists do.
            postEvent(Event.EVENT_CREATE_POST_ADD_GAME, adapter.data[position].id to bitmap)
            mActivity.finish()
        }
    }

    /**
     * Nothing loads when the fragment first shows. The list stays empty until search() is called.
     */
    override fun onLazyLoad() {
    }

    fun search(keyword: String) {
        this.keyword = keyword
        refresh()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.userService.search(page = page, q = keyword.orEmpty(), gameType = "0")
            .map { DataResp(it.msg, it.status, PageEntity(list = it.data.list, has_more = it.data.has_more)) }
    }

    override val emptyText: CharSequence = "sorry，搜不到你想要的结果"

    companion object {
        fun newInstance(): PostSearchGameFragment = PostSearchGameFragment()
    }
}

/*
 * Shows the rising-games ranking as a paged list, taking each page from getUpGameRankList by page
 * position and type. The top three rows get rank badge images. The fragment also tracks YY game
 * state. On login success it fetches YY game ids and marks the matching items. YY events update a
 * single item, and logout clears items already marked successful. Each refresh posts a
 * search-update event, and a scroll listener shows a gradient view once the first adapter row has
 * scrolled away.
 */
package com.lorvivik.mwzs.ui.rank.up

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.entity.rank.MainRankSubTabEntity
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.rank.base.BaseRankListFragment
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.with
import io.reactivex.Observable

/**
 * @Description    飙升游戏
 */

class UpGameRankListFragment : BaseRankListFragment<GameItemEntity>() {
    private val enabled = true

    companion object {
        /**
         * 创建游戏榜单 Fragment 实例
         * @param position Int
         * @param entity MainRankTabEntity?
         * @return UpGameRankListFragment
         */
        fun newInstance(position: Int, entity: MainRankTabEntity? = null): UpGameRankListFragment {
            val fragment = UpGameRankListFragment()
            val bundle = Bundle()
            bundle.putInt("key_position", position)
            bundle.putSerializable("key_entity", entity)
            fragment.arguments = bundle
            return fragment
        }

        /** 按榜单类型建列表（UP榜的子榜单）：一个子榜单的 tab，类型即 type */
        fun getInstance(type: String, umEventId: String): UpGameRankListFragment =
            newInstance(0, MainRankTabEntity(null, 2, listOf(MainRankSubTabEntity(null, null, null, type))))
    }

    /**
     * Fetches the YY game list and hands its game ids to markYyGames. The onError override is
     * empty, so a failed request leaves the list untouched. The subscription is kept in
     * disposables.
     */
    private fun loadYyGameIds() {
        val observable = ApiManager.instance
            .userService
            .getYyGameList()
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : PageObserver<YYGameEntity>() {
                override fun onListLoaded(t: List<YYGameEntity>) {
                    // The set collapses duplicate ids and gives constant-time lookups in
                    // markYyGames.
                    val ids = HashSet<String>()
                    t.forEach { ids.add(it.game_id) }
                    markYyGames(ids)
                }

                override fun onError(e: Throwable) {
                }
            })
        disposables.add(observable)
    }

    /**
     * Marks only items whose id is in remoteIds, that already report isYYGame, and that have no
     * apk_url. Each marked row is refreshed with the header offset added, so data index 0 with one
     * header refreshes adapter row 1.
     */
    private fun markYyGames(remoteIds: HashSet<String>) {
        adapter.data.forEachIndexed { index, item ->
            if (remoteIds.contains(item.id) && item.isYYGame && item.apk_url.isEmpty()) {
                item.setYyGame(true)
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // Each refresh also posts EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH to EventBus subscribers.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
    }

    /**
     * Always true here, read from enabled. onEventBus below handles the incoming events.
     */
    override val eventBusEnabled: Boolean = enabled

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_up_game_rank) {
            /**
             * The rank index is adapterPosition minus headerLayoutCount, counting from 0. With one
             * header, adapterPosition 3 gives index 2: the third badge, white text and the label
             * "3". From index 3 on, badges are hidden, so the else image is never seen, and the
             * text takes the main color. tv_rank_mod gets the same number but stays hidden.
             */
            override fun convert(holder: BaseViewHolder, item: GameItemEntity) {
                holder
                    .setVisible(R.id.iv_rank,holder.adapterPosition - headerLayoutCount<=2)
                    .setImageResource(R.id.iv_rank, when (holder.adapterPosition - headerLayoutCount) {
                        0 -> R.drawable.bg_up_rank1
                        1 -> R.drawable.bg_up_rank2
                        2 -> R.drawable.bg_up_rank3
                        else -> R.drawable.bg_up_rank1
                    })
                    .setVisible(R.id.iv_rank_mod,holder.adapterPosition - headerLayoutCount<=2)
                    .setImageResource(R.id.iv_rank_mod, when (holder.adapterPosition - headerLayoutCount) {
                        0 -> R.drawable.bg_up_rank1
                        1 -> R.drawable.bg_up_rank2
                        2 -> R.drawable.bg_up_rank3
                        else -> R.drawable.bg_up_rank1
                    })
                    .setText(R.id.tv_rank, "${holder.adapterPosition - headerLayoutCount + 1}")
                    .setVisible(R.id.tv_rank,true)
                    .setVisible(R.id.tv_rank_mod,false)
                    .setText(R.id.tv_rank_mod, "${holder.adapterPosition - headerLayoutCount + 1}")
                    .setTextColor(R.id.tv_rank, ContextCompat.getColor(activity2, if (holder.adapterPosition - headerLayoutCount<=2) R.color.white else R.color.text_color_main))
                    .setTextColor(R.id.tv_rank_mod, ContextCompat.getColor(activity2, if (holder.adapterPosition - headerLayoutCount>2) R.color.text_color_main else R.color.white))
                    .loadRoundedImage(R.id.iv_pic, item.thumb)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_desc, if (item.special_title.isEmpty()) item.onedesc else "主播:${item.special_title}")
                    .setTextColor(R.id.tv_desc, if (item.special_title.isEmpty())ContextCompat.getColor(activity2, R.color.color_7E7E7E)else ContextCompat.getColor(activity2, R.color.orange))
                    .setText(R.id.tv_info, "${item.language} · ${item.filesize.takeIf { item.filesize != "未知" } ?: ""}".with().create())

                item.applyDownloadLabel(holder.getView<ImageView>(R.id.iv_label))
                holder.getView<DownloadTextView>(R.id.btn_download).setGameDownloadEntity(item)
            }
        }.also {
            // mHeader is added here. From then on, data index and adapter position differ by
            // headerLayoutCount, and every notifyItemChanged in this class adds that offset.
            it.addHeaderView(mHeader)
            // Opens the detail screen for the clicked item's id.
            it.setOnItemClickListener { adapter, view, position ->
                GameDetailActivity.start(activity2, it.data[position].id)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Turns off the overscroll effect on the list.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // The gradient is hidden while adapter row 0 (the header, when present) is the first
            // visible row. It is shown once that row scrolls off. The visibility check means the
            // view is only touched when the state actually changes. Layout managers other than
            // LinearLayoutManager are ignored.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if(firstVisibleItemPosition==0){
                        if(requireView().findViewById<View>(R.id.view_gradient).visibility != View.INVISIBLE) {
                            requireView().findViewById<View>(R.id.view_gradient).setInvisible()
                        }
                    } else {
                        if(requireView().findViewById<View>(R.id.view_gradient).visibility != View.VISIBLE) {
                            requireView().findViewById<View>(R.id.view_gradient).setVisible()
                        }
                    }
                }
            }
        })
    }

    /**
     * position is the page being requested. type comes from the base class.
     */
    override fun requestPage(position: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.userService.getUpGameRankList(position, type)
    }

    override fun shouldShowEmptyState() = true

    /**
     * Handles three event kinds in order: YY state change, logout and login success. Other events
     * are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isYyGameEvent) {
            val targetAdapter = adapter
            // For YY events, eventData must be a YYEventData. Any other type makes this cast
            // throw.
            val yyEventData = event.eventData as YYEventData

            targetAdapter.data.forEachIndexed { index, item ->
                if (item.id == yyEventData.gameId) {
                    // The row refresh is passed as a callback. setYyGame can then trigger it,
                    // already offset by the header count.
                    item.setYyGame(yyEventData.isYY, NotifyItemChangedAction(targetAdapter, index))
                    // forEachIndexed is inline, so this return leaves onEventBus itself. Only the
                    // first item with a matching id is updated.
                    return
                }
            }
        } else if (event.isLogout) {
            // On logout, items marked YY with an empty apk_url and a successful YY state are reset
            // to false. Each of those rows is refreshed.
            adapter.data.forEachIndexed { index, it ->
                if (it.isYYGame && !it.apk_url.isNotEmpty() && it.isYYGameSuccess()) {
                    it.setYyGame(false)
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
            }
        } else if (event.isLoginSuccess) {
            // After login, YY ids are fetched again so markYyGames can re-mark items for the new
            // session.
            loadYyGameIds()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

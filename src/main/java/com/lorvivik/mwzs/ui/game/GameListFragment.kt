/*
 * Shows a paged list of games from the server, filtered by the type, tag, sort and discount values
 * stored in the fragment arguments, and opens the detail screen for a tapped game. It listens on
 * the event bus so list items can change their YY state in place. A single YY event updates one
 * matching game. Logout clears the YY state on successful items. Login success fetches the current
 * YY game ids and marks the matching games, using the adapter's header count to turn data indices
 * into adapter positions.
 */
package com.lorvivik.mwzs.ui.game

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

import io.reactivex.Observable

/**
 * **Description:** 游戏列表相关
 */
open class GameListFragment : BaseLazyLoadListFragment<GameItemEntity>() {
    override val eventBusEnabled: Boolean = true
    /**
     * Each filter argument is read lazily on first use, and falls back to its default when the
     * arguments or the key are missing, so arguments must be set before the first page request.
     */
    private val typeArg by lazy { arguments?.getString(GameListFragment.KEY_TYPE) ?: "0" }
    private val tagIdArg by lazy { arguments?.getString(KEY_TAG_ID) ?: "0" }
    private val sortTypeArg by lazy { arguments?.getString(KEY_SORT_TYPE) ?: "2" }
    private val discountArg by lazy { arguments?.getString(KEY_IS_DISCOUNT) ?: "0" }

    companion object {
        const val KEY_TYPE = "key_type"
        private const val KEY_TAG_ID = "key_tag_id"
        const val KEY_IS_DISCOUNT = "key_is_discount"
        const val KEY_SORT_TYPE = "key_sort_type"

        const val TYPE_ONE = "1"

        const val TYPE_TWO = "2"

        /**
         * Builds the same argument bundle as newInstance, for callers that create the fragment
         * themselves.
         */
        fun buildArgs(type: String = "0", tagId: String = "0", sortType: String? = "2", isDiscount: String? = "0", umEventId: String = ""): Bundle {
            val args = Bundle()
            args.putString(KEY_TYPE, type)
            args.putString(KEY_IS_DISCOUNT, isDiscount)
            args.putString(KEY_TAG_ID, tagId)
            args.putString(KEY_SORT_TYPE, sortType)
            return args
        }

        fun newInstance(type: String = "0", tagId: String = "0", sortType: String? = "2", isDiscount: String? = "0", umEventId: String = ""): GameListFragment {
            val page = GameListFragment()
            val args = Bundle()
            args.putString(KEY_TYPE, type)
            args.putString(KEY_IS_DISCOUNT, isDiscount)
            args.putString(KEY_TAG_ID, tagId)
            args.putString(KEY_SORT_TYPE, sortType)
            page.arguments = args
            return page
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return GameVerNewAdapter()
    }

    override fun initView() {
        super.initView()

        // Tapping a row opens the detail screen for the game id of that data item.
        this.mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.Launcher.start2(mActivity, (mAdapter.data[position]).id)
        }
    }
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // Every page request sends the page number together with the four filter arguments.
        return ApiManager.get().apiService().getGameList(page, tagIdArg, typeArg, sortTypeArg, discountArg)
    }

    open fun nextPage(page: Int): Int {
        return page + 1
    }

    /**
     * Fetches the YY game list, collects its game_id values into a set and hands the set to
     * markYyGames. Errors are swallowed, so a failed fetch leaves the list unchanged. The
     * subscription is kept in disposables with the fragment's other requests.
     */
    private fun loadYyGameIds() {
        disposables.add(ApiManager.get().apiService().getYyGameList()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : PageObserver<YYGameEntity>() {
                    override fun onListLoaded(t: List<YYGameEntity>) {
                        val yyIdSet = hashSetOf<String>()
                        t.forEach {
                            yyIdSet.add(it.game_id)
                        }
                        markYyGames(yyIdSet)
                    }
                    override fun onError(e: Throwable) {
                        // errors are ignored
                    }
                }))
    }

    /**
     * Only games that are in the set, already flagged isYYGame and have an empty apk_url are set
     * and redrawn. The adapter position adds headerLayoutCount; with one header, data index 3 is
     * refreshed at position 4.
     */
    open fun markYyGames(yyIdSet: HashSet<String>) {
        mAdapter.data.forEachIndexed { index, gameItemEntity ->
            if (yyIdSet.contains(gameItemEntity.id)) {
                if (gameItemEntity.isYYGame && gameItemEntity.apk_url.isEmpty()) {
                    gameItemEntity.setYyGame(true)
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                }
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        // Updates only the first game whose id matches and returns at once, so a later duplicate
        // id is left untouched; the redraw runs in the callback passed to setYyGame.
        if (event.isYyGameEvent) {
            val eventData = event.eventData as YYEventData
            val gameId = eventData.gameId
            mAdapter.data.forEachIndexed { index, it ->
                if (it.id == gameId) {
                    it.setYyGame(eventData.isYY) {
                        mAdapter.notifyItemPartChanged(index)
                    }
                    return@onEventBus
                }
            }
        } else if (event.isLogout) {
            // On logout, games whose YY setup had succeeded are switched back to non-YY and
            // redrawn at their header-offset positions.
            mAdapter.data.forEachIndexed { index, item ->
                if (item.isYYGame && item.apk_url.isEmpty() && item.isYYGameSuccess) {
                    item.setYyGame(false)
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                }
            }
        } else if (event.isLoginSuccess) {
            // After login, the YY ids are fetched again so the list matches the new account.
            loadYyGameIds()
        }
    }



}

/*
 * Forms the base game list fragment: it builds a GameMultiAdapter2 tagged with an analytics id
 * read from the arguments, and opens the game detail screen on item taps. It forwards every
 * event-bus event to GameEventDispatcher together with the adapter. It also starts and stops the
 * adapter's download handling in step with the view, when the adapter is a DownloadAdapter2.
 */
package com.lorvivik.game2333.ui.game

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.adapter.DownloadAdapter2
import com.lorvivik.mwzs.utils.GameListEventHandler as GameEventDispatcher
import com.lorvivik.game2333.ui.game.adapter.GameMultiAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment

/**
 * Description: 基础游戏多类型列表Fragment
 */

abstract class BaseGameMultiListFragment2 : BaseLazyLoadListFragment<GameMultiItemEntity2>() {

    companion object {
        const val KEY_TYPE = "key_type"
        const val KEY_SORT_TYPE = "key_sort_type"
        const val KEY_IS_DISCOUNT = "key_is_discount"
        private const val KEY_TAG_ID = "key_tag_id"
        const val KEY_UM_EVENT_ID = "key_um_event_id"

        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
        const val TYPE_THREE = "3"
        const val TYPE_FOUR = "4"

        const val TYPE_ZERO = "0"

    }

    /**
     * Converts the zero-based adapter position to the one-based number used in event ids; for
     * example, position 0 gives 1.
     */
    open fun getDisplayPosition(position: Int): Int = position + 1

    /**
     * Read lazily, from the arguments at first use; a missing key gives an empty string.
     */
    private val umEventIdLazy = lazy {
        arguments?.getString(KEY_UM_EVENT_ID) ?: ""
    }

    private val umEventId by umEventIdLazy

    /**
     * Enables delivery to onEventBus.
     */
    override fun eventBusEnabled(): Boolean = true

    override fun initView() {
        super.initView()
        // With umEventId "x", tapping position 2 reports "casual_x_3" and passes "x_3_d" to the
        // detail screen. When the id is empty, no event is sent, but "_3_d" is still passed.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (umEventId.isNotEmpty()) {
                UmengStats.onEvent(mContext, "casual_" + umEventId + "_" + getDisplayPosition(position))}
            GameDetailActivity2.LAUNCHER.start2(
                    context = mContext,
                    gameId = mAdapter.data[position].id,
                    categoryId = mAdapter.data[position].catid,
                    umEventId = umEventId + "_" + getDisplayPosition(position) + "_d")
        }
        (mAdapter as? DownloadAdapter2<*>)?.onCreate(mContext)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mAdapter as? DownloadAdapter2<*>)?.onDestroy(mContext)
    }

    override fun onEventBus(event: Event<Any>) {
        GameEventDispatcher.dispatch(mContext, mAdapter, event)
    }

    /**
     * Passing umEventId here forces the lazy argument read when the adapter is created.
     */
    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity2, BaseViewHolder> = GameMultiAdapter2(umEventId)
}

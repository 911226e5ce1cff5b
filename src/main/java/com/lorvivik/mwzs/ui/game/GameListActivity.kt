/*
 * A base screen for game lists that shows GameItemEntity rows with a GameVerAdapter and leaves the
 * remaining list setup to concrete subclasses. It listens on the event bus, and a delete-download
 * event redraws every row. Tapping a row opens GameDetailActivity with that item's id and catid.
 */
package com.lorvivik.mwzs.ui.game

import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.adapter.GameVerAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity

abstract class GameListActivity : BaseListActivity<GameItemEntity>() {

    override val eventBusEnabled = true
    override fun onEventBus(event: Event<Any>) {
        // The whole list is redrawn so rows reflect the removed download. All other events are
        // ignored.
        if (event.isDeleteDownloadEvent()) {
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun createAdapter(): GameVerAdapter = GameVerAdapter()

    override fun initView() {
        super.initView()
        // The tapped item is read from mAdapter.data by position at the moment of the click.
        mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.launch(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid)
        }
    }

}

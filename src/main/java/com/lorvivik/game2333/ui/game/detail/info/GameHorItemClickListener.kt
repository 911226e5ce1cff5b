/*
 * Opens the detail screen for the tapped game in a GameHorAdapter2 list, passing that item's id
 * and catid to the launcher.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.adapter.GameHorAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2

class GameHorItemClickListener(private val gameAdapter: GameHorAdapter2, private val fragment: GameInfoFragment2) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // This indexes the captured gameAdapter, so the listener must be set on that same adapter.
        GameDetailActivity2.LAUNCHER.start2(fragment.baseActivity(), gameAdapter.data[position].id,gameAdapter.data[position].catid)
    }

}

/*
 * Shows a game list whose type is passed as the argument "key_type" with the value "5", with
 * pull-to-refresh turned off. Rows use the download-aware base adapter's binding plus a logo,
 * title and one-line description. When a download-deleted event arrives, every row is redrawn so
 * any download state the rows show catches up.
 */
package com.lorvivik.mwzs.ui.mine.assist

import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.utils.image.load.ImageLoader

/**
 *
 * 助手游戏
 * */
class AssistListFragment : GameListFragment() {

    companion object {
        fun newInstance(): AssistListFragment {
            val fragment = AssistListFragment()
            val bundle = Bundle()
            // The type travels as a string in the arguments bundle, not as a number.
            bundle.putString("key_type", "5")
            fragment.arguments = bundle
            return fragment
        }
    }

    override val eventBusEnabled: Boolean get() = true

    /**
     * Only delete-download events are handled; all other events are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isDeleteDownloadEvent) {
            // A full redraw runs convert again for each bound row, since the event does not say
            // which item changed.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> =
            AssistAdapter()

    override val refreshEnabled: Boolean
        get() = false

    private inner class AssistAdapter : DLGameAdapter(R.layout.item_fragment_assist) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            // The base adapter binds first, and then this layout's own views are filled.
            super.convert(helper, item)
            ImageLoader.getInstance()
                    .load(helper.getView<ImageView>(R.id.iv_logo), item.thumb)

            helper.apply {
                setText(R.id.tv_game_title, item.title)
                setText(R.id.tv_game_description, item.onedesc)
            }
        }
    }
}

/*
 * Builds a download list adapter on item_game_info_download_list2 and attaches a child-click
 * listener that routes start taps back to this factory's fragment.
 */
package com.lorvivik.game2333.ui.game.detail.info

import com.lorvivik.mwzs.R

class DownloadListAdapterFactory(val fragment: GameInfoFragment2) : () -> DownloadListAdapter {
    override fun invoke(): DownloadListAdapter {
        val adapter = DownloadListAdapter(R.layout.item_game_info_download_list2)
        adapter.onItemChildClickListener = DownloadItemChildClickListener(adapter, this)
        return adapter
    }
}

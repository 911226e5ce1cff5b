/*
 * When a tag is tapped, opens a titled container screen that hosts TagGameFilterListFragment2. The
 * tag at that position in the game's tag_list supplies the screen title and the filter id.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.lorvivik.game2333.ui.game.tag.TagGameFilterListFragment2
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class GameTagClickListener(private val info: GameInfo, private val fragment: GameInfoFragment2) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // The position comes from the flow adapter, so its list must be info.tag_list in the same
        // order.
        FrgContainerTitleActivity.LAUNCHER.start(fragment.baseActivity(), TagGameFilterListFragment2::class.java.name, info.tag_list[position].tag_name,
            TagGameFilterListFragment2.FACTORY.createArguments(info.tag_list[position].tag_id))

        // Returning true marks the click as consumed.
        return true
    }
}

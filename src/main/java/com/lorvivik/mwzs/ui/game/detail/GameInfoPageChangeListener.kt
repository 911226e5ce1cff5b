/*
 * Reacts to tab changes on the detail ViewPager by logging the tab and then showing or hiding the
 * ad and install-help views for that tab type. Tabs flagged isGonglue or isCommunity open
 * GameTopicActivity instead, and the pager snaps back to activity.selectedTabIndex. titles and
 * info.tab_list are read at the same position, so both must line up with the pager pages.
 */
package com.lorvivik.mwzs.ui.game.detail

import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity

class GameInfoPageChangeListener internal constructor(
    private val titles: List<String>?,
    private val info: GameInfo,
    private val activity: GameDetailActivity
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val clickTab = titles?.get(position);
        // A null tab_list gives a null tabInfo, which falls through to the else branch and the
        // final else below.
        val tabInfo = info.tab_list?.get(position)
        activity.trackActivityEventData(
            "game_detail_feature_usage",
            hashMapOf("tab" to clickTab + "")
        )
        // The checks run in order, so a tab flagged both detail and comment gets the detail
        // layout.
        when {
            tabInfo != null && tabInfo.isDetail -> {
                activity.getBinding().ivAdExtra.setInvisible()
                // Install help shows only on the detail tab, and only when down_help is non-empty.
                activity.getBinding().ivInstallHelp
                    .setVisibleOrGone(
                        info.down_help != null && !info.down_help.isEmpty()
                    )
                activity.getInstallHelpBinding()?.root?.setVisible()
            }
            tabInfo != null && tabInfo.isComment -> {
                activity.getBinding().ivAdExtra.setVisible()
                activity.getBinding().ivInstallHelp.setGone()
                activity.getInstallHelpBinding()?.root?.setGone()
            }
            tabInfo != null && tabInfo.isGift -> {
                activity.trackActivityEventData(
                    "All_Ads_Space",
                    hashMapOf("advertisement_clicks" to "")
                )
                activity.getBinding().ivAdExtra.setInvisible()
                activity.getBinding().ivInstallHelp.setGone()
                activity.getInstallHelpBinding()?.root?.setGone()
            }
            else -> {
                activity.getBinding().ivAdExtra.setInvisible()
                activity.getBinding().ivInstallHelp.setGone()
                activity.getInstallHelpBinding()?.root?.setGone()
            }
        }
        // This is separate from the visibility branch above. These tabs act as links, so
        // selectedTabIndex is left unchanged and the pager returns to the last real tab.
        if (tabInfo != null && tabInfo.isGonglue) {
            activity.trackActivityEventData(
                "All_Ads_Space",
                hashMapOf("advertisement_clicks" to "")
            )
            GameTopicActivity.start(
                activity,
                tabInfo.topic_id.toString(), tabInfo.strategy_sort_id
            )
            activity.getBinding().viewPager.currentItem = activity.selectedTabIndex
        } else if (tabInfo != null && tabInfo.isCommunity) {
            GameTopicActivity.start(
                activity,
                tabInfo.topic_id.toString()
            )
            activity.getBinding().viewPager.currentItem = activity.selectedTabIndex
        } else {
            // Collapsing the app bar and recording the position happen only for tabs that stay
            // selected.
            activity.getBinding().appBar.setExpanded(false, true)
            activity.setSelectedTab(position)
        }
    }
}

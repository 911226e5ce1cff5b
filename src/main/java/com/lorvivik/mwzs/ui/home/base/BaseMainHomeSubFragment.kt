/*
 * Base class for sub-pages of the home fragment that respond to a repeated tap on their tab and
 * track their own scroll position. Position callbacks through PositionListener update scrollOffset
 * and pass it to the parent home fragment. They also set pageState by comparing the offset with
 * the screen width. Event-bus tab clicks lead to onTabReselected, which reads pageState to either
 * scroll the content back to the top or log an analytics event.
 */
package com.lorvivik.mwzs.ui.home.base

import android.view.View

import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.main.MainActivity

abstract class BaseMainHomeSubFragment : BaseLazyLoadFragment(), PositionListener {

    companion object {
        const val PAGER_STATE_RIGHT = 2

        const val PAGER_STATE_LEFT = 1
    }

    var isInitialized: Boolean = false

    var pageState: Int = PAGER_STATE_LEFT

    var scrollOffset : Int = 0


    override val eventBusEnabled: Boolean get() {
        return true
    }



    override fun onEventBus(event: Event<Any>) {
        when {

            event.isClickHomeTabEvent -> {
                // Home-tab click events carry a String tab id, and only the page whose id matches
                // reacts.
                if ((event.eventData as String) == getTabId()) {
                    onTabReselected()
                }
            }
            event.isClickMainTabEvent -> {
                // Index 0 is the home tab of the main activity
                if ((event.eventData as Int) == 0) {
                    // A page counts as reselected only if it is the parent's selected tab and the
                    // activity is showing its home tab.
                    if ((parentFragment as? MainHomeFragment)?.selectedTabId == getTabId() &&
                            (hostActivity as MainActivity).isCurrentTabHome()) {
                        onTabReselected()
                    }
                }
            }


        }

    }

    private fun onTabReselected() {
        // Returns early when the page is detached, since requireContext below would throw.
        if (!isAdded) {
            return
        }
        scrollOffset = 0


        // pageState is left unchanged here, so it only changes on the next position callback.
        if (pageState != PAGER_STATE_LEFT) {
            scrollContentToTop()
        } else {
            ShareHelper.onEventWithData(requireContext(), "main_tab_back_to_top",
                    mapOf("name" to getTabName()))
        }
    }

    abstract fun getTabName(): String

    abstract fun getTabId(): String

    abstract fun scrollContentToTop()



    override fun onPositionChanged(position: Int) {
        this.scrollOffset = position
        // The first position callback only marks the page as initialized
        if (!isInitialized) {
            isInitialized = true
            return
        }
        (parentFragment as? MainHomeFragment)?.dispatchTabScroll((getTabId()), scrollOffset)
        // With a screen width of 1080, an offset of 1200 gives PAGER_STATE_RIGHT and an offset of
        // 500 gives PAGER_STATE_LEFT.
        pageState = if (scrollOffset >= getScreenWidth()) {
            PAGER_STATE_RIGHT
        } else {
            PAGER_STATE_LEFT
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Records, on each scroll event of a RecyclerView it is attached to, the first and last visible
 * adapter positions and how many items lie between them. It also logs the last position against
 * the total item count. The three fields are private and are overwritten on every onScrolled call,
 * so they reflect the latest scroll.
 */
package com.lorvivik.mwzs.ad

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.utils.LogUtils

class AdScrollListener(context: Context) : RecyclerView.OnScrollListener() {
    private val appContext=context

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    /**
     * 当前RecyclerView显示出来的最后一个的item的position
     */
    private var lastVisibleItem = 0

    /**
     * 当前RecyclerView显示出来的第一个的item的position
     */
    private var firstVisibleItem:Int = 0

    /**
     * 当前RecyclerView显示出来的item的数量
     */
    private var visibleCount:Int= 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, offer the
        // visible-position finders; with any other layout manager the fields keep their previous
        // values.
        if (layoutManager is LinearLayoutManager){
            firstVisibleItem=layoutManager.findFirstVisibleItemPosition()
            lastVisibleItem=layoutManager.findLastVisibleItemPosition()

            LogUtils.warning("lastVisibleItem","lastVisibleItem="+lastVisibleItem)
            LogUtils.warning("lastVisibleItem","itemCount="+layoutManager.itemCount)
            // Inclusive positions, so this is last minus first plus one. For example, first 2 and last 5
            // give 4. With an empty list both finders return RecyclerView.NO_POSITION (-1), which
            // gives 0.
            visibleCount=if (firstVisibleItem==RecyclerView.NO_POSITION) 0 else lastVisibleItem-firstVisibleItem+1
        }

    }
}

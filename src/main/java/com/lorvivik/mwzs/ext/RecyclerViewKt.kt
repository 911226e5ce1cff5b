/*
 * Gives a RecyclerView a non-reversed LinearLayoutManager in the given orientation, turns off
 * nested scrolling, then runs the caller's block on the view.
 */
package com.lorvivik.mwzs.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 快速创建系统布局的RecyclerView布局管理器
 *
 * @param pool 回收view复用池
 */
fun RecyclerView.setupLinearLayout(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    pool: RecyclerView.RecycledViewPool? = null,
    block: RecyclerView.() -> Unit
) {
    layoutManager = LinearLayoutManager(context, orientation, false)
    isNestedScrollingEnabled = false
    // The block runs last, so it can override the manager or the scrolling flag set above.
    this.block()
}

/*
 * Declares the one callback a filter-result list implements so that its results can be reloaded on
 * demand.
 */
package com.lorvivik.mwzs.ui.game

//游戏筛选 筛选结果页面刷新
interface FilterRefreshListener {
    fun refreshFilterResult()
}

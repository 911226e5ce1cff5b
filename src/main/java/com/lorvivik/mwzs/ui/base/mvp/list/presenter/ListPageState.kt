package com.lorvivik.mwzs.ui.base.mvp.list.presenter

/**
 * The page a paging presenter will request next (1 until a first page has arrived).
 */
interface ListPageState {
    val currentPage: Int
}

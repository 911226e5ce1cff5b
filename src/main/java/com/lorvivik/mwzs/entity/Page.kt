package com.lorvivik.mwzs.entity

/**
 * A paged answer of the server: the envelope (msg, status, data) around one page of items, as
 * PageObserver reads it.
 */
typealias Page<T> = DataResp<PageEntity<T>>

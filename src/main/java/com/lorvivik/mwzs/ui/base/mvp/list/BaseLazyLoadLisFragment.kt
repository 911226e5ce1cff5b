package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseViewHolder

/**
 * 文件描述：懒加载数据的base list Fragment
 */
abstract class BaseLazyLoadLisFragment<E> : BaseLazyLoadListHolderFragment<E, BaseViewHolder>()

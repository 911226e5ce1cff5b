/*
 * List differences built by linear contains checks, keeping the order and duplicates of the
 * iterated list; for example [1,2,3].listSubtract([2]) gives [1,3].
 */
package com.lorvivik.mwzs.ext

/**
 * 集合取差
 */
fun <E> List<E>.listSubtract(bList: List<E>): ArrayList<E> {
    val list = ArrayList<E>()
    for (bean in this) {
        if (!bList.contains(bean)) {
            list.add(bean)
        }
    }
    return list
}
/**
 * 求两个集合的差
 */
fun <E> List<E>.listSubtractOther(bList: List<E>): ArrayList<E> {
    // Iterates bList rather than this, so [1,2].listSubtractOther([2,4]) gives [4].
    val list = ArrayList<E>()
    for (bean in bList) {
        if (!this.contains(bean)) {
            list.add(bean)
        }
    }
    return list
}

private inline fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit) {
    this?.let {
        if (it.isNotEmpty()) {
            block(it)
        }
    }
}

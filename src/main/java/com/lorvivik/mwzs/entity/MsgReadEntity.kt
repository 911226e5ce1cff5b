/*
 * Data holder that turns one integer flag into a Boolean.
 */
package com.lorvivik.mwzs.entity

data class MsgReadEntity(
    val show_moment_red: Int // 朋友圈红点（1显示，0不显示）
) {
    /**
     * Only 1 is true; 0 or any other value is false.
     */
    val showRedPoint: Boolean
        get() = show_moment_red == 1
}

/*
 * Shows or hides the fragment's message red point to match showRedPoint on each MsgReadEntity it
 * receives.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.ext.setVisibleOrInvisible

class MsgRedPointHandler(private val fragment: MainMyFragment) : (MsgReadEntity) -> Unit {
    override fun invoke(it: MsgReadEntity) = updateMsgRedPoint(it)

    private fun updateMsgRedPoint(it: MsgReadEntity) {
        fragment.binding.ivMsgRedPoint.setVisibleOrInvisible(it.showRedPoint)
    }
}

/*
 * Turns a loaded list of dialog entities into queue entries built against the fragment's activity2
 * and hands them to the shared DialogQueue.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.utils.DialogUtils

internal class DialogListHandler(private val fragment: MainHomeRecommendFragment) : (List<DialogShowEntity>) -> Unit{
    override fun invoke(dialogList: List<DialogShowEntity>) {
        onDialogListLoaded(dialogList)
    }

    private fun onDialogListLoaded(dialogList: List<DialogShowEntity>) {
        // One entry per entity, in list order.
        val entries = dialogList.map { DialogUtils.instance.createEntry(fragment.activity2, it) }
        // All entries go in one enqueue call; an empty list passes zero entries.
        DialogQueue.instance.enqueue(*entries.toTypedArray())
    }
}

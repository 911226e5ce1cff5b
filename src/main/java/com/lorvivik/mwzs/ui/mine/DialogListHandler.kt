/*
 * Turns a list of DialogShowEntity into dialog entries tied to the fragment's activity, then
 * queues them on the shared DialogQueue.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.utils.DialogUtils

class DialogListHandler(private val fragment: MainMyFragment) : (List<DialogShowEntity>) -> Unit {
    override fun invoke(list: List<DialogShowEntity>) = showDialogs(list)

    private fun showDialogs(list: List<DialogShowEntity>) {
        // Entries keep the list's order, and that order is the order they are enqueued.
        val entries = list.map { DialogUtils.buildDialogEntry(fragment.getActivity2(), it)
}.toTypedArray()
        // All entries go in through one enqueue call. An empty list passes zero entries.
        DialogQueue.getInstance().enqueue(*entries)
    }
}

/*
 * Adds one to detail.share_num and shows the new total through formatCount in tv_share_num. The !!
 * throws when detail or share_num is null.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import kotlin.jvm.internal.Lambda

class ShareCountUpdate(
    private val activity: InventoryDetailActivity
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.detail?.share_num = activity.detail?.share_num?.plus(1)!!
        activity.findViewById<TextView>(R.id.tv_share_num).text = activity.formatCount(activity.detail?.share_num!!)
    }
}

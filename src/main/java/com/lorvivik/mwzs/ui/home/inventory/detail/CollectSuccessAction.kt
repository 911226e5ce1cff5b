/*
 * Runs after a collect toggle succeeds. It flips the local collected flag and the icon to match,
 * then posts the new state on the event bus, then shows a message. The flag changes before the
 * event is built, so listeners receive the new value. The message either says the item was
 * collected and points to the "My game list" page, or says collection was cancelled.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.CollectInventoryData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.utils.EventBusUtils

class CollectSuccessAction(private val activity: InventoryDetailActivity) : () -> Unit {
    override fun invoke() {
        // A null detail counts as not collected. The icon then switches to collected while
        // setCollect is skipped.
        if (activity.detail?.isCollect == true) {
            activity.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_inventory_collect_nor);
            activity.detail?.setCollect(false);
        } else {
            activity.findViewById<ImageView>(R.id.iv_collect)
                    .setImageResource(R.drawable.ic_inventory_collected);
            activity.detail?.setCollect(true);
        }
        EventBusUtils.postEvent(Event(Event.COLLECT_INVENTORY_EVENT, CollectInventoryData(
                activity.detail?.id.toString(), activity.detail?.isCollect == true)))
        (if (activity.detail?.isCollect == true) "收藏成功，请前往“我的游戏单”查看！" else "已取消收藏"
        ).showMessage();
    }
}

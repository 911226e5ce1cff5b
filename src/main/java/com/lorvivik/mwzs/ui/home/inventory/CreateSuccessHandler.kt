/*
 * Runs after a successful create: it picks the toast text from the checkbox, records a tracking
 * event, posts event 96 on the event bus and closes the activity.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.CheckBox
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.utils.EventBusUtils

internal class CreateSuccessHandler(
    private val activity: CreateInventoryActivity,
) : (SensitiveEntity) -> Unit {

    override fun invoke(entity: SensitiveEntity) {
        onCreateSuccess(entity)
    }

    private fun onCreateSuccess(entity: SensitiveEntity) {
        // Checked means not everyone can see the list, the inverse of allCanSee as
        // InventoryDetailHandler sets it, so the message for that case does not mention review.
        showToast(if (activity.findViewById<CheckBox>(R.id.checkbox).isChecked) "创建成功，在“我的-我的游戏单”可见" else "创建成功，审核通过后即可查看！")
        activity.trackActivityEventData("Home_Inventory_Tab", mapOf("basicFunction" to "成功发布游戏单"))
        EventBusUtils.postEvent(Event(96))
        activity.finish()
    }
}

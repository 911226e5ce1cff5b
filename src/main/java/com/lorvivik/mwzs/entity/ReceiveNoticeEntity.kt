/*
 * Models one received message for a multi-type list adapter, picking the item view type from
 * is_format_change and tracking read state in the mutable has_read field.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 消息
 */
data class ReceiveNoticeEntity(

  val message_id: String,
  val member_nickname: String,
  val member_head_portrait: String,
  val create_time: Long,
  val title: String,
  val abstract: String,
  var has_read: Int,
  val extra_json: Extra?,
  val content: String?,
  val is_format_change: String,
  var is_choose: Boolean = false

) : MultiItemEntity {
  data class Extra(val type: String, val content: String?)

  fun formatTimeStamp(): String = DateUtils.formatTime(create_time)

  fun getHasRead(): Boolean = has_read == 1

  val showDetailButton: Boolean
    get() {
      // Hides the detail button only for extra types "21" and "23"; a null extra_json makes both
      // checks true, so the button shows.
      return extra_json?.type != "21" && extra_json?.type != "23"
    }

  companion object {
    const val TYPE_NOR = 0
    const val TYPE_REQUEST_UPDATE = 1
  }

  fun isRequestForUpdate(): Boolean {
    return is_format_change == "1"
  }

  override fun getItemType(): Int {
    // "1" maps to TYPE_REQUEST_UPDATE (1); any other string, such as "0", maps to TYPE_NOR (0).
    return if (isRequestForUpdate()) TYPE_REQUEST_UPDATE else TYPE_NOR
  }

  fun setMsgRead() {
    this.has_read = 1
  }
}

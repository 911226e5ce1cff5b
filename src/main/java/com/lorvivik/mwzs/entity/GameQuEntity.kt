/*
 * Holds one post record with its author, game info and comment list, and tells a multi-item list
 * adapter which row layout it needs. Flags arrive as "1"/"0" strings and are read through boolean
 * helpers. Only has_attention is changed through a setter here. Ownership is decided by comparing
 * member_id with the current user from UserManager.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class GameQuEntity(
    val moment_id: String,
    val member_id: String,
    val create_time: Long,
    val title: String,
    val content: String,
    val is_hot: String,
    val is_chosen: String,
    var has_attention: String,
    val status: String,
    val praise_num: String,
    val read_num: String,
    val comment_num: String,
    val last_reply_time: Long,
    var attention_num: Int,
    val nickname: String,
    val game_title: String,
    val game_id: String,
    val game_thumb: String,
    val head_portrait: String,
    val comment_list: MutableList<GameQuCmtEntity>
) : BaseEntity(), MultiItemEntity{


  companion object{
    const val TYPE_QU = 1
    const val TYPE_QU_CMT = 2
  }

  /**
   * Returns TYPE_QU (1) when comment_list is empty and TYPE_QU_CMT (2) otherwise, so each row gets
   * its layout from whether comments are present.
   */
  override fun getItemType(): Int {
    return if (comment_list.isEmpty()) {
      TYPE_QU
    } else {
      TYPE_QU_CMT
    }
  }

  /** isNew() as a property, for the callers that read it so. */
  @get:JvmName("isNewValue")
  val isNew
      get() = isNew()

  /**
   * Reads is_chosen rather than a creation date, and only the exact string "1" counts as true.
   */
  fun isNew() = is_chosen == "1"

  val isHot
      get() = is_hot == "1"

  /** isFollow() as a property, for the callers that read it so. */
  @get:JvmName("isFollowValue")
  val isFollow
      get() = isFollow()

  fun isFollow() = has_attention == "1"

  /**
   * Writes "1" or "0" so isFollow reads the new state back; attention_num is left unchanged.
   */
  fun setFollow(follow:Boolean){
    has_attention = if(follow){
      "1"
    }else{
      "0"
    }
  }

  /** isMine() as a property, for the callers that read it so. */
  @get:JvmName("isMineValue")
  val isMine: Boolean
      get() = isMine()

  fun isMine(): Boolean{
    return member_id ==  UserManager.instance.user.id
  }

  fun formatTimeStamp(): String{
    return DateUtils.FORMATTER.formatRelativeTime(create_time)
  }

}

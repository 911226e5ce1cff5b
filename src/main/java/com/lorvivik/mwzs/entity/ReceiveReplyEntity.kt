/*
 * Holds one received reply notification and answers questions about it: the is... methods each
 * compare the numeric type against one fixed code, formatTimeStamp renders created_at through the
 * shared relative-time formatter, and status carries the read or deleted state. Only status and
 * praise_num can change, so calling setMsgRead on an instance changes what msgIsRead reports for
 * that same instance, and isMine compares against the logged-in user at the moment it is called.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 收到的回复
 */
data class ReceiveReplyEntity(
        val id: String,//	唯一ID
        val member_id: String,//	会员id
        val content: String,//	评论内容
        val created_at: Long,//	添加时间
        val type: Int,//	类型
        val target_id: String,//	目标ID
        val redirect_id: String,//	跳转目标
        val target_member_id: String,//	被操作目标用户
        val target_content: String,//	被操作的内容
        val operator_id: String,//	操作人
        val operate_type: Int,//	操作类型
        var status: Int,//	2 已读 -1 删除
        val member_nickname: String,//	会员昵称
        var praise_num: String,//  点赞人数
        val member_head_portrait: String,
        val main: Main,
        val main_id: String?
) {
    data class Main(
            val id: String,
            val content: String,
            val title: String,
            val thumb: String,
            val description: String
    )

    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(created_at)
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * Reads the current user on every call, so the result follows login changes; the isMine
     * property delegates here.
     */
    fun isMine(): Boolean {
        return member_id == UserManager.instance.user.id
    }

    /**
     * Type codes 1 to 16 each have exactly one check; codes 6 to 8 form the MPResource group.
     */
    fun isQu(): Boolean {
        return type == 1
    }

    fun isQuCmt(): Boolean {
        return type == 2
    }

    fun isQuCmtReply(): Boolean {
        return type == 3
    }

    fun isGameCmt(): Boolean {
        return type == 4
    }

    fun isGameCmtReply(): Boolean {
        return type == 5
    }

    fun isGamePost(): Boolean {
        return type == 9
    }

    fun isGamePostCmt(): Boolean {
        return type == 10
    }

    fun isGamePostCmtReply(): Boolean {
        return type == 11
    }

    fun isMsgBoard(): Boolean {
        return type == 12
    }

    fun isMsgBoardReply(): Boolean {
        return type == 13
    }

    fun isInventoryCmt(): Boolean {
        return type == 14
    }

    fun isInventoryCmtReply(): Boolean {
        return type == 15
    }

    fun isInventoryCmtReplyReply(): Boolean {
        return type == 16
    }

    fun isMPResource(): Boolean {
        return type == 6
    }

    fun isMPResourceCmt(): Boolean {
        return type == 7
    }

    fun isMPResourceCmtReply(): Boolean {
        return type == 8
    }

    /**
     * Only status 2 counts as read, so any other value, including -1, reads as unread.
     */
    val msgIsRead: Boolean
        get() = status == 2

    fun setMsgRead() {
        status = 2
    }

    val msgIsDelete: Boolean
        get() = status == -1
}

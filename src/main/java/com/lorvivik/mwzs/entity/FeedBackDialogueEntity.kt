/*
 * Models one message row in a customer-service chat list whose adapter picks a row layout per item
 * through MultiItemEntity. getItemType lets a non-null defaultQuestionEntity override the sender
 * role, so one list can mix user, agent and default-question rows. The companion factories build
 * locally created rows with empty ids and a creation time in seconds.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 客服对话实体类
 *
 */
data class FeedBackDialogueEntity(
    val id: String,
    val member_id: String,//客服接待会员id
    val operator_user_id: String,//管理员ID
    val content: String,//内容
    val chanel_id: String,//渠道id
    val and_id: String,//渠道会话id
    val create_time: Long,
    val content_type: Int,//内容类型，0文本，1图片
    val operator_role: Int,//操作人角色，0用户，1客服
    var defaultQuestionEntity: DefaultQuestionEntity?//动态显示问题
                              ) : MultiItemEntity
{

    override fun getItemType(): Int
    {
        // Checked first, so a question row wins over the role: operator_role 0 with a question
        // still yields 2.
        if (defaultQuestionEntity != null)
        {
            return TYPE_CUSTOMER_DEFAULT
        }
        // Only role 0 maps to a user row; role 1, or any other value, yields TYPE_CUSTOMER.
        return if (operator_role == TYPE_USER) TYPE_USER else TYPE_CUSTOMER
    }


    // Only content_type 1 counts as an image and only 0 as text, so any other value is neither.
    fun isImgType() = content_type == CONTENT_TYPE_IMG

    // 0 文本
    fun isTextType() = content_type == 0

    companion object
    {
        // Also compared directly against operator_role, where 0 means the user.
        const val TYPE_USER = 0
        const val TYPE_CUSTOMER = 1
        const val TYPE_CUSTOMER_DEFAULT = 2

        /**
         * 1图片
         */
        const val CONTENT_TYPE_IMG = 1

        /**
         * create content user item
         */
        fun createUserAskEntity(
            content: String,
            content_type: Int = 0
                               ) = FeedBackDialogueEntity(
            "",
            "",
            "",
            content,
            "",
            "",
            System.currentTimeMillis() / 1000,
            content_type,
            TYPE_USER,
            null
                          )

        // Replies built here are always text, with content_type fixed at 0; dividing the
        // millisecond clock by 1000 drops the remainder, so 1234567 ms becomes 1234.
        fun createCustomerReplyEntity(content: String) = FeedBackDialogueEntity(
            "",
            "",
            "",
            content,
            "",
            "",
            System.currentTimeMillis() / 1000,
            0,
            TYPE_CUSTOMER,
            null
                                               )

        // Content stays empty because the row is drawn from the attached question object.
        fun createDefaultQuestion(defaultQuestionEntity: DefaultQuestionEntity) =
            FeedBackDialogueEntity(
                "",
                "",
                "",
                "",
                "",
                "",
                System.currentTimeMillis() / 1000,
                0,
                TYPE_CUSTOMER_DEFAULT,
                defaultQuestionEntity
                                  )
    }
}

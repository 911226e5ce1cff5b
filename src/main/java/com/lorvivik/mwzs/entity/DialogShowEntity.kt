package com.lorvivik.mwzs.entity

/**
 * Each isTo check compares jump_type to one exact code, so at most one is true, and codes outside
 * 1 to 14 match none.
 */
data class DialogShowEntity(
    val id: String,
    val image_host: String,
    val jump_url: String,
    val image_url: String,
    val background_color: String,
    val stype: Int,// 2为app更新弹窗
    val target_id: String, // 跳游戏详情、活动详情、帖子详情的id
    val jump_type: Int, // jump_type为1跳游戏详情，2跳web页，3跳排行榜，4跳签到，5跳优惠券，6跳扫码服卡页，7跳活动详情，8跳话题详情，9跳积分商城，10我的积分，11跳社区帖子详情，12跳社区话题广场，13邀请好友，14年终总结
    val source_type: Int,// source_type为1是资源
    val image: String,
    val small_image: String,
    val show_home: Int,//首页是否显示
    val show_bt: Int,//BT是否显示
    val show_type: Int
) {
    /** isToGameDetail() as a property, for the callers that read it so. */
    @get:JvmName("isToGameDetailValue")
    val isToGameDetail: Boolean
        get() = isToGameDetail()

    fun isToGameDetail(): Boolean { // 游戏详情页
        return jump_type == 1
    }

    val isToWeb: Boolean
        get() { // web页
        return jump_type == 2
    }

    val isToRank: Boolean
        get() { // 排行榜
        return jump_type == 3
    }

    val isToSignIn: Boolean
        get() { // 签到页
        return jump_type == 4
    }

    val isToCoupon: Boolean
        get() { // 代金券
        return jump_type == 5
    }

    val isToSmcCard: Boolean
        get() { // 扫码服卡
        return jump_type == 6
    }

    val isToActivityDetail: Boolean
        get() { // 活动详情
        return jump_type == 7
    }

    /** isToTopicDetail() as a property, for the callers that read it so. */
    @get:JvmName("isToTopicDetailValue")
    val isToTopicDetail: Boolean
        get() = isToTopicDetail()

    fun isToTopicDetail(): Boolean { // 话题详情
        return jump_type == 8
    }

    val isToIntegralShop: Boolean
        get() { // 积分商城
        return jump_type == 9
    }

    val isToIntegral: Boolean
        get() { // 我的积分
        return jump_type == 10
    }

    val isToGamePostDetail: Boolean
        get() { // 帖子详情
        return jump_type == 11
    }

    val isToGamePostTopic: Boolean
        get() { // 社区话题广场
        return jump_type == 12
    }

    val isInviteFriend: Boolean
        get() { // 邀请好友
        return jump_type == 13
    }

    val isYearSummarize: Boolean
        get() { // 年终总结
        return jump_type == 14
    }

    /** isUpTopic() as a property, for the callers that read it so. */
    @get:JvmName("isUpTopicValue")
    val isUpTopic: Boolean
        get() = isUpTopic()

    /**
     * This reads stype rather than jump_type, so an update popup can also carry a jump target.
     */
    fun isUpTopic(): Boolean { // 是否是app更新弹窗
        return stype == 2
    }

    /** isResourceTopic() as a property, for the callers that read it so. */
    @get:JvmName("isResourceTopicValue")
    val isResourceTopic: Boolean
        get() = isResourceTopic()

    /**
     * This is independent of jump_type and stype, and any source_type other than 1 returns false.
     */
    fun isResourceTopic(): Boolean { // 是否是资源
        return source_type == 1
    }
}

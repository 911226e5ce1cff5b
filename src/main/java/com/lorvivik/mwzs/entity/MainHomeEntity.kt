package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager

data class MainHomeEntity(//  轮播图
        val car_list: MutableList<HomeBannerEntity>,
        //  游戏类型
        val game_type_list: MutableList<GameTypeEntity>,
        //  公告
        val notice: MutableList<NoticeEntity>?,
        val last_module_name: String?,
        val banner_style: String?

) : BaseEntity() {

    data class GameTypeEntity(
            val name: String,
            val subtitle: String,
            val thumb: String,
            val deputy_icon: String?,
            val type: Int,
            val game_type: String,
            val parameter: ParamsEntity?,
            val bg_color: String,
            val h5_url: String) : BaseEntity() {
        /**
         * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
         * a copy starts with it false again.
         */
        var isShowRed = false

        /** isOnline() as a property, for the callers that read it so. */
        @get:JvmName("isOnlineValue")
        val isOnline: Boolean
            get() = isOnline()

        /**
         * Matches on the display name rather than a type code, so it only holds while the server
         * sends exactly this name.
         */
        fun isOnline(): Boolean = "网游" == name

        /** isSmc() as a property, for the callers that read it so. */
        @get:JvmName("isSmcValue")
        val isSmc
            get() = isSmc()

        fun isSmc() = 15 == type

        val isOffline
            get() = 6 == type

        val isDynamic
            get() = 11 == type

        val isTiptok
            get() = 42 == type

        //        新游预约
        val isNewGameYY
            get() = 20 == type

        //        小游戏
        val isSmallGame
            get() = 7 == type

        val isBTRank
            get() = 17 == type

        val isTodayNewGame
            get() = 16 == type

        val isGameFragment
            get() = 23 == type

        val isResourceFragment
            get() = 24 == type

        val isLittle
            get() = 3 == type

        val isCloudArchive
            get() = 48 == type

        //        MP资源
        val isMpResource
            get() = 8 == type

        val isTodayUpdateGame
            get() = 9 == type

        //        专题
        val isTopicList
            get() = 12 == type

        val isGameTagList
            get() = 25 == type

        /** isBT() as a property, for the callers that read it so. */
        @get:JvmName("isBTValue")
        val isBT
            get() = isBT()

        //        BT游戏
        fun isBT() = "2" == game_type

        /** isMod() as a property, for the callers that read it so. */
        @get:JvmName("isModValue")
        val isMod
            get() = isMod()

        //        Mod游戏
        fun isMod() = "1" == game_type

        val isMyAttention
            get() = 31 == type

        val isGoogle
            get() = 30 == type

        val isAccountRecycle
            get() = 27 == type

        //        交易
        val isAccountTrade
            get() = 26 == type

        val isDongMan
            get() = 18 == type

        val isLittleGame
            get() = 19 == type

        /** isCloudGame() as a property, for the callers that read it so. */
        @get:JvmName("isCloudGameValue")
        val isCloudGame
            get() = isCloudGame()

        /**
         * 是否云游
         */
        fun isCloudGame() = 21 == type

        val isInternationalRecharge
            get() = 35 == type

        val isMyEmulator
            get() = 49 == type

        val isEmulator
            get() = 47 == type

        //        游戏管理
        val isGameManager
            get() = 29 == type

        val isH5
            get() = 45 == type

        val isInternationalSpeed
            get() = 32 == type

        val isMyResource
            get() = 33 == type

        val isMyInventory
            get() = 34 == type

        val isTaskCenter
            get() = 36 == type

        //        积分签到
        val isDaySign
            get() = 38 == type

        //        积分商城
        val isIntegralMarket
            get() = 37 == type

        //        意见反馈
        val isFeedback
            get() = 39 == type

        //        分类
        val isGameCategory
            get() = 28 == type

        val isHeartbeat
            get() = 22 == type

        val isIdCard
            get() = 40 == type

        //        客服微信
        val isKefuWechat
            get() = 41 == type

        val is648
            get() = 14 == type

        val isRebate
            get() = 43 == type

        //        数据分析
        val isAnalyze
            get() = 44 == type

        //        工具箱
        val isToolbox
            get() = 46 == type

        //        Coupon
        val isCoupon
            get() = 10 == type

        data class ParamsEntity(
                val sort_type: String,
                val is_discount: String,
                val game_type: String,
                val tag_id: Int,
                val target_id: String?,
                val frag_id: String?,
                val type: String?) : BaseEntity() {

            /**
             * A tag_id of zero or below means the tile does not open a tag game list.
             */
            val isToTagGameList
                get() = tag_id > 0

            /**
             * Only the exact string "1" counts as a discount; any other value is false.
             */
            fun isDiscount() = "1" == is_discount

            /** isMod() as a property, for the callers that read it so. */
            @get:JvmName("isModValue")
            val isMod
                get() = isMod()

            fun isMod() = "1" == game_type
            /** isBT() as a property, for the callers that read it so. */
            @get:JvmName("isBTValue")
            val isBT
                get() = isBT()

            fun isBT() = "2" == game_type
        }
    }


    data class NoticeEntity(
            //         0 网页 1详情 2富文本网页 3外部网页 4提问列表 5问题详情 6游戏详情-趣 7游戏详情-排行榜
            val type: Int,
            val title: String,
            val content: String,
            val img_url: String?,
            val abstract: String?,
            val tag_name: String?) : BaseEntity() {

        /**
         * A type with no matching check here makes every method return false.
         */
        val isToWeb
            get() = 0 == type
        /** isToGameDetail() as a property, for the callers that read it so. */
        @get:JvmName("isToGameDetailValue")
        val isToGameDetail
            get() = isToGameDetail()

        fun isToGameDetail() = 1 == type
        val isToRichWeb
            get() = 2 == type
        /** isToOutWeb() as a property, for the callers that read it so. */
        @get:JvmName("isToOutWebValue")
        val isToOutWeb
            get() = isToOutWeb()

        fun isToOutWeb() = 3 == type
        val isToQuestionList
            get() = 4 == type
        val isToQuestionDetail
            get() = 5 == type
        val isToGameDetailQu
            get() = 6 == type
        val isToRank
            get() = 7 == type
        val isToGameDetailCouponList
            get() = 14 == type
        val isToAllCouponList
            get() = 13 == type
        val isToPostDetail
            get() = 15 == type
    }

    data class UpEntity(
            val member_id: String,
            val head_portrait: String,
            val nickname: String,
            var follow_status: Int) {
        /** isFollow() as a property, for the callers that read it so. */
        @get:JvmName("isFollowValue")
        val isFollow
            get() = isFollow()

        /**
         * Any follow_status other than 1 counts as not followed.
         */
        fun isFollow() = 1 == follow_status
        /** isMine() as a property, for the callers that read it so. */
        @get:JvmName("isMineValue")
        val isMine
            get() = isMine()

        /**
         * Compares against the user signed in at the moment of the call, so the result can change
         * after a login or logout.
         */
        fun isMine() = member_id == UserManager.instance.getUser().id
        /**
         * follow_status is a constructor property, so changing it changes equals and hashCode; do
         * not change it while the object is a key in a hashed collection.
         */
        fun setFollow(isFollow: Boolean) {
            follow_status = if (isFollow) 1 else 0
        }
    }

    data class FragItemEntity(
            val id: String,
            val target_name: String,
            val show_title: String,
            val frag_type: String,
            val target_id: String,
            val image: String,
            val desc: String,
            val create_time: Long,
            val create_time_str: String?,
            val target_type: String,
            val activity_url: String,
            val special: SpecialTopicEntity?,
            val template: Int,
            val game: MutableList<FragGameEntity>,
            val resource: MutableList<MPEntity>?)

    data class FragGameEntity(
            val id: String,
            val onedesc: String,
            val cover_pic: String,
            val title: String)
}

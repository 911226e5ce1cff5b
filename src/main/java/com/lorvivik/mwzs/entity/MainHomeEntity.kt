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

        /**
         * Matches on the display name rather than a type code, so it only holds while the server
         * sends exactly this name.
         */
        fun isOnline(): Boolean = "网游" == name

        fun isSmc() = 15 == type

        fun isOffline() = 6 == type

        fun isDynamic() = 11 == type

        fun isTiptok() = 42 == type

        //        新游预约
        fun isNewGameYY() = 20 == type

        //        小游戏
        fun isSmallGame() = 7 == type

        fun isBTRank() = 17 == type

        fun isTodayNewGame() = 16 == type

        fun isGameFragment() = 23 == type

        fun isResourceFragment() = 24 == type

        fun isLittle() = 3 == type

        fun isCloudArchive() = 48 == type

        //        MP资源
        fun isMpResource() = 8 == type

        fun isTodayUpdateGame() = 9 == type

        //        专题
        fun isTopicList() = 12 == type

        fun isGameTagList() = 25 == type

        //        BT游戏
        fun isBT() = "2" == game_type

        //        Mod游戏
        fun isMod() = "1" == game_type

        fun isMyAttention() = 31 == type

        fun isGoogle() = 30 == type

        fun isAccountRecycle() = 27 == type

        //        交易
        fun isAccountTrade() = 26 == type

        fun isDongMan() = 18 == type

        fun isLittleGame() = 19 == type

        /**
         * 是否云游
         */
        fun isCloudGame() = 21 == type

        fun isInternationalRecharge() = 35 == type

        fun isMyEmulator() = 49 == type

        fun isEmulator() = 47 == type

        //        游戏管理
        fun isGameManager() = 29 == type

        fun isH5() = 45 == type

        fun isInternationalSpeed() = 32 == type

        fun isMyResource() = 33 == type

        fun isMyInventory() = 34 == type

        fun isTaskCenter() = 36 == type

        //        积分签到
        fun isDaySign() = 38 == type

        //        积分商城
        fun isIntegralMarket() = 37 == type

        //        意见反馈
        fun isFeedback() = 39 == type

        //        分类
        fun isGameCategory() = 28 == type

        fun isHeartbeat() = 22 == type

        fun isIdCard() = 40 == type

        //        客服微信
        fun isKefuWechat() = 41 == type

        fun is648()=14 == type

        fun isRebate()=43 == type

        //        数据分析
        fun isAnalyze()=44 == type

        //        工具箱
        fun isToolbox()=46 == type

        //        Coupon
        fun isCoupon()=10 == type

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
            fun isToTagGameList() = tag_id > 0

            /**
             * Only the exact string "1" counts as a discount; any other value is false.
             */
            fun isDiscount() = "1" == is_discount

            fun isMod() = "1" == game_type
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
        fun isToWeb() = 0 == type
        fun isToGameDetail() = 1 == type
        fun isToRichWeb() = 2 == type
        fun isToOutWeb() = 3 == type
        fun isToQuestionList() = 4 == type
        fun isToQuestionDetail() = 5 == type
        fun isToGameDetailQu() = 6 == type
        fun isToRank() = 7 == type
        fun isToGameDetailCouponList() = 14 == type
        fun isToAllCouponList() = 13 == type
        fun isToPostDetail() = 15 == type
    }

    data class UpEntity(
            val member_id: String,
            val head_portrait: String,
            val nickname: String,
            var follow_status: Int) {
        /**
         * Any follow_status other than 1 counts as not followed.
         */
        fun isFollow() = 1 == follow_status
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

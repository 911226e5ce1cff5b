package com.lorvivik.mwzs.entity

/**
 * Every task_type flag below compares against one literal value, so a type with no matching getter
 * leaves them all false. Type 26 makes both isWatchSignVideoTask and isSignVideoTask true.
 * completion_status 0, 1 and 2 each map to one completion flag; any other value leaves all three
 * false.
 */
data class TaskEntity(
        val task_id: String,
        val task_name: String,
        val task_subtitle: String,
        val task_explain: String,
        val img_url: String,
        val img_blue_url: String?,
        val task_type: Int,
        val amounts: String,
        val daily_reward_nums: String,
        val is_show: Int,
        val sort: Int,
        val task_time_type: Int,
        val join_times: Int,
        val completion_nums: Int,
        val sign_count: Int,
        val is_sign: Int,
        val total_join_nums: Int,
        val is_del: Int,
        val completion_status: Int,
        val task_start_time: String,
        val operator_user_id: String,
        val task_end_time: String,
        val classify_id: String,
        val position_ids: String,
        val create_time: Long,
        val update_time: Long,
        val share: ShareEntity,
        val game_info: GameInfo

) {
        /**
         * These repeat the values that isSignIn14DayTask and isSignIn21DayTask compare as
         * literals. Changing a constant alone does not change those getters.
         */
        companion object {
//                签到任务类型=1；
                const val TASK_TYPE_14DAY = 2;

                /**
                 * Must stay equal to the value checked by isSignIn21DayTask.
                 */
                const val TASK_TYPE_21DAY = 3;

        }

        /** isCompleteTaskUnGetIntegral as a function, for the callers that call it so. */
        @JvmName("isCompleteTaskUnGetIntegralFun")
        fun isCompleteTaskUnGetIntegral(): Boolean = isCompleteTaskUnGetIntegral

        /**
         * 是否完成当日任务，但是未领取积分
         */
        val isCompleteTaskUnGetIntegral
                get() = completion_status == 1;

        /**
         * 是否完成当日任务，并且已领取积分
         */
        val isCompleteTaskGetIntegral
                get() = completion_status == 2;

        /** isUnCompleteTask as a function, for the callers that call it so. */
        @JvmName("isUnCompleteTaskFun")
        fun isUnCompleteTask(): Boolean = isUnCompleteTask

        /**
         * 是否未完成当日任务
         */
        val isUnCompleteTask
                get() = completion_status == 0

        /** isTodaySignInTask as a function, for the callers that call it so. */
        @JvmName("isTodaySignInTaskFun")
        fun isTodaySignInTask(): Boolean = isTodaySignInTask

        /**
         * 每日签到任务
         */
        val isTodaySignInTask
                get() = task_type == 1;

        /** isSignIn14DayTask as a function, for the callers that call it so. */
        @JvmName("isSignIn14DayTaskFun")
        fun isSignIn14DayTask(): Boolean = isSignIn14DayTask

        /**
         * 14天签到任务
         */
        val isSignIn14DayTask
                get() = task_type == 2;

        /** isSignIn21DayTask as a function, for the callers that call it so. */
        @JvmName("isSignIn21DayTaskFun")
        fun isSignIn21DayTask(): Boolean = isSignIn21DayTask

        /**
         * 21天签到任务
         */
        val isSignIn21DayTask
                get() = task_type == 3;

        /** isOpenSubscriptionTask as a function, for the callers that call it so. */
        @JvmName("isOpenSubscriptionTaskFun")
        fun isOpenSubscriptionTask(): Boolean = isOpenSubscriptionTask

        /**
         * 开启订阅任务
         */
        val isOpenSubscriptionTask
                get() = task_type == 4;

        /** isUpdateAppTask as a function, for the callers that call it so. */
        @JvmName("isUpdateAppTaskFun")
        fun isUpdateAppTask(): Boolean = isUpdateAppTask

        /**
         * 更新APP任务
         */
        val isUpdateAppTask
                get() = task_type == 5;

        /** isTodayGameRecommend as a function, for the callers that call it so. */
        @JvmName("isTodayGameRecommendFun")
        fun isTodayGameRecommend(): Boolean = isTodayGameRecommend

        /**
         * 打开查看当日推荐游戏信息
         * 单日游戏推荐任务
         */
        val isTodayGameRecommend
                get() = task_type == 6;

        /** isPlayOfflineGameTask as a function, for the callers that call it so. */
        @JvmName("isPlayOfflineGameTaskFun")
        fun isPlayOfflineGameTask(): Boolean = isPlayOfflineGameTask

        /**
         * 游玩单机游戏
         */
        val isPlayOfflineGameTask
                get() = task_type == 7;

        /** isPlayOnlineGameTask as a function, for the callers that call it so. */
        @JvmName("isPlayOnlineGameTaskFun")
        fun isPlayOnlineGameTask(): Boolean = isPlayOnlineGameTask

        /**
         * 游玩在线游戏
         */
        val isPlayOnlineGameTask
                get() = task_type == 8

        /** isSetNickTask as a function, for the callers that call it so. */
        @JvmName("isSetNickTaskFun")
        fun isSetNickTask(): Boolean = isSetNickTask

        /**
         * 设置昵称
         */
        val isSetNickTask
                get() = task_type == 9

        /** isUploadResourceTask as a function, for the callers that call it so. */
        @JvmName("isUploadResourceTaskFun")
        fun isUploadResourceTask(): Boolean = isUploadResourceTask

        /**
         * 上传截图或视频
         */
        val isUploadResourceTask
                get() = task_type == 10

        /** isBindMobileTask as a function, for the callers that call it so. */
        @JvmName("isBindMobileTaskFun")
        fun isBindMobileTask(): Boolean = isBindMobileTask

        /**
         * 绑定手机
         */
        val isBindMobileTask
                get() = task_type == 11

        /** isRealNameTask as a function, for the callers that call it so. */
        @JvmName("isRealNameTaskFun")
        fun isRealNameTask(): Boolean = isRealNameTask

        /**
         * 认证信息
         */
        val isRealNameTask
                get() = task_type == 12
        /**
         * 发表评论或者回复
         */
        val isGameCmtOrReplyTask
                get() = task_type == 13

        /**
         * 是否签到
         */
        val isSignIn
                get() = is_sign == 1

        /** isShareAppTask as a function, for the callers that call it so. */
        @JvmName("isShareAppTaskFun")
        fun isShareAppTask(): Boolean = isShareAppTask

        /**
         * 分享应用
         */
        val isShareAppTask
                get() = task_type == 15

        /** isGetCouponTask as a function, for the callers that call it so. */
        @JvmName("isGetCouponTaskFun")
        fun isGetCouponTask(): Boolean = isGetCouponTask

        /**
         * 领取优惠券
         */
        val isGetCouponTask
                get() = task_type == 16

        /**
         * 充值任意金额
         */
        val isPayAnyMoneyTask
                get() = task_type == 18

        /**
         * 充值100元
         */
        val isPay100MoneyTask
                get() = task_type == 19

        /** isWatchVideoTask as a function, for the callers that call it so. */
        @JvmName("isWatchVideoTaskFun")
        fun isWatchVideoTask(): Boolean = isWatchVideoTask

        /**
         * 观看视频任务
         */
        val isWatchVideoTask
                get() = isWatchDailyVideoTask || isWatchSpeedVideoTask || isWatchSignVideoTask

        /** isWatchDailyVideoTask as a function, for the callers that call it so. */
        @JvmName("isWatchDailyVideoTaskFun")
        fun isWatchDailyVideoTask(): Boolean = isWatchDailyVideoTask

        /**
         * 日常\活动观看视频任务
         */
        val isWatchDailyVideoTask
                get() = task_type == 20

        /** isWatchSpeedVideoTask as a function, for the callers that call it so. */
        @JvmName("isWatchSpeedVideoTaskFun")
        fun isWatchSpeedVideoTask(): Boolean = isWatchSpeedVideoTask

        /**
         * One of the three types (20, 22, 26) that isWatchVideoTask treats as a video task.
         */
        val isWatchSpeedVideoTask
                get() = task_type == 22

        /** isSpeedUpAreaDownloadGame as a function, for the callers that call it so. */
        @JvmName("isSpeedUpAreaDownloadGameFun")
        fun isSpeedUpAreaDownloadGame(): Boolean = isSpeedUpAreaDownloadGame

        val isSpeedUpAreaDownloadGame
                get() = task_type == 23

        val buyWeekSMC
                get() = task_type == 24

        val buyMonthSMC
                get() = task_type == 25

        /** isWatchSignVideoTask as a function, for the callers that call it so. */
        @JvmName("isWatchSignVideoTaskFun")
        fun isWatchSignVideoTask(): Boolean = isWatchSignVideoTask

        /**
         * Same task_type as isSignVideoTask. Change both together or the two flags will disagree.
         * Also counted by isWatchVideoTask.
         */
        val isWatchSignVideoTask
                get() = task_type == 26

        /**
         * 与 isWatchSignVideoTask 相同的任务类型
         */
        val isSignVideoTask
                get() = task_type == 26

        /** isUseVoucher as a function, for the callers that call it so. */
        @JvmName("isUseVoucherFun")
        fun isUseVoucher(): Boolean = isUseVoucher

        val isUseVoucher
                get() = task_type == 27

        /**
         * Holds the share title, url and content. TaskEntity declares its share field as non-null.
         */
        data class ShareEntity(
                val title: String,
                val url: String,
                val content: String
        ) : BaseEntity();
}

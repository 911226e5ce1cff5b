package com.lorvivik.mwzs.entity.event

import com.lorvivik.mwzs.entity.BaseEntity

/**
 * 页面通信事件
 */
class Event<T> (action : Int, var eventData: T? = null) : BaseEntity() {

    /**
     * These codes are compile-time Int constants, so they can be used as `when` branch labels and
     * read from Java as static fields. Codes are not kept in numeric order (97, 70 and 100 sit
     * among other ranges). A new code must differ from every value here, or two flags become true
     * for one event.
     */
    companion object {
        /**
         * 游戏管理类 页面 通知 游戏管理主页 监听之后 将对应的 View 显示为红点形式
         */
        const val GAME_MANAGER_TAB_SIZE_EVENT = 2
        /**
         * Read only through isRedPointEvent. It has no doc of its own beside the tab-size code
         * above it.
         */
        const val DOWNLOAD_RED_POINT = 3

        /**
         * 游戏管理类 页面 通知下载遍历 删除 对应的下载任务
         */
        const val DELETE_DOWNLOAD_EVENT = 4

        /**
         * 忽略  展示更新 标记
         */
        const val IGNORE_UPDATE_EVENT = 5
        /**
         * 一键升级 之后 移除与游戏管理页面的数据一致性
         */
        const val REMOVE_IGNORE_DATA_EVENT = 7

        /**
         * 解压成功触发事件
         */
        const val UNZIP_SUCCESS = 11

        /**
         * 下载错误事件
         */
        const val DOWNLOAD_ERROR = 12

        /**
         * 卸载  应用 校验 签名 失败之后 触发广播以移除相关信息
         */
        const val UNINSTALL_SIGN_ERROR_EVENT = 13

        /**
         * 从登录、注册 页 登录成功 返回到之前页面 的 事件
         */
        const val LOGIN_SUCCESS_EVENT = 15

        /**
         * 游戏收藏事件 更新我的游戏 数量
         */
        const val COLLECT_GAME_EVENT = 16

        /**
        * 游戏收藏页 内容 更新事件
         */
        const val COLLECT_INVENTORY_EVENT = 97

        /**
         * 登出事件
         */
        const val LOGOUT_EVENT = 17

        /**
         * 趣说 发布 评论事件
         */
        const val QU_CMT_RELEASE = 18

        /**
         * 趣说 删除 评论事件
         */
        const val QU_CMT_DELETE = 19

        /**
         * 回复评论事件
         */
        const val CMT_REPLY_EVENT = 21

        /**
         * 修改 我的页面 个人信息 事件
         */
        const val MODIFY_USER_INFO_EVENT = 22

        /**
         * 修改 标签页 事件
         */
        const val SET_TAGS_EVENT = 24

        /**
         * 更新 我的标签
         */
        const val UPDATE_MAIN_MY_TAGS_EVENT = 25

        /**
         * 邀请码 注册 事件
         */
        const val INVITE_CODE_REGISTER_EVENT = 26

        /**
         * 游戏中心 跳转 直接启动游戏
         */
        const val YY_GAME_EVENT = 27

        /**
         * 消息中心 通知 我的页面 消息拉取 完毕 要求 刷新的事件
         */
        const val MSG_CENTER_CLICK_MSG_ALL_READ = 28

        /**
         * 我的 页面 通知 消息中心 消息页面 显示 已读未读 的小红点
         */
        const val MSG_CENTER_RED_POINT_VISIBLE = 29

        /**
         * 我的 页面 通知 首页 显示我的 小红点
         */
        const val MAIN_MINE_MSG_RED_POINT_VISIBLE = 30

        /**
         * 跳转到 首页 排行榜 页面
         */
        const val TO_MAIN_RANK_EVENT = 31

        /**
         * 设置 Main 页面 Fragment 为 指定的 Item
         */
        const val SET_MAIN_CURRENT_ITEM_EVENT = 32

        /**
         * 设置 解压事件
         */
        const val UNZIP_EVENT = 35

        /**
         * 转盘 设置支付密码事件
         */
        const val SET_PWD_EVENT = 36

        /**
         * 分包 获取礼包成功
         */
        const val GET_GIFT_EVENT = 38
        /**
         * 设置页面消逝 小红点的 事件
         */
        const val MAIN_SETTING_RED_POINT_GONE_EVENT = 39

        /**
         * 领取 转盘 rebate 事件
         */
        const val REBATE_EVENT = 40


        /**
         * MainTabEvent
         */
        const val MAIN_TAB_CLICK_EVENT = 42

        /**
         * 游戏 评论发布 / 回复事件
         */
        const val GAME_CMT_RELEASE_EVENT = 43
        /**
         * Shares the comment above with 43. Release and reply are distinct codes, tested by
         * separate flags.
         */
        const val GAME_CMT_REPLY_EVENT = 44

        /**
         * 游戏 评论计数事件
         */
        const val GAME_CMT_TOTAL_SIZE_EVENT = 45

        /**
         * 游戏评论 删除 事件
         */
        const val GAME_CMT_DELETE_EVENT = 46

        /**
         * 玩过的游戏 删除 游戏事件
         */
        const val PLAYED_GAME_REMOVE_GAME = 47

        /**
         * 游戏货架页 更新事件
         */
        const val GAME_SHELF = 48

        /**
         * 接受到 应用推送消息 之后执行处理的事件
         */
        const val RECEIVE_PUSH_NOTIFY = 49

        /**
         * 游戏中心 分包 游戏 点击下载 之后 通知 我的游戏 UI 显示 假进度条 的事件
         */
        const val CLICK_DOWNLOAD = 50

        /**
         * APKS 安装错误
         */
        const val APKS_INSTALL_ERROR = 51

        /**
         * MP 上传 / 编辑资源时 添加关联游戏 点击跳转到选择 App 的事件
         */
        const val MP_RESOURCE_SELECT_APP = 52

        /**
         * 上传资源 事件
         */
        const val UPLOAD_FILE_EVENT = 53

        /**
         * 点击 我的 MP 页面 的 编辑 资源事件
         */
        const val MY_MP_CLICK_EDIT_EVENT = 54

        /**
         * 取消上传 文件到 UploadManger 的 事件
         */
        const val CANCEL_UPLOAD_FILE_EVENT = 55

        /**
         * 我的MP页面 重新编辑成功 刷新 页面 事件
         */
        const val EDIT_MP_RESOURCE_SUCCESS = 56

        /**
         * 我的 积分 页面 兑换商品成功后 通知 首页刷新积分 事件
         */
        const val EXCHANGE_GOODS_EVENT = 57
        /**
         * 转换NDS 成功事件
         */
        const val CONVERT_NDS_EVENT = 58

        /**
         * MP 发布资源 普通 ins 型
         */
        const val REWORD_MP_RESOURCE = 59

        /**
         * 资源评论 发布 / 回复 / 删除
         */
        const val RESOURCE_CMT_RELEASE_EVENT = 60
        /**
         * Reply and delete share the release comment above but have their own codes, 61 and 62.
         */
        const val RESOURCE_CMT_REPLY_EVENT = 61
        const val RESOURCE_CMT_DELETE_EVENT = 62

        /**
         * 首页旋转 动画结束 后 删除 Adapter 数据
         */
        const val HOME_DELETE_GAME_CMT = 63
        /**
         * The three HOME_DELETE codes split one post-animation removal by comment type: game 63,
         * Qu 64, resource 65.
         */
        const val HOME_DELETE_QU_CMT = 64
        const val HOME_DELETE_RESOURCE_CMT = 65

        /**
         * 换装成功 事件
         */
        const val DRESS_UP_EVENT = 66

        /**
         * 更换头像 事件
         */
        const val MY_INFO_SELECT_AVATAR_EVENT = 67

        /**
         * Resource-comment counterpart of GAME_CMT_TOTAL_SIZE_EVENT (45), tested by
         * isResourceCmtTotalEvent.
         */
        const val RESOURCE_CMT_TOTAL_SIZE_EVENT = 68

        /**
         * 删除资源评论回复
         */
        const val RESOURCE_CMT_REPLY_DELETE_EVENT = 69

        /**
         * 微信支付事件
         */
        const val WECHAT_PAY_EVENT = 71

        /**
         * 删除游戏动态事件
         */
        const val DELETE_GAME_DYNAMIC_EVENT = 72

        /**
         * 收藏专题
         */
        const val COLLECT_GAME_TOPIC_EVENT = 74

        /**
         * 发布游戏动态事件
         */
        const val CREATE_GAME_DYNAMIC_EVENT = 73

        /**
         * 关注用户事件
         */
        const val FOLLOW_USER = 70

        /**
         * 关注大佬事件
         */
        const val FOLLOW_MAKER_EVENT = 100

        /**
         * 开始 游戏加速
         */
        const val START_SPEED_UP_GAME_EVENT = 75

        /**
         * 结束 游戏加速
         */
        const val STOP_SPEED_UP_GAME_EVENT = 76

        /**
         * 游戏评论回复 至 某条评论
         */
        const val CREATE_GAME_DYNAMIC_CMT_EVENT = 77

        /**
         * Tested by isWechatAuthEvent. It is distinct from WECHAT_PAY_EVENT (71).
         */
        const val WECHAT_AUTH_EVENT = 78

        /**
         * 点击首页 Fragment Tab 事件
         */
        const val CLICK_HOME_TAB = 79

        /**
         * 点击 社区 页面 Fragment Tab 事件
         */
        const val CLICK_COMMUNITY_TAB = 80

        /**
         * 一键登录 绑定手机号 事件
         */
        const val MOBILE_ONE_KEY_LOGIN_BIND_MOBILE_EVENT = 81

        /**
         * 显示 token 过期 对话框
         */
        const val SHOW_TOKEN_EXPIRED_DIALOG = 82

        /**
         * 切换安装方式
         */
        const val CHANGE_INSTALL_TYPE = 83

        /**
         * Tested by isSetGameCmtInvisibleEvent, not by isDeleteGameCmtEvent (46).
         */
        const val GAME_CMT_INVISIBLE_EVENT = 84

        /**
         * 签到事件
         */
        const val EVENT_CHECK_SIGN = 87

        /**
         * 发帖成功事件
         */
        const val EVENT_WRITE_MSG_SUCCESS = 88

        /**
         * Separate from EVENT_WRITE_MSG_SUCCESS (88), so a receiver watching one flag does not see
         * the other.
         */
        const val EVENT_WRITE_MSG_SUCCESS_TO_OTHER = 89

        /**
         * 更新 search 框的 搜索内容
         */
        const val EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH = 90

        /**
         * 游戏 => 游戏 inventory 收藏事件
         */
        const val EVENT_INVENTORY_ADD_GAME = 91

        /**
         * 游戏相关收藏 操作完毕
         */
        const val EVENT_INVENTORY_ADD_GAME_FINISH = 92

        /**
         * 标签 => 游戏 inventory 收藏事件
         */
        const val EVENT_INVENTORY_ADD_TAG_FINISH = 93

        /**
         * 创建 Inventory 评论成功
         */
        const val EVENT_CREATE_INVENTORY_CMT_FINISH = 94

        /**
         * 删除/设置 游戏列表
         */
        const val EVENT_INVENTORY_DELETE_INVISIBLE = 95
        /**
         * 新建列表成功
         */
        const val EVENT_CREATE_INVENTORY_SUCCESS = 96

        /**
         * 点击 游戏 广告后 开始下载
         */
        const val EVENT_START_DOWNLOAD_GAME = 98

        /**
         * 广告 视频 播放完毕
         */
        const val EVENT_AD_VIDEO_COMPLETE = 99

        /**
         * 支付成功
         */
        const val EVENT_ACCOUNT_PAY_SUCCESS = 101

        /**
         * 选中 社区 页面
         */
        const val EVENT_SELECT_COMMUNITY_POTION = 102

        /**
         * 用户 的 存储币成功变化
         */
        const val EVENT_PLAT_COIN_CHANGE = 103

        /**
         * 选中首页 首页 Tab
         */
        const val EVENT_SELECT_HOME_TAB_POTION = 104

        /**
         * 选中社区 社区Tab
         */
        const val EVENT_SELECT_COMMUNITY_TAB_POTION = 105

        /**
         * 选中社区 活动Tab
         */
        const val EVENT_SELECT_COMMUNITY_ACTIVITY_TAB_POTION = 106

        /**
         * 切换分区后的事件
         */
        const val EVENT_SET_BT_CHANNEL = 107

        /**
         * 检查更新
         */
        const val EVENT_CHECK_UPDATED = 108

        /**
         * 发帖添加游戏
         */
        const val EVENT_CREATE_POST_ADD_GAME = 109

        /**
         * 发帖添加资源
         */
        const val EVENT_CREATE_POST_ADD_RESOURCE = 110

        /**
         * 删除发帖资源
         */
        const val EVENT_DELETE_RESOURCE_SUCCESS = 111

        /**
         * 下载或更新模拟器游戏成功
         */
        const val EVENT_DOWNLOADED_EMU_GAME_SUCCESS = 112

        /** A statistics event: an app was installed; eventData is its target url (String). */
        const val INSTALL_APP_EVENT = 6

        /** A statistics event: a game download started; eventData is the game id (String). */
        const val GAME_DOWNLOAD_EVENT = 8

        /** A statistics event: a mod game was installed; eventData is its package name (String). */
        const val MOD_GAME_INSTALL_EVENT = 9

        /** A question was published (GameQuReleaseActivity). */
        const val RELEASE_QU_EVENT = 20

        /** A rank list reports its update date; eventData is a RankUpdateDateEntity. */
        const val RANK_UPDATE_DATE_EVENT = 41

        /** The mine tab was clicked; eventData (Boolean) says whether its top bar expands. */
        const val CLICK_MINE_TAB = 85

        /** The app cache was cleared; lists built from cached data reload. */
        const val CLEAR_CACHE_EVENT = 86
    }

    /**
     * `action` is a plain constructor parameter, not a property, so the code cannot be read back
     * from an Event. Each flag below is computed once at construction and stored. Testing a new
     * code therefore needs a new flag. An action matching no constant leaves every flag false.
     */
    val isCreateInventorySuccessEvent = action == EVENT_CREATE_INVENTORY_SUCCESS



    /**
     * True for EVENT_CREATE_INVENTORY_CMT_FINISH (94), not for the list-creation code 96 tested
     * just above.
     */
    val isCreateInventoryCmtEvent = action == EVENT_CREATE_INVENTORY_CMT_FINISH
    /**
     * 签到
     */
    val isCheckSignEvent = action == EVENT_CHECK_SIGN
    /**
     * 检查更新
     */
    val isCheckUpdateEvent = action == EVENT_CHECK_UPDATED
    /** isGameManagerTabEvent as a function, for the callers that call it so. */
    @JvmName("isGameManagerTabEventFun")
    fun isGameManagerTabEvent(): Boolean = isGameManagerTabEvent

    /**
     * 游戏管理模块 监听每一个 View 的 是否显示 Tips
     * 此事件主要给 GameManager 和 MyGame 主页面 做组件对应数量 显示
     */
    val isGameManagerTabEvent = action == GAME_MANAGER_TAB_SIZE_EVENT

    /**
     * Nested, not `inner`, so it holds no reference to an Event and is named
     * Event.ClickMainTabEvent. Being a data class, two instances are equal when position,
     * showHeader and animate all match.
     */
    data class ClickMainTabEvent (val position : Int, val showHeader : Boolean, val animate : Boolean)

    val isClickMainTabEvent = action == MAIN_TAB_CLICK_EVENT

    /** isRedPointEvent as a function, for the callers that call it so. */
    @JvmName("isRedPointEventFun")
    fun isRedPointEvent(): Boolean = isRedPointEvent

    /**
     * 下载或者安装完成 包管理 的 红点是否显示
     */
    val isRedPointEvent = action == DOWNLOAD_RED_POINT

    /** isDeleteDownloadEvent as a function, for the callers that call it so. */
    @JvmName("isDeleteDownloadEventFun")
    fun isDeleteDownloadEvent(): Boolean = isDeleteDownloadEvent

    /**
     * 删除 DownloadFiles 对应的任务
     */
    val isDeleteDownloadEvent = action == DELETE_DOWNLOAD_EVENT

    /**
     * 忽略  展示更新 标记
     */
    val isIgnoreUpdateEvent = action == IGNORE_UPDATE_EVENT
    /** isRemoveIgnoreDataEvent as a function, for the callers that call it so. */
    @JvmName("isRemoveIgnoreDataEventFun")
    fun isRemoveIgnoreDataEvent(): Boolean = isRemoveIgnoreDataEvent

    /**
     * 一键升级 之后 移除与游戏管理页面的数据一致性
     */
    val isRemoveIgnoreDataEvent = action == REMOVE_IGNORE_DATA_EVENT
    /** isUnzipSuccess as a function, for the callers that call it so. */
    @JvmName("isUnzipSuccessFun")
    fun isUnzipSuccess(): Boolean = isUnzipSuccess

    /**
     * 解压成功
     */
    val isUnzipSuccess = action == UNZIP_SUCCESS

    /**
     * 下载错误
     */
    val isDownloadError = action == DOWNLOAD_ERROR

    /** isLoginSuccess as a function, for the callers that call it so. */
    @JvmName("isLoginSuccessFun")
    fun isLoginSuccess(): Boolean = isLoginSuccess

    /**
     * 登录成功事件
     */
    val isLoginSuccess = action == LOGIN_SUCCESS_EVENT

    /** isLogout as a function, for the callers that call it so. */
    @JvmName("isLogoutFun")
    fun isLogout(): Boolean = isLogout

    /**
     * 登出事件
     */
    val isLogout = action == LOGOUT_EVENT

    /** isCollectGame as a function, for the callers that call it so. */
    @JvmName("isCollectGameFun")
    fun isCollectGame(): Boolean = isCollectGame

    /**
     * 收藏游戏
     */
    val isCollectGame = action == COLLECT_GAME_EVENT
    /** isCollectInventory as a function, for the callers that call it so. */
    @JvmName("isCollectInventoryFun")
    fun isCollectInventory(): Boolean = isCollectInventory

    /**
     * Compares against 97, which is declared after 16 rather than in sequence with the other
     * collect codes.
     */
    val isCollectInventory = action == COLLECT_INVENTORY_EVENT
    /**
     * 邀请码注册
     */
    val isInviteCodeRegisterEvent = action == INVITE_CODE_REGISTER_EVENT

    /**
     * 发布趣说评论 事件
     */
    val isReleaseQuCmt = action == QU_CMT_RELEASE

    /**
     * 删除趣说评论 事件
     */
    val isDeleteQuCmt = action == QU_CMT_DELETE

    /**
     * 回复评论之后 评论总数 ++
     */
    val isCmtReplyEvent = action == CMT_REPLY_EVENT

    /** isModifyUserInfo as a function, for the callers that call it so. */
    @JvmName("isModifyUserInfoFun")
    fun isModifyUserInfo(): Boolean = isModifyUserInfo

    /**
     * 我的页面 修改用户信息事件
     */
    val isModifyUserInfo = action == MODIFY_USER_INFO_EVENT

    /**
     * 我的页面 设置 标签 之后 首页 更新 标签
     */
    val isSetTagsEvent = action == SET_TAGS_EVENT

    /**
     * 首页页面 更新 我的 页面的 标签
     */
    val isUpdateMyTagsEvent = action == UPDATE_MAIN_MY_TAGS_EVENT

    /**
     * 活动页面 通知 游戏中心 耀游 跳转到 指定 的 游戏 开始下载
     */
    val isYyGameEvent = action == YY_GAME_EVENT

    /** isMsgCenterClickAllRead as a function, for the callers that call it so. */
    @JvmName("isMsgCenterClickAllReadFun")
    fun isMsgCenterClickAllRead(): Boolean = isMsgCenterClickAllRead

    /**
     * 消息中心 通知 我的页面 消息拉取 完毕 要求 刷新的事件
     */
    val isMsgCenterClickAllRead = action == MSG_CENTER_CLICK_MSG_ALL_READ

    /**
     * 我的 页面 通知 消息中心 消息页面 显示 已读未读 的小红点
     */
    val isMsgCenterRedPointVisibleEvent = action == MSG_CENTER_RED_POINT_VISIBLE


    /**
     * 游戏中心 通知 我的页面 小红点显示隐藏
     */
    val isMyRedPointVisibleEvent = action == MAIN_MINE_MSG_RED_POINT_VISIBLE

    /**
     * 游戏中心 跳转 排行榜
     */
    val isToMainRankEvent = action == TO_MAIN_RANK_EVENT

    /**
     * 我的页面 保留布局 设置 set[eventData] Item
     */
    val isSetMainCurrentItemEvent = action == SET_MAIN_CURRENT_ITEM_EVENT

    /**
     * 解压事件
     */
    val isUnzipEvent = action == UNZIP_EVENT
    /**
     * 转换NDS
     */
    val isConvertNdsSuccessEvent = action == CONVERT_NDS_EVENT

    /**
     * 转盘 设置支付密码事件
     */
    val isSetPwdEvent = action == SET_PWD_EVENT

    /**
     * 转盘 rebate 事件领取
     */
    val isRebateEvent = action == REBATE_EVENT

    /**
     * 分包 获取礼包成功
     */
    val isGetGiftEvent = action == GET_GIFT_EVENT

    /**
     * Tests MAIN_SETTING_RED_POINT_GONE_EVENT (39).
     */
    val isMySettingRedPointGoneEvent = action == MAIN_SETTING_RED_POINT_GONE_EVENT

    /** isReleaseGameCmtEvent as a function, for the callers that call it so. */
    @JvmName("isReleaseGameCmtEventFun")
    fun isReleaseGameCmtEvent(): Boolean = isReleaseGameCmtEvent

    /**
     * Game comment flags: release 43, reply 44, total 45, delete 46, hide 84.
     */
    val isReleaseGameCmtEvent = action == GAME_CMT_RELEASE_EVENT

    /** isDeleteGameCmtEvent as a function, for the callers that call it so. */
    @JvmName("isDeleteGameCmtEventFun")
    fun isDeleteGameCmtEvent(): Boolean = isDeleteGameCmtEvent

    /**
     * Delete only. Hiding a game comment uses the separate code 84.
     */
    val isDeleteGameCmtEvent = action == GAME_CMT_DELETE_EVENT

    /** isSetGameCmtInvisibleEvent as a function, for the callers that call it so. */
    @JvmName("isSetGameCmtInvisibleEventFun")
    fun isSetGameCmtInvisibleEvent(): Boolean = isSetGameCmtInvisibleEvent

    val isSetGameCmtInvisibleEvent = action == GAME_CMT_INVISIBLE_EVENT

    /** isGameCmtReplyEvent as a function, for the callers that call it so. */
    @JvmName("isGameCmtReplyEventFun")
    fun isGameCmtReplyEvent(): Boolean = isGameCmtReplyEvent

    val isGameCmtReplyEvent = action == GAME_CMT_REPLY_EVENT

    val isGameCmtTotalEvent = action == GAME_CMT_TOTAL_SIZE_EVENT

    /**
     * Tests PLAYED_GAME_REMOVE_GAME (47).
     */
    val isPlayGameRemoveGame = action == PLAYED_GAME_REMOVE_GAME

    /** isGameShelfEvent as a function, for the callers that call it so. */
    @JvmName("isGameShelfEventFun")
    fun isGameShelfEvent(): Boolean = isGameShelfEvent

    val isGameShelfEvent = action == GAME_SHELF

    /** isReceivePushNotify as a function, for the callers that call it so. */
    @JvmName("isReceivePushNotifyFun")
    fun isReceivePushNotify(): Boolean = isReceivePushNotify

    /**
     * 收到 应用推送消息
     */
    val isReceivePushNotify = action == RECEIVE_PUSH_NOTIFY

    /**
     * Qualifying with Event. resolves to the same companion constant as the unqualified names
     * above.
     */
    val isClickDownloadEvent = action == Event.CLICK_DOWNLOAD

    val isMpResourceSelectAppEvent = action == Event.MP_RESOURCE_SELECT_APP

    val isUploadFileEvent = action == Event.UPLOAD_FILE_EVENT

    val isClickMyMpEdit = action == Event.MY_MP_CLICK_EDIT_EVENT

    val isCancelUpload = action == Event.CANCEL_UPLOAD_FILE_EVENT

    val isEditMpResourceEvent = action == Event.EDIT_MP_RESOURCE_SUCCESS

    /** isExchangeGoodsEvent as a function, for the callers that call it so. */
    @JvmName("isExchangeGoodsEventFun")
    fun isExchangeGoodsEvent(): Boolean = isExchangeGoodsEvent

    val isExchangeGoodsEvent = action == Event.EXCHANGE_GOODS_EVENT

    /** isRewordMpResource as a function, for the callers that call it so. */
    @JvmName("isRewordMpResourceFun")
    fun isRewordMpResource(): Boolean = isRewordMpResource

    val isRewordMpResource = action == Event.REWORD_MP_RESOURCE

    /** isReleaseResourceCmtEvent as a function, for the callers that call it so. */
    @JvmName("isReleaseResourceCmtEventFun")
    fun isReleaseResourceCmtEvent(): Boolean = isReleaseResourceCmtEvent

    /**
     * Resource comment flags: release 60, reply 61, delete 62. Deleting a reply uses 69 instead.
     */
    val isReleaseResourceCmtEvent = action == Event.RESOURCE_CMT_RELEASE_EVENT

    val isResourceCmtReplyEvent = action == Event.RESOURCE_CMT_REPLY_EVENT

    /** isDeleteResourceCmtEvent as a function, for the callers that call it so. */
    @JvmName("isDeleteResourceCmtEventFun")
    fun isDeleteResourceCmtEvent(): Boolean = isDeleteResourceCmtEvent

    val isDeleteResourceCmtEvent = action == Event.RESOURCE_CMT_DELETE_EVENT

    /** isDressUpEvent as a function, for the callers that call it so. */
    @JvmName("isDressUpEventFun")
    fun isDressUpEvent(): Boolean = isDressUpEvent

    /**
     * 换装事件
     */
    val isDressUpEvent = action == DRESS_UP_EVENT

    /** isMyInfoSelectAvatarEvent as a function, for the callers that call it so. */
    @JvmName("isMyInfoSelectAvatarEventFun")
    fun isMyInfoSelectAvatarEvent(): Boolean = isMyInfoSelectAvatarEvent

    /**
     * Tests MY_INFO_SELECT_AVATAR_EVENT (67).
     */
    val isMyInfoSelectAvatarEvent = action == MY_INFO_SELECT_AVATAR_EVENT

    /** isResourceCmtTotalEvent as a function, for the callers that call it so. */
    @JvmName("isResourceCmtTotalEventFun")
    fun isResourceCmtTotalEvent(): Boolean = isResourceCmtTotalEvent

    val isResourceCmtTotalEvent = action == Event.RESOURCE_CMT_TOTAL_SIZE_EVENT

    /**
     * Deleting a reply (69) is distinct from deleting a resource comment (62).
     */
    val isDeleteResourceCmtReplyEvent = action == RESOURCE_CMT_REPLY_DELETE_EVENT

    /** isFollowUserEvent as a function, for the callers that call it so. */
    @JvmName("isFollowUserEventFun")
    fun isFollowUserEvent(): Boolean = isFollowUserEvent

    val isFollowUserEvent = action == FOLLOW_USER

    /** isWechatPayEvent as a function, for the callers that call it so. */
    @JvmName("isWechatPayEventFun")
    fun isWechatPayEvent(): Boolean = isWechatPayEvent

    val isWechatPayEvent = action == WECHAT_PAY_EVENT

    val isDelGameDynamicEvent = action == DELETE_GAME_DYNAMIC_EVENT

    /**
     * Tests CREATE_GAME_DYNAMIC_EVENT (73), not EVENT_WRITE_MSG_SUCCESS (88), despite the flag's
     * name.
     */
    val isCreatePostEvent = action == CREATE_GAME_DYNAMIC_EVENT

    /** isCreateGameDynamicCmtEvent as a function, for the callers that call it so. */
    @JvmName("isCreateGameDynamicCmtEventFun")
    fun isCreateGameDynamicCmtEvent(): Boolean = isCreateGameDynamicCmtEvent

    val isCreateGameDynamicCmtEvent = action == CREATE_GAME_DYNAMIC_CMT_EVENT

    /** isCollectGameTopic as a function, for the callers that call it so. */
    @JvmName("isCollectGameTopicFun")
    fun isCollectGameTopic(): Boolean = isCollectGameTopic

    val isCollectGameTopic = action == COLLECT_GAME_TOPIC_EVENT

    /** isFollowGameMaker as a function, for the callers that call it so. */
    @JvmName("isFollowGameMakerFun")
    fun isFollowGameMaker(): Boolean = isFollowGameMaker

    /**
     * FOLLOW_MAKER_EVENT is 100, separate from FOLLOW_USER (70), so following a user does not set
     * this flag.
     */
    val isFollowGameMaker = action == FOLLOW_MAKER_EVENT

    /**
     * Start (75) and stop (76) are separate codes, so at most one of the pair is true.
     */
    val isSpeedUpStartEvent = action == START_SPEED_UP_GAME_EVENT

    val isSpeedUpStopEvent = action == STOP_SPEED_UP_GAME_EVENT

    val isWechatAuthEvent = action == WECHAT_AUTH_EVENT

    val isClickHomeTabEvent = action == CLICK_HOME_TAB

    val isClickCommunityTabEvent = action == CLICK_COMMUNITY_TAB

    val isMobileOneKeyLoginBindMobileEvent = action == MOBILE_ONE_KEY_LOGIN_BIND_MOBILE_EVENT

    val isShowTokenExpired = action == SHOW_TOKEN_EXPIRED_DIALOG

    val isWriteMsgSuccess = action == EVENT_WRITE_MSG_SUCCESS

    val isWriteMsgToOtherSuccess = action == EVENT_WRITE_MSG_SUCCESS_TO_OTHER

    val isUpdateSearchContentWhenRefresh = action == EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH

    val isInventoryAddGame = action == EVENT_INVENTORY_ADD_GAME

    val isInventoryAddGameFinish = action == EVENT_INVENTORY_ADD_GAME_FINISH

    /**
     * Tag-side finish (93). The game-side finish is 92.
     */
    val isInventoryAddTagFinish = action == EVENT_INVENTORY_ADD_TAG_FINISH
    /**
     * One code covers both delete and hide. This flag alone cannot tell them apart, so receivers
     * must decide from eventData.
     */
    val isInventoryDeleteOrInvisible = action == EVENT_INVENTORY_DELETE_INVISIBLE

    /**
     * Tests EVENT_START_DOWNLOAD_GAME (98), which differs from CLICK_DOWNLOAD (50).
     */
    val isStartDownloadGameEvent = action == Event.EVENT_START_DOWNLOAD_GAME

    val isAdVideoCompleteEvent = action == Event.EVENT_AD_VIDEO_COMPLETE

    val isAccountPaySuccess = action == Event.EVENT_ACCOUNT_PAY_SUCCESS

    /**
     * Selecting the community page (102) is separate from selecting its tabs (105, 106).
     */
    val isSelectCommunity = action == Event.EVENT_SELECT_COMMUNITY_POTION

    /** isPlatCoinChange as a function, for the callers that call it so. */
    @JvmName("isPlatCoinChangeFun")
    fun isPlatCoinChange(): Boolean = isPlatCoinChange

    val isPlatCoinChange = action == Event.EVENT_PLAT_COIN_CHANGE

    /**
     * Home tab 104, community tab 105, community activity tab 106. Each has its own flag.
     */
    val isSelectMainHomeTabEvent = action == Event.EVENT_SELECT_HOME_TAB_POTION

    val isSelectMainCommunityTabEvent = action == Event.EVENT_SELECT_COMMUNITY_TAB_POTION

    val isSelectMainCommunityActivityTabEvent = action == Event.EVENT_SELECT_COMMUNITY_ACTIVITY_TAB_POTION


    /**
     * Adding a game (109) and adding a resource (110) to a post are separate codes.
     */
    val isCreatePostAddGame = action == Event.EVENT_CREATE_POST_ADD_GAME

    val isCreatePostAddRes = action == Event.EVENT_CREATE_POST_ADD_RESOURCE

    /**
     * Tests EVENT_DELETE_RESOURCE_SUCCESS (111).
     */
    val isDeleteResSuccess = action == Event.EVENT_DELETE_RESOURCE_SUCCESS

    /**
     * Tests EVENT_DOWNLOADED_EMU_GAME_SUCCESS (112), which covers both download and update.
     */
    val isDownloadedEmuGame = action == Event.EVENT_DOWNLOADED_EMU_GAME_SUCCESS

    /**
     * Flags are not declared in the order of their codes; this one tests 107.
     */
    val isSetBtGameChannelEvent = action == Event.EVENT_SET_BT_CHANNEL

    // The forms other screens test these codes by.
    private val isInstallApp = action == INSTALL_APP_EVENT
    private val isGameDownload = action == GAME_DOWNLOAD_EVENT
    private val isModGameInstall = action == MOD_GAME_INSTALL_EVENT
    private val isClickMine = action == CLICK_MINE_TAB
    private val isMineTab = action == GAME_MANAGER_TAB_SIZE_EVENT
    private val isMainMineMsgRedPointVisible = action == MAIN_MINE_MSG_RED_POINT_VISIBLE
    private val isUninstallSignError = action == UNINSTALL_SIGN_ERROR_EVENT

    fun isInstallAppEvent(): Boolean = isInstallApp

    fun isGameDownloadEvent(): Boolean = isGameDownload

    fun isModGameInstallEvent(): Boolean = isModGameInstall

    fun isClickMineEvent(): Boolean = isClickMine

    /** The tab badge counts of the mine page (code 2, as isGameManagerTabEvent). */
    fun isMineTabEvent(): Boolean = isMineTab

    /** As isMyRedPointVisibleEvent (code 30). */
    fun isMainMineMsgRedPointVisibleEvent(): Boolean = isMainMineMsgRedPointVisible

    /** As the uninstall-sign-error code (13); eventData is the package name. */
    fun isUninstallSignErrorGame(): Boolean = isUninstallSignError

    val isReleaseQu = action == RELEASE_QU_EVENT

    /** As isCreatePostEvent (code 73). */
    val isCreateGameDynamicEvent = action == CREATE_GAME_DYNAMIC_EVENT

    val isClearCacheEvent = action == CLEAR_CACHE_EVENT

    /** An ignored update was restored or the ignore list changed (code 5, as isIgnoreUpdateEvent). */
    val isNotifyUpdateEvent = action == IGNORE_UPDATE_EVENT

    @JvmName("isNotifyUpdateEventFun")
    fun isNotifyUpdateEvent(): Boolean = isNotifyUpdateEvent

    val isRankUpdateDateEvent = action == RANK_UPDATE_DATE_EVENT

    @JvmName("isRankUpdateDateEventFun")
    fun isRankUpdateDateEvent(): Boolean = isRankUpdateDateEvent
}

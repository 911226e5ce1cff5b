/*
 * Collects the app's named settings in one singleton, where each var reads and writes through a
 * PrefDelegate built from a private key string and a second value. The key string, not the
 * property name, identifies each entry, so a property can be renamed freely, but changing its
 * string addresses a different entry. The second argument sets the kind of value: Boolean flags
 * for tips, guides and red points, Long timestamps, Int sizes and types, and Strings that carry
 * ids, codes or names. No call order is needed, since each property can be read or assigned on its
 * own.
 */
package com.lorvivik.mwzs.utils.sp

/**
 * Kotlin creates this object once, on first access to any member, so every delegate below is built
 * at that moment and shared by all callers for the rest of the process.
 */
object AppSettings {
    /**
     * Each key is a private compile-time constant, so code outside this object reaches an entry
     * only through its property.
     */
    private const val showGjfRechargeAnnounceKey = "show_gjf_recharge_announce"
    var showGjfRechargeAnnounce by PrefDelegate(showGjfRechargeAnnounceKey, false)

    private const val dayNightModeKey = "day_night_mode"
    var dayNightMode by PrefDelegate(dayNightModeKey, false)

    private const val contentSomethingKey = "content_something"
    /**
     * The entry is addressed by "content_something", not by a key named after feedback, so any
     * code that reads the entry by key must use that exact string.
     */
    var lastFeedbackTimestamp by PrefDelegate(contentSomethingKey, 0L)

    private const val lastInstalledSizeKey = "last_installed_size"
    var lastGameInstalledSize by PrefDelegate(lastInstalledSizeKey, 0)

    private const val lastUpdateSizeKey = "last_update_size"
    var lastGameUpdateSize by PrefDelegate(lastUpdateSizeKey, 0)

    private const val localAppTimestampKey = "local_app_timestamp"
    var localAppTimestamp by PrefDelegate(localAppTimestampKey, 0L)

    private const val umDeviceTokenKey = "um_device_token"
    var umDeviceToken by PrefDelegate(umDeviceTokenKey, "")

    private const val notifyUpdateIdsKey = "notify_update_ids"
    /**
     * Several ids share one String whose start value is empty, and the way they are packed into it
     * is not fixed in this object.
     */
    var notifyUpdateIds by PrefDelegate(notifyUpdateIdsKey, "")

    private const val firstDownloadKey = "first_download"
    var firstDownloaded by PrefDelegate(firstDownloadKey, false)

    private const val showNotifyDialogTimestampKey = "show_notify_dialog_timestamp"
    var lastShowOpenNotifyDialogTimeStamp by PrefDelegate(showNotifyDialogTimestampKey, 0L)

    private const val closeMiuiOptimizeTipsKey = "close_miui_optimize_tips"
    var isShowCloseMIUIOptimizeTips by PrefDelegate(closeMiuiOptimizeTipsKey, true)

    private const val showMainMpTipsKey = "show_main_mp_tips"
    var mainShowMpTips by PrefDelegate(showMainMpTipsKey, true)

    /**
     * Key strings are matched exactly, so this uppercase key is a separate entry from any
     * lowercase spelling of the same words.
     */
    private const val mpAddShowBgUploadTipsKey = "MP_ADD_SHOW_BG_UPLOAD_TIPS"
    var showMpAddBgUploadTips by PrefDelegate(mpAddShowBgUploadTipsKey, true)

    private const val mpShowMyMpResourceGuideKey = "mp_show_my_mp_resource_guide"
    var showMyMpResourceGuide by PrefDelegate(mpShowMyMpResourceGuideKey, true)

    private const val mpShowMpAddResourceGuideKey = "mp_show_mp_add_resource_guide"
    var showMpAddResourceGuide by PrefDelegate(mpShowMpAddResourceGuideKey, true)

    private const val homeNoSignInClickDialogCloseKey = "home_no_sign_in_click_dialog_close"
    private const val homeNoSignInLastShowDialogTsKey = "home_no_sign_in_last_show_dialog_ts"
    /**
     * The value is a Long starting at 0L, even though the name speaks of a day, so callers decide
     * how a day is encoded in it.
     */
    var homeLastShowSignInDialogDay by PrefDelegate(homeNoSignInLastShowDialogTsKey, 0L)
    private const val homeSignInOneDayShowDialogKey = "home_sign_in_one_day_show_dialog"

    private const val showMainGameYyGuideKey = "show_main_game_yy_guide"
    var isShowMainNewGameYYGuide by PrefDelegate(showMainGameYyGuideKey, true)

    private const val showMainFindGuideKey = "show_main_find_guide"
    var isShowMainFindGuide by PrefDelegate(showMainFindGuideKey, true)

    private const val showMainCommunityGuideKey = "show_main_community_guide"
    var isShowMainCommunityGuide by PrefDelegate(showMainCommunityGuideKey, true)

    private const val homeMyGameShowGuideKey = "home_my_game_show_guide"
    var homeMyGameShowGuide by PrefDelegate(homeMyGameShowGuideKey, true)

    private const val installedCloudGameIdsKey = "installed_cloud_game_ids" // 已安装的云游戏id
    var installedCloudGameIds by PrefDelegate(installedCloudGameIdsKey, "")

    private const val showOppoVivoInstallTipKey = "show_oppo_vivo_install_tip" // 是否展示OPPO、VIVO安装弹窗
    var isShowOPPOVIVOInstallTip by PrefDelegate(showOppoVivoInstallTipKey, false)
    private const val oppoVivoInstallTypeKey = "oppo_vivo_install_type" // OPPO、VIVO安装类型

    /**
     * This Int starts at 1, unlike the other Int settings here (the installed size, update size
     * and update version), which start at 0.
     */
    var OPPOVIVOInstallType by PrefDelegate(oppoVivoInstallTypeKey, 1)

    private const val syncLetoAccountKey = "sync_leto_account"
    var isSyncLetoAccount by PrefDelegate(syncLetoAccountKey, false)

    private const val closeNoticeTimestampKey = "close_notice_timestamp"
    var closeNoticeTimestamp by PrefDelegate(closeNoticeTimestampKey, 0L)

    private const val hasSdcardAndroidPermissionKey = "has_sdcard_android_permission"
    var hasSdcardAndroidPermission by PrefDelegate(hasSdcardAndroidPermissionKey, false)

    private const val todayUpdateGameTimestampKey = "today_update_game_timestamp"
    /**
     * Unlike the Long timestamps elsewhere in this object, this one is kept as a String with an
     * empty start value, so it cannot be compared numerically without conversion.
     */
    var todayNewGameRefreshTimeStamp by PrefDelegate(todayUpdateGameTimestampKey, "")

    private const val settingRedPointKey = "setting_red_point"
    var everShowSettingRedPoint by PrefDelegate(settingRedPointKey, false)

    private const val accountRedPointKey = "account_red_point"
    var everShowAccountRedPoint by PrefDelegate(accountRedPointKey, false)

    private const val billRedPointKey = "bill_red_point"
    var everShowBillRedPoint by PrefDelegate(billRedPointKey, false)

    private const val notWifiVideoPlayKey = "not_wifi_video_play"
    /**
     * The key names non-Wi-Fi video play, while the property speaks of autoplay, and false means
     * it starts off. The getter of an is-prefixed property compiles to isAllowAutoPlay() on the
     * JVM, so the function below would clash with it, which is why the function carries another
     * JVM name.
     */
    var isAllowAutoPlay by PrefDelegate(notWifiVideoPlayKey, false)

    /** isAllowAutoPlay as a function, for the callers that call it so. */
    @JvmName("isAllowAutoPlayFun")
    fun isAllowAutoPlay(): Boolean = isAllowAutoPlay

    private const val homeMineShowSpeedUpNewKey = "home_mine_show_speed_up_new"
    var myShowSpeedUpNew by PrefDelegate(homeMineShowSpeedUpNewKey, true)

    private const val hasInstallTaskKey = "has_install_task"
    /** Set once a downloaded package has been handed to the installer. */
    var hasInstallTask by PrefDelegate(hasInstallTaskKey, false)

    private const val isSpeedUpMemberKey = "is_speed_up_member"
    var isSpeedUpMember by PrefDelegate(isSpeedUpMemberKey, false)

    private const val inviteCodeKey = "invite_code"
    var inviteCode by PrefDelegate(inviteCodeKey, "")

    private const val sourceChannelKey = "source_channel"
    var sourceChannel by PrefDelegate(sourceChannelKey, "")

    private const val homeShowTopTypeTipsKey = "home_show_top_type_tips"
    var homeShowTopTypeTips by PrefDelegate(homeShowTopTypeTipsKey, true)

    private const val myShowToHomeTipsKey = "my_show_to_home_tips"
    var myShowToHomeTips by PrefDelegate(myShowToHomeTipsKey, true)

    private const val isShowGameOtherVersionGuideKey = "first_time_show_other_version"
    /**
     * This guide flag starts false, while most guide flags in this object start true.
     */
    var isShowGameOtherVersionGuide by PrefDelegate(isShowGameOtherVersionGuideKey, false)

    private const val isClickHeartbeatLikeKey = "is_click_heartbeat_like"
    var isClickHeartbeatLikeButton by PrefDelegate(isClickHeartbeatLikeKey, false)

    private const val heartbeatTagOver6Key = "heartbeat_tag_over_6"
    /**
     * Despite the "is" prefix, this holds a Long timestamp starting at 0L, not a Boolean.
     */
    var isHeartbeatTagOver6TimeStamp by PrefDelegate(heartbeatTagOver6Key, 0L)

    private const val showHeartbeatChooseTagKey = "show_heartbeat_choose_tag"
    var isShowHeartbeatChooseTagDialog by PrefDelegate(showHeartbeatChooseTagKey, false)

    private const val splashImageSwitchKey = "splash_image_switch"

    private const val splashImageUrlKey = "splash_image_url"

    private const val homeRecommendBannerReadIdsKey = "home_recommend_banner_read_ids"
    var bannerReadIds by PrefDelegate(homeRecommendBannerReadIdsKey, "")

    private const val packageAnalyseGuideKey = "package_analyse_guide"
    var packageAnalyseGuideShowed by PrefDelegate(packageAnalyseGuideKey, false)

    private const val lastLoginUsernameKey = "last_login_username"
    var lastLoginUsername by PrefDelegate(lastLoginUsernameKey, "")

    private const val lastUpdateVersionKey = "last_update_version"
    /**
     * A version kept as an Int, whereas the timestamps in this object are stored as Long.
     */
    var lastUpdateVersion by PrefDelegate(lastUpdateVersionKey, 0)

    private const val settingRecommendKey = "setting_recommend"
    var settingRecommend by PrefDelegate(settingRecommendKey, true)

    private const val noBindPhoneTipKey = "no_bind_phone_tip"
    /**
     * The key refers to a phone-binding tip, while the property holds a Long time starting at 0L.
     */
    var lastBindTipTime by PrefDelegate(noBindPhoneTipKey, 0L)
}

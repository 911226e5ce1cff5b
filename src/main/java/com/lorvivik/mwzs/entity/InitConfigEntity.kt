/*
 * Holds the startup configuration as flat snake_case fields and turns its integer and string flags
 * into Boolean properties. Each getter compares a raw field to 1 or "1", so any other value, a
 * null field or a null nested object reads as false. Operator and inspector permissions need both
 * the role flag in the member block and the specific permission flag to be set.
 */
package com.lorvivik.mwzs.entity

/**
 * @des Config Entity
 */
data class InitConfigEntity(
    val official_qq_group: String,
    val official_qq_group_key: String,
    val is_teen_mode: Int,
    val addiction: Addiction,
    val teen_type: TeenToast?,
    val member: MemberEntity?,
    val is_sdk_on: Int,
    val speedup_switch: Int,
    val resource: ResourceEntity?,
    // 国际服充值地址
    val international_recharge: InternationalRechargeEntity?,
    val weixin: WechatKefuEntity?,
    val resource_topic_id: String?,
    val gromore_switch: Int,
    val al_gamelist_xieyi: String?,
    val game_free_img: String?,
    val prevent_linking: MutableList<String>?,
    val big_img_switch: Int?,
    val video_config: RewardVideoConfig?,
    val is_home_gray: Int?,
    val split_package_switch: Int?
) {

    val sdkFloatOn: Boolean
        get() = is_sdk_on == 1

    val speedupSwitch: Boolean
        get() = speedup_switch == 1

    val teenModelOpen: Boolean
        get() = is_teen_mode == 1

    val isHomePageGray: Boolean
        get() = is_home_gray == 1

    /**
     * is_operator is a String, so it is compared to "1", while the permission fields beside it are
     * Ints; a null member makes every role check false.
     */
    private val isOperator: Boolean
        get() = member?.is_operator == "1"

    val canOperatorBan: Boolean
        get() = isOperator && member?.operator_banned_2 == 1

    val canOperatorDelete: Boolean
        get() = isOperator && member?.operator_delete_1 == 1

    private val isInspector: Boolean
        get() = member?.is_inspector == "1"

    val canInspectorSetInvisible: Boolean
        get() = isInspector && member?.inspector_invisible_1 == 1

    val canInspectorReportTag: Boolean
        get() = isInspector && member?.inspector_report_2 == 1

    /**
     * big_img_switch is nullable; a missing value compares unequal to 1 and gives false.
     */
    val isShowGameListBigImageMode: Boolean
        get() = big_img_switch == 1

    val setBtGameChannelByApp: Boolean
        get() = split_package_switch == 1

    data class MemberEntity(
        val is_operator: String,
        val operator_delete_1: Int,
        val operator_banned_2: Int,
        val is_inspector: String,
        val inspector_invisible_1: Int,
        val inspector_report_2: Int
    )

    data class TeenToast(
        val speedup: String,
        val rebate: String,
        val currency: String,
        val card: String
    )

    /**
     * Flags for real-name and age checks; each getter is true only when its field equals 1, e.g.
     * is_game_time 0 makes users18CanPlay false.
     */
    data class Addiction(
        val realname_game: Int,
        val realname_rechange: Int,
        val users_18_game: Int,
        val is_game_time: Int
    ) {

        val realNameGameOpen: Boolean
            get() = realname_game == 1

        val realNameRechangeOpen: Boolean
            get() = realname_rechange == 1

        val users18GameOpen: Boolean
            get() = users_18_game == 1

        val users18CanPlay: Boolean
            get() = is_game_time == 1
    }

    /**
     * Plain class, unlike its siblings, so it has no data-class equals or copy.
     */
    class WechatKefuEntity(
        val code: String,
        val url: String
    )

    data class ResourceEntity(
        val sucess_tip: String
    )

    data class InternationalRechargeEntity(
        val url: String
    )
}

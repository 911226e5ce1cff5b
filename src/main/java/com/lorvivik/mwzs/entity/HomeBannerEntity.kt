/*
 * Describes one item of the home page's top carousel and turns its numeric codes into yes/no flags
 * that decide where a tap leads. Each flag is a getter that is recomputed on every read from
 * show_type, source_type or stype, so nothing is cached and copies of a banner always agree.
 * typeName trims type and looks it up in GameConstants.tagNames.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.constant.GameConstants

/**
 * 首页顶部轮播Item
 **/
data class HomeBannerEntity(
        val imageurl: String,
        val alt: String,
        val name: String,
        val poster_title:String?,
        val linkurl: String,
        val target_id: String,
        val qq_key: String,
        val id: String,
        val show_type: Int,
        val stype:Int,
        val source_type:Int,
        val background_color: String,
        val description: String?,
        val type: String?,
        val game: GameItemEntity?,
        val label_name: String,
        val theme_color: String,
        val is_show_name: String,
        val startdate_str: String,
        val enddate_str: String) : BaseEntity() {

        /**
         * Every show_type flag compares against its own code, so at most one of them is true for a
         * banner. The exception is the integral shop flag, which accepts both 14 and 22. An
         * unlisted code such as 18 leaves every show_type flag false.
         */
        val isToGameDetail: Boolean get() = show_type == 2


        val isToTopicDetail: Boolean get() = show_type == 5

        /**
         * Code 4 opens an in-app web view, while code 1 below leads to an outside web page.
         */
        val isToWebView: Boolean get() = show_type == 4

        val isToOutWeb: Boolean get() = show_type == 1

        // 是否跳转帖子详情
        val isToGameTopicDetail: Boolean get() = show_type == 15

        // 跳转QQ群
        val isToQQGroup: Boolean get() = show_type == 3

        // 优惠券个人领取分享页
        val isToUserWeb: Boolean get() = show_type == 11


        // 是否跳转墨滩
        val isToMoTan: Boolean get() = show_type == 16

        // SMC攻略
        val isToSmcGuide: Boolean get() = show_type == 10



        //  游戏分类
        val isToTagList: Boolean get() = show_type == 6

        // 排行榜
        val isToRank: Boolean get() = show_type == 7

        // 优惠券主页传值
        val isToAllCouponList: Boolean get() = show_type == 8


        // 优惠券列表传值
        val isToGameDetailCouponList: Boolean get() = show_type == 9


        // 广告跳转帖子
        val isToGamePostDetail: Boolean get() = show_type == 17

        //跳转游戏具体库存
        val isToGameInventory: Boolean get() = show_type ==21

        //一起玩 tag列表
        val isToSpeedUpTagFilter: Boolean get() = show_type ==12

        //金币Goldshop
        val isToPlatCoinBuy: Boolean get() = show_type == 13


        //积分 新积分商城
        val isToIntegralShop: Boolean get() = show_type == 14 || show_type == 22

        //积分 积分商品详情
        val isToIntegralGoodsDetail: Boolean get() = show_type == 23

        /**
         * Code 24 is the highest show_type value checked by any flag here.
         */
        val isToToolBox: Boolean get() = show_type == 24

        /**
         * 跳转年度总结
         * */
        val isYearSummarize: Boolean get() = show_type == 20

        /**
         * 跳转邀请有礼
         * */
        val isInviteFriend: Boolean get() = show_type == 19

        /**
         * 跳转资源贴
         * */
        val isResourceTopic: Boolean get() = source_type == 1

        /*是否为置顶帖*/
        val isUpTopic: Boolean get() = stype==2

        /**
         * 跳转的类型名称
         */
        val typeName: String
                get() = GameConstants.tagNames[type?.trim()].toString()
}

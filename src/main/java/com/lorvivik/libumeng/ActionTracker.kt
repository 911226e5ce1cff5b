/*
 * Holds the analytics event-id strings and a few helpers that build parameter maps and pass them,
 * with an event id, to ShareHelper.onEventWithData. The constants are plain strings. Only
 * createInventoryActions is private, and it is reached through trackCreateInventoryAction. The two
 * Context extensions are members of the object, so callers need ActionTracker in scope (for
 * example through with or an import) to call them on a Context.
 */
package com.lorvivik.libumeng

import android.content.Context

object ActionTracker {

    const val heartbeatItemActionV2 = "heartbeat_item_action_v2"
    const val heartbeatTopButton = "heartbeat_top_button"
    const val heartbeatItemTag = "heartbeat_item_tag"

    const val mainTabBackToTop = "main_tab_back_to_top"
    const val mainSearchClick = "main_search_click"
    const val mainMsgCenterClick = "main_msg_center_click"
    const val mainDownloadClick = "main_download_click"

    /**
     * Ids here mix snake_case and capitalised forms. Each string is sent exactly as written, so
     * editing a value changes the event name that gets reported.
     */
    const val indexTopNavigationClicks = "Index_TopNavigation_Clicks"
    const val btFragMoreClick = "bt_frag_more_click"
    const val recommendFragMoreClicks = "Recommend_Frag_More_clicks"

    const val recommendCarouselClicks = "Recommend_Carousel_Clicks"
    const val recommendFragGameDetailClicks = "Recommend_Frag_Game_Detail_Clicks"
    const val allAdsSpace = "All_Ads_Space"

    const val allGridNavigationClicks = "All_GridNavigation_Clicks"

    const val eventMainTabClick = "EVENT_MAIN_TAB_CLICK"
    const val resourceDetailInclude = "resource_detail_include"
    const val gameDetailFragment = "game_detail_fragment"

    const val recSearchHotSearchGameRefresh = "rec_search_hot_search_game_refresh"
    const val specialDetailGameDetail = "special_detail_game_detail"
    const val searchTagClick = "search_tag_click"
    const val searchHotSearchGame = "search_hot_search_game"
    const val specialListGameDetail = "special_list_game_detail"

    const val resourceDetailFeatureUsage = "resource_detail_feature_usage"
    const val gameDetailFeatureUsage = "game_detail_feature_usage"
    const val rankFeatureUsage = "rank_feature_usage"
    const val topicDetailFeatureUsage = "topic_detail_feature_usage"
    const val toolFeatureUsage = "tool_feature_usage"
    const val gameDetailInclude = "game_detail_include"
    const val gameDetailOtherVersion = "game_detail_other_version"
    const val fragmentOperation = "Fragment_Operation"
    const val specialDetail = "special_detail"
    const val specialDetailGameDownload = "special_detail_game_download"

    const val inventoryCreate = "inventory_create"
    const val inventoryCreateClick = "inventory_create_click"
    private const val createInventoryActions = "create_inventory_actions"

    const val inventoryListDetail = "inventory_list_detail"
    const val inventoryListGameClick = "inventory_list_game_click"
    const val inventoryDetailGameClick = "inventory_detail_game_click"

    const val inventoryAction = "inventory_action"
    const val homeWallTab = "Home_Wall_Tab"
    const val inventorySquareFilterTag = "inventory_square_filter_tag"
    const val homeInventoryTab = "Home_Inventory_Tab"
    const val homeHotSpotTab = "Home_Hot_Spot_Tab"
    const val homeMyAndHomepage = "Home_My_And_Homepage"

    const val specialListCateClick = "special_list_cate_click"

    const val specialTopicAll = "special_topic_all"

    const val mpToolsClick = "mp_tools_click"
    const val mpListTagClick = "mp_list_tag_click"
    const val homeFixModule = "Home_Fix_Module"

    const val homepageCommunityUsage = "homepage_community_usage"
    /**
     * accountTradeAndRecycle and accountTradeAndRecycleEvent hold the same string, so events sent
     * under either id are recorded under one name.
     */
    const val accountTradeAndRecycle = "account_trade_and_recycle"
    const val accountTradeAndRecycleEvent = "account_trade_and_recycle"

    const val btFrag6TagClick = "bt_frag_6_tag_click"
    const val btCouponCenter = "bt_coupon_center"


    /**
     * 碎片外页
     */
    fun Context.trackGameDetailClick(
        name: String?,
        gameName: String?,
        entry: String = "碎片外页",
        template: Int?
    ) {
        // name and gameName may be null and go in as they are. template is turned into text with
        // the nullable toString, so 7 becomes "7" and null becomes the text "null" rather than a
        // missing value.
        val param = mapOf(
            "name" to name,
            "game_name" to gameName,
            "entry" to entry,
            "template" to template.toString()
        )
        ShareHelper.onEventWithData(this, recommendFragGameDetailClicks, param)
    }

    /**
     * 游戏列表item点击打点
     */
    fun Context.trackRecGameListItemClick(key: String, value: String?) {
        // The event id is a literal that is not kept among the constants. The map holds exactly
        // one pair whose key the caller chooses, for example key "tab" with value "hot".
        ShareHelper.onEventWithData(this, "rec_game_list_item_click_1", mapOf(key to value))
    }

    /**
     * context may be null and is passed on unchanged. The map carries only the action, under the
     * key "action".
     */
    fun trackCreateInventoryAction(context: Context?, action: String) {
        val param = HashMap<String, String>()
        param["action"] = action
        ShareHelper.onEventWithData(context, createInventoryActions, param)
    }

}

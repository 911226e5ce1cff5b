/*
 * Shows a filterable, paged game list where the base filter fragment runs the popup, sort tabs and
 * paging, and this subclass only fills in the hooks. The launch arguments from buildArguments set
 * the popup options in prepareFilterPopup. Each sort reload logs an analytics event. Each page
 * request sends the sort type and the third and fourth filter ids to the new-game list endpoint.
 */
package com.lorvivik.mwzs.ui.home.today

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import io.reactivex.Observable

/**
 * @func 今日⇒ 新游预约-页面
 */
class NewGameYyListFragment : BaseGameFilterListFragment() {

    /**
     * Read lazily on first access, and an empty string when no arguments are attached or the key
     * is absent.
     */
    private val gameType: String by lazy { arguments?.getString(GAME_TYPE_KEY) ?: "" }
    private val isDiscount: String by lazy { arguments?.getString("key_is_discount") ?: "0" }

    override fun initView() {
        super.initView()
    }

    override fun prepareFilterPopup() {
        // The default of true applies only when arguments is null, because a bundle without the
        // key makes getBoolean return false. The version-type flag drives showAllOption and the
        // net-type flag drives enableSingleSelect.
        showAllOption = arguments?.getBoolean(SHOW_VERSION_TYPE_KEY) ?: true
        enableSingleSelect = arguments?.getBoolean(SHOW_NET_TYPE_KEY) ?: true
        // Only the exact string "1" hides category counts, so a missing key, which falls back to
        // "0", keeps them shown.
        showCateCount = isDiscount != "1"
    }

    override fun prepareSortReload() {
        // For example, sortType "2" logs "NewGameSubscribe_Hot_TabClick", and any other value logs
        // "NewGameSubscribe_Latest_TabClick".
        val event = SUBSCRIBE_PREFIX + (if (sortType == "2") "Hot_" else "Latest_") + "TabClick"
        UmengHelper.onEvent(mActivity, event)
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // Both filter ids are sent as their string form alongside the page number and the current
        // sort type.
        return ApiManager.getInstance().gameApi.getNewGameList(
            page = page,
            type = sortType,
            cateGameMid = thirdFilterId.toString(),
            subcateMid = fourthFilterId.toString()
        )
    }

    companion object {
        private const val SUBSCRIBE_PREFIX = "NewGameSubscribe_"
        private const val GAME_TYPE_KEY = "key_game_type"
        private const val SHOW_VERSION_TYPE_KEY = "show_version_type" // 是否显示版本类型
        private const val SHOW_NET_TYPE_KEY = "show_net_type" // 是否显示网络类型

        /**
         * @param gameType 游戏类型
         */
        fun buildArguments(
            gameType: String,
            umId: String,
            showNetType: Boolean = true,
            showVersionType: Boolean = true
        ): Bundle = bundleOf(
            GAME_TYPE_KEY to gameType,
            SHOW_NET_TYPE_KEY to showNetType,
            SHOW_VERSION_TYPE_KEY to showVersionType
        )
    }


    override fun initExtraViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

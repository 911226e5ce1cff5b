/*
 * Shows a game list screen on top of BaseGameFilterListFragment. Its arguments choose the game
 * type, the discount flag and which filter options the base class shows. createArgs builds the
 * Bundle and the lazy properties read it back. The overridden hooks turn these values into
 * base-class flags, and each page request sends the current filter ids with the type and discount
 * values.
 */
package com.lorvivik.mwzs.ui.home.mod

import androidx.core.os.bundleOf
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import io.reactivex.Observable

/**
 * 带筛选栏的游戏列表
 */
class GameFilterListFragment : BaseGameFilterListFragment() {
    companion object ARGS {
        private const val KEY_SHOW_VERSION_TYPE = "show_version_type"
        private const val KEY_SHOW_NET_TYPE = "show_net_type"
        private const val KEY_IS_DISCOUNT2 = "key_is_discount"
        private const val KEY_GAME_TYPE = "key_game_type"

        fun createArgs(
                gameType: String,
                umId: String,
                showNetType: Boolean = true,
                showVersionType: Boolean = true,
                isDiscount: String = "0"
        ) = bundleOf(
                KEY_GAME_TYPE to gameType,
                KEY_SHOW_NET_TYPE to showNetType,
                KEY_SHOW_VERSION_TYPE to showVersionType,
                KEY_IS_DISCOUNT2 to isDiscount
        )
    }

    private val mGameType: String by lazy {
        // An absent game type becomes an empty string, which is what requestPage then sends.
        arguments?.getString(KEY_GAME_TYPE).orEmpty()
    }

    private val mIsDiscount: String by lazy {
        arguments?.getString(KEY_IS_DISCOUNT2) ?: "0"
    }

    override fun prepareFilterPopup() {
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when the fragment has no arguments at all.
        showAllOption = arguments?.getBoolean(KEY_SHOW_VERSION_TYPE) ?: true
        enableSingleSelect = arguments?.getBoolean(KEY_SHOW_NET_TYPE) ?: true
        // A discount value of "1" turns the category count off; any other value, including the
        // default "0", keeps it on.
        showCateCount = mIsDiscount != "1"
    }

    override fun initExtraViews() {
        // Only game type "1" reverses the sort.
        sortReversed = mGameType == "1"
    }

    override fun initView() {
        super.initView()
    }

    /**
     * The base class's fourth filter id is sent as attr, while the first three keep their own
     * parameter names.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        return ApiManager.instance.gameApi.getGameList(
                page,
                firstFilterId = firstFilterId,
                sortType = sortType,
                thirdFilterId = thirdFilterId,
                secondFilterId = secondFilterId,
                attr = fourthFilterId,
                gameType = mGameType,
                isDiscount = mIsDiscount
        )
    }

    private fun initListener() {}

}

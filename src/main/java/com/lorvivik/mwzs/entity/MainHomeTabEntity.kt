/*
 * Turns one home-page top-navigation tab record into the fragment shown for it. The string type
 * code is tested through the private isX flags, in the order the fragment getter lists them.
 * isDefaultTab reads is_default on its own. Nothing is cached.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTFragment
import com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment
import com.lorvivik.mwzs.ui.home.inventory.MainHomeInventoryFragment
import com.lorvivik.mwzs.ui.home.newssquare.MainHomeNewsSquareFragment
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendFragment
import com.lorvivik.mwzs.ui.home.wall.MainHomeWallFragment
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment

/**
 * 文   名 : MainHomeTabEntity
 * 描   述 : 首页顶部导航
 */
data class MainHomeTabEntity(
    val id: String?,
    val type: String?,
    val title: String?,
    val url: String?,
    val is_default: Int?
) : BaseEntity() {

    /**
     * Each read builds a new fragment, so reading it twice gives two instances. For example, type
     * "7" gives a ToolboxFragment with mFrom set. Types "6", "8", "9", null or an unlisted code
     * such as "10" all end in MainHomeExtraFragment loaded with url.
     */
    val fragment: BaseFragment
        get() = when {
            isRecommend -> MainHomeRecommendFragment()
            isBT -> MainHomeBTFragment()
            isInventory -> MainHomeInventoryFragment()
            isWall -> MainHomeWallFragment()
            isNewsSquare -> MainHomeNewsSquareFragment()
            isTool -> ToolboxFragment().apply {
                mFrom = "首页-顶部导航"
            }
            isH5 -> MainHomeExtraFragment().apply {
                // A null url is passed on as an empty one.
                mUrl = url.orEmpty()
            }
            isEmulator -> MainHomeExtraFragment().apply {
                mUrl = url.orEmpty()
            }
            isCloudArchive -> MainHomeExtraFragment().apply {
                mUrl = url.orEmpty()
            }
            else -> MainHomeExtraFragment().apply {
                mUrl = url.orEmpty()
            }
        }

    /**
     * Codes are matched as exact strings, so "01" or " 1" fit no tab type. A null type fits none
     * and reaches the else branch.
     */
    private val isRecommend: Boolean
        get() {
            return type == "1"
        }

    private val isBT: Boolean
        get() {
                return type == "2"
            }

    private val isInventory: Boolean
        get() {
            return type == "3"
        }

    private val isWall: Boolean
        get() {
            return type == "4"
        }

    private val isNewsSquare: Boolean
        get() {
            return type == "5"
        }

    private val isH5: Boolean
        get() {
            return type == "6"
        }

    private val isTool: Boolean
        get() {
            return type == "7"
        }

    private val isEmulator: Boolean
        get() {
            return type == "8"
        }

    private val isCloudArchive: Boolean
        get() {
            return type == "9"
        }

    /**
     * False when is_default is null or any value other than 1, such as 0 or 2.
     */
    val isDefaultTab: Boolean
        get() {
            return is_default == 1
        }
}

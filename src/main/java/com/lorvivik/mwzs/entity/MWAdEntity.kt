/*
 * Holds one ad or banner record and derives its behavior from flags that are recomputed on every
 * read from the immutable constructor values. show_type picks the navigation target: 0 means no
 * page, and each value from 1 to 18 matches exactly one isTo property. type, video_url and stype
 * separately mark the media kind and whether the item is pinned.
 */
package com.lorvivik.mwzs.entity

data class MWAdEntity(
    val id: String,
    val poster_title: String,
    val stype: Int,
    val seconds: Int,
    val show_type: Int,
    val name: String,
    val type: String,
    val setting: String,
    val linkurl: String,
    val background_color: String,
    val target_id: String,
    val qq_key: String,
    val video_url: String,
    val imageurl: String
) {

    fun getNoToPage(): Boolean {
        return show_type == 0
    }

    /**
     * Checks the type string rather than show_type, so it can be true together with any show_type
     * flag.
     */
    val isToVideo get() = type == "video"

    val isToOutWeb get() = show_type == 1

    val isToGameDetail get() = show_type == 2

    val isToQQGroup get() = show_type == 3

    val isToWebView get() = show_type == 4

    val isToTopicDetail get() = show_type == 5

    val isToTagList get() = show_type == 6

    val isToRank get() = show_type == 7

    val isToAllCouponList get() = show_type == 8

    val isToGameDetailCouponList get() = show_type == 9

    val isToSmcGuide get() = show_type == 10

    val isToUserWeb get() = show_type == 11

    val isToSpeedUpTagFilter get() = show_type == 12

    val isToPlatCoinBuy get() = show_type == 13

    val isToIntegralShop get() = show_type == 14

    val isToGameTopicDetail get() = show_type == 15

    val isToMoTan get() = show_type == 16

    val isToGamePostDetail get() = show_type == 17

    val isToSmallGame get() = show_type == 18

    /**
     * Any non-empty video_url counts, whatever the type string that isToVideo reads.
     */
    val isVideo get() = video_url.isNotEmpty()

    val isImg get() = type == "images"

    val isUpTopic get() = stype == 2
}

package com.lorvivik.mwzs.utils.sp

/**
 * The ids of the home page's fixed banners already shown (kept across starts), so each start
 * shows one not seen yet.
 */
object BannerSpUtils {

    private const val KEY_SHOWN_IDS = "home_banner_shown_ids"

    /** The ids as saved, comma-separated; "" forgets them all. */
    @JvmStatic
    fun setShownIds(ids: String) = SharedPrefs.put(KEY_SHOWN_IDS, ids)

    @JvmStatic
    fun getShownIds(): List<String> =
        SharedPrefs.get(KEY_SHOWN_IDS, "").split(",").filter { it.isNotEmpty() }
}

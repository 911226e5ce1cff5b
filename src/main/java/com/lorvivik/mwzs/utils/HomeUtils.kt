package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.utils.sp.BannerSpUtils

/**
 * The home page's tracking of fragments and of the banners shown.
 */
object HomeUtils {

    /** Registers the home fragments for the once-only exposure and visit events. */
    @JvmStatic
    fun getVisitRecords(
        list: List<FragEntity>?, exposureMap: HashMap<String, MutableList<String>>, suffix: String
    ): HashMap<String, MutableList<String>> = AppUtils2.getVisitRecords(list.orEmpty(), exposureMap, suffix)

    /** The ids of the fixed banners already shown, oldest first. */
    @JvmStatic
    fun getSavedIds(): List<String> = BannerSpUtils.getShownIds()

    /** Adds [id] to the banners shown. */
    @JvmStatic
    fun saveId(id: String) {
        val ids = BannerSpUtils.getShownIds()
        if (!ids.contains(id)) BannerSpUtils.setShownIds((ids + id).joinToString(","))
    }
}

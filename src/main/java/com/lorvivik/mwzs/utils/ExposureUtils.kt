package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.entity.FragEntity

/**
 * The once-only exposure and visit events of a list of fragments (see AppUtils2.getVisitRecords).
 */
object ExposureUtils {

    @JvmStatic
    fun buildExposureData(
        list: List<FragEntity>, exposureMap: HashMap<String, MutableList<String>>, suffix: String
    ): HashMap<String, MutableList<String>> = AppUtils2.getVisitRecords(list, exposureMap, suffix)
}

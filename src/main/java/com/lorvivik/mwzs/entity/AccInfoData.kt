/*
 * Holds two delay values and p_lost; delay is their sum, e.g. 30 + 20 = 50.
 */
package com.lorvivik.mwzs.entity

data class AccInfoData(
    val p_delay: Int,
    val l_delay: Int,
    val p_lost: String,
) {

    val delay: Int
        get() {
            return p_delay + l_delay
        }
}

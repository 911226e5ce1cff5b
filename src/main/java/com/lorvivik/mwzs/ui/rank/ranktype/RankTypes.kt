/*
 * Holds string codes for rank types and tests whether a code lies between the 7 and 9 codes in
 * string order.
 */
package com.lorvivik.mwzs.ui.rank.ranktype

object RankTypes {
    const val CODE_1 = "1"
    const val CODE_2 = "2"
    const val CODE_7 = "7"
    const val CODE_3 = "3"
    const val CODE_18 = "18"
    const val CODE_4 = "4"
    const val CODE_15 = "15"
    const val CODE_8 = "8"
    const val CODE_6 = "6"
    const val CODE_9 = "9"
    const val CODE_5 = "5"
    const val CODE_19 = "19"


    // Compares the codes as strings, not as numbers
    fun isWithinRange(type: String): Boolean {
        // For example, "8" and "70" pass, "18" and "19" fail because "1" sorts before "7", and an
        // empty code returns false.
        return !type.isNullOrEmpty() && type >= CODE_7 && type <= CODE_9
    }

}

/*
 * Carries an emulator version's name and version code, and maps its private raw type to a compact
 * type number.
 */
package com.lorvivik.mwzs.entity.emu

data class EmulatorVersionEntity(private val type: Int, val name: String, val version_code: Long) {

    val realType: Int
        get() {
            // Raw types 7 to 11 become 2 to 6, so 9 gives 4; any other value stays 1.
            var typeValue = 1
            when (type) {
                7 -> {
                    typeValue = 2
                }
                8 -> {
                    typeValue = 3
                }
                9 -> {
                    typeValue = 4
                }
                10 -> {
                    typeValue = 5
                }
                11 -> {
                    typeValue = 6
                }
            }
            return typeValue
        }
}

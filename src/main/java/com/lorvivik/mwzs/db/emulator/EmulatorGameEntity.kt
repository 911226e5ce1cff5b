/*
 * Describes a stored emulator game whose int type, from 1 to 6, selects its platform flag. That
 * flag in turn chooses the emulator package, download URL and display label.
 */
package com.lorvivik.mwzs.db.emulator

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorvivik.mwzs.ext.isAppInstalled

/**
 * id has no autoGenerate, so the default 0 is stored as is. Two inserts that both keep id 0 land
 * on one row, and the second replaces the first.
 */
@Entity
data class EmulatorGameEntity(
    @PrimaryKey
    var id: Long = 0,
    val name: String,
    val desc: String,
    val thumb: String,
    var labels: String,
    val filePath: String,
    val type: Int,
    var time: Long
) {

    /**
     * Only type 1 and type 6 have a package; every other type gives null.
     */
    val emuPkg: String?
        get() = when {
            isNES -> "com.lorvivik.nes"
            isGBC -> "com.lorvivik.gbc"
            else -> null
        }

    /**
     * Empty for every type other than 1 and 6.
     */
    val emuUrl: String
        get() = when {
            isNES -> "http://cdn.example/game/emu_nes.apk"
            isGBC -> "http://cdn.example/game/emu_gbc.apk"
            else -> ""
        }

    val emuName: String
        get() {
            // Also serves as the fallback, so an unknown type such as 7 is labelled "FC游戏".
            var emulatorType = "FC游戏"
            when {
                isNES -> emulatorType = "FC游戏"
                isStreet -> emulatorType = "街机游戏"
                isGBA -> emulatorType = "GBA游戏"
                isPSP -> emulatorType = "PSP游戏"
                isSFC -> emulatorType = "SFC游戏"
                isGBC -> emulatorType = "GBC游戏"
            }
            return emulatorType
        }

    /**
     * For types other than 1 and 6 the receiver here is null.
     */
    val emuInstalled: Boolean
        get() = emuPkg.isAppInstalled()

    /**
     * FC游戏
     */
    val isNES: Boolean
        get() = type == 1

    /**
     * 街机游戏
     */
    val isStreet: Boolean
        get() = type == 2

    /**
     * PSP游戏
     */
    val isPSP: Boolean
        get() = type == 3

    /**
     * GBA游戏
     */
    val isGBA: Boolean
        get() = type == 4

    /**
     * SFC游戏
     */
    val isSFC: Boolean
        get() = type == 5

    /**
     * GBC游戏
     */
    val isGBC: Boolean
        get() = type == 6
}

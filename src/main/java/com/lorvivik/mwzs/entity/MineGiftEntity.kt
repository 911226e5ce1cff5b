/*
 * Holds one gift-pack record whose getters derive claim status from the mutable card, and the game
 * id and SDK status from zs_game_id.
 */
package com.lorvivik.mwzs.entity

data class MineGiftEntity(
    val pid: String,
    val gamename: String,
    val game_id: String,
    /**
     * zs_game_id 0 = SDK游戏
     * zs_game_id != 0 = 非SDK游戏
     */
    val zs_game_id: String,
    val client_key: String,
    val pack_name: String,
    val package_name: String,
    val pack_logo: String,
    val pnum: String,
    val title_one: String,
    val title_two: String,
    val end_time: String,
    val create_time: String,
    val pack_list: List<MyGiftTabEntity>,
    var card: String? = null,
    var isShowTag: Boolean = false
) {
    /**
     * A null card and an empty card both read as not claimed.
     */
    val isGetGift: Boolean
        get() = card?.isNotEmpty() == true

    /**
     * Example: zs_game_id "12" yields "12", while "0" falls back to game_id.
     */
    val gameId: String
        get() = if (zs_game_id != "0") zs_game_id else game_id

    val isSdkGame: Boolean
        get() = zs_game_id == "0"
}

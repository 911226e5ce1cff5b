/*
 * Holds one gift's fixed fields plus a mutable card field, which alone decides isGetGift.
 */
package com.lorvivik.mwzs.entity

data class GiftEntity(
    val id: String,
    val start_time: String,
    val end_time: Long,
    val logo: String,
    val game_id: String,
    val client_key: String,
    val android_pack: String,
    val android_url: String,
    val pack_name: String,
    val pack_counts: Int,
    val pack_used_counts: Int,
    val pack_logo: String,
    val pack_abstract: String,
    val pack_method: String,
    val pack_rule: String,
    val pack_notice: String,
    var card: String? = null
) {
    /**
     * Recomputed on every read: true once card is non-null and non-empty, otherwise false.
     */
    val isGetGift: Boolean
        get() {
            return !card.isNullOrEmpty()
        }

}

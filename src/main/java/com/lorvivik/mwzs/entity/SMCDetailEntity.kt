/*
 * Groups a card list, purchase guide and rule text, buy data and fragments on top of BaseEntity;
 * only frag_list may be null.
 */
package com.lorvivik.mwzs.entity

data class SMCDetailEntity(
        val cards_list: List<SMCEntity>,
        val order_count:Int,
        val purchase_card_guide: String,
        val purchase_card_rule: String,
        val buy_list: BuyEntity,
        val is_buy: Int,
        val frag_list: List<FragEntity>?
) : BaseEntity() {
    /**
     * Returns true only when is_buy equals 1, so 0, 2 or any other value gives false.
     */
    fun isBuy(): Boolean {
        return is_buy == 1
    }
}

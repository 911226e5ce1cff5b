/*
 * Describes one card offer with its name, price, duration and currency amounts, most of them kept
 * as strings, and works out the card kind from cards_type alone.
 */
package com.lorvivik.mwzs.entity

data class SMCEntity(
    val id: String,
    val goods_name: String,
    val duration_days: String,
    val expire_time: String,
    val description: String,
    val content: String,
    val price: String,
    val create_time: Long,
    val update_time: Long,
    val is_show: Int,
    val operator_user_id: String,
    val is_del: String,
    val cards_type: Int,  //卡类型：1=周卡，2=月卡
    val first_send_currency: String?,
    val day_send_currency: String,
    val amounts: String
) : BaseEntity() {
    /** isWeekType() as a property, for the callers that read it so. */
    @get:JvmName("isWeekTypeValue")
    val isWeekType
        get() = isWeekType()

    /**
     * The property getter above is renamed to isWeekTypeValue because its default JVM name would
     * clash with this function's name; a cards_type other than 1 or 2 makes both isWeekType and
     * isMonthType false.
     */
    fun isWeekType() = cards_type == 1

    val isMonthType
        get() = cards_type == 2
}

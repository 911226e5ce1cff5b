package com.lorvivik.mwzs.entity

/**
 * Status codes: 1 exchanged, 2 issued, 3 failed; any other value matches none of the checks.
 */
data class IntegralExchangeEntity(val good_thumbnail: String, val goods_name: String,
                                  val create_time: String, val nums: String, val amounts: String, val status: Int) {
    /** isExchanged() as a property, for the callers that read it so. */
    @get:JvmName("isExchangedValue")
    val isExchanged: Boolean
        get() = isExchanged()

    /**
     * 已兑换
     */
    fun isExchanged(): Boolean {
        return status == 1
    }

    /**
     * 已发货
     */
    val isIssued: Boolean
        get() {
            return status == 2
        }

    /**
     * 兑换失败
     */
    val isExchangeFailed: Boolean
        get() {
            return status == 3
        }
}

package com.lorvivik.mwzs.entity

/**
 * @className: IntegralShopTabEntity
 */
data class IntegralShopTabEntity(val categories_id:String,
                                 val categories_name:String)

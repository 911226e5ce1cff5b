package com.lorvivik.mwzs.entity

/** 代表可返利和不可返利的Entity。 */
data class RebateDataEntity(
        /** 代表不可返利的Entity。 */
        val fail: List<RebateEntity>?,
        /** 代表可返利的Entity。 */
        val data: List<RebateEntity>?
)

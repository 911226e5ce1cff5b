/*
 * Holds how many times an invite code was used, as an Int total.
 */
package com.lorvivik.mwzs.entity

data class InviteUsageEntity(val total: Int, //总使用数量
                             val invite_code: String
)

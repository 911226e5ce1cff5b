/*
 * Holds one rank sub-tab entry, with only its type required to be non-null.
 */
package com.lorvivik.mwzs.entity.rank

import com.lorvivik.mwzs.entity.BaseEntity

data class MainRankSubTabEntity(val desc: String?,
                                val img: String?,
                                val name: String?,
                                val type: String) : BaseEntity()

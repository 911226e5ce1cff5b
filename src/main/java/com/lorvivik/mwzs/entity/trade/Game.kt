/*
 * Holds a trade game's thumbnail and title, both possibly null.
 */
package com.lorvivik.mwzs.entity.trade

import com.lorvivik.mwzs.entity.BaseEntity

data class Game(
        val thumb: String?,
        val title: String?
) : BaseEntity()

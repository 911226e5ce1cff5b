/*
 * Wraps a list of SMCEntity cards as one object.
 */
package com.lorvivik.mwzs.entity

data class SMCPayDetailEntity(
    val cards_list: List<SMCEntity>
)

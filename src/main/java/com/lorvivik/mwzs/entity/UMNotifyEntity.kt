/*
 * Notification payload whose body carries a single custom string field.
 */
package com.lorvivik.mwzs.entity

data class UMNotifyEntity(
    val body: Body
) {
    data class Body(
        val custom: String
    )
}

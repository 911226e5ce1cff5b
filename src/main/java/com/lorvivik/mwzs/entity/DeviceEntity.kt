/*
 * Pairs two required strings, device_id and mac, with no defaults.
 */
package com.lorvivik.mwzs.entity

data class DeviceEntity(
        val device_id: String,
        val mac: String
)

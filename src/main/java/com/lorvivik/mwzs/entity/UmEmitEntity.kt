/*
 * Holds an event ID with one parameter key and its value.
 */
package com.lorvivik.mwzs.entity

/**
 * Only paramValue can be reassigned after construction.
 */
data class UmEmitEntity(
    val eventID:String,
    val paramKey:String,
    var paramValue: String
) : BaseEntity()

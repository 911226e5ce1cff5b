/*
 * Holds three immutable strings; sort_id is text rather than a number.
 */
package com.lorvivik.mwzs.entity

data class GameTopicTabEntity(
    val name: String,
    val params: String,
    val sort_id: String
)

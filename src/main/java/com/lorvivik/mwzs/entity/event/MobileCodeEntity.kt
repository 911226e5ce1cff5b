/*
 * Pairs a mobile number string with a code string in one value.
 */
package com.lorvivik.mwzs.entity.event

data class MobileCodeEntity(val mobile: String, val code: String)

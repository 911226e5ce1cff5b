/*
 * Wraps an integer payment status and derives a success flag from it.
 */
package com.lorvivik.mwzs.entity

data class PayResultEntity(
    val status: Int
){
    /**
     * True only when status is 1; 0, 2 or any other value gives false.
     */
    val isPaySuccess get() = status == 1
}

/*
 * Pairs an integer state with a game id that may be null.
 */
package com.lorvivik.mwzs.entity

data class BtChannelEntity(val state :Int,
                           val gameId : String?)

/*
 * Wraps a list of LinkEntity values in a BaseEntity subtype.
 */
package com.lorvivik.mwzs.entity

data class QuCmtLinkEntity(val links: List<LinkEntity>) : BaseEntity()

/*
 * Pairs two nullable lists of activity records, one named list and one named top; either may be
 * null.
 */
package com.lorvivik.mwzs.entity

data class ActivityDataEntity(val list: List<ActivityEntity>?,val top:List<ActivityEntity>?)

/*
 * Holds a user's invitation summary as an immutable value; every field, counts and point totals
 * included, is a non-null String.
 */
package com.lorvivik.mwzs.entity

data class InviteEntity(val invite_count: String, //总邀请数量
                        val sum_integral: String,//红包积分
                        val sum_platform: String,//平台币
                        val invite_code: String,
                        val send_integral: String,
                        val head_con: String,
                        val notice: String,
                        val rule: String)

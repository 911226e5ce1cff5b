/*
 * Holds one tag's id, its type id and display name, all as strings.
 */
package com.lorvivik.mwzs.entity

data class SpeedUpTagEntity(val tag_id: String,
                            val type_id: String,
                            val tag_name: String)

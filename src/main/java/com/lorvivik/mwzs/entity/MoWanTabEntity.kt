/*
 * Tab descriptor with a type key and a label, Serializable for Java serialization.
 */
package com.lorvivik.mwzs.entity

import java.io.Serializable

data class MoWanTabEntity(val type: String, val name: String) : Serializable

/*
 * Open base for game records that carry only an id on top of BaseEntity.
 */
package com.lorvivik.mwzs.entity

open class GameEntity(val id: String) : BaseEntity()

/*
 * Combines three navigation lists of game-type entries and one banner list into a single entity
 * extending BaseEntity.
 */
package com.lorvivik.mwzs.entity

data class MyNavigationEntity(val nav1_list: List<MainHomeEntity.GameTypeEntity>,
                              val nav2_list: List<MainHomeEntity.GameTypeEntity>,
                              val nav3_list: List<MainHomeEntity.GameTypeEntity>,
                              val car_list: List<HomeBannerEntity>) : BaseEntity()

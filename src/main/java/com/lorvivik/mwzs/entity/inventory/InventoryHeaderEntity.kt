/*
 * Carries the header's optional banner, which may be null.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.HomeBannerEntity

data class InventoryHeaderEntity(
    val banner: HomeBannerEntity?)

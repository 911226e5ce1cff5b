/*
 * Carries a package name, a target URL and a stat_type that defaults to 0.
 */
package com.lorvivik.mwzs.entity

data class DeepLinkEntity(
        var package_name: String,
        var stat_type: Int = 0,
        var target_url: String
) : BaseEntity()

/*
 * Carries one optional activity record for a resource.
 */
package com.lorvivik.mwzs.entity

data class ResourceActivityEntity(
        val activity: Activity?
)

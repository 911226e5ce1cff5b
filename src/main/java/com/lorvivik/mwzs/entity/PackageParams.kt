/*
 * Mutable package parameters; vc and sign default to empty, and sign may also be null.
 */
package com.lorvivik.mwzs.entity

data class PackageParams(var pk_name: String, var vc: String = "", var sign: String? = "") :
    BaseEntity()

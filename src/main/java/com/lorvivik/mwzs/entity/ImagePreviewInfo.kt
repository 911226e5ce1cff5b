/*
 * Carries a big image URL plus the view's mutable size and position, each defaulting to zero.
 */
package com.lorvivik.mwzs.entity

data class ImagePreviewInfo (val bigImageUrl: String, var imageViewWidth: Int = 0, var imageViewHeight: Int = 0,
                             var imageViewX: Int = 0, var imageViewY: Int = 0): BaseEntity ()

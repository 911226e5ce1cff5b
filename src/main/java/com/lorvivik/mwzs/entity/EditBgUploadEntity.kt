/*
 * Immutable data class on BaseEntity grouping one upload's id, file, text and image lists.
 */
package com.lorvivik.mwzs.entity

import java.util.LinkedList

/**
 * Only selectImgPaths may be null; editImgList is a required LinkedList.
 */
data class EditBgUploadEntity(
    val rid: String,
    val appFile: AppFileEntity,
    val type: String,
    val foreignUrl: String,
    val title: String,
    val content: String,
    val selectImgPaths: List<Any>?,
    val editImgList: LinkedList<String>
) : BaseEntity()

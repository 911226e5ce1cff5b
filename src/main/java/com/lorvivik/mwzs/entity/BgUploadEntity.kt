package com.lorvivik.mwzs.entity

/**
 * 上传实体bean
 */
data class BgUploadEntity(
        val appFile:AppFileEntity,
        val type :String,
        val foreignUrl :String,
        val title :String,
        val content :String,
        val imgSelectPaths :List<Any>
):BaseEntity()

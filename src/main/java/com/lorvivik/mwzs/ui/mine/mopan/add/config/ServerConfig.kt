package com.lorvivik.mwzs.ui.mine.mopan.add.config

/**
 * Where uploaded pictures are kept: the object-storage bucket that uploads go to, and the public
 * host an uploaded object is read back from (the bucket's own domain in the storage region, so
 * host + key name is the picture's address).
 */
object ServerConfig {

    private const val BUCKET_NAME = "YOUR_BUCKET"

    private const val REGION = "YOUR_REGION"

    private const val STORAGE_DOMAIN = "ufileos.com"

    fun getBucketName(): String = BUCKET_NAME

    fun getImageHost(): String = "https://$BUCKET_NAME.$REGION.$STORAGE_DOMAIN/"
}

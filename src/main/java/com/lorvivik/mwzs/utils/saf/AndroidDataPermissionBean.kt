/*
 * Holds one package's path, URIs, existence flag and permission listener.
 */
package com.lorvivik.mwzs.utils.saf

import android.net.Uri

data class AndroidDataPermissionBean(
    var packageName: String,
    var path: String,
    var uri: Uri?,
    var isExists: Boolean,
    var requestUri: Uri?,
    var mListener: PermissionListener?
)

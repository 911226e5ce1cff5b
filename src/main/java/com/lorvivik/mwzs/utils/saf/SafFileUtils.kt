package com.lorvivik.mwzs.utils.saf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract

/**
 * Storage Access Framework helpers for folders on primary external storage (Android/data,
 * Android/obb), as the system's ExternalStorageProvider names them.
 */
open class SafFileUtils {

    /** The primary external storage root, e.g. "/storage/emulated/0". */
    val root: String
        get() = Environment.getExternalStorageDirectory().absolutePath

    /**
     * The document id ExternalStorageProvider gives a path on primary storage:
     * "Android/data/a.b" -> "primary:Android/data/a.b".
     */
    fun toPrimaryDocumentId(relativePath: String): String = "primary:$relativePath"

    /** True when the app holds a persisted read and write grant on [uri]. */
    fun hasPersistedPermission(context: Context, uri: Uri?): Boolean {
        if (uri == null) return false
        return context.contentResolver.persistedUriPermissions.any {
            it.uri == uri && it.isReadPermission && it.isWritePermission
        }
    }

    /**
     * Opens the system folder picker for a persistable read/write grant; the result comes back to
     * [activity] under [requestCode]. [initialUri], when given, is where the picker starts (API 26+).
     */
    fun startOpenDocumentTree(activity: Activity, requestCode: Int, initialUri: Uri?) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        if (initialUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
        }
        activity.startActivityForResult(intent, requestCode)
    }
}

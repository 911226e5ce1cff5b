/*
 * Reaches the primary storage's Android/data folder through the Storage Access Framework.
 * requestAndroidDataAccess opens the system folder picker at that folder, and
 * hasPersistedAndroidDataAccess checks for a persisted read and write grant on exactly that tree.
 * listChildDirectories turns the folder's subdirectories into children-listing URIs, and
 * findCacheDirUri can search each of them for a cache subdirectory. deleteDocument removes a
 * document by URI.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile

class AndroidDataAccess {


    companion object {
        private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
        private const val PRIMARY_ANDROID_DOC_ID = "primary:Android"
        private const val ANDROID_DATA_DOC_ID = "primary:Android/data"

        /**
         * Tree URI rooted at Android/data. Grants are matched against it by exact equality, and
         * the picker opens at its root document.
         */
        private val ANDROID_DATA_TREE_URI =
            DocumentsContract.buildTreeDocumentUri(
                EXTERNAL_STORAGE_AUTHORITY,
                ANDROID_DATA_DOC_ID
            )
        /**
         * Lists the direct children of Android/data. listChildDirectories also uses it as the tree
         * base for each child URI.
         */
        private val ANDROID_DATA_CHILDREN_URI =
            DocumentsContract.buildChildDocumentsUriUsingTree(
                ANDROID_DATA_TREE_URI,
                ANDROID_DATA_DOC_ID
            )

        /**
         * Returns a children-listing URI for a subdirectory named "cache" in any letter case. It
         * returns null when there is no such subdirectory or the query yields no cursor. uri must
         * contain a tree path, because the result is built on that tree.
         */
        fun findCacheDirUri(contentResolver: ContentResolver, uri: Uri): Uri? {
            val cursor =
                contentResolver.query(
                    uri,
                    arrayOf(
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_MIME_TYPE
                    ),
                    null,
                    null,
                    null
                )

            var result: Uri? = null

            cursor?.let {
                while (it.moveToNext()) {
                    val name =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME))
                    val documentId =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
                    val mimeType =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE))

                    if (mimeType == DocumentsContract.Document.MIME_TYPE_DIR) {
                        if (name.lowercase() == "cache" ) {
                            // Later matches overwrite earlier ones, so with both "Cache" and
                            // "cache" the one read last wins.
                            result = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId)
                        }
                    }
                }
            }

            cursor?.close()

            return result
        }

        /**
         * Maps each directory directly under Android/data, by display name, to a URI that lists
         * its own children, which suits findCacheDirUri. Plain files are skipped, and a null
         * cursor gives an empty map.
         */
        fun listChildDirectories(contentResolver: ContentResolver): Map<String, Uri> {
            // Keeps cursor order; a repeated name keeps the later URI.
            val result = linkedMapOf<String, Uri>()
            val cursor =
                contentResolver.query(
                    ANDROID_DATA_CHILDREN_URI,
                    arrayOf(
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_MIME_TYPE
                    ),
                    null,
                    null,
                    null
                )

            cursor?.let {
                while (it.moveToNext()) {
                    val name =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME))
                    val documentId =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
                    val mimeType =
                        it.getString(it.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE))

                    if (mimeType == DocumentsContract.Document.MIME_TYPE_DIR) {
                        val uri = DocumentsContract.buildChildDocumentsUriUsingTree(
                            ANDROID_DATA_CHILDREN_URI,
                            documentId
                        )
                        result[name] = uri
                    }
                }
            }

            cursor?.close()

            return result
        }

        /**
         * Needs a persisted grant on exactly ANDROID_DATA_TREE_URI with both read and write. A
         * grant on another tree, even the parent Android folder, does not count.
         */
        fun hasPersistedAndroidDataAccess(context: Context): Boolean {
            val contentResolver: ContentResolver = context.getContentResolver()
            for (it in contentResolver.getPersistedUriPermissions()) {
                if (
                    it.uri == ANDROID_DATA_TREE_URI &&
                    it.isWritePermission &&
                    it.isReadPermission
                ) {
                    return true
                }
            }
            return false
        }


        /**
         * The chosen tree arrives in the activity's result callback under requestCode. The grant
         * must be persisted there before hasPersistedAndroidDataAccess reports it.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun requestAndroidDataAccess(activity: Activity, requestCode: Int) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            val androidDataDocumentFile: DocumentFile? = DocumentFile.fromTreeUri(
                activity,
                ANDROID_DATA_TREE_URI
            )
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                androidDataDocumentFile?.uri
            )
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Any exception is printed and swallowed, so the caller cannot tell whether the delete
         * happened.
         */
        fun deleteDocument(context: Context, uri: Uri) {
            try {
                val contentResolver = context.contentResolver
                DocumentsContract.deleteDocument(contentResolver, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}

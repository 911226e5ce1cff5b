package com.lorvivik.mwzs.utils

import android.content.Context
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * Game packages in zip form: an APK (or the split APKs of an .apks set) together with the game's
 * data and obb folders (entries under "Android/data/" and "Android/obb/"). Unpacking puts the APK in
 * the app's APK folder and the folders under the external storage root, where the game reads them.
 */
object ZipFileUtil {

    private const val TAG = "ZipFileUtil"
    private const val DATA_PREFIX = "Android/data/"
    private const val OBB_PREFIX = "Android/obb/"

    /** What an unpacking reports, on the thread that runs it. */
    interface ZipExtractListener {
        fun onStart()

        /** Percent of the package's bytes written so far. */
        fun onProgress(progress1: Int)

        /** Everything was written; [apkPath] is the APK to install. */
        fun onSuccess(apkPath: String)

        /** The APK was written but some data/obb files could not be; [apkPath] is the APK. */
        fun onPartialSuccess(apkPath: String)

        /** The package holds split APKs: [zipPath] goes to the split installer as it is. */
        fun onApksExtracted(zipPath: String)

        fun onError(msg: String)
    }

    private fun ZipEntry.isApk(): Boolean = !isDirectory && name.endsWith(".apk", true)

    /** Whether the zip holds a set of split APKs (an .apks, base.apk, or several APKs). */
    @JvmStatic
    fun isApksZip(file: File): Boolean {
        if (!file.exists()) return false
        return try {
            ZipFile(file).use { zip ->
                val entries = zip.entries().toList()
                entries.any { it.name.endsWith(".apks", true) } ||
                    entries.any { it.isApk() && File(it.name).name.equals("base.apk", true) } ||
                    entries.count { it.isApk() } > 1
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "isApksZip ${file.path}: ${e.message}")
            false
        }
    }

    /**
     * The (data, obb) flags of the package's manifest entry [manifestName]: whether it brings a
     * data folder and an obb folder. A manifest without the fields takes them from the package's
     * entries; null when the package has no manifest (or cannot be read).
     */
    @JvmStatic
    fun readManifestDirFlags(file: File, manifestName: String): Pair<Boolean, Boolean>? {
        if (!file.exists()) return null
        return try {
            ZipFile(file).use { zip ->
                val manifest = zip.getEntry(manifestName) ?: return null
                val json = JSONObject(zip.getInputStream(manifest).bufferedReader().use { it.readText() })
                val entries = zip.entries().toList()
                val data = if (json.has("data")) json.optBoolean("data") || json.optInt("data") == 1
                else entries.any { it.name.startsWith(DATA_PREFIX) }
                val obb = if (json.has("obb")) json.optBoolean("obb") || json.optInt("obb") == 1
                else entries.any { it.name.startsWith(OBB_PREFIX) }
                Pair(data, obb)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "readManifestDirFlags ${file.path}: ${e.message}")
            null
        }
    }

    /**
     * Unpacks the package at [zipPath]: its APK into the APK folder (named after [packageName]
     * when known), its data/obb entries under [rootPath]. Runs on the calling thread.
     */
    @JvmStatic
    fun unzipToFolder(
        context: Context, zipPath: String, rootPath: String, packageName: String?,
        listener: ZipExtractListener
    ) {
        listener.onStart()
        val file = File(zipPath)
        if (!file.exists()) {
            listener.onError("文件不存在：$zipPath")
            return
        }
        if (isApksZip(file)) {
            listener.onApksExtracted(zipPath)
            return
        }
        try {
            ZipFile(file).use { zip ->
                val entries = zip.entries().toList().filter { !it.isDirectory }
                val total = entries.sumOf { it.size.coerceAtLeast(0) }.coerceAtLeast(1)
                var written = 0L
                var apkPath: String? = null
                var failed = false
                val rootPrefix by lazy { File(rootPath).canonicalPath + File.separator }
                for (entry in entries) {
                    val target = when {
                        entry.isApk() -> {
                            val name = if (packageName.isNullOrEmpty()) File(entry.name).name else "$packageName.apk"
                            File(FileUtils2.getApkDir(), name).also { apkPath = it.absolutePath }
                        }
                        entry.name.startsWith(DATA_PREFIX) || entry.name.startsWith(OBB_PREFIX) ->
                            File(rootPath, entry.name).takeIf {
                                it.canonicalPath.startsWith(rootPrefix)
                            }
                        else -> null
                    }
                    if (target != null) {
                        try {
                            target.parentFile?.mkdirs()
                            zip.getInputStream(entry).use { input ->
                                FileOutputStream(target).use { output -> input.copyTo(output) }
                            }
                        } catch (e: IOException) {
                            // Folders of other apps may be closed to this app (Android 11+).
                            LogUtils.e(TAG, "unzip ${entry.name}: ${e.message}")
                            if (entry.isApk()) throw e
                            failed = true
                        }
                    }
                    written += entry.size.coerceAtLeast(0)
                    listener.onProgress((written * 100 / total).toInt())
                }
                val apk = apkPath
                when {
                    apk == null -> listener.onError("压缩包中没有安装包")
                    failed -> listener.onPartialSuccess(apk)
                    else -> listener.onSuccess(apk)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "unzip $zipPath: ${e.message}")
            listener.onError(e.message ?: e.javaClass.simpleName)
        }
    }

    /**
     * Reads the package name and the app name of the APK inside the package at [zipPath]: the APK
     * is written to a temporary file under [rootPath]'s app cache and read by the package manager.
     */
    @JvmStatic
    fun extractApkInfo(
        context: Context, rootPath: String, zipPath: String,
        onResult: (Pair<String, String>) -> Unit, onError: () -> Unit
    ) {
        val temp = File(context.cacheDir, "zip_apk_info_${System.currentTimeMillis()}.apk")
        try {
            ZipFile(zipPath).use { zip ->
                val apkEntry = zip.entries().toList().firstOrNull { it.isApk() }
                if (apkEntry == null) {
                    LogUtils.e(TAG, "no apk in $zipPath (root $rootPath)")
                    onError()
                    return
                }
                zip.getInputStream(apkEntry).use { input -> FileOutputStream(temp).use { input.copyTo(it) } }
            }
            val pm = context.packageManager
            val info = pm.getPackageArchiveInfo(temp.absolutePath, 0)
            if (info == null) {
                onError()
                return
            }
            info.applicationInfo.sourceDir = temp.absolutePath
            info.applicationInfo.publicSourceDir = temp.absolutePath
            onResult(Pair(info.packageName, info.applicationInfo.loadLabel(pm).toString()))
        } catch (e: Exception) {
            LogUtils.e(TAG, "extractApkInfo $zipPath: ${e.message}")
            onError()
        } finally {
            temp.delete()
        }
    }
}

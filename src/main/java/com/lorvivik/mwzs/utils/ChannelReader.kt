/*
 * Works out the app's distribution channel from an APK file, and reports how that APK is signed.
 * getChannel3 tries the Umeng and raw channel readers of ApkChannelUtils first, then falls back to
 * findGpExtensionEntry and takes the channel from that entry's file name. getSignatureScheme scans
 * the zip entries on its own, looking for a .SF signature file. Each scan opens its own ZipFile
 * and closes it in finally, so the calls share no state and can run in any order.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * 渠道号
 *
 */
object ChannelReader {
    private const val logTag = "ChannelUtils"
    private const val defaultChannel = "guangwang"
    const val SIGN_V1 = 1 // Apk Signature Scheme v1
    const val SIGN_V2 = 2 // Apk Signature Scheme v2
    const val SIGN_NONE = 3 // 无签名

    /**
     * The path defaults to the installed APK (applicationInfo.sourceDir), and the result falls
     * back to defaultChannel rather than null.
     */
    fun getChannel3(context: Context, path: String = context.applicationInfo.sourceDir): String? {
        var channel = defaultChannel
        val umengChannel = ApkChannelUtils.readUmengChannel(path)
        // A null or empty Umeng value falls through to the next source, and the same holds for the
        // raw channel below.
        if (!umengChannel.isNullOrEmpty()) return umengChannel

        val rawChannel = ApkChannelUtils.readRawChannelData(path)
        if (!rawChannel.isNullOrEmpty()) return rawChannel

        LogUtils.info(logTag, "getChannelStart")
        var a: Array<String>
        var text: String
        var name: String
        try {
            name = findGpExtensionEntry(path)
            LogUtils.info(logTag, "name:$name")
            // Example: "META-INF/gpextension_a_b" gives the last path segment "gpextension_a_b",
            // which splits on "_" into three pieces, so the channel is "b".
            a = name.split("/").toTypedArray()
            text = a[a.size - 1]
            LogUtils.info(logTag, "text:$text")
            a = text.split("_").toTypedArray()
            LogUtils.info(logTag, "a.length:${a.size}")
            // When no entry is found the name is "", the split gives a single piece, and the
            // default channel is kept.
            channel = if (a.size > 2) a[2] else defaultChannel
            LogUtils.info(logTag, channel)
        } catch (ex: Exception) {
            LogUtils.info(logTag, "IOException${ex.message}")
            ex.printStackTrace()
        }
        return channel
    }

    /**
     * 获取签名方式
     * @param path
     * @return 可能处于V1、V2、无签名3种
     */
    fun getSignatureScheme(path: String): Int {
        // Set once any .SF file is found, which marks a v1 (JAR) signature.
        var istApkSpecWithZip = false
        var isV2OrBetter = false
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(path)
            val entries: Enumeration<*> = zipFile.entries()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement() as ZipEntry
                val entryName: String = zipEntry.name
                // The scan stops at the first entry starting with "../", so a .SF file listed
                // after such an entry is never seen.
                if (entryName.startsWith("../")) {
                    break
                }
                if (!zipEntry.isDirectory && zipEntry.name.endsWith(".SF", true)) {
                    istApkSpecWithZip = true

                    // The first .SF file alone decides the result. A v2 signer writes the
                    // "X-Android-APK-Signed: 2" header into it, and the header is matched
                    // case-insensitively.
                    val  comment = zipFile.getInputStream(zipEntry).readBytes()
                    isV2OrBetter = comment.toString(Charsets.UTF_8).contains("X-Android-APK-Signed: 2",true)
                    break
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        finally {
            try {
                zipFile?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return if (istApkSpecWithZip) {
            if (isV2OrBetter) SIGN_V2 else SIGN_V1
        } else SIGN_NONE
    }

    /**
     * Returns the name of the first entry that starts with "META-INF/gpextension_". It returns ""
     * when there is no such entry, when the file cannot be opened, or when a "../" entry comes
     * first.
     */
    fun findGpExtensionEntry(sourceDir: String): String {
        var name = ""
        var zipFile: ZipFile? = null
        try {
            //open the APK file
            zipFile = ZipFile(sourceDir)
            //enumerate the entries
            val entries: Enumeration<*> = zipFile.entries()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement() as ZipEntry
                val entryName = zipEntry.name
                if (entryName.startsWith("../")) {
                    //escape security attack method, to stop loop the entries
                    break
                } else if (entryName.startsWith("META-INF/gpextension_")) {
                    //if found one, store the name
                    //break the loop
                    name = entryName
                    break
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                zipFile?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return name
    }
}

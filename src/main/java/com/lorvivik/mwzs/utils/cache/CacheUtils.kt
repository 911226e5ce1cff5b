/*
 * Saves, reads and deletes Java-serialized objects as named files in the directory given by
 * FileUtils.getDataCachePath(SLApp.context). Failures are printed and swallowed: saving returns
 * false, and reading returns null. Callers such as CacheManager therefore treat null as "nothing
 * stored".
 */
package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object CacheUtils {

    /**
     * 保存对象到文件中
     * @param ser the ser
     * @param fileName the file name
     * @return the boolean
     */
    fun saveObject(ser: Serializable, fileName: String): Boolean {
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // FileOutputStream replaces any existing file with this name, so each save overwrites
            // the last one.
            fos = FileOutputStream(File(FileUtils.getDataCachePath(SLApp.context), fileName))
            oos = ObjectOutputStream(fos)
            oos.writeObject(ser)
            oos.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The object stream is closed before the file stream it wraps.
                oos?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Reached only after an exception, since the success path returns true inside the try
        // block.
        return false
    }

    /**
     * 删除本地文件存储的对象
     * @param fileName the file name
     */
    fun deleteObject(fileName: String) {
        val file = File(FileUtils.getDataCachePath(SLApp.context), fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 从文件中获取保存的对象
     * @param fileName the file name
     * @return Serializable对象
     */
    fun readObject(fileName: String): Serializable? {
        val file = File(FileUtils.getDataCachePath(SLApp.context), fileName)
        // A missing file returns null without opening any stream.
        if (!file.exists())
            return null
        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null
        try {
            fis = FileInputStream(file)
            ois = ObjectInputStream(fis)
            // If the stored object is not Serializable, the cast throws, the general handler
            // catches it, and the method returns null.
            return ois.readObject() as Serializable
        } catch (e: FileNotFoundException) {
            // 文件没有找到
        } catch (e: Exception) {
            e.printStackTrace()
            // 反序列化失败 - 删除缓存文件
            if (e is InvalidClassException) {
                if (file.exists()) {
                    file.delete()
                }
            }
        } finally {
            try {
                ois?.close()
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}

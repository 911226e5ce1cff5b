/*
 * Saves Serializable objects to files through Java object serialization and reads them back.
 * saveObject writes into the data cache directory and returns a Boolean, while loadObject reads
 * from that directory or from a given path and returns null on any failure.
 */
package com.lorvivik.mwzs.utils.cache

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object ObjectCacheStore {

    /**
     * 将应用数据对象序列化为磁盘文件
     */
    fun saveObject(ser: Serializable, fileName: String): Boolean {
        var out: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            // Opening the stream replaces any existing file of the same name.
            fos = FileOutputStream(File(FileUtils.getDataCachePath(SLApp.context), fileName))
            out = ObjectOutputStream(fos)
            out.writeObject(ser)
            out.flush()
            // True is returned only after the object is written and flushed; any exception falls
            // through to false.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * 从磁盘文件中反序列化读取应用数据对象
     */
    fun loadObject(fileName: String, path: String = FileUtils.getDataCachePath(SLApp.context)): Serializable? {
        val file = File(path, fileName)
        // A missing file returns null without opening a stream.
        if (!file.exists()) {
            return null
        }
        var `in`: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            `in` = ObjectInputStream(fis)
            // A result that is not Serializable throws ClassCastException, which is caught and
            // yields null.
            return `in`.readObject() as Serializable
        } catch (e: Exception) {
            LogUtils.info("readObject", "error:" + e.message)
            e.printStackTrace()

            // 反序列化失败 - 删除缓存文件
            if (e is InvalidClassException) {
                if (file.exists()) {
                    file.delete()
                }
            }
        } finally {
            try {
                `in`?.close()
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return null
    }

}

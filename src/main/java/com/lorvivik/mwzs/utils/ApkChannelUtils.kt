/*
 * Writes a channel identifier into an APK and reads one back in several formats. writeChannel
 * decides between two methods, either by isUsingV2 or by the APK's signature scheme: an empty
 * marker entry under META-INF named after the channel, or the Walle library's signing-block
 * writer. writeChannelData inserts a raw block just before the 22-byte end-of-central-directory
 * record; the block ends in a one-byte hex length, three zero bytes and the four-byte marker
 * 66666666. readRawChannelData and readSdkChannel find that block by fixed offsets from the file
 * end and decode it differently. readUmengChannel reads a key from Walle's extra-info map instead.
 */
package com.lorvivik.mwzs.utils

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.jvm.JvmStatic
import com.meituan.android.walle.ChannelReader as WalleChannelReader
import com.meituan.android.walle.SignatureNotFoundException
import com.meituan.android.walle.ChannelWriter
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionMethod

object ApkChannelUtils {
    const val TAG = "ChannelUtils2"

    /**
     * Distance from the file end to the block's length byte. The 22 bytes of end record, 4 marker
     * bytes and 3 zero bytes lie after it, so 22 + 4 + 3 + 1 = 30.
     */
    const val CHANNEL_BLOCK_OFFSET = 30

    /**
     * Keeps the text before the first underscore, so "gpextension_5-0" gives "gpextension".
     */
    private fun splitChannelName(name: String?): String {
        val channelName = name?.substringBefore("_")
        LogUtils.warning(TAG, channelName)
        return channelName.toString()
    }

    /**
     * 写入渠道信息
     *
     * @param path
     * @param channel
     * @param isUsingV2 为 true 时直接按 v2 方式写入，否则根据 apk 的签名方案选择写入方式
     */
    @JvmStatic
    @Throws(IOException::class, SignatureNotFoundException::class)
    fun writeChannel(path: String, channel: Int, isUsingV2: Boolean = false) {
        if (isUsingV2) {
            writeZipComment(path, channel.toString())
            return
        }
        // A result of 1 from getSignatureScheme leads to the META-INF entry; any other result uses
        // the signing-block writer.
        if (ChannelReader.getSignatureScheme(path) == 1) {
            LogUtils.warning(TAG, "$path,V1签名")
            writeV1ChannelEntry(path, channel)
        } else {
            LogUtils.warning(TAG, "$path,V2签名")
            writeZipComment(path, channel.toString())
        }
    }

    /**
     * 写入 gpextension_xxx-0 渠道标识 ，v1签名下
     *
     * @param path
     * @param channel
     */
    private fun writeV1ChannelEntry(path: String, channel: Int) {
        LogUtils.warning(TAG, path)
        // Failures here are printed and then passed on to writeChannel as an IOException.
        try {
            val apkFile = ZipFile(path)
            val headerList: List<FileHeader> = apkFile.fileHeaders
            // Any existing entry starting with META-INF/gpextension stops the write, so an APK
            // that already has a channel keeps it even when a different channel is passed.
            for (i in headerList.indices) {
                val header = headerList[i]
                val name = header.fileName
                if (name.startsWith("META-INF/gpextension")) {
                    LogUtils.warning(TAG, "v1渠道文件已存在，name=" + header.fileName)
                    apkFile.close()
                    return
                }
            }
            // Stored uncompressed with an empty body. Only the entry name carries the channel,
            // e.g. channel 7 gives META-INF/gpextension_7-0.
            val zipParameters = ZipParameters().apply {
                setCompressionMethod(CompressionMethod.STORE)
                fileNameInZip = "META-INF/gpextension_$channel-0"
            }
            val value = ""
            apkFile.addStream(value.byteInputStream(), zipParameters)
            apkFile.close()
            LogUtils.warning(TAG, "v1渠道文件写入成功")
        } catch (e: Exception) {
            e.printStackTrace()
            throw if (e is IOException) e else IOException(e)
        }
    }

    /**
     * Writes each character's code in unpadded hex, so "ab" gives "6162".
     */
    private fun toHex(str: String): String {
        var result = ""
        for (c in str) {
            result += Integer.toString(c.toInt(), 16)
        }
        return result
    }

    /**
     * Reverses toHex for two-digit codes: spaces are removed, each digit pair becomes a byte, and
     * the bytes are read as UTF-8, so "6162" gives "ab". Null or empty input gives null, and a
     * pair that fails to parse leaves a zero byte.
     */
    private fun hexToString(hex: String?): String? {
        var hex = hex
        if (hex == null || hex == "") {
            return null
        }
        hex = hex.replace(" ", "")
        val baKeyWord = ByteArray(hex.length / 2)
        for (i in baKeyWord.indices) {
            try {
                baKeyWord[i] = (0xff and hex.substring(i * 2, i * 2 + 2).toInt(16)).toByte()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        try {
            hex = String(baKeyWord, Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return hex
    }

    /**
     * v2 签名下写入渠道
     *
     * @param path
     */
    @Throws(IOException::class, SignatureNotFoundException::class)
    private fun writeZipComment(path: String, dataStr: String) {
        // Hands the string to Walle's ChannelWriter, which places it in the APK signing block. Its
        // exceptions propagate to writeChannel.
        ChannelWriter.put(File(path), dataStr)
    }

    /**
     * 在 eocd 之前插入渠道数据块：
     * {渠道字符串的十六进制}{0a}{长度}{000000}{4字节魔数66666666}
     *
     * @param path
     */
    @Throws(IOException::class)
    private fun writeChannelData(path: String, channel: Int) {
        val file = File(path)
        var raf: RandomAccessFile? = null
        try {
            raf = RandomAccessFile(file, "rw")
            val dataStr_hex = "0a"
            // Worked example for channel 5: "gpextension_5-0" has 15 characters, giving 30 hex
            // digits; adding "0a" makes 32 digits, so the appended length is "20".
            var dataStr = toHex("gpextension_$channel-0") + dataStr_hex
            val dataStr_size_len = dataStr.length.toString(16)
            dataStr = dataStr + dataStr_size_len
            val dataStr_magic = "00000066666666"
            dataStr = dataStr + dataStr_magic
            // Assumes the end record is its 22-byte minimum, meaning the archive has no comment.
            val eocdOffset = raf.length() - 22
            raf.seek(eocdOffset)
            val oldBuffer = ByteArray(22)
            //先把eocd区域的数据读取出来
            while (raf.read(oldBuffer) != -1) {
            }

            //把我们需要的字节流写入apk
            val newBuffer = HexUtils.hexStringToBytesDirect(dataStr)
            // The new block overwrites the old end record, and the saved 22 bytes follow it. The
            // file grows by the block size: in the channel 5 example, 16 + 1 + 3 + 4 = 24 bytes.
            raf.seek(eocdOffset)
            raf.write(newBuffer)

            //把之前的字节流写回去
            raf.write(oldBuffer)
            LogUtils.warning(TAG + "_setChannel", "dataStr=$dataStr 写入成功")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            raf?.close()
        }
    }

    /**
     * 读取写入的渠道数据，返回其中 "_" 之前的部分
     *
     * @param path
     */
    @JvmStatic
    fun readRawChannelData(path: String): String? {
        var file: RandomAccessFile? = null
        try {
            val sb = StringBuilder()
            file = RandomAccessFile(File(path), "r")
            //步骤1 读取 eocd 之前的4字节魔数
            //先往上跳到 end -26 位置
            file.seek(file.length() - 26)


            //向后读4个字节作为 tag
            val magic = ByteArray(4)
            // Reads the 4 bytes at length - 26, just in front of the 22-byte end record, where
            // writeChannelData puts the marker.
            file.read(magic)
            val tagString = String(magic)
            LogUtils.warning(TAG, "tagString=$tagString")
            for (b in magic) {
                sb.append(String.format("%02x", b))
            }
            val tag = sb.toString()
            LogUtils.warning(TAG, "tag=$tag")
            if (tag != "66666666") {
                //没有渠道信息
                file.close()
                return null
            }
            //步骤2 读取分隔块大小
            file.seek(file.length() - CHANNEL_BLOCK_OFFSET)
            val offset = ByteArray(1)
            file.read(offset)
            sb.setLength(0)
            for (b in offset) {
                LogUtils.warning(TAG, "byte=$b")
                sb.append(String.format("%02x", b))
            }
            val offsetBuffer = sb.toString()
            LogUtils.warning(TAG, "size=$offsetBuffer")
            // The stored length counts hex digits, two per byte, so 0x20 = 32 becomes a 16-byte
            // data block.
            val offset_int10 = offsetBuffer.toInt(16)
            val block_size = offset_int10 / 2
            LogUtils.warning(TAG, "size_int10 = $block_size")


            //步骤3 读取渠道修改器写入的字符
            file.seek(file.length() - CHANNEL_BLOCK_OFFSET - block_size)
            val buffer = ByteArray(block_size)
            file.read(buffer)
            sb.setLength(0)
            for (b in buffer) {
                sb.append(String.format("%02x", b))
            }
            val dataString = sb.toString()
            //去掉末尾的 0a
            val data = dataString.removeRange(dataString.length - 2, dataString.length)
            val dataStr = hexToString(data)
            LogUtils.warning(TAG, "dataStr=$dataStr")
            val channelName = splitChannelName(dataStr)

            file.close()

            return channelName     //渠道数据
        } catch (e: Exception) {
        } finally {
            file?.close()
        }
        // Reached only after a caught exception, so any read or parse failure yields null.
        return null
    }

    /**
     * 读取渠道信息
     *
     * @param path
     */
    @JvmStatic
    fun readSdkChannel(path: String): String? {
        // Decodes the same block as readRawChannelData but returns the number parsed by
        // parseSdkChannel instead of the prefix. It returns null when the marker is missing or
        // anything throws.
        val sb = StringBuilder()
        try {
            RandomAccessFile(File(path), "r").use { raf ->
            //读取 eocd 之前的4字节魔数,判断是否有data数据
            raf.seek(raf.length() - 26)

            val magic = ByteArray(4)
            raf.read(magic, 0, magic.size)
            magic.forEach { sb.append(String.format("%02x", it)) }
            val tag = sb.toString()
            if (tag == "66666666") {
                //读取data长度
                raf.seek(raf.length() - CHANNEL_BLOCK_OFFSET)
                val offset = ByteArray(1)
                raf.read(offset, 0, offset.size)
                sb.setLength(0)
                offset.forEach { sb.append(String.format("%02x", it)) }
                val data_size_int10 = sb.toString().toInt(16) / 2

                //读取data
                raf.seek(raf.length() - CHANNEL_BLOCK_OFFSET - data_size_int10)
                val buffer = ByteArray(data_size_int10)
                raf.read(buffer, 0, buffer.size)
                sb.setLength(0)
                buffer.forEach { sb.append(String.format("%02x", it)) }
                //去掉末尾的 0a
                val data = sb.removeRange(sb.length - 2, sb.length).toString()

                //解析data
                val dataStr = hexToString(data)

                parseSdkChannel(dataStr)?.let {
                    return it
                }

            }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 解析自定义渠道数据
     *
     * @param channelData
     */
    private fun parseSdkChannel(channelData: String?): String {
        // Uses the second underscore field only when there are at least three fields:
        // "gpextension_5-0_x" gives "5". The two-field "gpextension_5-0" falls back to "1", as
        // does an empty second field. A null input throws at parts!!, and readSdkChannel's catch
        // turns that into null.
        val parts = channelData?.split("_")
        LogUtils.info("getSdkChannel", "a.length:${parts?.size}")
        var channelId = "1"
        if (parts!!.size > 2) {
            channelId = when (val channelStr = parts[1]) {
                "" -> {
                    "1"
                }
                else -> {
                    channelStr.split("-")[0]
                }
            }
            LogUtils.info("getSdkChannel", "$channelId")
        }
        return "$channelId"
    }

    /**
     * Looks up "umeng_channel" in the extra-info map that Walle reads from the APK signing block.
     * A missing key or any exception gives null.
     */
    fun readUmengChannel(path: String): String? {
        return try {
            val channelInfo = WalleChannelReader.get(File(path)).getExtraInfo()
            channelInfo["umeng_channel"]
        } catch (e: Exception) {
            null
        }
    }
}

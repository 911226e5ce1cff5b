@file:JvmName("StringExtKt")

package com.lorvivik.mwzs.ext

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.Toast
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.lorvivik.mwzs.utils.toast.ToastUtil
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 对字符串进行编码
 *
 * @return 编码后的字符串
 */
fun String.urlEncode(): String {
    return CryptoUtils.encode(this)
}

/**
 * 判断是否是OBB文件
 *
 * @return 如果是OBB文件返回true，否则返回false
 */
fun String.isObbFile(): Boolean {
    // ignoreCase is true, so ".OBB" matches too.
    return this.endsWith(".obb", true)
}

/**
 * 使用动态TAG打印日志
 *
 * @param msg 打印的日志信息
 * @param T 其简单类名作为日志标签
 */
inline fun <reified T : Any> T.logWithTag(msg: String) {
    // 泛型类型的简单类名
    val pn = T::class.java.simpleName
    LogUtils.logWarning(pn, msg)
}

/**
 * 显示Toast提示
 *
 * @receiver Toast显示的消息
 * @param duration Toast的显示时长，默认为短时间
 */
fun String.showToast(duration: Int = 0) {
    // 0 equals Toast.LENGTH_SHORT.
    ToastUtil.show(this, duration)
}

/**
 * 判断是否是XAPK文件
 *
 * @return 如果是XAPK文件返回true，否则返回false
 */
fun String.isXapkFile(): Boolean {
    return this.endsWith(".xapk", true)
}

/**
 * 判断是否是ZIP文件
 *
 * @return 如果是ZIP文件返回true，否则返回false
 */
fun String.isZipFile(): Boolean {
    return this.endsWith(".zip", true)
}

/**
 * 将字符串转换为文本请求体
 *
 * @return 文本请求体
 */
fun String.toTextRequestBody(): RequestBody {
    return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)
}

/**
 * 将字符串转换为请求体对象。
 *
 * @return RequestBody 请求体对象，用于构建HTTP请求。
 */
fun String.toPlainRequestBody() = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)

/**
 * 显示一条提示消息（Toast）。
 *
 * @receiver 要显示的消息；null 或空文本不显示。
 */
fun String?.showMessage() {
    ToastUtil.show(this)
}

/**
 * 判断是否是APKS文件
 *
 * @return 如果是APKS文件返回true，否则返回false
 */
fun String.isApksFile(): Boolean {
    return this.endsWith(".apks", true)
}

/**
 * 生成一个随机字符串。
 *
 * @param length 随机字符串的长度
 * @return 随机字符串
 */
fun randomString(length: Int = 6): String {
    // The pool holds a to z and 0 to 8, 35 characters in all; '9' never appears.
    val characters = ('a'..'z').toSet() + ('0'..'8').toSet()
    return (0 until length)
        .map { characters.random() }
        .joinToString("")
}

/**
 * 将字符串转换为Spanned类型，支持HTML格式。
 *
 * @receiver 要转换的字符串
 * @return 转换后的Spanned对象
 */
@Suppress("DEPRECATION")
fun String.toSpanned(): Spanned {
    // FROM_HTML_MODE_LEGACY on N and above parses the same way as the one-argument form used on
    // older versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * 检查当前字符串是否为HTTP URL。
 * @receiver String 当前字符串，可能是HTTP URL。
 * @return Boolean 如果当前字符串是以"http"开头，则返回true；否则返回false。
 */
fun String.isHttpUrl(): Boolean {
    // 使用startsWith方法检查字符串是否以"http"开头，如果是，则表示这是一个HTTP URL
    return this.startsWith("http")
}

/**
 * 将指定的文本复制到系统剪贴板，并显示一个提示信息。
 * @param context 用于获取系统服务的上下文对象。
 * @param tip 要显示的提示信息，默认为"已复制到粘贴板"。
 */
fun String.copyToClipboard(context: Context, tip: String = "已复制到粘贴板") {
    // 获取系统的剪切板管理器
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // 将文本放入剪切板
    cmb.setText(this)
    // 显示提示信息
    ToastUtil.show(tip, Toast.LENGTH_LONG)
}

/**
 * 检查当前字符串是否仅包含数字。
 *
 * @return Boolean 如果字符串仅包含数字则返回true，否则返回false。
 */
fun String.isNumeric(): Boolean {
    // 定义一个正则表达式模式，用于匹配仅包含数字的字符串
    val pattern = Pattern.compile("[0-9]*")
    // 使用定义的模式创建一个匹配器
    val matcher = pattern.matcher(this)
    // 返回匹配结果
    return matcher.matches()
}

/**
 * 判断文件是否是PPK格式。
 * @return 如果文件是PPK格式返回true，否则返回false。
 */
fun String.isPpkFile(): Boolean {
    return this.endsWith(".ppk", true)
}

/**
 * 检查字符串是否为有效的JSON。
 *
 * @receiver 要检查的字符串
 * @return 如果字符串是有效的JSON，返回true，否则返回false
 */
fun String.isValidJson(): Boolean {
    // Only a JSON object passes; a valid JSON array or bare value returns false.
    return try {
        JSONObject(this)
        true
    } catch (e: JSONException) {
        false
    }
}

/**
 * 判断当前应用包名是否为特殊的游戏包名（NES或GBC）。
 *
 * @receiver 要检查的应用包名
 * @return 如果是特殊的游戏包名，返回true，否则返回false
 */
fun String.isSpecialPackage(): Boolean {
    // Exact match only; prefixes or other case do not count.
    return this == "com.lorvivik.nes" || this == "com.lorvivik.gbc"
}

/**
 * 判断文件是否是APK文件
 *
 * @receiver 文件名
 * @return 如果是APK文件，返回true，否则返回false
 */
fun String.isApkFile(): Boolean {
    return this.endsWith(".apk", true)
}

/** isApkFile() as a property, for the callers that read it so. */
@get:JvmName("isApkFileValue")
val String.isApkFile: Boolean
    get() = isApkFile()

/**
 * 判断文件是否为GIF文件
 *
 * @return 如果文件为GIF文件，返回true；否则返回false
 */
fun String?.isGifFile(): Boolean {
    // Unlike the other suffix checks this one is case-sensitive, so ".GIF" returns false; null
    // returns false.
    return this != null && this.endsWith(".gif")
}

/**
 * 如果CharSequence不为空，执行给定的操作。
 *
 * @param block 当CharSequence不为空时执行的操作。
 */
inline fun CharSequence?.ifNotEmpty(block: CharSequence.() -> Unit) {
    // Both null and empty skip block.
    if (!isNullOrEmpty()) block()
}

/**
 * 检查给定包名的应用是否已安装。
 *
 * @receiver 要检查的应用包名。
 * @return 如果已安装则返回true，否则返回false。
 */
fun String?.isAppInstalled(): Boolean {
    // Returns whether the package named by the receiver is installed.
    return AppUtils2.isAppInstalled(SLApp.context, this)
}

/*
 * Gathers the app's stateless helpers in one singleton: percent and speed formatting, regex checks
 * and filters, HTML stripping, URL encoding, channel values read from the application meta-data,
 * image loading through ImageLoader, and reflection writes into library objects. The only mutable
 * state is the cached channel name, filled by getChannelName and reused by isYingyongbaoChannel
 * and chanelIsYYB. Several helpers read SLApp.context or AppConfig.cachedInitConfig, so these must
 * be set up before those helpers run. Many helpers catch exceptions and return an empty or default
 * value, while getImageSize lets its failures out to the caller.
 */
package com.lorvivik.mwzs.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.liulishuo.filedownloader.DownloadTask
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.isPpkFile
import com.lorvivik.mwzs.ext.isXapkFile
import com.lorvivik.mwzs.ext.isZipFile
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.umeng.socialize.utils.DeviceConfig

import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * As a Kotlin object it has exactly one instance, created on first access, so members are shared
 * by all callers.
 */
object CommonUtils {

    /** The object itself, for the callers that reach it as CommonUtils.instance. */
    @JvmStatic
    val instance: CommonUtils
        get() = this

    /**
     * getChannelName returns this only when it is non-empty, so an empty channel is looked up
     * again on every call.
     */
    private var channelCache: String? = null

    /**
     * Public patterns for whole-input checks such as matchesRegex, where Pattern.matches already
     * requires the entire value to match, anchors or not.
     */
    const val digitRegex = "^.*[0-9]+.*$"
    const val emailRegex = "^[a-z0-9]+([._\\\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+\$"
    const val chineseRegex = "^([\\u4e00-\\u9fa5])*$" // 纯中文
    /**
     * An optional leading 0, then 1, then 3 to 9, then nine digits: 11 digits in all, or 12 with
     * the 0.
     */
    const val phoneRegex = "^0?(13|14|15|16|17|18|19)[0-9]{9}$"
    /**
     * Only the length is checked, any 8 to 16 characters, whatever their kinds.
     */
    const val passwordRegex = "^.{8,16}$" // 数字、字母或者字符等字符组合的密码8-16之间
    const val letterOnlyRegex = "^([a-zA-Z])*$"
    const val containsLetterRegex = "^.*[a-zA-Z]+.*$"
    const val specialCharRegex = "^.*[/^/$/.//,;:'!@#%&/*/|/?/+/(/)/[/]/{/}]+.*$"  //特殊字符
    private const val htmlTagRegex = "<[^>]+>" //strip html
    private const val scriptTagRegex = "<script[^>]*?>[\\s\\S]*?<\\/script>"
    private const val styleTagRegex = "<style[^>]*?>[\\s\\S]*?<\\/style>"
    private const val wordTagRegex = "<w[^>]*?>[\\s\\S]*?<\\/w[^>]*?>" //微软office工具转出的html脚本未闭合或自定义标签
    /**
     * \s* matches every whitespace run, tabs and line breaks included, so stripHtml also deletes
     * the spaces between words.
     */
    private const val whitespaceRegex = "\\s*|\t|\r|\n"
    const val domainRegex = "[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?" //域名
    /**
     * The lookaheads reject any password made only of lower case, upper case, digits or other
     * characters, or only of two of these kinds, so three kinds are needed. One character plus 7
     * to 15 more gives 8 to 16 in total.
     */
    const val strongPasswordRegex = "^(?![a-zA-Z]+\$)(?![A-Z0-9]+\$)(?![A-Z\\W_]+\$)(?![a-z0-9]+\$)(?![a-z\\W_]+\$)(?![0-9\\W_]+\$)[a-zA-Z0-9\\W_].{7,15}\$" //强密码,8-16位由A-Z,0-9, 特殊字符
    /**
     * An optional "(010)", "010-" or whitespace prefix, then 7 to 14 digits.
     */
    const val telephoneRegex = "^(\\(\\d{3,4}\\)|\\d{3,4}-|\\s)?\\d{7,14}\$" //固定电话
    /**
     * The first digit is 1 to 9, then 4 to 11 more, so 5 to 12 digits.
     */
    const val qqRegex = "^[1-9][0-9]{4,11}\$" //qq
    const val fileNameRegex = "[^\\s\\\\/:\\*\\?\\\"<>\\|](\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]\$" //文件名称
    /**
     * Six digits, an optional century 18 to 21, a two-digit year, month 01 to 12, day 01 to 31,
     * three digits and a final digit or X: 18 characters with the century, 16 without.
     */
    const val idCardRegex = "^\\d{6}(18|19|20|21)?\\d{2}((0[1-9])|(1[0-2]))((0[1-9])|([1-2]\\d)|(3[0-1]))\\d{3}(\\d|X)\$" //18位身份证

    /**
     * Formats num1/num2×100 with no decimals (NumberFormat rounds half-even), e.g. 1 of 3 gives
     * "33", then parses that back. Text that does not parse stays 100, e.g. num2 of 0 giving
     * infinity or NaN text, or a grouping separator above 999.
     */
    @JvmStatic
    fun formatPercentInt(num1: Long, num2: Long): Int {
        val numberFormat = NumberFormat.getInstance()
        // 最大小数位数
        numberFormat.maximumFractionDigits = 0
        val result = numberFormat.format(num1 / num2.toDouble() * 100)
        var percent = 100
        try {
            percent = result.toInt()
        } catch (e: Exception) {
        }
        return percent
    }

    /**
     * Same rounding as formatPercentInt but returns the text with "%", e.g. 5 of 8 is 62.5, which
     * half-even rounding prints as "62%".
     */
    fun formatPercent(num1: Int, num2: Int): String {
        val numberFormat = NumberFormat.getInstance()
        // 最大小数位数
        numberFormat.maximumFractionDigits = 0
        val result = numberFormat.format(num1 / num2.toDouble() * 100)
        return "$result%"
    }

    /**
     * Long form of formatPercent; both counts become double before dividing.
     */
    fun formatPercentLong(num1: Long, num2: Long): String {
        val numberFormat = NumberFormat.getInstance()
        // 最大小数位数
        numberFormat.maximumFractionDigits = 0
        val result = numberFormat.format(num1 / num2.toDouble() * 100)
        return "$result%"
    }

    /**
     * Gives the same text as formatPercentLong for the same arguments.
     */
    fun formatPercentValue(num1: Long, num2: Long): String {
        val numberFormat = NumberFormat.getInstance()
        // 最大小数位数
        numberFormat.maximumFractionDigits = 0
        val result = numberFormat.format(num1 / num2.toDouble() * 100)
        return "$result%"
    }

    /**
     * Deletes every ASCII letter, then trims spaces and control characters from both ends, e.g.
     * "v1.2 beta" becomes "1.2".
     */
    fun stripLetters(str: String?): String {
        val p = Pattern.compile("[a-zA-Z]")
        val m = p.matcher(str)
        return m.replaceAll("").trim { it <= ' ' }
    }

    /**
     * Keeps each character outside the isChineseChar range, in order; null gives "".
     */
    fun removeChineseChars(text: String?): String {
        if (text == null) {
            return ""
        }
        val builder = StringBuilder()
        for (c in text.toCharArray()) {
            if (!isChineseChar(c)) {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * True at the first character that is neither in the isChineseChar range nor a dot, a middle
     * dot or a space, so "" gives false.
     */
    fun hasInvalidNameChars(str: String): Boolean {
        for (c in str.toCharArray()) {
            if (!isChineseChar(c) && c != '.' && c != '·' && c != ' ') {
                return true
            }
        }
        return false
    }

    //判断是否是有效的url
    fun isValidUrl(urls: String): Boolean {
        val reg = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$"
        val pattern = Pattern.compile(reg.trim { it <= ' ' })
        val urlss = urls.trim { it <= ' ' }
        return pattern.matcher(urlss).matches()
    }

    // 读取网络图片的宽和高
    @Throws(Exception::class)
    fun getImageSize(imageUrl: String?): IntArray {
        // Downloads and decodes the whole image only to read its width and height, then recycles
        // the bitmap. disconnect runs in finally whether decoding succeeds or throws. The network
        // I/O happens on the calling thread.
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                val size = intArrayOf(bitmap.width, bitmap.height)
                bitmap.recycle()
                return size
            }
        } finally {
            connection.disconnect()
        }
    }

    // [0] androidId, [1] mac
    fun getDeviceInfo(context: Context?): Array<String?> {
        // With a null context both slots stay null. If getMac throws, only the Android ID is set,
        // and an error in getAndroidID leaves both empty.
        val deviceInfo = arrayOfNulls<String>(2)
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getAndroidID(context)
                deviceInfo[1] = DeviceConfig.getMac(context)
            } catch (e: Exception) {
            }
        }
        return deviceInfo
    }

    private fun getTopActivity(): String? {
        val manager = SLApp.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for at most one running task, the front one, and returns its top activity's
        // component text.
        val runningTaskInfo: List<ActivityManager.RunningTaskInfo>? = manager.getRunningTasks(1)
        return if (null != runningTaskInfo) {
            runningTaskInfo[0].topActivity.toString()
        } else {
            null
        }
    }

    /**
     * True when that component text contains the runtime class name of context, e.g. an Activity
     * checking whether it is in front.
     */
    fun isTopActivity(context: Context): Boolean {
        val name = getTopActivity()
        return name != null && name.contains(context.javaClass.name)
    }

    /**
     * True if any entry of items occurs anywhere in str; an empty list gives false.
     */
    private fun containsAnyItem(str: String, items: List<String>) = items.any { str.contains(it) }

    /**
     * A null or empty value gives false without running the regex. Otherwise the regex is compiled
     * on each call and must match the whole value.
     */
    fun matchesRegex(regex: String?, value: CharSequence?): Boolean {
        return value != null && value.isNotEmpty() && Pattern.matches(regex, value)
    }

    /**
     * Replaces the current clipboard text with content, then confirms with a toast.
     */
    fun copyToClipboard(context: Context, content: String?) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cmb!!.text = content
        showToast("已复制到粘贴板")
    }

    @SuppressLint("CheckResult")
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        // context and imageView must be non-null, as !! throws otherwise. The request options add
        // a center crop and show common_blue when loading fails.
        ImageLoader.with(context!!)
            .setDefaultRequestOptions(RequestOptions().frame(6000000L).centerCrop().error(R.color.common_blue))
            .load(url)
            .into(imageView!!)
    }

    @SuppressLint("CheckResult")
    fun loadUriImage(context: Context?, uri: String?, imageView: ImageView?, time: Long) {
        // Parses uri with Uri.parse and loads it with ImageLoader's defaults, without the crop or
        // error color that loadImage sets.
        ImageLoader.with(context!!)
            .load(Uri.parse(uri))
            .into(imageView!!)
    }

    /**
     * Removes Word-style <w> blocks, script blocks, style blocks, every remaining tag and then all
     * whitespace, in that order. Whole blocks go first so their inner text leaves with them. E.g.
     * "<p>Hi <b>there</b></p><script>x()</script>" loses the script, then the tags ("Hi there"),
     * then the space, giving "Hithere". Null or empty input gives "".
     */
    fun stripHtml(htmlStr: String?): String {
        if (TextUtils.isEmpty(htmlStr)) {
            return ""
        }

        var str: String = htmlStr!!
        var p: Pattern
        var m: Matcher

        //过滤word脚本标签
        p = Pattern.compile(wordTagRegex, Pattern.CASE_INSENSITIVE)
        m = p.matcher(str)
        str = m.replaceAll("") // 过滤微软脚本标签
        //过滤script标签
        p = Pattern.compile(scriptTagRegex, Pattern.CASE_INSENSITIVE)
        m = p.matcher(str)
        str = m.replaceAll("") // 过滤script标签
        //过滤style标签
        p = Pattern.compile(styleTagRegex, Pattern.CASE_INSENSITIVE)
        m = p.matcher(str)
        str = m.replaceAll("") // 过滤style标签
        //过滤html标签
        p = Pattern.compile(htmlTagRegex, Pattern.CASE_INSENSITIVE)
        m = p.matcher(str)
        str = m.replaceAll("") // 过滤html标签

        p = Pattern.compile(whitespaceRegex, Pattern.CASE_INSENSITIVE)
        m = p.matcher(str)
        str = m.replaceAll("") // 过滤空格/TAB(制表符 Tab)/换行符/回车符
        str = str.replace(" ", "")
        // Logged before the &nbsp; removal; the final text is logged again below.
        LogUtils.info("htmlStr", "start:" + str.trim { it <= ' ' })
        // "&nbsp;" is removed as a literal entity only after all tags and whitespace are gone.
        // Other entities stay encoded.
        str = str.replace("&nbsp;", "")
        str = str.trim { it <= ' ' }

        LogUtils.info("htmlStr", str)
        return str
    }

    /**
     * The first call reads UMENG_CHANNEL from the meta-data and caches it; later calls return the
     * cached value while it is non-empty. Lookup errors are printed, not thrown.
     */
    fun getChannelName(): String {
        if (!channelCache.isNullOrEmpty()) {
            return channelCache!!
        }
        var channel: String? = null
        try {
            val packageManager: PackageManager? = SLApp.context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(SLApp.context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A missing UMENG_CHANNEL key gives an empty name, which is not
                        // treated as cached.
                        channel = applicationInfo.metaData["UMENG_CHANNEL"]?.toString() ?: ""
                        channelCache = channel
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channel!!
    }

    fun isYingyongbaoChannel(): Boolean {
        // Goes through getChannelName and its cache; the comparison is exact and case-sensitive.
        return TextUtils.equals(getChannelName(), "yingyongbao")
    }

    /**
     * Reads UMENG_CHANNEL_KEY on every call, with no cache. A lookup that throws, such as an
     * unknown package name, is printed and gives "".
     */
    fun getChannelKey(): String {
        try {
            val packageManager: PackageManager? = SLApp.context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(SLApp.context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A missing key yields "", as when the lookup fails or there is no
                        // metadata.
                        return applicationInfo.metaData["UMENG_CHANNEL_KEY"]?.toString() ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun currentTimestamp(): String {
        // Whole seconds since the epoch as text; the milliseconds are cut off, e.g. 1700000000123
        // ms gives "1700000000".
        return "${System.currentTimeMillis() / 1000}"
    }

    fun encodeUrl(ur: String?, isInsideUrl: Boolean = true): String {
        if (ur == null) {
            return ""
        } else {
            val url = ur
            try {
                var encodeUrl = URLEncoder.encode(url, "utf-8")
                encodeUrl = encodeUrl.replace("%3A", ":")
                encodeUrl = encodeUrl.replace("%2F", "/")
                encodeUrl = encodeUrl.replace("%3F", "?")
                encodeUrl = encodeUrl.replace("%3D", "=")
                encodeUrl = encodeUrl.replace("%26", "&")
                encodeUrl = encodeUrl.trim { it <= ' ' }

                if (isInsideUrl) {
                    AppConfig.cachedInitConfig?.prevent_linking?.let {
                        if (it.isNotEmpty() && containsAnyItem(encodeUrl, it)) {
                            val newUrl = encodeUrl.split("?")
                            if (newUrl.isNotEmpty()) {
                                encodeUrl = newUrl[0]
                                LogUtils.warning("initStatus", "是防盗链:" + encodeUrl)
                            }
                        }
                    }
                }

                return encodeUrl.also {
                    LogUtils.warning("initStatus", "encodeUrl:$it")
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace();
            }
            // Reached only after an UnsupportedEncodingException; the input is then returned
            // unencoded.
            return url
        }
    }

    /**
     * Keeps the text before the first ?, so "a.zip?v=2" counts. The zip, ppk and xapk tests come
     * from the extension helpers; an empty url gives false.
     */
    fun isZipPackageUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        var path = url
        val urlStr = url.split("?")
        if (urlStr.isNotEmpty()) {
            path = urlStr[0]
        }
        if (isZipFile(path) || path.isPpkFile() || path.isXapkFile()) {
            return true
        }
        return false
    }

    //屏蔽盗链的文件
    fun isPreventLinkingSuffix(str: String, endsWith: String): Boolean {
        // The suffix test ignores case. If str contains a prevent_linking entry, the query is cut
        // first, so "x.apk?sig=1" ends with ".apk". Otherwise the whole string is tested and the
        // same input does not.
        val preventLinking = AppConfig.cachedInitConfig?.prevent_linking
        if (preventLinking != null) {
            if (preventLinking.isNotEmpty()) {
                if (containsAnyItem(str, preventLinking)) {
                    val url = str.split("?")[0]
                    return url.endsWith(endsWith, true)
                }
            }
        }
        return str.endsWith(endsWith, true)
    }

    @Throws(Exception::class)
    fun resolveDownloadHost(url: String?): String {
        // Resolves the fixed download host name to its address text; an UnknownHostException is
        // printed and gives "".
        var ip = ""
        try {
            ip = InetAddress.getByName("download.appsite.example").hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        return ip
    }

    /**
     * Writes id into the private mId field declared by the task's runtime class. If that class
     * does not declare mId, or access fails, the error is printed and the task keeps its id.
     */
    fun setDownloadTaskId(downloadTask: DownloadTask, id: Int) {
        try {
            val field = downloadTask.javaClass.getDeclaredField("mId")
            field.isAccessible = true
            field[downloadTask] = id
            LogUtils.warning("initStatus", "modifyDownloadTaskId=$id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 通过反射修改最大滑动速度
    fun setMaxFlingVelocity(recyclerView: RecyclerView) {
        // getDeclaredField looks only at the runtime class, so for a RecyclerView subclass the
        // field is not found. The exception is printed and the default velocity stays.
        try {
            val field = recyclerView.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field[recyclerView] = 12000
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns on a hardware layer, JavaScript that may open windows by itself, multiple windows, DOM
     * and database storage and file access. It also disables caching, allows zoom without the
     * built-in controls and lays text out in one column.
     */
    fun initWebView(webView: WebView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = false
        settings.setSupportZoom(true)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setSupportMultipleWindows(true)
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.builtInZoomControls = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
    }

    /**
     * Removes spaces, then reads two hex digits per byte, e.g. "7f 10" gives bytes 127 and 16. An
     * odd trailing digit is dropped because the length is halved, and a pair that does not parse
     * leaves its byte 0. The bytes are then read as UTF-8 text.
     */
    fun decodeHexString(hexString: String?): String? {
        if (hexString == null || hexString == "") {
            return ""
        }

        var bytes: ByteArray
        val hex = hexString.replace(" ", "")
        bytes = ByteArray(hex.length / 2)
        var i = 0
        repeat(bytes.size) {
            try {
                bytes[it] = (0xff and hex.substring(i, i + 2).toInt(16)).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            i += 2
        }
        try {
            return String(bytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hex
    }

    /**
     * param id 身份证
     * return formatDate yyyy-MM-dd
     */
    fun formatBirthday(id: String): String {
        // yyyy
        val year = id.substring(6, 10)
        // MM
        val month = id.substring(10, 12)
        // day
        val day = id.substring(12, 14)
        // Characters 6 to 9 give the year, 10 to 11 the month and 12 to 13 the day of an
        // 18-character ID, e.g. 19900101 at those places gives "1990-01-01". Input shorter than 14
        // characters throws StringIndexOutOfBoundsException.
        val sb = StringBuilder()
        return sb.append(year).append("-").append(month).append("-").append(day)
            .toString()
    }

    private fun isChineseChar(c: Char): Boolean {
        // The CJK range U+4E00 to U+9FA5, also used by chineseRegex; Chinese punctuation lies
        // outside it.
        return c in '\u4e00'..'\u9fa5'
    }

    fun init() {
    }

    /** Whole percent of [num] in [total], e.g. 1 of 3 gives "33%". */
    @JvmStatic
    fun getPercentStr(num: Int, total: Int): String {
        // Float division, so a total of 0 prints infinity or NaN text instead of throwing.
        // Rounding is half-even, e.g. 1 of 8 is 12.5 and prints "12%".
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 0
        return numberFormat.format(num.toFloat() / total.toFloat() * 100) + "%"
    }

    /** Whether this build is the Tencent app store (yingyongbao) channel. */
    @JvmStatic
    fun chanelIsYYB(): Boolean = isYingyongbaoChannel()

    /** A speed in KB/s as text: whole KB/s below 1024, else MB/s with one decimal. */
    @JvmStatic
    fun kByteToSpeed(kByte: Int): String {
        // E.g. 1536 is divided by 1024 to 1.5 and printed "1.5 MB/s".
        if (kByte < 1024) {
            return "$kByte KB/s"
        }
        return DecimalFormat("0.0").format(kByte / 1024f) + " MB/s"
    }

    /** The text of an html fragment without its tags (same as stripHtml). */
    @JvmStatic
    fun removeHtmlTags(html: String?): String = stripHtml(html)

    /** Whether the address names a zip package (the query is ignored). */
    @JvmStatic
    fun isZipFile(url: String?): Boolean = url != null && url.split("?")[0].isZipFile()

    /**
     * Whether the download storage has less than [LOW_STORAGE_BYTES] free, so the "storage not
     * enough" advice applies.
     */
    @JvmStatic
    fun isStorageLow(context: Context): Boolean {
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files directory is then measured instead.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return dir.usableSpace < LOW_STORAGE_BYTES
    }

    /**
     * Exactly the isStorageLow test under a second name.
     */
    @JvmStatic
    fun isStorageFull(context: Context): Boolean = isStorageLow(context)

    /** Whether [context] can still show a dialog: not an Activity that is finishing or gone. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        // Contexts that are not an Activity, such as the Application, count as valid. Only an
        // Activity is checked for finishing or destroyed.
        if (context == null) return false
        val activity = context as? android.app.Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes.
     */
    private const val LOW_STORAGE_BYTES = 200L * 1024 * 1024

}

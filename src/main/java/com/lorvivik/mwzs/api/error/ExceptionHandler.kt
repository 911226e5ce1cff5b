/*
 * Turns any request failure into a ServerErrorException with a user-facing Chinese message, and
 * sends most failures' stack traces back to the server. handleException logs the exception, calls
 * reportException, then chooses the message by exception type. Only ApiException passes its own
 * code and msg through. reportException strips the listed words from the trace text and posts it
 * with a "release:" prefix through postHttpError, and ignores the upload's outcome.
 */
package com.lorvivik.mwzs.api.error

import android.os.NetworkOnMainThreadException
import android.util.Log
import android.util.MalformedJsonException
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import org.json.JSONException

/**
 *    Desc   : 自定义异常捕获
 */
object ExceptionHandler {

    // 上报前去除堆栈中的这些关键字
    private fun reportException(e: Throwable) {
        // ApiException, SocketTimeoutException and JsonSyntaxException are never reported; every other
        // exception is posted with its full stack trace.
        if (e !is ApiException && e !is SocketTimeoutException && e !is JsonSyntaxException) {
            // Android returns an empty string when an UnknownHostException is anywhere in the
            // cause chain, so those failures post only "release:".
            val report = Log.getStackTraceString(e)
            // Each listed word, and each word starting with preg_, is removed wherever it occurs, even inside class or
            // method names in the trace.
            val errorMessage: String = report
                .replace("define", "")
                .replace("eval", "")
                .replace("file_get_contents", "")
                .replace("include", "")
                .replace("require", "")
                .replace("require_once", "")
                .replace("shell_exec", "")
                .replace("phpinfo", "")
                .replace("system", "")
                .replace("passthru", "")
                .replace("chr", "")
                .replace("char", "")
                .replace(Regex("preg_\\w+"), "")
                .replace("execute", "")
                .replace("echo", "")
                .replace("print", "")
                .replace("print_r", "")
                .replace("var_dump", "")
                .replace("(fp)open", "")
                .replace("alert", "")
                .replace("showmodaldialog", "")
            // NoopObserver drops the response and any error, so a failed upload is never handled
            // or reported again.
            RetrofitClient.getApi()
                .postHttpError(errorMsg = "release:" + errorMessage)
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(NoopObserver())
        }
    }

    /**
     * Returns a new instance each call. Its code stays "" except for ApiException, so only
     * server-sent codes can make isUnauthorized or isTokenInvalid true.
     */
    fun handleException(e: Throwable): ServerErrorException {
        val result = ServerErrorException()
        LogUtils.info("processException",
            "processException:" + e.javaClass.name + ":" + e.message)
        // Reporting runs before the type checks, so every reportable exception is posted whichever
        // branch sets its message.
        reportException(e)
        if (e is HttpException) {
            result.msg = "服务器似乎开小差,请稍后再试~"
        } else if (e is NetworkOnMainThreadException || e is ConnectException || e is UnknownHostException) {
            result.msg = "当前的网络不给力，请检查网络连接！"
        } else if (e is ApiException) {
            result.msg = e.msg
            result.code = e.code
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
            || e is MalformedJsonException
        ) {
            // Gson's JsonSyntaxException extends JsonParseException, so it lands here even though
            // it is never reported.
            result.msg = "数据异常，请稍候再试！"
        } else if (e is SocketTimeoutException) {
            result.msg = "网络连接超时,请稍候再试！"
        } else {
            // Only unrecognised types print their stack trace locally.
            e.printStackTrace()
            result.msg = "未知错误,请稍候再试！"
        }
        return result
    }

    private fun formatStackTrace(e: Throwable): String {
        val buffer = StringBuffer()
        for (element in e.stackTrace) {
            buffer.append("""
                $element
                
                """.trimIndent())
        }
        return buffer.toString()
    }

    private fun formatStackTrace(e: Exception): String {
        val buffer = StringBuffer()
        for (element in e.stackTrace) {
            buffer.append(element.toString().trimIndent())
        }
        return buffer.toString()
    }

    /**
     * Subscriber for the report upload that does nothing with any event.
     */
    private class NoopObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: Any) {
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

}

/*
 * For POST requests with a form-encoded body, rebuilds the body with the original fields followed
 * by fixed channel, system, device, version and token fields, then passes the rebuilt request down
 * the chain. Any other request is passed on unchanged. Device and token values are read from
 * DeviceInfo and AppSettings on each intercepted request.
 */
package com.lorvivik.mwzs.network.client

import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.sp.AppSettings
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 参数添加拦截器
 */
class ParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method() == "POST") {
            // Only FormBody bodies are rebuilt, so a JSON or multipart POST goes out without the
            // extra fields.
            if (request.body() is FormBody) {
                val body = request.body() as FormBody
                // FormBody cannot be changed after it is built, so fields are copied into a new
                // builder. name(i) and value(i) return decoded text, which add() encodes again, so
                // values are not double-encoded.
                val newFormBody = FormBody.Builder()
                for (i in 0 until body.size()) {
                    newFormBody.add(body.name(i), body.value(i))
                }
                // The extra fields are appended, not merged. A body a=1 becomes
                // a=1&channel=…&system=1…, and if the caller already sent a field such as channel,
                // both copies are kept.
                newFormBody.add("channel", AppInfo.ChannelInfo.channel2)
                    .add("system", "1")
                    .add("maker", DeviceInfo.manufacturer)
                    .add("mobile_model", DeviceInfo.model)
                    .add("machine_code", DeviceInfo.androidId)
                    .add("system_version", DeviceInfo.releaseVersion)
                    .add("version_name", "2.0.0.0")
                    .add("version_code", "20000")
                    .add(
                        "ym_token",
                        AppSettings.umDeviceToken
                    )

                val map = mutableMapOf<String, String>()
                val formBody = newFormBody.build()
                formBody.apply {
                    for (i in 0 until size()) {
                        when (name(i)) {
                            "sdk_version", "source" -> {

                            }
                            else -> {
                                val name = name(i)
                                val value = value(i)
                                map[name] = value
                            }
                        }
                    }
                }

                // newBuilder keeps the URL and headers and replaces only the body with the rebuilt
                // form.
                request = request.newBuilder().post(formBody).build()
            }
        }
        return chain.proceed(request)
    }
}

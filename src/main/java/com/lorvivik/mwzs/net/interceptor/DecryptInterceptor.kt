/*
 * For requests under BuildConfig.API_URL, attaches auth, device and version headers plus an
 * RSA-encrypted "sign", then decrypts the response. The sign carries a fresh 16-character key made
 * for that call, and the same key is later passed to AesUtils to decrypt the response's data
 * field. Other URLs, whitelisted requests and responses whose status is not "200" are returned as
 * received.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.BuildConfig
import com.google.gson.Gson
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.AesData
import com.lorvivik.mwzs.ext.randomString
import com.lorvivik.mwzs.utils.Base64Utils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.HexUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils
import com.lorvivik.mwzs.utils.crypto.RSAUtils
import com.lorvivik.mwzs.utils.sp.AppSettings
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.interfaces.RSAPublicKey

class DecryptInterceptor : Interceptor {

    private val gsonLazy: Lazy<Gson> = lazy { Gson() }
    /**
     * The public key is stored Base64-encoded; the decoded text is parsed by RSAUtils once, on
     * first use.
     */
    private val rsaPublicKeyLazy: Lazy<RSAPublicKey> = lazy {
        val publicKeyStr = "TUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FEc3BOSkNWSXE1Ym0zSVkyS1lLS2U2c2ZoTgpNMW1NWExvNm9KK2VEQzA5UXZraFJHV3FnYVZqeHdTQjhxWTl3RE1xNEJJRFFCbVBUeTMreUVQZk54REc5bE1vCklGNnRzYUc0cks3Nzl4eDJraFZXZmpadUtwdjFrODB5Qmd2WFpJcTlXQnl0NmVvWWdFZG9DQmp0NjFUSHV4bDUKU096dTBYTG1xZEloVkNXY0hRSURBUUFC"
        RSAUtils.parsePublicKey(String(Base64Utils.decode(publicKeyStr), Charsets.UTF_8))
    }
    private val rsaPublicKey: RSAPublicKey get() = rsaPublicKeyLazy.value
    private val gson: Gson get() = gsonLazy.value

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!chain.request().url().toString().startsWith(BuildConfig.API_URL)) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        val token = UserManager.getInstance().user.access_token
        // The values are joined with no separator: release version, cacheDirPath, the fixed
        // version code, then the Android ID.
        val keyStr = DeviceInfo.releaseVersion +
                GameConstants.cacheDirPath +
                "20000" +
                DeviceInfo.androidId
        // 随机密钥，用于解密响应数据
        val saltKey = randomString(16)
        // Fields are split by "|": key string, Unix time in whole seconds, then salt. For example,
        // 5999 ms gives 5, so the text reads "K|5|S".
        val text = keyStr + "|" + System.currentTimeMillis() / 1000 + "|" + saltKey
        val publicKeyBuffer = RSAUtils.doPublicEncrypt(text.toByteArray(), rsaPublicKey)
        val requestNew = request.newBuilder()
            .header("X-Api-Key", token)
            .header("ClientType", "1")
            .header("YmToken", AppSettings.umDeviceToken)
            .header("appId", "YOUR_APP_ID")
            .header("dev-model", DeviceInfo.model)
            .header("dev-sdk", DeviceInfo.releaseVersion)
            .header("dev-brand", DeviceInfo.brand)
            .header("chanel", GameConstants.cacheDirPath)
            .header("version-name", "2.0.0.0")
            .header("version-code", "20000")
            .header("and-id", DeviceInfo.androidId)
            .header("hm-version-code", DeviceInfo.harmonyOsVersion)
            .header("sign", HexUtils.toUpperHexString(publicKeyBuffer))
            .build()
        // Logs a copy of the headers with X-Api-Key masked; the request that is sent keeps the
        // real token.
        LogUtils.warning("HttpLog", requestNew.headers().newBuilder().set("X-Api-Key", "***").build().toString())
        val response = chain.proceed(requestNew)
        // 白名单接口不做解密
        val white = chain.request().header("white")
        if (white?.length ?: 0 > 0) {
            return response
        }
        val responseBody = response.body() ?: return response
        responseBody.source().run {
            // Buffers the whole body and reads a clone of that buffer, so the original body stays
            // unconsumed and can still be returned as is.
            this.request(Long.MAX_VALUE)
            val textBuffer = buffer.clone()
            textBuffer.readString(StandardCharsets.UTF_8)
        }.let {
            if (!it.isEmpty()) {
                // Invalid JSON or a missing status field gives null here, so the unchanged
                // response is returned.
                if (runCatching { JSONObject(it)["status"].toString() }.getOrNull() == "200") {
                    try {
                        val aesData = gson.fromJson<AesData>(it, AesData::class.java) ?: return response
                        val jsonData = AesUtils.decrypt(aesData.data, saltKey).toString(Charsets.UTF_8)
                        // msg is re-serialised by Gson so its quotes are escaped, status is
                        // written as is, and the decrypted text is embedded raw, so it must itself
                        // be valid JSON for the result to parse.
                        val responseBodyJson = "{\"msg\":${gson.toJson(aesData.msg)},\"status\":${aesData.status},\"data\":$jsonData}"
                        // use closes the original body once the replacement is built; any
                        // decryption or parse failure lands in the catch and returns the original
                        // response.
                        return responseBody.use {
                            response.newBuilder().body(ResponseBody.create(responseBody.contentType(), responseBodyJson)).build()
                        }
                    } catch (e: Exception) {
                        return response
                    }
                }
            }
        }
        return response
    }

}

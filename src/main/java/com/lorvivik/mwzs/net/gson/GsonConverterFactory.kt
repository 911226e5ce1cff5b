package com.lorvivik.mwzs.net.gson

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.lorvivik.mwzs.api.error.ApiException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

/**
 * Gson converter for the API envelope {"msg", "status", "data"}: a body whose status is not 200
 * becomes an ApiException carrying the server's status and msg, so observers see the server's
 * answer as an error; any other body is read with the given Gson.
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // A String return type gets the raw text; every other type goes through Gson.
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { body -> body.use { it.string() } }
        }
        return ResponseConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        return RequestConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    private class ResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T {
            val text = value.use { it.string() }
            val json = JsonParser.parseString(text)
            if (json.isJsonObject) {
                val obj = json.asJsonObject
                val status = obj.get("status")
                if (status != null && !status.isJsonNull && status.asString != SUCCESS_STATUS) {
                    val msg = obj.get("msg")
                    throw ApiException(status.asString, if (msg == null || msg.isJsonNull) "" else msg.asString)
                }
            }
            return adapter.fromJsonTree(json)
        }
    }

    private class RequestConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8))
            adapter.write(writer, value)
            writer.close()
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }

    companion object {
        private const val SUCCESS_STATUS = "200"
        private val MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8")

        @JvmStatic
        fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory(gson)
    }
}

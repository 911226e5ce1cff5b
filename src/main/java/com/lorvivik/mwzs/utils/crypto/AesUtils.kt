package com.lorvivik.mwzs.utils.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS5 padding) of the request payloads and of the server's answers. Text comes and
 * goes as Base64 (no line breaks).
 */
object AesUtils {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /** The app's key for the payloads it sends (16 bytes: AES-128). */
    private const val REQUEST_KEY = "YOUR_AES_KEY_16B"

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        }

    /** [plain] encrypted with the app's key, as Base64. */
    @JvmStatic
    fun encode(plain: String): String {
        val bytes = cipher(Cipher.ENCRYPT_MODE, REQUEST_KEY).doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    @JvmStatic
    fun encrypt(plain: String): String = encode(plain)

    /** Decrypts the Base64 [data] with [key] (the per-request key sent with it). */
    @JvmStatic
    fun decrypt(data: String, key: String): ByteArray =
        cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP))
}

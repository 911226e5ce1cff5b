package com.lorvivik.mwzs.utils.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA with the server's public key: parsing the key and encrypting the request signature with it.
 */
object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** A public key in PEM form (the BEGIN/END lines are optional) or bare Base64 of its X.509 data. */
    @JvmStatic
    fun parsePublicKey(pem: String): RSAPublicKey {
        val base64 = pem.lineSequence()
            .filterNot { it.startsWith("-----") }
            .joinToString("")
            .trim()
        val spec = X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT))
        return KeyFactory.getInstance("RSA").generatePublic(spec) as RSAPublicKey
    }

    /**
     * Encrypts [data] with [key]; data longer than one RSA block goes in blocks of
     * (key length - 11) bytes, whose results are joined.
     */
    @JvmStatic
    fun doPublicEncrypt(data: ByteArray, key: RSAPublicKey): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val blockSize = key.modulus.bitLength() / 8 - 11
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < data.size) {
            val length = minOf(blockSize, data.size - offset)
            out.write(cipher.doFinal(data, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}

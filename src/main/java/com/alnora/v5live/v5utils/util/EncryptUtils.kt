/*
 * Thin wrappers over the JDK's MessageDigest and Cipher.
 */
package com.alnora.v5live.v5utils.util

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    /** SHA-256 of the string's UTF-8 bytes as uppercase hex. */
    fun encryptSHA256ToString(data: String): String =
        ConvertUtils.bytes2HexString(MessageDigest.getInstance("SHA-256").digest(data.toByteArray()))

    /**
     * transformation must name an AES mode that takes an IV, such as "AES/CBC/PKCS5Padding". A new
     * Cipher is made per call, and a wrong key, IV or padding throws.
     */
    fun decryptAES(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray): ByteArray =
        Cipher.getInstance(transformation).run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            doFinal(data)
        }
}

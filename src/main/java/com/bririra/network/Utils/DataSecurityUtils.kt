/*
 * Encrypts a JSON string with AES in CBC mode under a fresh random 32-byte value and returns the
 * ciphertext and that value, both Base64 without line breaks. dataDecrypt reverses this with the
 * same split of the value.
 */
package com.bririra.network.Utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 数据加密解密：每次请求随机生成 AES 密钥，data 为密文，key 为密钥和向量（均为 Base64）
 */
object DataSecurityUtils {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /** 加密，返回 data 与 key */
    @JvmStatic
    fun dataEncrypt(json: String): Map<String, String> {
        val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Bytes 0 to 15 form the AES-128 key and bytes 16 to 31 the IV, so the key entry always
        // decodes to 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret, 0, 16, "AES"), IvParameterSpec(secret, 16, 16))
        val data = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
        return mapOf(
            "data" to Base64.encodeToString(data, Base64.NO_WRAP),
            "key" to Base64.encodeToString(secret, Base64.NO_WRAP)
        )
    }

    /** 解密，失败返回 null */
    @JvmStatic
    fun dataDecrypt(data: String, key: String): String? {
        // Bad Base64, a key shorter than 32 bytes or a padding error all return null instead of
        // throwing.
        return try {
            val secret = Base64.decode(key, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret, 0, 16, "AES"), IvParameterSpec(secret, 16, 16))
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}

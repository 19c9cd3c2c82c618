package org.mozilla.fenix.dejavu.sync

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * A record key pair: [encKey] encrypts a record's cleartext (AES-256-CBC), [hmacKey] signs the
 * base64 ciphertext (HMAC-SHA256). A payload is `{ciphertext, IV, hmac}`.
 */
class KeyBundle(val encKey: ByteArray, val hmacKey: ByteArray) {

    fun encrypt(cleartext: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(encKey, "AES"), IvParameterSpec(iv))
        val ciphertext = b64(cipher.doFinal(cleartext.toByteArray()))
        return JSONObject().put("ciphertext", ciphertext).put("IV", b64(iv)).put("hmac", hmac(ciphertext)).toString()
    }

    /** The cleartext of [payload]; throws when its signature does not match. */
    fun decrypt(payload: String): String {
        val o = JSONObject(payload)
        val ciphertext = o.getString("ciphertext")
        check(MessageDigest.isEqual(hmac(ciphertext).toByteArray(), o.getString("hmac").toByteArray())) { "HMAC mismatch" }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(encKey, "AES"), IvParameterSpec(unb64(o.getString("IV"))))
        return String(cipher.doFinal(unb64(ciphertext)))
    }

    private fun hmac(ciphertext: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(hmacKey, "HmacSHA256"))
        return mac.doFinal(ciphertext.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

        fun unb64(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

        /** A bundle from the two base64 keys of a keys record entry. */
        fun of(keys: List<String>) = KeyBundle(unb64(keys[0]), unb64(keys[1]))

        fun random() = KeyBundle(ByteArray(32).also { SecureRandom().nextBytes(it) }, ByteArray(32).also { SecureRandom().nextBytes(it) })
    }
}

package org.mozilla.fenix.dejavu.sync

import android.util.Base64
import java.net.URI
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

/**
 * Access to the account's sync storage: its [endpoint], the Hawk credentials ([id], [key]) that
 * sign each request, and the account's [syncKey] that guards the collection keys.
 */
class SyncToken(val endpoint: String, val id: String, val key: String, val syncKey: KeyBundle)

/** The storage access an engine holds; null while nobody is signed in. */
class SyncTokens {
    @Volatile
    var token: SyncToken? = null
}

/** A storage request that did not succeed. */
class SyncHttpException(val status: Int) : Exception("HTTP $status")

/** One pass of talk with the storage server over [http], as [token] allows. */
internal class SyncStorage(private val http: SyncHttp, private val token: SyncToken, private val onBackoff: (Long) -> Unit = {}) {
    private var keys: CollectionKeys? = null
    private var metaPayload = JSONObject()

    fun send(method: String, path: String, body: String? = null): SyncResponse {
        val url = token.endpoint.trimEnd('/') + "/" + path
        val headers = mapOf("Authorization" to hawk(method, url), "Accept" to "application/json", "Content-Type" to "application/json")
        val response = http.send(method, url, body, headers)
        (response.header("X-Weave-Backoff") ?: response.header("Retry-After"))?.toLongOrNull()?.let(onBackoff)
        return response
    }

    /** The cleartext of [path]'s record, or null when there is none. */
    fun get(path: String, keys: KeyBundle): JSONObject? {
        val response = send("GET", path)
        if (response.status == 404) return null
        if (!response.ok) throw SyncHttpException(response.status)
        return JSONObject(keys.decrypt(JSONObject(response.body).getString("payload")))
    }

    /** The unencrypted meta/global record, or null when the storage is not set up. */
    fun metaGlobal(): MetaGlobal? {
        val response = send("GET", "storage/meta/global")
        if (response.status == 404) return null
        if (!response.ok) throw SyncHttpException(response.status)
        val payload = JSONObject(JSONObject(response.body).getString("payload")).also { metaPayload = it }
        return MetaGlobal(payload.optJSONObject("engines") ?: JSONObject(), strings(payload, "declined").orEmpty().toSet())
    }

    /** Writes meta/global back as it was read, with [meta]'s engines and declined ones. */
    fun putMetaGlobal(meta: MetaGlobal) {
        val payload = metaPayload.put("engines", meta.engines).put("declined", JSONArray(meta.declined))
        val response = send("PUT", "storage/meta/global", JSONObject().put("id", "global").put("payload", payload.toString()).toString())
        if (!response.ok) throw SyncHttpException(response.status)
    }

    /** The key of [collection]; the keys record is made when the server has none. */
    fun keyFor(collection: String): KeyBundle {
        val known = keys ?: (get("storage/crypto/keys", token.syncKey)?.let(::collectionKeys) ?: newKeys()).also { keys = it }
        return known.own[collection] ?: known.default_
    }

    /** The cleartexts of [collection]'s records changed after [newer], and the collection's time. */
    fun fetch(collection: String, newer: Double?): Pair<List<JSONObject>, Double?> {
        val key = keyFor(collection)
        val response = send("GET", "storage/$collection?full=1" + (newer?.let { "&newer=$it" } ?: ""))
        if (response.status == 404) return emptyList<JSONObject>() to newer
        if (!response.ok) throw SyncHttpException(response.status)
        val list = JSONArray(response.body)
        val records = List(list.length()) { JSONObject(key.decrypt(list.getJSONObject(it).getString("payload"))) }
        return records to (response.header("X-Last-Modified")?.toDoubleOrNull() ?: newer)
    }

    /** Uploads [cleartexts] to [collection]; the collection's new time. */
    fun upload(collection: String, cleartexts: List<JSONObject>): Double? {
        val key = keyFor(collection)
        val body = JSONArray(cleartexts.map { JSONObject().put("id", it.getString("id")).put("payload", key.encrypt(it.toString())) })
        val response = send("POST", "storage/$collection", body.toString())
        if (!response.ok) throw SyncHttpException(response.status)
        return response.header("X-Last-Modified")?.toDoubleOrNull() ?: JSONObject(response.body).optDouble("modified").takeUnless { it.isNaN() }
    }

    private fun collectionKeys(o: JSONObject): CollectionKeys {
        val own = o.optJSONObject("collections") ?: JSONObject()
        return CollectionKeys(
            KeyBundle.of(strings(o, "default")!!),
            own.keys().asSequence().associateWith { KeyBundle.of(strings(own, it)!!) },
            null,
        )
    }

    private fun newKeys(): CollectionKeys {
        val bundle = KeyBundle.random()
        val cleartext = JSONObject().put("id", "keys").put("collection", "crypto").put("collections", JSONObject())
            .put("default", JSONArray(listOf(KeyBundle.b64(bundle.encKey), KeyBundle.b64(bundle.hmacKey))))
        val body = JSONObject().put("id", "keys").put("payload", token.syncKey.encrypt(cleartext.toString()))
        val response = send("PUT", "storage/crypto/keys", body.toString())
        if (!response.ok) throw SyncHttpException(response.status)
        return CollectionKeys(bundle, emptyMap(), null)
    }

    /** A Hawk `Authorization` header for [method] on [url]. */
    private fun hawk(method: String, url: String): String {
        val uri = URI(url)
        val ts = System.currentTimeMillis() / 1000
        val nonce = Base64.encodeToString(ByteArray(6).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        val resource = uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
        val normalized = "hawk.1.header\n$ts\n$nonce\n$method\n$resource\n${uri.host}\n$port\n\n\n"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(token.key.toByteArray(), "HmacSHA256")) }
        val signature = Base64.encodeToString(mac.doFinal(normalized.toByteArray()), Base64.NO_WRAP)
        return "Hawk id=\"${token.id}\", ts=\"$ts\", nonce=\"$nonce\", mac=\"$signature\""
    }
}

package org.mozilla.fenix.dejavu.sync

import org.json.JSONArray
import org.json.JSONObject

/** A storage server in memory: meta/global names the spaces engine; what is posted is kept. */
internal class SyncTestStorage(private val syncKey: KeyBundle) : SyncHttp {
    val records = LinkedHashMap<String, JSONObject>()
    val posts = ArrayList<JSONArray>()

    override fun send(method: String, url: String, body: String?, headers: Map<String, String>): SyncResponse {
        val path = url.substringAfter("/storage/").substringBefore('?')
        val newer = url.substringAfter("newer=", "0").toDouble()
        fun ok(text: String) = SyncResponse(200, mapOf("X-Last-Modified" to "${posts.size}.0"), text)
        return when {
            path == "meta/global" -> ok(
                JSONObject().put("id", "global")
                    .put("payload", JSONObject().put("engines", JSONObject().put("spaces", JSONObject().put("version", 1))).toString())
                    .toString(),
            )
            method == "PUT" -> ok("{}").also { records[path] = JSONObject(body!!) }
            method == "POST" -> {
                val list = JSONArray(body).also { posts += it }
                for (i in 0 until list.length()) {
                    records[path + "/" + list.getJSONObject(i).getString("id")] = list.getJSONObject(i).put("modified", posts.size.toDouble())
                }
                ok("{}")
            }
            '/' in path -> records[path]?.let { ok(it.toString()) } ?: SyncResponse(404, emptyMap(), "")
            else -> ok(JSONArray(records.filter { it.key.startsWith("$path/") && it.value.getDouble("modified") > newer }.values).toString())
        }
    }

    /** The default collection key; made here, as a first sync would, when there is none. */
    private fun key(): KeyBundle {
        val stored = records["crypto/keys"] ?: KeyBundle.random().let { k ->
            val keys = JSONArray(listOf(KeyBundle.b64(k.encKey), KeyBundle.b64(k.hmacKey)))
            JSONObject().put("id", "keys").put("payload", syncKey.encrypt(JSONObject().put("id", "keys").put("default", keys).toString()))
                .also { records["crypto/keys"] = it }
        }
        val keys = JSONObject(syncKey.decrypt(stored.getString("payload"))).getJSONArray("default")
        return KeyBundle(KeyBundle.unb64(keys.getString(0)), KeyBundle.unb64(keys.getString(1)))
    }

    /** The cleartexts of the [n]th post. */
    fun sent(n: Int): List<JSONObject> {
        val list = posts[n]
        return List(list.length()) { JSONObject(key().decrypt(list.getJSONObject(it).getString("payload"))) }
    }

    /** The cleartext of [collection]'s record [id] as stored now. */
    fun read(collection: String, id: String) = JSONObject(key().decrypt(records.getValue("$collection/$id").getString("payload")))

    /** Stores [cleartext] in [collection] as another device writes it, changed after the last post. */
    fun write(collection: String, cleartext: JSONObject) {
        val id = cleartext.getString("id")
        records["$collection/$id"] = JSONObject().put("id", id).put("payload", key().encrypt(cleartext.toString())).put("modified", posts.size + 0.5)
    }
}

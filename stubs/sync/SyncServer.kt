// Stand-in for the account's sync servers, listening on this machine: the token server (at
// /1.0/sync/1.5) trades an account's access token for storage credentials, and the storage server
// (at /1.5/<uid>/storage/) keeps the records that clients put and post, and answers their reads.
// A new user's storage starts as the account's own first sync leaves it: a meta/global record
// with no engines turned on.
package sync

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class SyncServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val uids = HashMap<String, String>()
    private val hawkIds = HashMap<String, String>()

    /** Each user's records by "collection/id". */
    val storage = HashMap<String, LinkedHashMap<String, JSONObject>>()
    private var clock = 0.0

    val tokenServerUrl: String get() = "http://127.0.0.1:${server.address.port}/1.0/sync/1.5"

    fun start(): SyncServer = apply {
        server.createContext("/1.0/sync/1.5") { exchange -> synchronized(this) { token(exchange) } }
        server.createContext("/1.5/") { exchange -> synchronized(this) { storage(exchange) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun token(exchange: HttpExchange) {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        // Any non-empty bearer token gets a uid in this stub, while the real token server first
        // verifies the token with the account service and refuses one it can't verify.
        if (bearer.isNullOrEmpty()) return exchange.answer(401, "{}")
        val uid = uids.getOrPut(bearer) { (uids.size + 1).toString() }
        val id = UUID.randomUUID().toString().also { hawkIds[it] = uid }
        storage.getOrPut(uid) {
            val meta = JSONObject().put("syncID", UUID.randomUUID().toString()).put("storageVersion", 5).put("engines", JSONObject())
            linkedMapOf("meta/global" to JSONObject().put("id", "global").put("payload", meta.toString()).put("modified", tick()))
        }
        val endpoint = "http://127.0.0.1:${server.address.port}/1.5/$uid"
        exchange.answer(200, JSONObject().put("id", id).put("key", UUID.randomUUID().toString()).put("uid", uid).put("api_endpoint", endpoint).put("duration", 3600).toString())
    }

    private fun storage(exchange: HttpExchange) {
        val uid = exchange.requestURI.path.removePrefix("/1.5/").substringBefore('/')
        val hawkId = exchange.requestHeaders.getFirst("Authorization")?.substringAfter("id=\"", "")?.substringBefore('"')
        // Only the Hawk id is matched to the uid here, whereas the real storage server also checks
        // each request's Hawk signature made with the key.
        if (hawkIds[hawkId] != uid) return exchange.answer(401, "{}")
        val records = storage.getValue(uid)
        val path = exchange.requestURI.path.substringAfter("/storage/")
        val newer = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("newer=") }?.substringAfter('=')?.toDoubleOrNull() ?: -1.0
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when {
            exchange.requestMethod == "PUT" -> {
                val modified = tick()
                records[path] = JSONObject(body).put("modified", modified)
                exchange.answer(200, modified.toString(), modified)
            }
            exchange.requestMethod == "POST" -> {
                val modified = tick()
                val list = JSONArray(body)
                val ids = List(list.length()) { i -> list.getJSONObject(i).put("modified", modified).also { records["$path/${it.getString("id")}"] = it }.getString("id") }
                exchange.answer(200, JSONObject().put("modified", modified).put("success", JSONArray(ids)).put("failed", JSONObject()).toString(), modified)
            }
            '/' in path -> records[path]?.let { exchange.answer(200, it.toString(), it.getDouble("modified")) } ?: exchange.answer(404, "{}")
            else -> {
                val inCollection = records.filterKeys { it.startsWith("$path/") }.values
                val last = inCollection.maxOfOrNull { it.getDouble("modified") } ?: 0.0
                // A collection read gives whole records here whatever the query, but the real
                // storage server lists only their ids unless full=1 is asked for.
                exchange.answer(200, JSONArray(inCollection.filter { it.getDouble("modified") > newer }).toString(), last)
            }
        }
    }

    /** A server time later than every earlier one, in seconds. */
    private fun tick(): Double {
        clock = Math.round(maxOf(clock + 0.01, System.currentTimeMillis() / 1000.0) * 100) / 100.0
        return clock
    }

    private fun HttpExchange.answer(status: Int, text: String, modified: Double? = null) {
        val bytes = text.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        modified?.let { responseHeaders.add("X-Last-Modified", it.toString()) }
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.write(bytes)
        close()
    }
}

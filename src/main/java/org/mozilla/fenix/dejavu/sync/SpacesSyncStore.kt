package org.mozilla.fenix.dejavu.sync

import android.content.Context
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the spaces engine knows of the server: its records as last seen ([server]), the collection
 * time they are from ([lastModified], null before the first sync) and the ids of records that
 * could not be applied yet ([retry]).
 */
class SpacesSyncData(
    val server: Map<String, SpacesRecord> = emptyMap(),
    val lastModified: Double? = null,
    val retry: Set<String> = emptySet(),
)

/** Keeps the spaces engine's [SpacesSyncData] in [file]. */
class SpacesSyncStore(val file: File) {
    constructor(context: Context) : this(File(context.applicationContext.filesDir, "dejavu_spaces_sync.json"))

    var cached: SpacesSyncData = read()

    fun save(data: SpacesSyncData) {
        cached = data
        val server = JSONObject()
        data.server.values.forEach { server.put(it.id, it.toCleartext()) }
        val json = JSONObject().put("server", server).put("retry", JSONArray(data.retry))
        data.lastModified?.let { json.put("lastModified", it) }
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeText(json.toString())
        tmp.renameTo(file)
    }

    private fun read(): SpacesSyncData = runCatching {
        val json = JSONObject(file.readText())
        val server = json.getJSONObject("server")
        SpacesSyncData(
            server.keys().asSequence().associateWith { spacesRecordOf(server.getJSONObject(it)) },
            json.optDouble("lastModified").takeUnless { it.isNaN() },
            strings(json, "retry").orEmpty().toSet(),
        )
    }.getOrDefault(SpacesSyncData())
}

/** The record a cleartext `{id, kind, data}` or `{id, deleted: true}` stands for. */
fun spacesRecordOf(o: JSONObject) = SpacesRecord(o.getString("id"), string(o, "kind"), o.optJSONObject("data"), o.optBoolean("deleted"))

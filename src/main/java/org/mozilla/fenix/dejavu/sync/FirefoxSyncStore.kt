/*
 * Keeps the other devices' client and tab records as one JSON file with a clients array and a tabs
 * array. The store reads the file once when it is made; save replaces cached and rewrites the
 * whole file.
 */
package org.mozilla.fenix.dejavu.sync

import android.content.Context
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** The account's other devices as last fetched: their client records and their tabs. */
class FirefoxSyncData(
    val clients: List<ClientRecord> = emptyList(),
    val tabs: List<TabsRecord> = emptyList(),
)

/** Keeps the tabs engine's [FirefoxSyncData] in [file]. */
class FirefoxSyncStore(val file: File) {
    constructor(context: Context) : this(File(context.applicationContext.filesDir, "dejavu_firefox_sync.json"))

    /**
     * Later changes to the file by anything else are not seen here.
     */
    var cached: FirefoxSyncData = read()

    fun save(data: FirefoxSyncData) {
        // Set before the write, so cached holds the new data even if writeText throws.
        cached = data
        val json = JSONObject()
            .put("clients", JSONArray(data.clients.map { it.toJson() }))
            .put("tabs", JSONArray(data.tabs.map { it.toJson() }))
        file.writeText(json.toString())
    }

    /**
     * Any failure, such as a missing file, bad JSON or a missing array, gives an empty
     * FirefoxSyncData.
     */
    private fun read(): FirefoxSyncData = runCatching {
        val json = JSONObject(file.readText())
        val clients = json.getJSONArray("clients")
        val tabs = json.getJSONArray("tabs")
        FirefoxSyncData(
            List(clients.length()) { clientRecordOf(clients.getJSONObject(it)) },
            List(tabs.length()) { TabsRecord.of(tabs.getJSONObject(it)) },
        )
    }.getOrDefault(FirefoxSyncData())
}

/**
 * Writes the fields that clientRecordOf reads back.
 */
internal fun ClientRecord.toJson(): JSONObject = JSONObject().put("id", id).put("name", name).put("type", type)
    .put("application", application).put("fxaDeviceId", fxaDeviceId).put("modified", modified)

/** A clients-collection record from its cleartext. */
internal fun clientRecordOf(o: JSONObject) = ClientRecord(
    o.getString("id"), o.optString("name"), string(o, "type"), string(o, "application"), string(o, "fxaDeviceId"),
    o.optDouble("modified").takeUnless { it.isNaN() },
)

package org.mozilla.fenix.dejavu.sync

import org.json.JSONArray
import org.json.JSONObject

/** A tabs-collection record: the open tabs of the client [id], most recent first. */
class TabsRecord(val id: String, val clientName: String, val tabs: List<Tab>) {
    /** One open tab: its [title] and its history, the current page first. */
    class Tab(val title: String, val urlHistory: List<String>, val lastUsed: Long) {
        val url: String? get() = urlHistory.firstOrNull()
    }

    fun toJson(): JSONObject = JSONObject().put("id", id).put("clientName", clientName).put(
        "tabs",
        JSONArray(tabs.map { JSONObject().put("title", it.title).put("urlHistory", JSONArray(it.urlHistory)).put("lastUsed", it.lastUsed) }),
    )

    companion object {
        fun of(o: JSONObject): TabsRecord {
            val tabs = o.optJSONArray("tabs") ?: JSONArray()
            return TabsRecord(
                o.getString("id"),
                o.optString("clientName"),
                List(tabs.length()) { i ->
                    val t = tabs.getJSONObject(i)
                    Tab(t.optString("title"), strings(t, "urlHistory").orEmpty(), t.optLong("lastUsed"))
                },
            )
        }
    }
}

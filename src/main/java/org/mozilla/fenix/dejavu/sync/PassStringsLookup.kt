package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function1

import org.json.JSONObject

// Reads the strings under a key, or an empty list when there are none.
internal class PassStringsLookup(private val json: JSONObject) : Function1<String, Any?> {
    /**
     * A null from strings becomes an empty list, so this never returns null.
     */
    override fun invoke(
        it: String,
    ): Any? = strings(json, it) ?: listOf<Any?>()
}

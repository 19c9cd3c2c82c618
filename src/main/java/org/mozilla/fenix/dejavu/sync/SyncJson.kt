package org.mozilla.fenix.dejavu.sync

import org.json.JSONArray
import org.json.JSONObject

/** Writes JSON values as text; with sorted keys the text is canonical, so equal values give equal text. */
object SyncJson {
    fun write(out: StringBuilder, value: Any?, sorted: Boolean) {
        when (value) {
            null, JSONObject.NULL -> out.append("null")
            is JSONObject -> {
                val keys = value.keys().asSequence().toList().let { if (sorted) it.sorted() else it }
                out.append('{')
                keys.forEachIndexed { i, k ->
                    if (i > 0) out.append(',')
                    out.append(JSONObject.quote(k)).append(':')
                    write(out, value.opt(k), sorted)
                }
                out.append('}')
            }
            is JSONArray -> write(out, List(value.length()) { value.opt(it) }, sorted)
            is Map<*, *> -> write(out, JSONObject(value), sorted)
            is Collection<*> -> {
                out.append('[')
                value.forEachIndexed { i, v ->
                    if (i > 0) out.append(',')
                    write(out, v, sorted)
                }
                out.append(']')
            }
            is String -> out.append(JSONObject.quote(value))
            is Number, is Boolean -> out.append(JSONObject.wrap(value).toString())
            else -> out.append(JSONObject.quote(value.toString()))
        }
    }
}

/** The string under [key], or null when it is absent or not a string. */
internal fun string(o: JSONObject, key: String): String? = o.opt(key) as? String

@JvmName("stringAt")
internal fun JSONObject.string(key: String): String? = string(this, key)

/** The strings of the array under [key], or null when there is no array. */
internal fun strings(o: JSONObject, key: String): ArrayList<String>? =
    (o.opt(key) as? JSONArray)?.let { a -> (0 until a.length()).mapNotNullTo(ArrayList()) { a.opt(it) as? String } }

@JvmName("stringsAt")
internal fun JSONObject.strings(key: String): ArrayList<String>? = strings(this, key)

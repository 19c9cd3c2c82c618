// Stand-in for the experiments SDK's feature variables: typed reads of one JSON object of values, null
// where a key is absent or has another type, so that the generated defaults apply.
package org.mozilla.experiments.nimbus

import android.content.Context
import android.graphics.drawable.Drawable
import org.json.JSONArray
import org.json.JSONObject

interface Variables {
    val context: Context
    val keys: Set<String>

    fun getBool(key: String): Boolean?
    fun getInt(key: String): Int?
    fun getString(key: String): String?
    fun getText(key: String): String?
    fun getStringList(key: String): List<String>?
    fun getBoolMap(key: String): Map<String, Boolean>?
    fun getStringMap(key: String): Map<String, String>?
    fun getVariables(key: String): Variables?
    fun getVariablesList(key: String): List<Variables>?
    fun getVariablesMap(key: String): Map<String, Variables>?
    fun getImage(key: String): Res<Drawable>?
    fun getDrawableResource(key: String): Res<Drawable>?
}

open class JSONVariables(context: Context?, private val json: JSONObject = JSONObject()) : Variables {
    private var givenContext = context
    override var context: Context
        get() = checkNotNull(givenContext) { "No context given to the experiments SDK yet" }
        set(value) { givenContext = value }

    override val keys: Set<String> get() = json.keys().asSequence().toSet()

    override fun getBool(key: String) = json.opt(key) as? Boolean
    override fun getInt(key: String) = (json.opt(key) as? Number)?.toInt()
    override fun getString(key: String) = json.opt(key) as? String
    /**
     * Returns the stored string as it is, while the experiments SDK's JSONVariables first looks
     * that value up as a string resource name and gives the resource's text when one exists.
     */
    override fun getText(key: String) = getString(key)
    override fun getStringList(key: String) = (json.opt(key) as? JSONArray)?.let { a -> List(a.length()) { a.get(it) }.filterIsInstance<String>() }
    override fun getBoolMap(key: String) = (json.opt(key) as? JSONObject)?.let { o -> o.keys().asSequence().mapNotNull { k -> (o.get(k) as? Boolean)?.let { k to it } }.toMap() }
    override fun getStringMap(key: String) = (json.opt(key) as? JSONObject)?.let { o -> o.keys().asSequence().mapNotNull { k -> (o.get(k) as? String)?.let { k to it } }.toMap() }
    override fun getVariables(key: String) = (json.opt(key) as? JSONObject)?.let { JSONVariables(givenContext, it) }
    override fun getVariablesList(key: String) = (json.opt(key) as? JSONArray)?.let { a -> List(a.length()) { a.get(it) }.filterIsInstance<JSONObject>().map { JSONVariables(givenContext, it) } }
    override fun getVariablesMap(key: String) = (json.opt(key) as? JSONObject)?.let { o -> o.keys().asSequence().mapNotNull { k -> o.optJSONObject(k)?.let { k to JSONVariables(givenContext, it) } }.toMap() }
    override fun getImage(key: String) = getDrawableResource(key)
    override fun getDrawableResource(key: String) = getString(key)?.let { name ->
        context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }?.let { DrawableRes(context, it) }
    }
}

// Variables with no values, for features and objects that only have their defaults. The SDK gives it its
// context, which the text and image defaults need.
class NullVariables private constructor() : JSONVariables(null) {
    companion object {
        val instance = NullVariables()
    }
}

package org.mozilla.fenix.dejavu.sync

import org.json.JSONArray
import org.json.JSONObject
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

/**
 * A synced space's `theme`: `{gradientColors: [{c: [r, g, b]} or "rgb(...)"], opacity, texture}`,
 * turned into a workspace look and back.
 */
object ZenThemes {
    /** The look [theme] describes; null when it carries no colours. */
    fun toDejavu(theme: Any?): WorkspaceTheme? {
        val o = theme as? JSONObject ?: return null
        val list = o.optJSONArray("gradientColors") ?: return null
        val colors = (0 until list.length()).mapNotNull { i ->
            val c = list.opt(i)
            val rgb = when (c) {
                is JSONObject -> c.optJSONArray("c")?.let { a -> List(a.length()) { a.optDouble(it) } }
                is String -> CssColors.rgbFunction.find(c)?.groupValues?.drop(1)?.map { it.toDouble() }
                else -> null
            }
            rgb?.takeIf { it.size >= 3 }?.let { (r, g, b) ->
                (0xFF shl 24) or (r.toInt().coerceIn(0, 255) shl 16) or (g.toInt().coerceIn(0, 255) shl 8) or b.toInt().coerceIn(0, 255)
            }
        }
        if (colors.isEmpty()) return null
        return WorkspaceTheme(colors, o.optDouble("opacity", 0.5).toFloat(), o.optDouble("texture", 0.0).toFloat())
    }

    /** The synced form of [theme]. */
    fun fromDejavu(theme: WorkspaceTheme): JSONObject = JSONObject()
        .put("type", "gradient")
        .put("gradientColors", JSONArray(theme.colors.map { JSONObject().put("c", JSONArray(listOf(it shr 16 and 0xFF, it shr 8 and 0xFF, it and 0xFF))) }))
        .put("opacity", theme.opacity.toDouble())
        .put("texture", theme.texture.toDouble())
}

/*
 * Turns a WorkspaceState into one JSON text and back; the repository keeps that text in its
 * preferences. write builds arrays of workspace and pin objects, plain objects for the string
 * maps, split objects through split, and string arrays for the two sets. read walks the same keys,
 * and its helpers treat a missing array or object as empty. All parsing sits inside runCatching,
 * so one bad field, unknown enum name or non-numeric colour makes the whole result null rather
 * than a partial state. Key names must stay the same in both directions.
 */
package org.mozilla.fenix.dejavu.workspaces

import org.json.JSONArray
import org.json.JSONObject

/** Writes a [WorkspaceState] as JSON and reads it back. */
object WorkspaceSerializer {

    /**
     * Nullable fields such as containerId, theme or device are put with null, and org.json drops
     * the key. read's str then reads the absent key back as null.
     */
    fun write(s: WorkspaceState): String = JSONObject()
        .put("workspaces", JSONArray(s.workspaces.map { w ->
            JSONObject().put("id", w.id).put("name", w.name).put("containerId", w.containerId).put("icon", w.icon)
                .put("theme", w.theme?.let { JSONObject().put("colors", JSONArray(it.colors)).put("opacity", it.opacity.toDouble()).put("texture", it.texture.toDouble()) })
                .put("createdAt", w.createdAt).put("updatedAt", w.updatedAt).put("device", w.device?.name)
        }))
        .put("active", s.activeWorkspaceId)
        .put("pins", JSONArray(s.pins.map { p ->
            JSONObject().put("id", p.id).put("workspaceId", p.workspaceId).put("parentId", p.parentId)
                .put("kind", p.kind.name).put("title", p.title).put("url", p.url).put("containerId", p.containerId)
                .put("collapsed", p.collapsed).put("icon", p.icon).put("essential", p.essential)
                .put("staticLabel", p.staticLabel).put("tabId", p.tabId).put("openUrl", p.openUrl)
                .put("openTitle", p.openTitle).put("createdAt", p.createdAt).put("updatedAt", p.updatedAt).put("color", p.color)
        }))
        .put("assignments", JSONObject(s.assignments))
        .put("splits", JSONArray(s.splits.map { split(it.id, it.tabIds, it.orientation) }))
        .put("pinnedSplits", JSONArray(s.pinnedSplits.map { split(it.id, it.pinIds, it.orientation) }))
        .put("tabTitles", JSONObject(s.tabTitles))
        .put("tabSyncIds", JSONObject(s.tabSyncIds))
        .put("openedByPages", JSONArray(s.openedByPages))
        .put("starters", JSONArray(s.starters))
        .toString()

    /**
     * SplitView and PinnedSplit share one shape: an id, the member ids under "ids", and the
     * orientation by enum name.
     */
    private fun split(id: String, ids: List<String>, orientation: SplitOrientation) =
        JSONObject().put("id", id).put("ids", JSONArray(ids)).put("orientation", orientation.name)

    /** The state in [json]; null when it can't be read or holds no workspace. */
    fun read(json: String): WorkspaceState? = runCatching {
        // Malformed text throws here, and runCatching turns that into null.
        val o = JSONObject(json)
        // A missing "workspaces" array gives an empty list, which ends at the null return below. A
        // workspace lacking id, name, createdAt or updatedAt throws, so the whole read fails.
        val workspaces = o.optJSONArray("workspaces").objects().map { w ->
            Workspace(
                id = w.getString("id"),
                name = w.getString("name"),
                containerId = w.str("containerId"),
                icon = w.str("icon"),
                theme = w.optJSONObject("theme")?.let {
                    // Colours are written as numbers, and getString gives them back as text: for
                    // example 123 becomes "123" and then 123 again. Opacity and texture must be
                    // present.
                    WorkspaceTheme(it.optJSONArray("colors").strings().map(String::toInt), it.getDouble("opacity").toFloat(), it.getDouble("texture").toFloat())
                },
                createdAt = w.getLong("createdAt"),
                updatedAt = w.getLong("updatedAt"),
                device = w.str("device")?.let(SyncedDevice::valueOf),
            )
        }
        // Because runCatching is inline, this returns null from read itself. The repository then
        // builds its first state instead.
        if (workspaces.isEmpty()) return null
        // A missing "active" falls back to the first workspace's id. The value is not checked
        // against the list.
        WorkspaceState(
            workspaces = workspaces,
            activeWorkspaceId = o.str("active") ?: workspaces.first().id,
            pins = o.optJSONArray("pins").objects().map { p ->
                PinnedItem(
                    id = p.getString("id"), workspaceId = p.str("workspaceId"), parentId = p.str("parentId"),
                    kind = PinKind.valueOf(p.getString("kind")), title = p.getString("title"), url = p.str("url"),
                    containerId = p.str("containerId"), collapsed = p.optBoolean("collapsed"), icon = p.str("icon"),
                    essential = p.optBoolean("essential"), staticLabel = p.optBoolean("staticLabel"), tabId = p.str("tabId"),
                    openUrl = p.str("openUrl"), openTitle = p.str("openTitle"), createdAt = p.getLong("createdAt"),
                    updatedAt = p.getLong("updatedAt"), color = p.str("color"),
                )
            },
            assignments = o.optJSONObject("assignments").map(),
            splits = o.optJSONArray("splits").objects().map {
                // An orientation name that is not a SplitOrientation constant throws, which voids
                // the whole state.
                SplitView(it.getString("id"), it.optJSONArray("ids").strings(), SplitOrientation.valueOf(it.getString("orientation")))
            },
            pinnedSplits = o.optJSONArray("pinnedSplits").objects().map {
                // Pinned splits get their ids as a fresh ArrayList, whereas live splits take the
                // list as read.
                PinnedSplit(it.getString("id"), ArrayList(it.optJSONArray("ids").strings()), SplitOrientation.valueOf(it.getString("orientation")))
            },
            tabTitles = o.optJSONObject("tabTitles").map(),
            tabSyncIds = o.optJSONObject("tabSyncIds").map(),
            openedByPages = o.optJSONArray("openedByPages").strings().toSet(),
            starters = o.optJSONArray("starters").strings().toSet(),
        )
    }.getOrNull()

    /**
     * Yields null when the key is absent or holds JSON null. Otherwise getString returns the
     * value, converting numbers to text.
     */
    private fun JSONObject.str(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

    /**
     * A null array gives the empty range 0 until 0, so the !! is never reached. An element that is
     * not an object throws.
     */
    private fun JSONArray?.objects(): List<JSONObject> = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }

    /**
     * Reads the same way as objects; each element is read through getString.
     */
    private fun JSONArray?.strings(): List<String> = (0 until (this?.length() ?: 0)).map { this!!.getString(it) }

    /**
     * A missing object gives an empty map, and each key maps to its value read as a string.
     */
    private fun JSONObject?.map(): Map<String, String> =
        this?.keys()?.asSequence()?.associateWith { getString(it) }.orEmpty()
}

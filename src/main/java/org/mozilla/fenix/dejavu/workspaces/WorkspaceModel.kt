package org.mozilla.fenix.dejavu.workspaces

import kotlin.text.substringBefore
import kotlin.text.trimEnd

// Compares two URLs ignoring the fragment and trailing slashes.
fun isSamePage(a: String, b: String) =
    a.substringBefore('#').trimEnd('/') == b.substringBefore('#').trimEnd('/')

/** A fresh random id. */
fun newId(): String = java.util.UUID.randomUUID().toString()

/** What a pinned entry is: a tab to open, or a folder holding other entries. */
enum class PinKind { TAB, FOLDER }

/** How the tabs of a split share the screen. */
enum class SplitOrientation { SIDE_BY_SIDE, TOP_AND_BOTTOM }

/** The kind of synced device whose tabs a workspace shows. */
enum class SyncedDevice { PHONE, DESKTOP }

/** A workspace's look: its gradient [colors] (packed colour ints), their [opacity] and the grain [texture]. */
data class WorkspaceTheme(val colors: List<Int>, val opacity: Float, val texture: Float) {
    companion object {
        /** The look of a new workspace. */
        val Gold = WorkspaceTheme(listOf(0xFFF6D365.toInt(), 0xFFE0A526.toInt()), 0.35f, 0f)
    }
}

/**
 * A wallpaper: the picture [file] under `<filesDir>/dejavu_wallpapers`, how strongly it shows
 * ([intensity]), the [colors] read from it and its [light] and [dark] luminance ends.
 */
data class WorkspaceWallpaper(
    val file: String,
    val intensity: Float,
    val colors: List<Int>,
    val light: Float?,
    val dark: Float?,
)

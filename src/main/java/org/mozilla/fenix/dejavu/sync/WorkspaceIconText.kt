package org.mozilla.fenix.dejavu.sync

import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * The text to draw for a workspace [icon]: the glyph itself, the home glyph when unset, and null
 * for no icon or an icon given by name (as other browsers sync them), which has no text.
 */
fun workspaceIconText(icon: String?): String? = when {
    icon == null -> Workspace.HomeIcon
    icon.isEmpty() || icon.all { it.code < 128 && it.isLetterOrDigit() } -> null
    else -> icon
}

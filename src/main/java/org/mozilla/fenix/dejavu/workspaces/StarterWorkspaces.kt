package org.mozilla.fenix.dejavu.workspaces

import java.util.UUID

/** Starter sites and the work workspace's look. */
object StarterWorkspaces {
    /** A starter site: title, address and icon. */
    class Site(
        val title: String,
        val url: String,
        val icon: String,
    )

    val Essentials: List<Site> = listOf(
        Site("YouTube", "https://m.youtube.com/", "https://m.youtube.com/static/favicon.ico"),
        Site("X", "https://x.com/", "https://x.com/apple-touch-icon.png"),
        Site("Instagram", "https://www.instagram.com/", "https://static.cdninstagram.com/rsrc.php/yr/r/rzWiSjZRxk5.webp"),
    )

    val Tools: List<Site> = listOf(
        Site("OpenStreetMap", "https://www.openstreetmap.org/", "https://www.openstreetmap.org/favicon.ico"),
        Site("Google Translate", "https://translate.google.com/", "https://www.gstatic.com/translate/favicon.ico"),
        Site("Windy", "https://www.windy.com/", "https://www.windy.com/img/favicon.png"),
    )

    /** Briefcase emoji. */
    val WorkIcon: String = String(Character.toChars(0x1F4BC))

    /**
     * Hex literals above Int.MAX_VALUE are Longs, so toInt() keeps the low 32 bits, e.g.
     * 0xFF11998E becomes -15623794 with the alpha byte intact.
     */
    val WorkTheme: WorkspaceTheme = WorkspaceTheme(listOf(0xFF11998E, 0xFF38EF7D).map { it.toInt() }, 0.35f, 0f)

    /**
     * A tab pin for [site] under [item], in [item]'s workspace. A null [item] gives a top-level essential.
     */
    fun aroundPin(now: Long, site: Site, item: PinnedItem?): PinnedItem {
        // Each call makes a fresh random id, so pinning the same site twice gives two pins. A null
        // item also leaves workspaceId null.
        return PinnedItem(
            id = UUID.randomUUID().toString(), workspaceId = item?.workspaceId,
            parentId = item?.id,
            kind = PinKind.TAB, title = site.title, url = site.url,
            essential = item == null, createdAt = now, updatedAt = now,
        )
    }
}

/**
 * Drops the [WorkspaceState.starters] that are still untouched:
 *
 *  * starter pins never updated since they were created: a folder only when every
 *    one of its descendants is such a pin, a leaf only when it sits at the top level
 *    or inside such a folder,
 *  * starter workspaces never updated since they were created that hold none of
 *    the remaining pins and are not an assignment target.
 *
 * The active workspace is kept if it survives, otherwise the first remaining one
 * becomes active, and [WorkspaceState.starters] is cleared.
 *
 * No starters, or no workspace left afterwards → the state returned unchanged.
 */
fun WorkspaceState.withoutStarters(): WorkspaceState {
    val starterIds = this.starters
    if (starterIds.isEmpty()) return this

    // Starter pins never updated since they were created.
    val ids = pins
        .filter { p -> p.id in starterIds && p.updatedAt == p.createdAt }
        .map { it.id }
        .toSet()

    // Untouched starter folders whose whole subtree is untouched starters.
    val folders = pins
        .filter { p -> p.isFolder && p.id in ids && descendantIds(p.id).all { id -> id in ids } }
        .map { it.id }
        .toSet()

    // Shadows this.pins on purpose, so the workspace check below sees only surviving pins and
    // keeps any workspace still holding one.
    val pins = this.pins.filterNot { p ->
        p.id in ids && if (p.isFolder) {
            // A folder with any edited or non-starter descendant stays, so those descendants keep
            // their parent.
            p.id in folders
        } else {
            val parentId = p.parentId
            // Leaves under a kept folder stay with it, so no remaining pin points at a removed
            // parent.
            parentId == null || parentId in folders
        }
    }

    // Untouched starter workspaces that no remaining pin or assignment refers to.
    val dropped = this.workspaces
        .filter { w ->
            w.id in starterIds && w.updatedAt == w.createdAt &&
                pins.none { it.workspaceId == w.id } && w.id !in assignments.values
        }
        .map { it.id }
        .toSet()

    val workspaces = this.workspaces.filter { it.id !in dropped }
    // Never leave zero workspaces; starters then stay set as well.
    if (workspaces.isEmpty()) return this
    return copy(
        workspaces = workspaces,
        pins = pins,
        activeWorkspaceId = activeWorkspaceId.takeIf { id -> workspaces.any { it.id == id } }
            ?: workspaces.first().id,
        starters = emptySet(),
    )
}

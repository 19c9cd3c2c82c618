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

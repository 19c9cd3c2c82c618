package org.mozilla.fenix.dejavu.sync

// Whether essentials are kept apart per container: null when there is nothing to decide,
// true when essentials are spread over more than one workspace container, false when they
// do not all belong to exactly one of the workspace containers.
fun separatesEssentials(spaces: LocalSpaces): Boolean? {
    val s = spaces.state
    val personal = spaces.containers.filterNot { it.temporary }.map { it.contextId }.toSet()
    // Homes outside the personal containers stay as nulls, so homes.size still counts every
    // essential.
    val homes = s.essentials.map { it.containerId?.takeIf { h -> h in personal } }
    val profiles = s.workspaces.map { w -> w.containerId?.takeIf { it in personal } }.toSet()
    // Without a home there is nothing to separate yet.
    if (homes.isEmpty()) return null
    // Only the first non-null profile is examined, because every path below returns.
    for (p in profiles) {
        p ?: continue
        for (home in homes) {
            home ?: continue
            if (home !in profiles) return false
        }
        // Homes [a, a, b] with profiles {a, b} give counts [2, 1], which returns true.
        val counts = profiles.map { p2 -> homes.count { it == p2 } }
        if (counts.count { it > 0 } > 1) return true
        val single = counts.singleOrNull()
        if (single == null || single != homes.size) return false
        return null
    }
    return null
}

package org.mozilla.fenix.dejavu.workspaces

// Relabels pins with the page title known for the tab they are open in. Only pins whose URL
// matches the page (ignoring trailing slashes) and that were not renamed by hand (staticLabel)
// are relabeled; blank titles and titles that look like URLs are ignored.
internal class UpdatePinLabels(
    private val pagesByTabId: LinkedHashMap<String, Pair<String, String>>,
    private val repository: WorkspaceRepository,
) : ((WorkspaceState) -> WorkspaceState) {

    override fun invoke(current: WorkspaceState): WorkspaceState {
        var changed = false
        val nextPins = current.pins.map { pin ->
            val tabId = pin.tabId
            var updatedAt = pin.updatedAt
            // A pin without a tab, or whose tab has no entry in pagesByTabId, gets nulls here and
            // is left unchanged.
            val (pinnedUrl, pageTitle) = tabId?.let { pagesByTabId[it] } ?: (null to null)
            val resolvedTitle = pageTitle?.trim()
            val urlMatches = pinnedUrl != null &&
                pin.url != null &&
                pinnedUrl.trimEnd('/') == pin.url.trimEnd('/')
            if (!pin.staticLabel && urlMatches &&
                !resolvedTitle.isNullOrEmpty() && resolvedTitle != pin.title &&
                !resolvedTitle.startsWith("http")
            ) {
                changed = true
                // A starter pin that was never updated keeps its timestamp; any other pin gets a
                // fresh one.
                if (!(current.starters.contains(pin.id) && updatedAt == pin.createdAt)) {
                    updatedAt = System.currentTimeMillis()
                }
                pin.copy(title = resolvedTitle, updatedAt = updatedAt)
            } else {
                pin
            }
        }

        // When no pin was relabeled, the same instance is returned instead of an equal copy.
        if (!changed) return current
        return current.copy(pins = nextPins)
    }
}

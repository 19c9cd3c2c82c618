package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import org.mozilla.fenix.dejavu.home.pageUrl
import org.mozilla.fenix.dejavu.home.titleOf
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/* The tabs beside the selected normal tab: when it is pinned, the pins of its group (the
 * essentials, or the pins sharing its folder); otherwise the unpinned tabs of its workspace.
 * Each key appears once, and an open tab's split partner follows it directly. Null when no
 * normal tab is selected. */
fun siblingTabs(browserState: BrowserState, workspaceState: WorkspaceState, pinned: Boolean): ArrayList<SiblingTab>? {
    val pins = workspaceState.pins
    // Null when nothing is selected or the selected tab is private.
    val current = browserState.selectedTab?.takeUnless { it.content.private }?.id ?: return null
    val open = browserState.getNormalOrPrivateTabs(private = false).associateBy { it.id }
    val currentWorkspace = workspaceState.workspaceOf(current)
    val workspace = workspaceState.workspaces.find { it.id == currentWorkspace }
    val pin = workspaceState.pinOf(current)

    val all: List<SiblingTab> = if (pin != null) {
        val home = pin.workspaceId

        // The container is null when the tab's workspace is not found.
        val chosen = if (pin.essential) {
            workspaceState.essentialsFor(workspace?.containerId, pinned)
        } else {
            // Only folders in the pin's own workspace count.
            val folders = pins.filter { it.isFolder && it.workspaceId == home }.mapTo(HashSet()) { it.id }
            /* A parent that is not a folder of this workspace counts as the root. */
            fun grouping(parentId: String?) = parentId.takeIf { it != null && it in folders }
            pins.filter { !it.isFolder && it.workspaceId == home && grouping(it.parentId) == grouping(pin.parentId) }
        }

        chosen.mapNotNull { row ->
            when (val tab = row.tabId?.let(open::get)) {
                // A pin with no open tab is kept only if it has a page URL.
                null -> row.takeIf { row.pageUrl.isNotEmpty() }?.let { SiblingTab.Closed(it) }

                else -> SiblingTab.Open(tab, workspaceState.titleOf(tab), row)
            }
        }
    } else {
        // Tabs held by a pin in any workspace are left out.
        val held = pins.mapNotNull { it.tabId }.toHashSet()
        browserState.getNormalOrPrivateTabs(private = false)
            .filter { it.id !in held && workspaceState.workspaceOf(it.id) == currentWorkspace }
            .map { SiblingTab.Open(it, workspaceState.titleOf(it), null) }
    }

    // Partners are looked up only among this list's open entries, so a partner outside the group
    // is never pulled in.
    val byTab = all.filterIsInstance<SiblingTab.Open>().associateBy { it.tab.id }

    /* Skip repeated keys, and put each open tab's split partner right after it. */
    val shown = HashSet<String>()
    return ArrayList<SiblingTab>().apply {
        for (tab in all) {
            if (!shown.add(tab.key)) continue

            // The partner is added only if its key is not yet shown. Example: [A, C, B] with A
            // split with B gives [A, B, C], and the later B is skipped.
            val partner = (tab as? SiblingTab.Open)?.tab?.id?.let { id ->
                workspaceState.splitOf(id)?.tabIds?.firstOrNull { it != id }?.let(byTab::get)
            }?.takeIf { shown.add(it.tab.id) }

            addAll(listOfNotNull(tab, partner))
        }
    }
}

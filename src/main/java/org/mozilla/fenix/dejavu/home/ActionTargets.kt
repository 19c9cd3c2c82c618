package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.isSamePage

/**
 * What an action acts on: unpinned [tabs], [pins] with their open [pinnedTabs], [folders] with the
 * pins below them ([folderPins]) and those pins' open tabs ([folderTabs]); [essentials] when the
 * pins are essentials, the [splitTabIds] among the tabs and whether they sit in a synced device's
 * workspace ([deviceWorkspace]).
 */
data class ActionTargets(
    val tabs: List<TabSessionState> = emptyList(),
    val pins: List<PinnedItem> = emptyList(),
    val pinnedTabs: List<TabSessionState> = emptyList(),
    val folders: List<PinnedItem> = emptyList(),
    val folderPins: List<PinnedItem> = emptyList(),
    val folderTabs: List<TabSessionState> = emptyList(),
    val essentials: Boolean = false,
    val splitTabIds: Set<String> = emptySet(),
    val deviceWorkspace: Boolean = false,
) {
    /** Every open tab, unpinned or behind a pin. */
    val openTabs: List<TabSessionState> get() = tabs + pinnedTabs + folderTabs

    /** How many items are targeted. */
    val size: Int get() = tabs.size + pins.size + folders.size

    /** Pages to act on: the open tabs' pages, then those of the pins with no open tab. */
    val urls: List<String>
        get() = openTabs.map { it.content.url } +
            (pins + folderPins).filter { pin -> openTabs.none { it.id == pin.tabId } }.map { it.pageUrl }.filter { it.isNotEmpty() }

    companion object {
        /** The targets of [selection] among the workspace [state] and the open [tabs]. */
        fun of(state: WorkspaceState, tabs: List<TabSessionState>, selection: Selection): ActionTargets {
            val byId = tabs.associateBy { it.id }
            val pins = state.pins.filter { it.id in selection.pinIds && !it.isFolder }
            val folders = state.pins.filter { it.id in selection.folderIds && it.isFolder }
            val below = folders.flatMapTo(LinkedHashSet()) { state.descendantIds(it.id) }
            val folderPins = state.pins.filter { it.id in below && !it.isFolder && it.id !in selection.pinIds }
            val picked = selection.tabIds.mapNotNull(byId::get)
            val workspaceIds = (pins + folders).map { it.workspaceId } + picked.map { state.workspaceOf(it.id) }
            return ActionTargets(
                tabs = picked,
                pins = pins,
                pinnedTabs = pins.mapNotNull { pin -> pin.tabId?.let(byId::get) },
                folders = folders,
                folderPins = folderPins,
                folderTabs = folderPins.mapNotNull { pin -> pin.tabId?.let(byId::get) },
                essentials = pins.isNotEmpty() && pins.all { it.essential },
                splitTabIds = picked.mapNotNullTo(HashSet()) { tab -> tab.id.takeIf { state.splitOf(it) != null } },
                deviceWorkspace = workspaceIds.any { state.isDeviceWorkspace(it) },
            )
        }
    }
}

/** Whether this action can act on [targets]. */
fun RowAction.appliesTo(targets: ActionTargets): Boolean {
    if (this is RowAction.Custom) return targets.urls.isNotEmpty()
    val open = targets.openTabs
    val onlyTabs = targets.pins.isEmpty() && targets.folders.isEmpty()
    val onlyPins = targets.tabs.isEmpty() && targets.folders.isEmpty()
    return when ((this as RowAction.BuiltIn).action) {
        TabAction.CLOSE, TabAction.SLEEP -> open.isNotEmpty()
        TabAction.COPY_LINK, TabAction.SHARE, TabAction.BOOKMARK -> targets.urls.isNotEmpty()
        TabAction.DUPLICATE -> onlyTabs && targets.tabs.isNotEmpty()
        TabAction.MOVE_TO_WORKSPACE, TabAction.MOVE_TO_FOLDER, TabAction.NEW_FOLDER ->
            targets.size > 0 && !targets.essentials && !targets.deviceWorkspace
        TabAction.OPEN_IN_CONTAINER -> targets.size > 0 && !targets.deviceWorkspace
        TabAction.RENAME -> targets.size == 1 && targets.tabs.isEmpty()
        TabAction.DELETE -> targets.pins.isNotEmpty() || targets.folders.isNotEmpty()
        TabAction.PIN_TO_TOP -> onlyTabs && targets.tabs.isNotEmpty() && !targets.deviceWorkspace
        TabAction.PIN_AS_APP -> onlyPins && targets.pins.isNotEmpty() && !targets.essentials
        TabAction.PIN_TO_ESSENTIALS -> (targets.tabs.isNotEmpty() || targets.pins.isNotEmpty()) && !targets.essentials
        TabAction.BOOKMARK_ESSENTIAL -> targets.essentials
        TabAction.RESET_PIN -> onlyPins && targets.pins.any { pin ->
            val url = pin.url ?: return@any false
            val tab = targets.pinnedTabs.firstOrNull { it.id == pin.tabId }
            pin.openUrl != null || (tab != null && !isSamePage(tab.content.url, url))
        }
        TabAction.CHANGE_PINNED_URL -> onlyPins && targets.pins.size == 1 && targets.pinnedTabs.size == 1
        TabAction.IMMERSIVE -> open.size == 1
        TabAction.SPLIT_VIEW, TabAction.SPLIT_TOP_AND_BOTTOM, TabAction.SPLIT_SIDE_BY_SIDE ->
            open.size == 2 && targets.splitTabIds.isEmpty()
        TabAction.SYNC_PLAY -> targets.splitTabIds.isNotEmpty()
    }
}

/** The actions of this list that apply to [targets]; on a [pinned] row, actions on unpinned tabs are left out. */
fun List<RowAction>.rowActions(targets: ActionTargets, pinned: Boolean): List<RowAction> =
    filter { it.appliesTo(targets) && !(pinned && it == RowAction.BuiltIn(TabAction.PIN_TO_TOP)) }

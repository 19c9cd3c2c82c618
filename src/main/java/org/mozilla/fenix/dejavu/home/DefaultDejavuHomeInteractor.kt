/*
 * Carries out the home screen's requests. Tab changes go through the tab use cases or dispatches
 * on the browser store. Workspace, pin, folder and title changes go to the repository, often as a
 * mutate call with a function that copies the state. Tabs opened for a workspace are assigned to
 * it right after creation. Other screens are reached through clickHandler, and clearing data,
 * bookmarking and custom requests run on scope. Most methods read one snapshot of the repository
 * state at the start and act on it.
 */
package org.mozilla.fenix.dejavu.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.browser.browsingmode.BrowsingModeManager
import org.mozilla.fenix.dejavu.actions.ActionRunResult
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.browser.loadIn
import org.mozilla.fenix.dejavu.browser.zoomInOrOpen
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.menu.DejavuTabCommands
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinPlacement
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepositoryLambda16
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType

/**
 * The home screen's actions: tabs through the tab use cases on the browser store, workspaces,
 * pins and folders through [repository], wallpapers through [WorkspaceWallpapers], and the pages
 * the home opens through [clickHandler].
 */
class DefaultDejavuHomeInteractor(
    private val context: Context,
    internal val repository: WorkspaceRepository,
    private val browsingModeManager: BrowsingModeManager?,
    private val clickHandler: HomeFragmentClickHandler,
    private val scope: CoroutineScope,
) : DejavuHomeInteractor {
    /**
     * components is resolved once, while store, use cases, storages and settings are getters that
     * read the current instance on each use.
     */
    private val components = context.components
    private val store get() = components.core.store
    private val tabsUseCases get() = components.useCases.tabsUseCases
    private val wallpapers get() = WorkspaceWallpapers.get(context)
    private val containerStorage get() = DejavuContainerStorage.get(context)
    private val settings get() = DejavuSettings[context]
    /**
     * Built only on the first reopen.
     */
    private val reopener by lazy { ClosedTabReopener(context, components, repository, scope) }

    /**
     * Gives null for a null id or a tab the store no longer holds.
     */
    private fun tab(id: String?): TabSessionState? = id?.let { store.state.findTab(it) }

    /**
     * The title is the one the repository shows for the tab, which may be a user-set title.
     */
    private fun source(tab: TabSessionState) = PinSource(tab.id, tab.content.url, repository.state.value.titleOf(tab), tab.contextId)

    /** Opens [url] in a new tab of [workspaceId] in the container [contextId]; returns the tab. */
    private fun openInWorkspace(url: String, workspaceId: String, contextId: String?, private: Boolean = false): String {
        val id = tabsUseCases.addTab(url, selectTab = true, contextId = contextId, private = private)
        // Private tabs are never assigned to a workspace.
        if (!private) repository.assignTab(id, workspaceId)
        return id
    }

    /**
     * Null when no workspace id is given, no such workspace exists, or it has no container.
     */
    private fun containerOf(workspaceId: String?): String? =
        repository.state.value.workspaces.firstOrNull { it.id == workspaceId }?.containerId

    override fun onTabClick(tabId: String?) {
        val tab = tab(tabId) ?: return
        // The tab is selected before zoomInOrOpen, which gets opening the tab as its callback.
        tabsUseCases.selectTab(tab.id)
        zoomInOrOpen(context, scope, tab) { clickHandler.openTab(tab.id) }
    }

    override fun onNewPrivateTab() {
        // Switches to private mode before adding the tab.
        browsingModeManager?.mode = BrowsingMode.Private
        val id = tabsUseCases.addTab(selectTab = true, private = true)
        clickHandler.openTab(id)
    }

    override fun onWorkspaceSelected(workspaceId: String?) {
        // A null id or the already active workspace changes nothing.
        workspaceId?.takeIf { it != repository.state.value.activeWorkspaceId }?.let(repository::selectWorkspace)
    }

    override fun onToggleFolder(workspaceId: String) = repository.toggleCollapsed(workspaceId)

    override fun onAccountClick() = clickHandler.onAccount()

    override fun onSettingsClick() = clickHandler.onSettings()

    override fun onSearchClick() = clickHandler.onSearch()

    /** Clears the history, the types chosen in the clear data settings and the tabs on quit ([deleteTabs]), then quits with it. */
    override fun onClearData(deleteTabs: Boolean): Set<DeleteBrowsingDataOnQuitType> {
        // History is always cleared, on top of the chosen kinds, and tabs are added when
        // deleteTabs is set. The set is returned at once while the clearing runs on scope, so
        // callers can start their animation. The activity is null when context is not one.
        val cleared = ClearData.chosen(context) + DeleteBrowsingDataOnQuitType.HISTORY +
            if (deleteTabs) setOf(DeleteBrowsingDataOnQuitType.TABS) else emptySet()
        scope.launch { ClearData.run(context.applicationContext, cleared, deleteTabs, context as? Activity) {} }
        return cleared
    }

    override fun onPinClick(item: PinnedItem) {
        // A folder tap only toggles its collapsed state.
        if (item.isFolder) return repository.toggleCollapsed(item.id)
        // A pin with an open tab behaves like a tap on that tab.
        tab(item.tabId)?.let { return onTabClick(it.id) }
        // A pin without a page URL does nothing.
        val url = item.pageUrl.ifEmpty { return }
        val workspaceId = item.workspaceId ?: repository.state.value.activeWorkspaceId
        // The container is the pin's own, falling back to its workspace's. The new tab is bound to
        // the pin before it opens.
        val id = openInWorkspace(url, workspaceId, item.containerId ?: containerOf(workspaceId))
        repository.attachPinned(item.id, id)
        clickHandler.openTab(id)
    }

    override fun onReopenClosedTab(): String? {
        // Takes the first entry of the store's closed tabs. Returns its id, or null when there are
        // none.
        val closed = store.state.closedTabs.firstOrNull() ?: return null
        reopener.show(closed)
        reopener.reopen(closed)
        return closed.id
    }

    override fun onNewTabInContainer(action: ContainerPick) {
        val contextId = when (action) {
            is ContainerPick.Container -> action.contextId
            ContainerPick.NoContainer -> null
            // A temporary pick creates a new container and uses its id.
            ContainerPick.Temporary -> TemporaryContainers.create(store, containerStorage)
        }
        clickHandler.openTab(openInWorkspace("about:blank", repository.state.value.activeWorkspaceId, contextId))
    }

    override fun onCreateContainer(name: String, color: ContainerColor, iconKey: ContainerState.Icon): String? {
        // A random UUID is used as the container id, and the name is stored trimmed.
        val contextId = UUID.randomUUID().toString()
        store.dispatch(ContainerAction.AddContainerAction(ContainerState(contextId, name.trim(), color.acColor, iconKey)))
        return contextId
    }

    override fun onCloseTab(tabId: String) = tabsUseCases.removeTab(tabId)

    override fun onDrop(workspaceId: String, selection: Selection, target: DropTarget) {
        val state = repository.state.value
        // Targets are resolved against the current repository snapshot and the open tabs.
        val targets = ActionTargets.of(state, store.state.tabs, selection)
        val itemIds = (selection.pinIds + selection.folderIds).toSet()
        val sources = targets.tabs.map(::source)
        when (target) {
            // Both unpinned and pinned tabs are offered to the essentials, along with the selected
            // pin ids.
            DropTarget.Essentials -> repository.addToEssentials(sources + targets.pinnedTabs.map(::source), settings.essentialsPerContainer.value, selection.pinIds)
            is DropTarget.IntoFolder -> repository.placePins(workspaceId, itemIds, sources, PinPlacement.Into(target.folderId))
            is DropTarget.NextToPin -> repository.placePins(workspaceId, itemIds, sources, PinPlacement.Next(target.pinId, target.after))
            is DropTarget.PinnedEdge -> repository.placePins(workspaceId, itemIds, sources, PinPlacement.Edge(target.atEnd))
            is DropTarget.SplitWith -> selection.tabIds.singleOrNull()?.let { repository.createSplit(target.tabId, it, SplitOrientation.SIDE_BY_SIDE) }
            is DropTarget.NextToTab, DropTarget.UnpinnedStart -> {
                // Selected pins are unpinned, their tabs and the loose tabs join the workspace,
                // and the tab order changes only for a drop next to a tab.
                repository.unpin(selection.pinIds)
                val tabIds = targets.tabs.map { it.id } + targets.pinnedTabs.map { it.id }
                tabIds.forEach { repository.assignTab(it, workspaceId) }
                if (target is DropTarget.NextToTab) tabsUseCases.moveTabs(tabIds, target.tabId, target.after)
            }
        }
    }

    override fun onMoveWorkspace(toIndex: Int, workspaceId: String) = repository.moveWorkspace(workspaceId, toIndex)

    override fun onMoveEssential(toIndex: Int, essentialId: String) =
        repository.moveEssential(essentialId, toIndex, settings.essentialsPerContainer.value)

    override fun onDeleteWorkspace(workspaceId: String) = repository.removeWorkspace(workspaceId)

    /** Saves a workspace: a new one when [id] is null. [subtitle] carries the container of its new tabs. */
    override fun onSaveWorkspace(
        id: String?,
        name: String,
        subtitle: String?,
        iconEmoji: String?,
        theme: WorkspaceTheme?,
        wallpaper: WorkspaceWallpaper?,
    ) {
        val icon = iconEmoji
        val look = theme ?: WorkspaceTheme.Gold
        // A new workspace gets HomeIcon when no emoji is given and Gold when no theme is given.
        // Its device value is kept from the stored workspace.
        val workspaceId = id ?: repository.addWorkspace(name, icon ?: org.mozilla.fenix.dejavu.workspaces.Workspace.HomeIcon, look)
        val workspace = repository.state.value.workspaces.firstOrNull { it.id == workspaceId } ?: return
        repository.updateWorkspace(workspaceId, name, subtitle, workspace.device, look)
        // The icon is written in a separate mutate only when it differs from the stored one.
        if (workspace.icon != icon) {
            repository.mutate({ s -> s.copy(workspaces = s.workspaces.map { if (it.id == workspaceId) it.copy(icon = icon) else it }) }, false)
        }
        wallpapers.set(workspaceId, wallpaper)
    }

    override suspend fun onDrawWallpaper(art: WallpaperArt): WorkspaceWallpaper {
        val display = context.resources.displayMetrics
        // Throws IllegalStateException when the art could not be drawn.
        return wallpapers.importArt(art, display.widthPixels, display.heightPixels) ?: error("Wallpaper art not drawn")
    }

    override suspend fun onImportWallpaper(uri: Uri): WorkspaceWallpaper {
        val display = context.resources.displayMetrics
        // Throws IllegalStateException when the picture could not be read.
        return wallpapers.importPicture(uri, display.widthPixels, display.heightPixels) ?: error("Picture not read")
    }

    override fun onDiscardWallpaper(wallpaperId: String) = wallpapers.discard(wallpaperId)

    override fun onTabAction(action: TabAction, targets: ActionTargets, tabId: String?) {
        val open = targets.openTabs
        val pinIds = targets.pins.map { it.id }.toSet()
        when (action) {
            TabAction.CLOSE -> tabsUseCases.removeTabs(open.map { it.id })
            // Each open target tab loses its engine session, the same way the sleep scheduler does
            // it.
            TabAction.SLEEP -> open.forEach { store.dispatch(EngineAction.SuspendEngineSessionAction(it.id)) }
            // The first URL is the clip's label and all URLs joined by newlines are its text.
            // Nothing happens when there is no clipboard service.
            TabAction.COPY_LINK -> context.getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(targets.urls.firstOrNull(), targets.urls.joinToString("\n")))
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an activity.
            TabAction.SHARE -> context.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, targets.urls.joinToString("\n")), null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            // Each copy stays unselected and goes into the same workspace as its original.
            TabAction.DUPLICATE -> targets.tabs.forEach { tab ->
                repository.assignTab(tabsUseCases.duplicateTab(tab, selectNewTab = false), repository.state.value.workspaceOf(tab.id))
            }
            TabAction.PIN_TO_TOP -> repository.pinTabs(targets.tabs.map(::source))
            TabAction.PIN_AS_APP -> repository.unpin(pinIds)
            TabAction.PIN_TO_ESSENTIALS -> repository.addToEssentials((targets.tabs + targets.pinnedTabs).map(::source), settings.essentialsPerContainer.value, pinIds)
            TabAction.BOOKMARK_ESSENTIAL -> repository.removeFromEssentials(pinIds, repository.state.value.activeWorkspaceId)
            TabAction.RESET_PIN -> {
                // Each pin's URL is loaded again in its open tab; pins without a URL or an open
                // tab are skipped.
                targets.pins.forEach { pin -> pin.url?.let { url -> tab(pin.tabId)?.let { store.loadIn(it.id, url) } } }
                repository.mutate({ WorkspaceRepositoryLambda16(pinIds, 0)(it) as WorkspaceState }, false)
            }
            // Replaces the single pin with its open tab's current title and URL.
            TabAction.CHANGE_PINNED_URL -> targets.pins.singleOrNull()?.let { pin ->
                tab(pin.tabId)?.let { repository.replacePin(pin.id, repository.state.value.titleOf(it), it.content.url) }
            }
            TabAction.SPLIT_VIEW, TabAction.SPLIT_SIDE_BY_SIDE, TabAction.SPLIT_TOP_AND_BOTTOM -> if (open.size == 2) {
                // Top-and-bottom only for that action; the other two split actions give side by
                // side. The two tabs keep their order.
                val orientation = if (action == TabAction.SPLIT_TOP_AND_BOTTOM) SplitOrientation.TOP_AND_BOTTOM else SplitOrientation.SIDE_BY_SIDE
                repository.createSplit(open[0].id, open[1].id, orientation)
            }
            TabAction.SYNC_PLAY -> repository.removeSplits(targets.splitTabIds)
            TabAction.IMMERSIVE -> onTabAction(TabAction.RESET_PIN, targets, tabId)
            TabAction.BOOKMARK -> scope.launch {
                // Titles come only from open tabs. A page without one, or with an empty title, is
                // saved under its URL. When two tabs share a URL, the later tab's title wins.
                val titles = targets.openTabs.associate { it.content.url to it.content.title }
                targets.urls.forEach { url ->
                    components.core.bookmarksStorage.addItem(BookmarkRoot.Mobile.id, url, titles[url].orEmpty().ifEmpty { url }, null)
                }
            }
            // These ask first: the home opens their dialogs.
            TabAction.MOVE_TO_WORKSPACE, TabAction.OPEN_IN_CONTAINER, TabAction.MOVE_TO_FOLDER,
            TabAction.NEW_FOLDER, TabAction.RENAME, TabAction.DELETE -> Unit
        }
    }

    override fun onClearUnpinned(workspaceId: String?) {
        val state = repository.state.value
        val id = workspaceId ?: state.activeWorkspaceId
        val pinned = state.pins.mapNotNullTo(HashSet()) { it.tabId }
        // Closes the non-private tabs of the workspace that no pin holds, using the active
        // workspace when none is given.
        val unpinned = store.state.tabs.filter { !it.content.private && it.id !in pinned && state.workspaceOf(it.id) == id }
        tabsUseCases.removeTabs(unpinned.map { it.id })
    }

    override fun onDownloadsClick() = clickHandler.onDownloads()

    override fun onExtensionsClick() = clickHandler.onExtensions()

    override fun onBookmarksClick() = clickHandler.onBookmarks()

    override fun onHistoryClick() = clickHandler.onHistory()

    /**
     * Sends the action's request once per targeted page, its `{url}`, `{title}`, `{container}`,
     * `{workspace}`, `{folder}` and `{date}` filled from that page, and says how it went.
     */
    override fun onCustomAction(action: CustomAction, targets: ActionTargets) {
        val state = repository.state.value
        // The same requests as the menu's: DejavuTabCommands fills the tokens.
        val requests = targets.openTabs.map { DejavuTabCommands(context, components, repository, settings, it).request(action, state) }
        scope.launch {
            val statuses = withContext(Dispatchers.IO) {
                // A request that throws gives a null status.
                requests.map { request -> runCatching { components.core.client.fetch(request).use { it.status } }.getOrNull() }
            }
            val failed = statuses.filter { it == null || it >= 400 }
            // Null statuses and statuses of 400 or more count as failures. For example, [200,
            // null, 404] gives 1 success, 2 failures and 404 as the code shown.
            val result = ActionRunResult(statuses.size - failed.size, failed.size, failed.firstOrNull { it != null })
            Toast.makeText(context, result.message(context, action, statuses.size), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOpenClipboardLink(url: String) {
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip ?: return
        // Takes the first clip item whose trimmed text has an http or https scheme. When no item
        // matches, nothing opens.
        val link = (0 until clip.itemCount).firstNotNullOfOrNull { i ->
            clip.getItemAt(i).coerceToText(context)?.toString()?.trim()?.takeIf { Uri.parse(it).scheme in setOf("http", "https") }
        } ?: return
        // The link opens in the workspace given.
        clickHandler.openTab(openInWorkspace(link, url, containerOf(url)))
    }

    override fun onClosePrivateTabs() {
        // Removes every private tab, and leaves private mode if it is on.
        store.dispatch(TabListAction.RemoveAllPrivateTabsAction)
        browsingModeManager?.takeIf { it.mode.isPrivate }?.mode = BrowsingMode.Normal
    }

    override fun onChangeContainer(targets: ActionTargets, pick: ContainerPick) {
        val contextId = when (pick) {
            is ContainerPick.Container -> pick.contextId
            ContainerPick.NoContainer -> null
            ContainerPick.Temporary -> TemporaryContainers.create(store, containerStorage)
        }
        val pinIds = (targets.pins + targets.folderPins).map { it.id }.toSet()
        // Pins inside selected folders change container too.
        repository.mutate({ s -> s.copy(pins = s.pins.map { if (it.id in pinIds) it.copy(containerId = contextId) else it }) }, false)
        // A tab can't change its container: its page opens again in the new one, in its place.
        targets.openTabs.filter { it.contextId != contextId }.forEach { old ->
            val id = tabsUseCases.addTab(old.content.url, selectTab = false, contextId = contextId, title = old.content.title)
            // The repository moves the old tab's bindings to the new id before the old tab is
            // removed. Tabs already in that container are left as they are.
            repository.mutate({ s -> s.rebindTab(old.id, id) }, false)
            tabsUseCases.removeTab(old.id)
        }
    }

    override fun onCreateFolder(workspaceId: String, parentId: String?, name: String, targets: ActionTargets) =
        repository.createFolder(workspaceId, parentId, name, (targets.pins + targets.folders).map { it.id }.toSet(), targets.tabs.map(::source))

    override fun onDeleteItems(targets: ActionTargets) {
        val state = repository.state.value
        val ids = (targets.pins + targets.folders).map { it.id }.toSet()
        // below holds the selected items and all their descendants. After the items are removed,
        // the tabs of those pins and the selected unpinned tabs are closed.
        val below = ids.flatMapTo(HashSet(ids)) { state.descendantIds(it) }
        val tabIds = state.pins.filter { it.id in below }.mapNotNull { it.tabId } + targets.tabs.map { it.id }
        repository.removeItems(ids)
        tabsUseCases.removeTabs(tabIds)
    }

    override fun onManageContainers() = clickHandler.onManageContainers()

    override fun onMoveToFolder(workspaceId: String, folderId: String?, targets: ActionTargets) {
        val itemIds = (targets.pins + targets.folders).map { it.id }.toSet()
        // Without a folder the items go to the end of the pinned edge.
        val placement = folderId?.let { PinPlacement.Into(it) } ?: PinPlacement.Edge(true)
        repository.placePins(workspaceId, itemIds, targets.tabs.map(::source), placement)
    }

    override fun onMoveToWorkspace(workspaceId: String, targets: ActionTargets) {
        val state = repository.state.value
        val ids = (targets.pins + targets.folders).map { it.id }.toSet()
        // Selected items leave their parent and the essentials. Their descendants only change
        // workspace, so they stay under their folders.
        val moved = ids.flatMapTo(HashSet(ids)) { state.descendantIds(it) }
        repository.mutate({ s ->
            s.copy(
                pins = s.pins.map { pin ->
                    when {
                        pin.id in ids -> pin.copy(workspaceId = workspaceId, parentId = null, essential = false)
                        pin.id in moved -> pin.copy(workspaceId = workspaceId)
                        else -> pin
                    }
                },
            )
        }, false)
        targets.tabs.forEach { repository.assignTab(it.id, workspaceId) }
    }

    override fun onRenameFolder(folderId: String, newName: String) = repository.renameItem(folderId, newName)

    override fun onRenameTab(pinId: String?, tabId: String?, title: String) {
        when {
            pinId != null -> repository.renameTab(pinId, title)
            // A blank title removes the unpinned tab's custom title. When neither id is given,
            // nothing changes.
            tabId != null -> repository.mutate({ s -> s.copy(tabTitles = if (title.isBlank()) s.tabTitles - tabId else s.tabTitles + (tabId to title)) }, false)
        }
    }
}

package org.mozilla.fenix.dejavu.home

import android.net.Uri
import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.settings.deletebrowsingdata.DeleteBrowsingDataOnQuitType

/**
 * Callbacks for all user actions on the Dejavu Home screen.
 */
interface DejavuHomeInteractor : TabEditor {

    /** Open a tab. */
    fun onTabClick(tabId: String?)

    /** Open a new private tab. */
    fun onNewPrivateTab()

    /** Select a workspace. */
    fun onWorkspaceSelected(workspaceId: String?)

    /** Collapse or expand a folder group. */
    fun onToggleFolder(workspaceId: String)

    /** Account page */
    fun onAccountClick()

    /** Settings page */
    fun onSettingsClick()

    /** Search */
    fun onSearchClick()

    /** Clear browsing data and return the data types that were cleared. */
    fun onClearData(deleteTabs: Boolean): Set<DeleteBrowsingDataOnQuitType>

    /**
     * Open a pinned item.
     */
    fun onPinClick(item: PinnedItem)

    /**
     * Reopen the last closed tab. Returns the restored tab ID.
     */
    fun onReopenClosedTab(): String?

    /**
     * Open a new tab in the picked container
     */
    fun onNewTabInContainer(action: ContainerPick)

    /**
     * Create a container.
     */
    fun onCreateContainer(
        name: String,
        color: ContainerColor,
        iconKey: ContainerState.Icon,
    ): String?

    /**
     * Close a tab
     */
    fun onCloseTab(tabId: String)

    /**
     * Drop the dragged selection on a target of the workspace [workspaceId]'s page
     */
    fun onDrop(
        workspaceId: String,
        selection: Selection,
        target: DropTarget,
    )

    /**
     * Move a workspace to a new position
     */
    fun onMoveWorkspace(toIndex: Int, workspaceId: String)
    /**
     * Moves an essential to position toIndex, taking the same arguments as onMoveWorkspace.
     */
    fun onMoveEssential(toIndex: Int, essentialId: String)

    /**
     * Delete a workspace
     */
    fun onDeleteWorkspace(workspaceId: String)

    /**
     * Save a workspace
     */
    fun onSaveWorkspace(
        id: String?,
        name: String,
        subtitle: String?,
        iconEmoji: String?,
        theme: WorkspaceTheme?,
        wallpaper: WorkspaceWallpaper?,
    )

    /**
     * Suspends, so it must be called from a coroutine. Returns the wallpaper made from art.
     */
    suspend fun onDrawWallpaper(art: WallpaperArt): WorkspaceWallpaper
    /**
     * Suspends, so it must be called from a coroutine. Returns a wallpaper built from the content
     * at uri.
     */
    suspend fun onImportWallpaper(uri: Uri): WorkspaceWallpaper
    /**
     * Not suspending, unlike the draw and import calls above, so it can be called from any click
     * handler.
     */
    fun onDiscardWallpaper(wallpaperId: String)

    /**
     * Perform an action on the given targets
     */
    fun onTabAction(action: TabAction, targets: ActionTargets, tabId: String?)

    /**
     * Clear unpinned items
     */
    fun onClearUnpinned(workspaceId: String?)

    /**
     * Open downloads
     */
    fun onDownloadsClick()

    /**
     * Open extensions
     */
    fun onExtensionsClick()

    /**
     * Open bookmarks
     */
    fun onBookmarksClick()

    /**
     * Open history
     */
    fun onHistoryClick()

    /**
     * Run a custom action on the given targets
     */
    fun onCustomAction(action: CustomAction, targets: ActionTargets)

    /**
     * Open a link from the clipboard
     */
    fun onOpenClipboardLink(url: String)

    /** Close every private tab. */
    fun onClosePrivateTabs()
}

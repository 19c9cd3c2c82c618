package org.mozilla.fenix.dejavu

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import mozilla.components.browser.state.state.SessionState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.TemporaryContainers
import org.mozilla.fenix.dejavu.home.pageUrl
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

/**
 * Reopen a closed pin as a fresh tab. Returns the new tab's id, or null if the
 * pin has no URL or its URL is not a web URL. For a non-web URL the user is
 * asked first, and [onOpened] receives the new tab's id if they confirm.
 */
fun openClosedPin(context: Context, item: PinnedItem, selectTab: Boolean, onOpened: (String) -> Unit): String? {
    // An empty URL is treated like a missing one, so nothing opens and no dialog is shown.
    val url = item.pageUrl.takeIf { it.isNotEmpty() } ?: return null
    // Only http and https URLs open directly. Any other scheme goes through the confirmation
    // dialog.
    val isWebUrl = url.startsWith("https://") || url.startsWith("http://")
    return if (isWebUrl) {
        openPin(context, item, url, selectTab)
    } else {
        // The message shows at most 200 characters of the URL, with an ellipsis added when it is
        // cut.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dejavu_open_non_web_pin_title)
            .setMessage(context.getString(R.string.dejavu_open_non_web_pin_message, url.take(200) + if (url.length > 200) "…" else ""))
            .setNegativeButton(R.string.dejavu_cancel, null)
            .setPositiveButton(R.string.dejavu_open) { _, _ ->
                onOpened(openPin(context, item, url, selectTab))
            }
            .show()
        // Returns null at once. The tab id reaches onOpened only after the user confirms.
        null
    }
}

/**
 * Adds the tab without starting a load, in the pin's container or its replacement, titled with
 * openTitle when set, and then binds the pin to the new tab.
 */
fun openPin(context: Context, item: PinnedItem, url: String, selectTab: Boolean): String {
    val store = context.components.core.store
    val useCase = context.components.useCases.tabsUseCases.addTab
    val smartTitle = item.openTitle ?: item.title
    val tabId = useCase.invoke(
        url = url,
        selectTab = selectTab,
        startLoading = false,
        contextId = TemporaryContainers.orReplacement(
            item.containerId,
            store,
            DejavuContainerStorage.get(context),
            DejavuSettings.get(context).temporaryContainersByDefault.value,
        ),
        title = smartTitle,
        source = SessionState.Source.Internal.None,
    )
    // Binding needs the id returned by the add, so it has to come after it.
    WorkspaceRepository.get(context).attachPinned(item.id, tabId)
    return tabId
}

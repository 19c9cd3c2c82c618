/*
 * Builds the page-info menu body for the selected tab. It observes the browser store, the
 * workspace repository and container storage, derives a PageInfo summary, and passes it with click
 * handlers to PageInfoContent. Move-to-workspace and open-in-container clicks only set
 * actionState. A non-null action then shows ShownTabActionDialog, and dismissing that dialog
 * resets the action to null. Nothing is drawn when there is no menu closer or no selected tab.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import kotlin.Unit
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.SecurityInfo
import mozilla.components.lib.state.ext.observeAsComposableState
import mozilla.components.support.utils.CertificateUtils
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.home.titleOf
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

internal class PageInfoMenuContentLambda(
    private val controller: NavController,
    private val store: MenuStore,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val components = org.mozilla.fenix.components.components
        // Without a menu closer nothing renders, because the copy-link and reload handlers need
        // one to close the menu.
        val closer = LocalMenuCloser.current ?: return
        // Remember makes the repository lookup through readOnMainThread happen once when this
        // enters composition, not on every recomposition.
        val repository = remember {
            readOnMainThread(components) { WorkspaceRepository.get(context) }
        }
        val storage = remember { DejavuContainerStorage.get(context) }

        val selectedTab = components.core.store.observeAsComposableState { it.selectedTab }
        val containerStates = components.core.store.observeAsComposableState { it.containers }
        val workspaceState = repository.state.collectAsState()
        val containerRecords = storage.records.collectAsState()
        val actionState: MutableState<TabAction?> = remember { mutableStateOf(null) }
        val tab = selectedTab.value ?: return
        val workspaces = workspaceState.value
        val containers = containerRecords.value.orEmpty()
        // Container states are asserted non-null, so a null map would throw NullPointerException
        // here.
        val contexts = containerStates.value!!
        val sessionId = tab.id
        val content = tab.content
        val url = content.url
        // Only http and https URLs count as web pages. An about: or file: URL gets isHttp false,
        // which hides both the security state and the issuer.
        val isHttp = url.startsWith("http://") || url.startsWith("https://")
        val isPrivate = content.private
        val securityInfo = content.securityInfo
        // A pin's workspace takes precedence over the ordinary tab-to-workspace mapping.
        val workspaceId = workspaces.pinOf(sessionId)?.workspaceId ?: workspaces.workspaceOf(sessionId)
        // Private tabs never show a workspace, even when one is mapped.
        val workspace = workspaces.workspaces.firstOrNull { it.id == workspaceId }?.takeUnless { isPrivate }
        val titleOf = workspaces.titleOf(tab)
        // Security state is only shown for web pages with a known security info.
        val secure = securityInfo.isSecure.takeIf { isHttp && securityInfo != SecurityInfo.Unknown }
        // The issuer prefers the organization in the certificate's issuer DN and falls back to
        // securityInfo.issuer. It is dropped for insecure, blank or non-http(s) pages.
        val issuer = (
            CertificateUtils.distinguishedNameOrganization(securityInfo.certificate?.issuerDN?.name)
                ?: securityInfo.issuer
            )
            .takeIf { securityInfo.isSecure && it.isNotBlank() }
            ?.takeIf { isHttp }
        // The count is null when protection is off or ignored for this tab, so 0 means protection
        // is on and nothing was blocked.
        val blockedTrackers = tab.trackingProtection
            .takeIf { it.enabled && it.ignoredOnTrackingProtection.not() }
            ?.let { it.blockedTrackers.size }

        // Prefer the stored container record, else fall back to the browser's container state.
        val contextId = tab.contextId?.takeUnless { isPrivate }
        val container = if (contextId != null) {
            val record = containers.firstOrNull { it.contextId == contextId }
            if (record != null) {
                PageContainer(record.name, record.color, record.icon, record.showsAsTemporary)
            } else {
                // With no stored record, the browser's state is used. If that is missing too, the
                // raw contextId becomes the name, with gray color, a circle icon and temporary
                // false. Gray is also used when the color cannot be mapped.
                val containerState = contexts[contextId]
                PageContainer(
                    containerState?.name ?: contextId,
                    containerState?.let { ContainerColor.fromAcColor(it.color) ?: ContainerColor.GRAY }
                        ?: ContainerColor.GRAY,
                    containerState?.icon ?: ContainerState.Icon.CIRCLE,
                    false,
                )
            }
        } else {
            null
        }
        // This is the workspace's own container, looked up from workspace.containerId and separate
        // from the tab's container above.
        val containerRecord = workspace?.containerId?.let { containerId ->
            containers.firstOrNull { it.contextId == containerId }
        }

        // The flag after containerRecord is true only for non-private tabs outside the device
        // workspace. For the marks, a pin gives ESSENTIAL or PINNED, and listOfNotNull drops every
        // absent mark.
        val info = PageInfo(
            titleOf,
            url,
            isHttp,
            secure,
            issuer,
            blockedTrackers,
            isPrivate,
            container,
            workspace,
            containerRecord,
            isPrivate.not() && workspaces.isDeviceWorkspace(workspaceId).not(),
            listOfNotNull(
                workspaces.pinOf(sessionId)?.essential?.let { essential ->
                    if (essential) PageMark.ESSENTIAL else PageMark.PINNED
                },
                PageMark.SPLIT_VIEW.takeIf { workspaces.splitOf(sessionId) != null },
                PageMark.DESKTOP_SITE.takeIf { content.desktopMode },
                PageMark.READER_VIEW.takeIf { tab.readerState.active },
                PageMark.TRANSLATED.takeIf { tab.translationsState.isTranslated },
            ),
        )

        // The dialog is composed alongside the content while an action is pending, and its dismiss
        // callback clears the action.
        actionState.value?.let { action ->
            ShownTabActionDialog(action, tab, controller) {
                actionState.value = null
            }
        }

        // The last two handlers capture only actionState, which is itself remembered, so remember
        // without keys keeps one instance of each.
        PageInfoContent(
            info,
            remember(context, controller, tab, closer) { PageInfoCopyLinkLambda(context, controller, tab, closer) },
            remember(closer, store) { PageInfoCloseLambda(closer, store) },
            remember(components, controller, tab) { OpenSiteDetailsClick(components, controller, tab) },
            remember { { actionState.value = TabAction.MOVE_TO_WORKSPACE } },
            remember { { actionState.value = TabAction.OPEN_IN_CONTAINER } },
        )
    }
}

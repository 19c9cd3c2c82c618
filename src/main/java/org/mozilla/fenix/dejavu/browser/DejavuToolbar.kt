package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.compose.material3.ColorScheme
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarMenuButton
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.reopenInContainer
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.components

/** Looks and menus of the browser's toolbar. */
object DejavuToolbar {
    /** [scheme] with see-through surfaces, for bars drawn over the page. */
    fun glass(scheme: ColorScheme): ColorScheme = scheme.copy(
        surface = scheme.surface.copy(alpha = 0.85f),
        surfaceContainerHigh = scheme.surfaceContainerHigh.copy(alpha = 0.85f),
    )

    /**
     * The container button's menu: no container and every kept container other than [contextId],
     * the selected tab's one; choosing one reopens that tab in it.
     */
    fun containerMenu(context: Context, contextId: String?): List<BrowserToolbarMenuButton> {
        val components = context.components
        val choices = listOf<Pair<String?, String>>(null to context.getString(R.string.dejavu_workspace_no_container)) +
            DejavuContainerStorage.get(context).records.value.orEmpty().filterNot { it.showsAsTemporary }.map { it.contextId to it.name }
        return choices.filter { it.first != contextId }.map { (id, name) ->
            BrowserToolbarMenuButton(name) {
                val tab = components.core.store.state.selectedTab ?: return@BrowserToolbarMenuButton
                reopenInContainer(components, tab, id, WorkspaceRepository.instance, true, true)
            }
        }
    }
}

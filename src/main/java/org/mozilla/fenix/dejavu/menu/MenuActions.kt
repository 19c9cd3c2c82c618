/*
 * Gathers what the More menu's entries act on, and sends menu-store actions through the optional
 * closer so that the sheet closes around each dispatch.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.navigation.NavController
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

// Services and state that the More menu's entries act on.
class MenuActions(
    val context: Context,
    components: Components,
    val menuStore: MenuStore,
    repository: WorkspaceRepository,
    settings: DejavuSettings,
    val tab: TabSessionState,
    val navController: NavController,
    val dismiss: () -> Unit,
    val closer: MenuCloser?,
) {
    /**
     * Created once per instance from the shown tab, so every command here acts on that tab.
     */
    val commands: DejavuTabCommands = DejavuTabCommands(context, components, repository, settings, tab)

    fun dispatch(action: MenuAction) {
        if (closer != null) {
            // The dispatch runs inside closeBy, which lets the closer close the sheet around it.
            closer.closeBy { menuStore.dispatch(action) }
        } else {
            // Without a closer, the action goes straight to the store and nothing closes first.
            menuStore.dispatch(action)
        }
    }
}

/*
 * Renders MoreMenu from values fixed at construction: the entry list, the menu state, the
 * extensions and the full-height flag, plus callbacks for opening, picking a tab, sharing and
 * closing. All eight are passed by position, and onOpen, onShare and onClose share one type, so a
 * reordering would still compile.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import java.util.ArrayList
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class MoreMenuWrapper(
    private val items: ArrayList<MoreMenuEntry>,
    private val state: MoreMenuState,
    private val extensions: List<WebExtensionMenuItem>,
    private val fullHeight: Boolean,
    private val onOpen: () -> Unit,
    private val onTab: (TabSessionState) -> Unit,
    private val onShare: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MoreMenu(
            items,
            state,
            extensions,
            fullHeight,
            onOpen,
            onTab,
            onShare,
            onClose,
        )
    }
}

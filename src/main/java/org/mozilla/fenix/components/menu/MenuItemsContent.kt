/*
 * Draws the provider rows and the extensions drawer inside whichever menu container calls it. Each
 * row reads its provider's current item from itemFlow, so the row redraws when that item changes.
 */
package org.mozilla.fenix.components.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.text.Text
import mozilla.components.compose.menu.data.StandardMenuItem
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.discover.newDot
import org.mozilla.fenix.dejavu.menu.ExtensionsDrawer
import org.mozilla.fenix.dejavu.menu.LocalMenuCloser

/**
 * The items of [providers], one row each, then the extensions' page actions that [menuStore] lists. A tap sends the item's event to [menuStore] the way
 * MenuActions.dispatch does: through the panel's closer when the menu floats in one.
 */
@Composable
fun MenuItemsContent(providers: List<MenuItemProvider>, menuStore: MenuStore) {
    // The closer is null when the menu is not inside a floating panel.
    val closer = LocalMenuCloser.current
    providers.forEach { provider ->
        val item = provider.itemFlow.collectAsState().value as? StandardMenuItem ?: return@forEach
        // Providers must send MenuAction events; any other event type makes this cast throw.
        val action = item.event as MenuAction
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // With a closer, the dispatch is handed to closeBy rather than run directly.
                    if (closer != null) closer.closeBy { menuStore.dispatch(action) } else menuStore.dispatch(action)
                }
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No icon is drawn when startIcon is null. When hasBadge is set, the icon carries a
            // new dot.
            item.startIcon?.let { Icon(painterResource(it.drawableResId), contentDescription = null, Modifier.newDot(it.hasBadge)) }
            // The label must be a Text.Resource, or this cast throws.
            Text(stringResource((item.label as Text.Resource).id))
        }
    }
    // The extension page actions are observed from the store's state. The drawer appears only when
    // there is at least one.
    val extensions = menuStore.observeAsComposableState { it.extensionMenuState.browserWebExtensionMenuItem }.value
    if (extensions.isNotEmpty()) {
        // This expansion state is kept locally, not in the store's isMoreMenuExpanded. It starts
        // collapsed each time the drawer enters composition.
        val expanded = remember { mutableStateOf(false) }
        ExtensionsDrawer(extensions, expanded.value, { expanded.value = true }, { expanded.value = false })
    }
}

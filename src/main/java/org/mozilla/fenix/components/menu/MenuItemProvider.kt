package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.StateFlow
import mozilla.components.compose.menu.data.MenuItem
import mozilla.components.compose.menu.store.MenuEvent

/** Gives the menu one item, kept current, and carries out the events that the item sends. */
interface MenuItemProvider {
    val itemFlow: StateFlow<MenuItem>

    fun handles(event: MenuEvent): Boolean

    fun onEvent(event: MenuEvent, host: DefaultMenuHost)
}

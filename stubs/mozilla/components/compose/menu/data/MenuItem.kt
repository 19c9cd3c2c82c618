// Stand-in for the components library's compose menu: the data of a menu item.
package mozilla.components.compose.menu.data

import mozilla.components.compose.base.text.Text
import mozilla.components.compose.menu.store.MenuEvent
import mozilla.components.compose.menu.ui.MenuItemIconRes

interface MenuItem

/** An item with a label and a start icon that sends [event] when tapped. */
data class StandardMenuItem(
    val label: Text,
    val event: MenuEvent,
    val startIcon: MenuItemIconRes? = null,
) : MenuItem

// Stand-in for the components library's compose browser-toolbar action row: draws toolbar buttons.
package mozilla.components.compose.browser.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.drawable.toBitmap
import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarMenu

/** Draws [actions] in a row; a tap sends a button's event to [onInteraction] or opens its menu. */
@Composable
fun ActionContainer(actions: List<Action>, onInteraction: (BrowserToolbarEvent) -> Unit) {
    Row {
        actions.forEach { action ->
            val menuShown = remember { mutableStateOf(false) }
            Box {
                IconButton(onClick = {
                    when (val onClick = action.onClick) {
                        is BrowserToolbarEvent -> onInteraction(onClick)
                        is BrowserToolbarMenu -> menuShown.value = true
                    }
                }) {
                    val highlight = if (action.highlighted()) MaterialTheme.colorScheme.primary else LocalContentColor.current
                    when (action) {
                        is Action.ActionButton -> Icon(
                            BitmapPainter(remember(action.drawable) { action.drawable.toBitmap().asImageBitmap() }),
                            action.contentDescription,
                            tint = if (action.shouldTint) highlight else Color.Unspecified,
                        )
                        is Action.ActionButtonRes -> Icon(
                            painterResource(action.drawableResId),
                            stringResource(action.contentDescription),
                            tint = highlight,
                        )
                    }
                }
                val menu = action.onClick as? BrowserToolbarMenu
                if (menu != null) {
                    DropdownMenu(menuShown.value, { menuShown.value = false }) {
                        menu.items().forEach { item ->
                            DropdownMenuItem(
                                text = { Text(item.text) },
                                onClick = {
                                    menuShown.value = false
                                    item.onClick()
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

private fun Action.highlighted() = when (this) {
    is Action.ActionButton -> highlighted
    is Action.ActionButtonRes -> highlighted
}

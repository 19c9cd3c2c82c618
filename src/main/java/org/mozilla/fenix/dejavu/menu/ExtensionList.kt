/*
 * Compose rows for extensions' page actions: ExtensionsDrawer shows a header row that flips
 * between opening and closing, and an animated list below it. Each list entry, when tapped, runs
 * the extension's own handler before the caller's shared callback. Whether the drawer is expanded
 * is held by the caller and passed in, not kept here.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

/** One extension's page action, by its label. */
@Composable
fun ExtensionRow(item: WebExtensionMenuItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the label
        // beside it.
        Icon(painterResource(R.drawable.mozac_ic_extension_24), contentDescription = null)
        Text(item.label)
    }
}

/** The extensions' page actions; tapping the list calls [onClick]. */
@Composable
fun ExtensionList(extensions: List<WebExtensionMenuItem>, onClick: () -> Unit) {
    Column {
        // An empty list renders an empty column, with no placeholder.
        extensions.forEach { item ->
            Column(
                Modifier.clickable {
                    // The extension's action runs first, and the shared callback such as closing
                    // the menu follows it.
                    item.onClick()
                    onClick()
                },
            ) { ExtensionRow(item) }
        }
    }
}

/** The "Extensions" row; it opens ([onOpen]) or closes ([onClose]) the list below it. */
@Composable
fun ExtensionsDrawer(
    extensions: List<WebExtensionMenuItem>,
    expanded: Boolean,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    Column {
        // The click handler is picked from expanded at composition, so a tap calls onClose when
        // open and onOpen when closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = if (expanded) onClose else onOpen)
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(R.drawable.mozac_ic_extension_24), contentDescription = null)
            // Weight 1 lets the label take the spare width and pushes the chevron to the end.
            Text(stringResource(R.string.dejavu_extensions), Modifier.weight(1f))
            // The chevron points up while the list is open and down while it is closed.
            Icon(
                painterResource(if (expanded) R.drawable.mozac_ic_chevron_up_24 else R.drawable.mozac_ic_chevron_down_24),
                contentDescription = null,
            )
        }
        // The list animates in and out with expanded, and onClose is handed to its content.
        AnimatedVisibility(visible = expanded, content = ExtensionListVisibility(extensions, onClose))
    }
}

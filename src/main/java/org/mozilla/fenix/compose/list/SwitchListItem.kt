/*
 * Makes a switch row in which the whole row is the toggle target. The Switch itself gets no change
 * handler, so taps go to the row's toggleable, which reports the flipped value through both
 * callbacks.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A list item with a label, an optional description and a switch, before the text or (with
 * [showSwitchAfter]) after it. A tap anywhere on the row flips the switch; [onClick] or
 * [onCheckedChange] is told the new state.
 */
@Composable
fun SwitchListItem(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    maxLabelLines: Int = 1,
    maxDescriptionLines: Int = 2,
    showSwitchAfter: Boolean = false,
    enabled: Boolean = true,
    onClick: ((Boolean) -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // onClick runs before onCheckedChange, and either may be null. With both null, a tap shows no
    // change until the caller passes a new checked value.
    val change: (Boolean) -> Unit = { onClick?.invoke(it); onCheckedChange?.invoke(it) }
    // The padding comes after toggleable, so it lies inside the tappable area.
    Row(
        modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = change)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Exactly one of the two Switch lines draws, chosen by showSwitchAfter.
        if (!showSwitchAfter) Switch(checked = checked, onCheckedChange = null, enabled = enabled)
        Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge, maxLines = maxLabelLines)
            // Unlike the icon rows, an empty description still gets its own line; only null hides
            // it.
            if (description != null) {
                Text(
                    description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = maxDescriptionLines,
                )
            }
        }
        if (showSwitchAfter) Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

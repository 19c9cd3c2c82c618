package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.theme.defaultTypography

/**
 * One selectable row in a single-choice list — a radio plus a label, described by the whole row
 * so it reads as one choice to a screen reader rather than a disconnected radio and its text.
 * [content], when given, is drawn between the radio and the label.
 */
@Composable
internal fun SettingsChoiceRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    leading: (@Composable () -> Unit)? = null,
) {
    // The whole row is the selectable target with the radio role. The RadioButton gets a null
    // onClick, so it is not a second click target and a tap anywhere on the row selects it.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton,
            )
            .padding(start = 8.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The radio owns just its 48dp leading spot, followed by a fixed 16dp gap.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.width(48.dp),
        )
        Spacer(Modifier.width(16.dp))
        // The extra 12dp gap is added only with content, so rows without content keep their labels
        // at the same offset.
        if (leading != null) {
            leading()
            Spacer(Modifier.width(12.dp))
        }
        // The 12dp vertical padding lets a label that wraps grow the row past its 48dp minimum.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(vertical = 12.dp),
        )
    }
}

/**
 * A section heading. It carries the heading role so TalkBack's heading-jump navigation finds
 * the divisions between a screen's groups of rows.
 */
@Composable
internal fun SettingsHeader(
    label: String,
    modifier: Modifier = Modifier,
) {
    // The 72dp start matches a choice row's 8dp padding, 48dp radio and 16dp gap. This lines
    // header text up with labels in choice rows that have no content.
    Text(
        text = label,
        style = defaultTypography.headline8,
        color = MaterialTheme.colorScheme.primary,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(start = 72.dp, end = 16.dp)
            .semantics(mergeDescendants = false) { heading() },
    )
}

/** One line of explanatory text for a list. */
@Composable
internal fun SettingsHint(
    label: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = label,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = modifier.padding(16.dp),
    )
}

// Stand-in for the components library's selectable chip: a material3 filter chip labelled [text].
package mozilla.components.compose.base

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SelectableChip(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    selectableChipColors: SelectableChipColors = FilterChipDefaults.filterChipColors(),
    onClick: () -> Unit,
) {
    FilterChip(isSelected, onClick, { Text(text) }, modifier, colors = selectableChipColors)
}

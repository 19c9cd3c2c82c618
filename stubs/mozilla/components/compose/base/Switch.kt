// Stand-in for the components library's switch: a material3 switch.
package mozilla.components.compose.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    androidx.compose.material3.Switch(checked, onCheckedChange, modifier, enabled = enabled)
}

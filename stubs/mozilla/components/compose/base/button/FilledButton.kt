// Stand-in for the components library's filled button: a material3 button with an optional leading icon.
package mozilla.components.compose.base.button

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    onClick: () -> Unit,
) = Button(onClick = onClick, modifier = modifier) {
    leadingIcon?.let { Icon(it, contentDescription = null, modifier = Modifier.padding(end = 8.dp)) }
    Text(text)
}

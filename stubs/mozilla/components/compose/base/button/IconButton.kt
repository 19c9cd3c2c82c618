// Stand-in for the components library's icon button: a material3 icon button whose content is
// described by [contentDescription].
package mozilla.components.compose.base.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun IconButton(
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = androidx.compose.material3.IconButton(
    onClick = onClick,
    modifier = modifier.semantics { contentDescription?.let { this.contentDescription = it } },
    content = content,
)

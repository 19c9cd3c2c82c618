// Stand-in for the components library's compose icon button: a plain material3 IconButton whose
// content is described by [contentDescription].
package mozilla.components.compose.base.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun IconButton(onClick: () -> Unit, contentDescription: String?, content: @Composable () -> Unit) {
    androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = Modifier.semantics { if (contentDescription != null) this.contentDescription = contentDescription },
        content = content,
    )
}

package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.NoContainerIcon

/** Centered box at the standard row-leading size; shows the no-icon glyph when the label is empty, then the content. */
@Composable
internal fun WorkspaceIconBox(label: String, content: @Composable () -> Unit) {
    // Box draws children in order, so content paints over the no-icon glyph when both appear.
    Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.Center) {
        // Non-empty labels get no glyph here and rely only on content.
        if (label.isEmpty()) {
            NoContainerIcon(Modifier, 24.dp, R.string.dejavu_no_icon)
        }
        content()
    }
}

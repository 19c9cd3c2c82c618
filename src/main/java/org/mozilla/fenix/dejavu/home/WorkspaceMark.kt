package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.workspaces.Workspace

/** The workspace's glyph, or without one a dot in the colour of its container [record]. */
@Composable
fun WorkspaceMark(workspace: Workspace, record: ContainerRecord?) {
    val glyph = workspaceIconText(workspace.icon)
    if (glyph != null) {
        Text(glyph, fontSize = 18.sp)
    } else {
        Box(Modifier.size(10.dp).clip(CircleShape).background(record?.color?.let { Color(it.argb) } ?: MaterialTheme.colorScheme.onSurface))
    }
}

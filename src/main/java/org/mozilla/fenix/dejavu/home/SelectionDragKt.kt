/*
 * Draws a narrow vertical strip for one workspace at a panel edge: a chevron pointing left or
 * right, above either the workspace's icon text or, when that text is null, a small dot in the
 * container record's colour. The caller supplies placement through the modifier, and the selected
 * flag switches the background between the primary container colour and a slightly translucent
 * surface colour.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mozilla.components.ui.icons.R
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * Edge strip with a chevron and the workspace icon, or the container colour dot as
 * fallback; highlighted when selected.
 */
@Composable
fun SideStrip(
    workspace: Workspace,
    record: ContainerRecord?,
    selected: Boolean,
    pointsRight: Boolean,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(20.dp)
    // The clip comes before the background in the chain so the fill follows the 20 dp rounded
    // shape; reversing them would paint square corners.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 2.dp, vertical = 8.dp)
            .width(40.dp)
            .clip(shape)
            .background(
                if (selected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    // With alpha 0.92 an unselected strip lets a little of what lies beneath show
                    // through.
                    MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.92f)
                },
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One right-pointing drawable serves both directions: when pointsRight is false, scaleX of
        // -1 mirrors it at draw time without changing its measured size.
        Icon(
            painter = painterResource(R.drawable.mozac_ic_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp).graphicsLayer { scaleX = if (pointsRight) 1f else -1f },
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.size(8.dp))
        // A null result here selects the colour-dot fallback below.
        val emoji = workspaceIconText(workspace.icon)
        if (emoji != null) {
            Text(emoji, fontSize = 17.sp)
        } else {
            // When record is null, the dot falls back to the onSurface colour, so the strip always
            // shows some marker.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(
                        record?.color?.let { Color(it.argb) }
                            ?: MaterialTheme.colorScheme.onSurface,
                    ),
            )
        }
    }
}

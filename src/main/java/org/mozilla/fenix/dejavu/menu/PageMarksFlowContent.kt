/*
 * Draws a list of page marks as pill-shaped chips, each holding an icon and a label taken from
 * resources. No wrapping container is created, so the chips are emitted straight into whatever
 * layout invokes the lambda. That parent layout decides how the chips wrap, line up and space out.
 * An empty list draws nothing.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class PageMarksFlowContent(
    private val marks: List<PageMark>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each mark gives one Row. Clipping to CircleShape before the background rounds the chip's
        // ends fully, and the padding is uneven (10dp start, 12dp end) to balance the icon against
        // the text.
        marks.forEach { mark ->
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RectangleShape)
                    .padding(start = 10.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // mark.icon must be a drawable id and mark.label a string id. The icon is
                // decorative because its description is null, so the label alone carries the
                // mark's meaning.
                Icon(
                    painter = painterResource(mark.icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // A fixed 6dp gap keeps the label apart from the 16dp icon.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(mark.label),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

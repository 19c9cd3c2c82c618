package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Corner treatment for one row when a settings list is grouped into a "card". A row rounds
 * its own outer corners only where it touches the top or bottom of a group of [count] rows;
 * interior corners stay nearly square, visually joining adjacent rows into one card. A one-row
 * "group" rounds all four corners instead.
 */
@Composable
internal fun settingsCard(
    index: Int,
    count: Int,
): Modifier {
    val isFirst = index == 0
    val isLast = index == count - 1
    val bigRadius = 24.dp
    val smallRadius = 6.dp
    // With count 3, row 0 gets 24dp top and 6dp bottom corners, row 1 gets 6dp all round, and row
    // 2 gets 6dp top and 24dp bottom. With count 1, row 0 is both first and last.
    val startRadius = if (isFirst) bigRadius else smallRadius
    val endRadius = if (isLast) bigRadius else smallRadius
    // Rows in a group are 2dp apart, and 8dp follows only the last row.
    val topPadding = if (isFirst) 0.dp else 2.dp
    val bottomPadding = if (isLast) 8.dp else 0.dp
    // Padding is applied before clip and background, so the gaps stay unpainted.
    return Modifier
        .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = bottomPadding)
        .clip(
            RoundedCornerShape(
                topStart = startRadius,
                topEnd = startRadius,
                bottomEnd = endRadius,
                bottomStart = endRadius,
            ),
        )
        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
}

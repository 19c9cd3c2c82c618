/*
 * Widens a child's layout past its parent's edges, and draws the media-playing audio icon. The two
 * are independent: bleedWide measures the child 48dp wider yet reports the narrower width, and
 * MediaPlayingIcon is a padded, surface-tinted Icon.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import mozilla.components.ui.icons.R as iconsR

/** Measures the content 48dp wider than offered and centers it, so it runs past both edges. */
internal val bleedWide: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val bleed = 48.dp.roundToPx()
    val placeable = measurable.measure(
        constraints.copy(
            minWidth = constraints.minWidth + bleed,
            maxWidth = constraints.maxWidth + bleed,
        ),
    )
    layout(placeable.width - bleed, placeable.height) {
        // The layout reports the child's width minus the bleed, so shifting left by half centers
        // it. For example, with bleed 48px and max width 300, the child measures up to 348, the
        // layout reports 300, and x = -24 puts 24px past each edge.
        placeable.place(-bleed / 2, 0)
    }
}

/** The icon shown while media is playing. */
@Composable
internal fun ColumnScope.MediaPlayingIcon() {
    // The ColumnScope receiver only limits callers to a Column's content; the body does not use
    // it.
    Icon(
        painter = painterResource(iconsR.drawable.mozac_ic_audio_24),
        contentDescription = stringResource(R.string.tab_indicator_media_playing),
        modifier = Modifier.padding(4.dp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/*
 * Row entry that pairs a home-screen phone sketch with its choice label after a 16 dp gap. The
 * sketch draws the search bar at the bottom when bottomSearch is true and is highlighted when
 * selected.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.SketchChoiceRow(
    colors: SketchColors,
    selected: Boolean,
    bottomSearch: Boolean,
    textRes: Int,
    iconRes: Int,
) {
    PhoneSketch(
        colors = colors,
        selected = selected,
        modifier = Modifier.width(SKETCH_WIDTH),
    ) { drawHome(bottomSearch, it) }
    Spacer(Modifier.width(16.dp))
    ChoiceText(textRes, iconRes)
}

/*
 * Lays out the gradient stop editor inside a column. A preview of all stops comes first, then a
 * row of chips to pick, remove or add stops, then shade, hue and hex controls for the selected
 * stop. Three shared states tie these together: the colors list, the selected index and the
 * working hsv. Each is passed into the handler objects built here. The shade field and hue bar
 * read hsv, while the hex field reads the selected color straight from the list.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ThemeColorStopsColumn(
    colors: SnapshotStateList<Int>,
    selected: MutableIntState,
    hsv: MutableState<Hsv>,
) {
    // Read once, so the shade field and hue bar in this composition draw from the same hsv value.
    val shade = hsv.value

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(PreviewHeight)
            .clip(RoundedCornerShape(16.dp))
            .background(themeBrush(colors.map { Color(it) })),
    )
    Spacer(Modifier.size(14.dp))

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        colors.forEachIndexed { index, stop ->
            val focused = index == selected.intValue
            StopChip(
                color = Color(stop),
                selected = focused,
                onClick = ThemeColorPickerLambda4(index, selected, hsv, colors),
                // Only the focused chip offers removal, and only while more than one stop remains.
                onRemove = if (colors.size > 1 && focused) {
                    ThemeColorPickerLambda5(colors, index, selected, hsv)
                } else {
                    null
                },
            )
        }
        // The add chip is hidden once the list holds three or more stops.
        if (colors.size < 3) {
            AddStopChip(ThemeColorPickerLambda6(colors, selected, hsv))
        }
    }
    Spacer(Modifier.size(14.dp))

    ShadeField(
        hsv = shade,
        onChange = ThemeColorShadeChanged(selected, hsv, colors),
    )
    Spacer(Modifier.size(14.dp))

    HueBar(
        hue = shade.hue,
        onChange = ThemeColorPickerLambda7(hsv, colors, selected),
    )
    Spacer(Modifier.size(14.dp))

    // Indexes the list with the selected index, so that index must stay within the list's bounds
    // or this lookup throws.
    HexField(
        value = colors[selected.intValue],
        onValid = ThemeColorPickerLambda8(hsv, colors, selected),
    )
}

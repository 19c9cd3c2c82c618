/*
 * Row entry that pairs a phone sketch of the given bars layout with its choice label. The sketch
 * is held at SKETCH_WIDTH, is highlighted when selected, and sits 16 dp before the text.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.dejavu.browser.BarsLayout

@Composable
private fun RowScope.BarsChoiceRow(
    colors: SketchColors,
    selected: Boolean,
    layout: BarsLayout,
    textRes: Int,
    iconRes: Int,
) {
    PhoneSketch(
        colors = colors,
        selected = selected,
        modifier = Modifier.width(SKETCH_WIDTH),
    ) { WelcomePagesKtExternalSyntheticLambda14(layout)(this, it) }
    Spacer(Modifier.width(16.dp))
    ChoiceText(textRes, iconRes)
}

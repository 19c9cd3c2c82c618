/*
 * Holds Compose content that has two modes, chosen by a byte. One mode shows the default-browser
 * page. The other shows a fixed sample row with two chips: an unselected one in yellow colors and
 * a selected one in cyan and red. Neither chip does anything when clicked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import mozilla.components.compose.base.SelectableChip

// Kind 0 recomposes DefaultBrowserPage; any other kind draws a row of two sample chips.
class DefaultBrowserPageOrChipsLambda private constructor(val kind: Byte) {
    /**
     * The no-argument constructor gives kind 1, the chip row.
     */
    constructor() : this(1.toByte())
    /**
     * The Int argument is ignored and only picks this constructor, which gives kind 0, the page.
     */
    constructor(unused: Int) : this(0.toByte())

    @Composable
    operator fun invoke() {
        when (this.kind.toInt()) {
            0 -> DefaultBrowserPage()
            else -> Row(Modifier.fillMaxWidth(1.0f), Arrangement.SpaceEvenly, Alignment.Top) {
                val yellowColors = FilterChipDefaults.filterChipColors(
                    Color.DarkGray,
                    Color.Gray,
                    Color.Yellow,
                    Color.Black,
                    Color(0UL),
                )
                // Passing false draws this chip unselected, while the Cyan chip below passes true.
                SelectableChip("Yellow", false, selectableChipColors = yellowColors, onClick = {})
                val cyanColors = FilterChipDefaults.filterChipColors(
                    Color.DarkGray,
                    Color.Gray,
                    Color.Cyan,
                    Color.Red,
                    Color.Red,
                )
                SelectableChip("Cyan", true, selectableChipColors = cyanColors, onClick = {})
            }
        }
    }

}

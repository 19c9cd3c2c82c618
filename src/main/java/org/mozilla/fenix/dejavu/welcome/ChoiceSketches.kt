package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.browser.BarsLayout

/** A phone sketch of the browser with its bars laid out as [layout]. */
@Composable
fun BarsSketch(colors: SketchColors, selected: Boolean, layout: BarsLayout, modifier: Modifier) {
    val draw = remember(layout) { WelcomePagesKtExternalSyntheticLambda14(layout) }
    PhoneSketch(colors, selected, modifier) { draw(this, it) }
}

/** A phone sketch of the home screen with its search field at the bottom when [bottom]. */
@Composable
fun HomeSearchSketch(colors: SketchColors, selected: Boolean, bottom: Boolean, modifier: Modifier) {
    PhoneSketch(colors, selected, modifier) { drawHome(bottom, it) }
}

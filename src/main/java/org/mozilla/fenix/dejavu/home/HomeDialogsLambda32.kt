/*
 * Composable content that draws one picker icon from a resource id.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class HomeDialogsLambda32(
    val iconRes: Int,
    changed: Int,
) {

    @Composable
    operator fun invoke() {
        PickerIcon(iconRes)
    }
}

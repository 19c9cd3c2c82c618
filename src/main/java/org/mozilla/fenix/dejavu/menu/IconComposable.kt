/*
 * Stores a drawable resource id and a tint as a composable lambda that draws a decorative icon at
 * ROW_ICON_SIZE.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

private class IconComposable(
    private val iconRes: Int,
    private val tint: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null contentDescription lets accessibility services skip the icon, and iconRes must
        // name a drawable that painterResource can load.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = tint,
        )
    }
}

/*
 * Icon slot content that paints a drawable resource with the given content description.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

public class DejavuHomeKtExternalSyntheticLambda47(
    @JvmField public val iconRes: Int,
    @JvmField public val contentDescription: String,
) {

    @Composable
    operator fun invoke() {
        // The tint comes from the theme's onSurface colour at composition time, not from the
        // drawable itself.
        Icon(painterResource(iconRes), contentDescription, tint = MaterialTheme.colorScheme.onSurface)
    }
}

/*
 * Shows the debug drawer icon from the shared icon set, labelled with the debug drawer title
 * string for accessibility services.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import mozilla.components.ui.icons.R as iconsR

@Composable
private fun DebugDrawerIconContent() {
    Icon(
        painter = painterResource(id = iconsR.drawable.mozac_ic_debug_drawer_24),
        contentDescription = stringResource(R.string.debug_drawer_title),
    )
}

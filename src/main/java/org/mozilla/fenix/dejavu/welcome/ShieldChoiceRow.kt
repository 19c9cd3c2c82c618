/*
 * Row entry that shows a shield icon and then the choice label after a 16 dp gap. The icon gains a
 * checkmark when the row is selected.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mozilla.components.ui.icons.R

@Composable
private fun RowScope.ShieldChoiceRow(
    selected: Boolean,
    textRes: Int,
    iconRes: Int,
) {
    val shieldRes = if (selected) {
        R.drawable.mozac_ic_shield_checkmark_24
    } else {
        R.drawable.mozac_ic_shield_24
    }
    // The icon is decorative, so contentDescription is null and accessibility services read only
    // the label. Its tint follows the theme's onSurface color.
    Icon(
        painter = painterResource(id = shieldRes),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface,
    )
    Spacer(Modifier.width(16.dp))
    ChoiceText(textRes, iconRes)
}

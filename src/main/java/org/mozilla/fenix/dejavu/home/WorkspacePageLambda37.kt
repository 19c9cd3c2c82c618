/*
 * Draws a 20 dp icon whose label comes from a string resource and whose theme tint is dimmed when
 * the control is disabled.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.dejavu.ui.IconTaps
import org.mozilla.fenix.dejavu.ui.TapIcon

internal class WorkspacePageLambda37(
    private val labelRes: Int,
    private val enabled: Boolean,
    private val iconRes: Int,
    private val taps: IconTaps,
) {
    @Composable
    operator fun invoke() {
        // stringResource resolves labelRes on each composition, so labelRes must be a valid string
        // resource id.
        val stayOpenLabel = stringResource(labelRes)
        // When enabled, onSurfaceVariant stays fully opaque. When disabled, its alpha is set to
        // 0.38, so the tint is drawn at 38 percent opacity.
        val iconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(
            alpha = if (enabled) 1.0f else 0.38f,
        )
        TapIcon(
            iconRes,
            taps,
            iconColor,
            Modifier.size(20.dp),
            stayOpenLabel,
        )
    }
}

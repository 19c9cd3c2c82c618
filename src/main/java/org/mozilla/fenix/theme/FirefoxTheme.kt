package org.mozilla.fenix.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import mozilla.components.compose.base.theme.localAcornGradients
import org.mozilla.fenix.dejavu.ui.DejavuColors

/**
 * The app's look for Compose content: the Dejavu colour scheme and gradients, light or dark as the
 * device's night mode says.
 */
@Composable
fun FirefoxTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    CompositionLocalProvider(
        localAcornGradients provides if (dark) DejavuColors.darkGradients else DejavuColors.lightGradients,
    ) {
        MaterialTheme(colorScheme = if (dark) DejavuColors.dark else DejavuColors.light, content = content)
    }
}

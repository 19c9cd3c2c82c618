/*
 * Renders the body text of a warning dialog.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R

internal class DejavuTrackingProtectionFragmentLambda19(private val warning: Warning)
{
    // Warning message, formatted with the app name
    @Composable
    operator fun invoke(scope: ColumnScope)
    {
        // The message resource is formatted with the app name string as its single argument.
        Text(stringResource(warning.message, stringResource(R.string.app_name)))
    }
}

/*
 * Shows a picker dialog built from a title resource, a dismiss callback and a composable body,
 * passed on positionally in that order.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal class HomeDialogsKtLambda2(
    private val `$titleRes`: Int,
    private val `$onDismiss`: () -> Unit,
    private val `$content`: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PickerDialog(
            `$titleRes`,
            `$onDismiss`,
            `$content`,
        )
    }
}

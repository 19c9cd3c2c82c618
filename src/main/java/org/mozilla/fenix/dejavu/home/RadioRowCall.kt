/*
 * Returns a slot lambda forwarding label, selection, click callback and content to RadioRow
 * unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal fun RadioRowCall(
    label: String,
    selected: Boolean,
    function: () -> Unit,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    RadioRow(
        label,
        selected,
        function,
        content,
    )
}

/*
 * Returns a slot lambda forwarding label, callback, icon resource, selection, enabled flag and
 * content to PickerRow unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal fun PickerRowCall(
    label: String,
    function: () -> Unit,
    icon: Int,
    selected: Boolean,
    enabled: Boolean,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    PickerRow(
        label,
        function,
        icon,
        selected,
        enabled,
        content,
    )
}

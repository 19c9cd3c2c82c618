/*
 * Returns a slot lambda passing label and callback unchanged to WorkspaceIconAvatar.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal fun WorkspaceIconAvatarCall(
    label: String,
    function: (String) -> Unit,
): @Composable () -> Unit = {
    WorkspaceIconAvatar(label, function)
}

/*
 * Draws the mark for where a tab belongs: WorkspaceMark when a workspace is given, otherwise a
 * fixed private-tab icon.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.home.WorkspaceMark
import org.mozilla.fenix.dejavu.workspaces.Workspace

internal class WorkspaceOrPrivateIconComposable(
    private val workspace: Workspace?,
    private val record: ContainerRecord?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null workspace picks the icon branch whatever record holds. Record may itself be null
        // and is passed to WorkspaceMark as is.
        if (workspace != null) {
            WorkspaceMark(workspace = workspace, record = record)
        } else {
            // The icon uses ROW_ICON_SIZE, the same size as IconComposable, so it lines up with
            // other row icons; its null description marks it as decorative.
            Icon(
                painter = painterResource(R.drawable.dejavu_ic_private_tab_24),
                contentDescription = null,
                modifier = Modifier.size(ROW_ICON_SIZE),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

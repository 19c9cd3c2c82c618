package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.NoContainerIcon
import org.mozilla.fenix.dejavu.containers.TemporaryContainerIcon

/**
 * Shared icon lambdas for workspace pages.
 */
object WorkspacePageLambdas {

    /** Renders a "no container" icon. */
    val workspaceNoContainerIcon: @Composable () -> Unit = {
        NoContainerIcon()
    }

    /** Renders a private tab icon. */
    val privateTabIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.dejavu_ic_private_tab_24), contentDescription = null, Modifier.size(20.dp))
    }

    /** Renders a plus icon. */
    val plusIcon: @Composable () -> Unit = {
        Icon(painterResource(IconsR.drawable.mozac_ic_plus_24), contentDescription = null, Modifier.size(20.dp))
    }

    /** Renders a "temporary container" icon. */
    val workspaceTemporaryContainerIcon: @Composable () -> Unit = {
        TemporaryContainerIcon()
    }
}

package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R

/**
 * Row content for the "Close all" action on the private workspace page.
 */
object PrivateWorkspacePageLambdas {
    /** Renders the trash icon and the "close all" label, both in the error color. */
    val privateCloseAll: @Composable RowScope.() -> Unit = {
        Icon(painterResource(IconsR.drawable.mozac_ic_delete_24), contentDescription = null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.dejavu_private_close_all), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelLarge)
    }
}

/*
 * Lists the tabs that can share a split view as tappable titles under a header, with a cancel
 * button at the end; picking and cancelling are left to the callbacks.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.R

/** The menu's list of [tabs] to split the shown tab with: a tapped one goes to [onPick]; cancel calls [onCancel]. */
@Composable
internal fun SplitTabPicker(tabs: List<TabSessionState>, onPick: (TabSessionState) -> Unit, onCancel: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.dejavu_menu_split_view), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // Each row shows the page title, or the url when the title is empty, cut to one line. An
        // empty list leaves just the header and cancel.
        tabs.forEach { tab ->
            Text(
                tab.content.title.ifEmpty { tab.content.url },
                Modifier.fillMaxWidth().clickable { onPick(tab) }.padding(16.dp),
                maxLines = 1,
            )
        }
        // Cancel sits at the trailing edge of the column, below the last tab.
        TextButton(onCancel, Modifier.align(Alignment.End)) { Text(stringResource(android.R.string.cancel)) }
    }
}

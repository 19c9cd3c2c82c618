package org.mozilla.fenix.home.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mozilla.components.compose.browser.toolbar.ActionContainer
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.components.AppStore

/**
 * A plain toolbar over [toolbarStore]: the page origin (its URL, title or hint), whose tap sends
 * its event to the store, and the browser actions at the end.
 */
@Composable
fun BrowserSimpleToolbar(toolbarStore: BrowserToolbarStore, appStore: AppStore) {
    val display by toolbarStore.observeAsComposableState { it.displayState }
    val origin = display.pageOrigin
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            origin.url?.toString() ?: origin.title ?: stringResource(origin.hint),
            Modifier.weight(1f).clickable { origin.onClick?.let(toolbarStore::dispatch) }.padding(16.dp),
            maxLines = 1,
        )
        ActionContainer(display.browserActionsEnd, toolbarStore::dispatch)
    }
}

/*
 * Lays out the address bar for one tab as a full-size box, styled by the caller's modifier and
 * then padded. The box holds a centered address field that gets the edit text, the tab's URL and
 * loading flag, a page origin action built from the tab id, and the given end actions. Field
 * interactions go straight to onEvent.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

@Composable
internal fun DejavuAddressBarContent(
    padding: PaddingValues,
    styling: Modifier,
    editText: String,
    previousEditText: String,
    tab: TabSessionState,
    endActions: List<Action>,
    onEvent: (BrowserToolbarInteraction.BrowserToolbarEvent) -> Unit,
) {
    // Styling comes before padding, so background and border cover the padded area and the field
    // sits inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(styling)
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        AddressField(
            title = editText,
            titleColoring = editText == previousEditText,
            url = tab.content.url,
            loading = tab.content.loading,
            pageOriginAction = containerAction(tab.id),
            endActions = endActions,
            onInteraction = onEvent,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

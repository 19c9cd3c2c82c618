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
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

@Composable
internal fun DejavuAddressBarContent(
    padding: PaddingValues,
    styling: Modifier,
    editText: String,
    previousEditText: String,
    tab: TabSessionState,
    endActions: Action,
    contextualMenuOptions: List<PageOrigin.Companion.ContextualMenuOption>,
    onEvent: (BrowserToolbarInteraction.BrowserToolbarEvent) -> Unit,
) {
    // Styling comes before padding, so its background and border cover the full box while the
    // field is inset by padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(styling)
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier.align(Alignment.Center) overrides the box's TopStart alignment for this field.
        AddressField(
            editText = editText,
            isEditMode = editText == previousEditText,
            url = tab.content.url,
            isLoading = tab.content.loading,
            endBrowserActionButton = endActions,
            contextualMenuOptions = contextualMenuOptions,
            onEvent = onEvent,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/*
 * Fills the address bar's content slot with a full-size box inside the slot's padding, which holds
 * a centered AddressField built from the captured tab. The tab supplies the url, the loading flag,
 * the id for the container action and an optional site info preview. Events from the field go to a
 * handler that ignores them; remember keeps the same handler instance across recompositions.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import mozilla.components.browser.state.state.TabSessionState

/**
 * The content slot: the [AddressField] centered in a full-size box
 * inside the given padding.
 */
internal class DejavuAddressBarContentLayout(
    private val placeholder: String,
    private val lastEdit: String,
    private val tab: TabSessionState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // titleColoring holds only when lastEdit equals placeholder exactly, and listOfNotNull
            // leaves endActions empty when siteInfoPreview returns null.
            AddressField(
                title = placeholder,
                titleColoring = lastEdit == placeholder,
                url = tab.content.url,
                loading = tab.content.loading,
                pageOriginAction = containerAction(tabId = tab.id),
                endActions = listOfNotNull(siteInfoPreview(tab)),
                onInteraction = remember { DejavuAddressBarNoOpHandler() },
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

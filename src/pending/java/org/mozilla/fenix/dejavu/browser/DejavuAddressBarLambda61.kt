package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.semantics.semantics
import mozilla.components.compose.browser.toolbar.concept.Action
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import org.mozilla.fenix.browser.BaseBrowserFragmentLambda11

/**
 * Composable body for the address bar scaffold. It fills the available space, attaches semantics
 * built from the current URL, the list and the reader URL, handles taps and long presses, and then
 * applies the inner padding. Inside that area it centers an AddressField fed from the title,
 * loading and page action states. The field's events go to a store dispatcher.
 */
internal class DejavuAddressBarLambda61(
    private val currentUrl: String,
    private val readerUrl: String,
    private val list: List<Any?>,
    private val feedback: HapticFeedback,
    private val onClick: () -> Unit,
    private val state: MutableState<Boolean>,
    private val store: BrowserToolbarStore,
    private val titleState: State<String?>,
    private val loadingState: State<Boolean>,
    private val pageActionsState: State<List<Action>?>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The semantics object is rebuilt only when one of the three keys changes. Note that the
        // list goes second here.
        val semanticsProperties = remember(currentUrl, readerUrl, list) {
            DejavuAddressBarLambda15(currentUrl, list, readerUrl)
        }

        // Long press gives haptic feedback and opens the context menu.
        val onLongClick = remember(feedback) {
            // This is keyed only on feedback, so a new state instance with the same feedback keeps
            // the handler from the first composition.
            BaseBrowserFragmentLambda11(feedback, state, 1.toByte())
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics(false, semanticsProperties)
                .combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick
                )
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Template mode applies only when the current URL equals the reader URL exactly.
            var useTemplate: Boolean; useTemplate = currentUrl == readerUrl
            // These states are read inside the Box content, so a change in title, loading or page
            // actions recomposes only this block.
            var title: String?; title = titleState.value
            var loading: Boolean; loading = loadingState.value
            // containerAction() runs again on every recomposition of this block.
            var action: Action; action = containerAction()
            var pageActions: List<Action>?; pageActions = pageActionsState.value

            val onEvent = remember(store) {
                // Built once for each store instance, with id 0.
                DejavuAddressBarLambda17(store, 0.toByte())
            }

            AddressField(
                currentUrl,
                useTemplate,
                title,
                loading,
                action,
                pageActions,
                onEvent,
                Modifier.align(Alignment.Center)
            )
        }
    }
}

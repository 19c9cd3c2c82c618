package org.mozilla.fenix.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.ContentState
import mozilla.components.compose.browser.toolbar.concept.PageOrigin
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarState
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.compose.browser.toolbar.store.DisplayState
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.browser.BarsLayout
import org.mozilla.fenix.dejavu.browser.DejavuAddressBar
import org.mozilla.fenix.dejavu.browser.DejavuBottomBar
import org.mozilla.fenix.dejavu.browser.currentBarsLayout
import org.mozilla.fenix.dejavu.browser.installAboutConfigWarning
import org.mozilla.fenix.ext.requireComponents

/** The browser screen: the selected tab's page, with the address bar where the bars layout puts it. */
class BrowserFragment : BaseBrowserFragment() {

    /** The address bar's store, showing the selected tab's address and title. */
    internal var toolbarStore by mutableStateOf(toolbarStoreFor(null))
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BrowserScreen(toolbarStore) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar store takes no actions, so a new one follows each change of address or title.
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { it.selectedTab?.content }
                .distinctUntilChangedBy { it?.url to it?.title }
                .collect { toolbarStore = toolbarStoreFor(it) }
        }
        installAboutConfigWarning(requireComponents)
    }
}

private fun toolbarStoreFor(content: ContentState?) =
    BrowserToolbarStore(BrowserToolbarState(DisplayState(PageOrigin(R.string.search_hint, content?.title, content?.url))))

@Composable
private fun BrowserScreen(store: BrowserToolbarStore) {
    val components = components
    val session = components.core.store.observeAsComposableState { it.selectedTab?.engineState?.engineSession }.value
    val context = LocalContext.current
    val layout = currentBarsLayout()
    Column(Modifier.fillMaxSize()) {
        if (layout == BarsLayout.TOP) DejavuAddressBar(store)
        Box(Modifier.weight(1f)) {
            val engineView = remember { components.core.engine.createView(context) }
            AndroidView({ engineView.asView() }, Modifier.fillMaxSize())
            DisposableEffect(engineView, session) {
                session?.let(engineView::render)
                onDispose { engineView.release() }
            }
        }
        DejavuBottomBar(store) {}
    }
}

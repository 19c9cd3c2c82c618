// Stand-in for the components library's browser thumbnails feature: once the selected tab has
// painted and finished loading, a picture of the engine view, once laid out, is saved as its thumbnail.
package mozilla.components.browser.thumbnails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.thumbnails.storage.ThumbnailStorage
import mozilla.components.concept.engine.EngineView
import mozilla.components.lib.state.ext.flowScoped

class BrowserThumbnails(
    private val store: BrowserStore,
    private val engineView: EngineView,
    private val storage: ThumbnailStorage,
) {
    fun start(owner: LifecycleOwner) {
        store.flowScoped(owner) { flow ->
            flow.map { state -> state.selectedTab?.takeIf { it.content.firstContentfulPaint && !it.content.loading }?.let { it.id to it.content.url } }
                .distinctUntilChanged()
                .collect { painted ->
                    val tabId = painted?.first ?: return@collect
                    // Pictured once the view has a size.
                    engineView.asView().doOnLayout {
                        engineView.captureThumbnail { bitmap -> bitmap?.let { storage.saveThumbnail(tabId, it) } }
                    }
                }
        }
    }
}

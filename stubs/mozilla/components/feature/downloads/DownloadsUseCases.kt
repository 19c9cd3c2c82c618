// Stand-in for the components library's download use cases, acting on the browser store.
package mozilla.components.feature.downloads

import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.store.BrowserStore

class DownloadsUseCases(private val store: BrowserStore) {
    val removeAllDownloads = RemoveAllDownloadsUseCase()

    inner class RemoveAllDownloadsUseCase {
        /** Forgets every download in the store. */
        operator fun invoke() = store.dispatch(DownloadAction.RemoveAllDownloadsAction)
    }
}

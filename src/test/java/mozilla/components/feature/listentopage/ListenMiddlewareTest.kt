/*
 * Runs ListenMiddleware inside a real Store with a stub content provider, and checks the content
 * status the reducer ends with after a tab is selected.
 */
package mozilla.components.feature.listentopage

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ReaderState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenMiddlewareTest {
    private val tab = createTab("https://www.example.org/story", title = "A story")

    private fun listen(content: Content): Store<ListenState, ListenAction> {
        // Unconfined dispatching runs any work the middleware starts in this scope or on its IO
        // dispatcher inline, within dispatch. The state is therefore settled when dispatch
        // returns, and the scope can be cancelled straight away.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val browserStore = BrowserStore(BrowserState(tabs = listOf(tab.copy(readerState = ReaderState(activeUrl = "https://www.news.test/r")))))
        val middleware = ListenMiddleware(
            ApplicationProvider.getApplicationContext(),
            browserStore,
            contentProvider = { Result.success(content) },
            scope = scope,
            ioDispatcher = Dispatchers.Unconfined,
        )
        return Store(ListenState(), ::listenReducer, listOf(middleware)).also {
            it.dispatch(ListenAction.TabSelected(tab.id))
            scope.cancel()
        }
    }

    @Test
    fun `selecting a tab requests its content and the listen state takes it as the code says`() {
        // Expected: the language " en_US " comes out trimmed as en-US, and the title is the tab's
        // own.
        val store = listen(Content("Some words to read.", " en_US "))
        assertEquals(ContentStatus.Ready("en-US", "A story", "news.test"), store.state.content)

        // Text made only of spaces gives Unavailable rather than a Ready status.
        val blank = listen(Content("   ", "en"))
        assertEquals(ContentStatus.Unavailable, blank.state.content)
    }
}

// Stand-in for the components library's browser icons: the favicon loader. It keeps no icon cache
// and fetches nothing, so a load stays on its placeholder.
package mozilla.components.browser.icons

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import mozilla.components.browser.icons.compose.IconLoaderScope
import mozilla.components.browser.icons.compose.IconLoaderState
import mozilla.components.concept.fetch.Client

class BrowserIcons(private val context: Context, private val httpClient: Client) {
    /** Starts loading the icon of [request]; nothing is fetched, so nothing is kept. */
    fun loadIcon(request: IconRequest) = Unit

    /** Loads the icon of [url] and shows [content] for the state of the load. */
    @Composable
    fun LoadableImage(url: String, isPrivate: Boolean = false, content: @Composable IconLoaderScope.() -> Unit) {
        val scope = remember(url) { IconLoaderScope(mutableStateOf<IconLoaderState>(IconLoaderState.Loading)) }
        scope.content()
    }
}

/** A loaded icon, and where it came from. */
class Icon(val source: Source) {
    enum class Source { GENERATOR, DOWNLOAD, INLINE, MEMORY, DISK }
}

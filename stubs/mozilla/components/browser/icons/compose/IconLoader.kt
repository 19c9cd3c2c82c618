// Stand-in for the components library's compose icon loading: the state of a load and the slots
// that show the placeholder or the loaded icon.
package mozilla.components.browser.icons.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import mozilla.components.browser.icons.Icon as BrowserIcon

/** Where an icon load is. */
sealed class IconLoaderState {
    object Loading : IconLoaderState()
    class Icon(val painter: Painter, val source: BrowserIcon.Source) : IconLoaderState()
}

/** What a load's content sees: the state of the load. */
class IconLoaderScope(val state: State<IconLoaderState>)

/** Shows [content] while the icon is loading. */
@Composable
fun IconLoaderScope.Placeholder(content: @Composable () -> Unit) {
    if (state.value is IconLoaderState.Loading) content()
}

/** Shows [content] with the icon once it has loaded. */
@Composable
fun IconLoaderScope.WithIcon(content: @Composable (IconLoaderState.Icon) -> Unit) {
    (state.value as? IconLoaderState.Icon)?.let { content(it) }
}

// Stand-in for the components library's compose browser-toolbar page origin: what the address field shows.
package mozilla.components.compose.browser.toolbar.concept

import androidx.annotation.StringRes
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction.BrowserToolbarEvent

/** The page shown in the address field: [url] or [title], else [hint]; [onClick] is sent on a tap. */
data class PageOrigin(
    @StringRes val hint: Int,
    val title: String? = null,
    val url: CharSequence? = null,
    val contextualMenuOptions: List<ContextualMenuOption> = emptyList(),
    val onClick: BrowserToolbarEvent? = null,
) {
    companion object {
        /** The long-press menu's options; choosing one sends its [event]. */
        enum class ContextualMenuOption(@StringRes val textId: Int, val event: BrowserToolbarEvent) {
            CopyURLToClipboard(android.R.string.copyUrl, object : BrowserToolbarEvent {}),
            PasteFromClipboard(android.R.string.paste, object : BrowserToolbarEvent {}),
            LoadFromClipboard(android.R.string.paste_as_plain_text, object : BrowserToolbarEvent {}),
        }
    }
}

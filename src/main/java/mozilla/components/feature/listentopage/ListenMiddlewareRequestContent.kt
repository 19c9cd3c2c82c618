package mozilla.components.feature.listentopage

import android.net.Uri
import java.util.Locale
import mozilla.components.browser.state.selector.findTab
import mozilla.components.feature.listentopage.playback.ArticleDisplayData
import mozilla.components.lib.state.Store
import mozilla.components.support.ktx.android.net.commonPrefixes

/**
 * Ask the content provider for the tab's readable text. If the listen store has moved on to
 * another tab by the time [ContentProvider.getContent] resolves, the result is dropped; otherwise
 * this settles on exactly one of: empty text, no usable language, or a ready article.
 *
 * The article's host is taken from the reader view's URL where there is one and the tab's own URL
 * otherwise.
 */
internal suspend fun ListenMiddleware.requestContent(tabId: String, store: Store<ListenState, ListenAction>) {
    // Suspends, so the listen store may switch tabs before this returns.
    val result = contentProvider.getContent(tabId)

    // The result belongs to a tab the listen store no longer shows.
    if (store.state.tabId != tabId) return

    result.onSuccess { content ->
        when {
            // No readable text on the page, so there is nothing to play.
            content.text.isBlank() -> {
                store.dispatch(ListenAction.Content.ContentUnavailable)
            }

            else -> {
                // Locale.forLanguageTag wants hyphens, so " en_US " becomes "en-US" with language
                // "en"; a blank tag yields null.
                val languageTag = content.languageTag.trim().replace('_', '-')
                    .takeIf { Locale.forLanguageTag(it).language.isNotEmpty() }

                // The page declares no language that resolves to one.
                if (languageTag == null) {
                    logger.debug("The page declares no usable language (\"${content.languageTag}\")")
                    store.dispatch(ListenAction.Content.ContentUnavailable)
                } else {
                    // Prefer the reader view's URL for the host; fall back to the tab's own URL.
                    val tab = browserStore.state.findTab(tabId)
                    // A blank title counts as no title.
                    val title = tab?.content?.title?.takeIf { !it.isBlank() }
                    // The reader view's URL wins; no tab means no host.
                    val urlIfHas = tab?.let { it.readerState.activeUrl ?: it.content.url }

                    val urlHost = urlIfHas?.let(Uri::parse)?.host?.takeIf { !it.isBlank() }
                        ?.let { host ->
                            // Strip the first common prefix (such as "www.") the host starts with.
                            commonPrefixes.firstOrNull { host.startsWith(it) }
                                ?.let { host.substring(it.length) } ?: host
                        }

                    val displayInfo = ArticleDisplayData(
                        title = title,
                        urlHostIfHas = urlHost,
                    )

                    // Set before ContentReady is dispatched, so handlers of that action find this
                    // article.
                    article = Article(
                        tabId = tabId,
                        textToRead = content.text,
                        languageTag = languageTag,
                        displayInfo = displayInfo,
                    )

                    store.dispatch(
                        ListenAction.Content.ContentReady(
                            languageTag = languageTag,
                            titleIfHas = title,
                            urlHostIfHas = urlHost,
                        ),
                    )
                }
            }
        }
    }

    // A failed fetch also ends as ContentUnavailable, but only for the tab still shown.
    result.onFailure {
        store.dispatch(ListenAction.Content.ContentUnavailable)
    }
}

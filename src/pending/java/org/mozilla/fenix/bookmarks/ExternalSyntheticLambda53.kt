/*
 * Zero-argument function chosen by variant: 0 dispatches AddFolderClicked to a BookmarksStore and
 * returns Unit; any other value treats the held object as a Context and returns the default
 * downloads location computed by a new DownloadLocationManager.
 */
package org.mozilla.fenix.bookmarks

import android.content.Context
import java.util.Objects
import mozilla.components.feature.search.middleware.`SearchMiddleware$loadSearchEngines$1$$ExternalSyntheticOutline0`
import org.mozilla.fenix.settings.downloads.DownloadLocationManager

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda53(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(AddFolderClicked)
                return Unit
            }
            else -> {
                val context = captured as Context
                // Each call builds a fresh DownloadLocationManager; requireNonNull throws
                // NullPointerException if the context has no content resolver.
                return DownloadLocationManager(
                    `SearchMiddleware$loadSearchEngines$1$$ExternalSyntheticOutline0`.m(context),
                    Objects.requireNonNull(context.contentResolver),
                ).getDownloadsDefaultLocation()
            }
        }
    }
}

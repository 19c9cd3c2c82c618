package org.mozilla.fenix.dejavu

import android.content.Context
import org.mozilla.fenix.ext.components

/**
 * Whether each of [urls] was visited, according to the history storage.
 */
internal suspend fun isVisited(
    context: Context,
    urls: List<String>
): List<Boolean> {
    // The history storage answers with one flag for each url.
    return context.components.core.historyStorage.getVisited(urls)
}

/*
 * Turns the current listening position into elapsed-time text for display.
 */
package org.mozilla.fenix.dejavu.home

import android.text.format.DateUtils
import androidx.compose.runtime.State
import mozilla.components.feature.listentopage.ArticleProgress

@Suppress("NOTHING_TO_INLINE")
class ElapsedTimeLambda(val state: State<ArticleProgress>) : Function0<String> {
    /**
     * Milliseconds are cut down to whole seconds first, so 90_500 ms becomes 90 s, shown as 01:30.
     */
    override operator fun invoke(): String =
        DateUtils.formatElapsedTime(state.value.positionMs / 1_000L)
}

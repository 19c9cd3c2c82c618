/*
 * Fills a lazy list of icon choices backed by one nullable icon state: tapping a suggestion writes
 * it into that state, and a suggestion shows as selected when it equals the current value.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/** Icon list: one leading item, then one item per suggested icon. */
internal class HomeDialogsKtLambda21(
    private val `$icon$delegate`: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The leading item gets the state itself rather than a suggestion.
        scope.item(content = IconChoiceLambda(`$icon$delegate`))
        val suggestions = iconSuggestions
        scope.items(suggestions) { suggestion ->
            IconChoiceLambda(0, suggestion, { `$icon$delegate`.value = suggestion }, `$icon$delegate`.value == suggestion)()
        }
    }
}

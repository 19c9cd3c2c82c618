package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/** Icon list: one leading item, then one item per suggested icon. */
internal class HomeDialogsKtLambda21(
    private val `$icon$delegate`: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The leading item comes before the suggestions, so suggestion i sits at list position i +
        // 1.
        scope.item {
            HomeDialogsKtLambda40(`$icon$delegate`)(this)
        }
        // Read once, so the item count and the item content use the same list.
        val suggestions = iconSuggestions
        scope.items(
            suggestions.size,
            null,
            `HomeDialogsKt$WorkspaceDialog$lambda$35$2$0$$inlined$items$default$3`(suggestions),
        ) { index ->
            `HomeDialogsKt$WorkspaceDialog$lambda$35$2$0$$inlined$items$default$4`(
                suggestions,
                `$icon$delegate`,
            )(this, index)
        }
    }
}

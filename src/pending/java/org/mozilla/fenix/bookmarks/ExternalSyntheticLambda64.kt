/*
 * Zero-argument function with three behaviours chosen by variant: 0 dispatches
 * MultiSelect.OpenInNormalTabsClicked to a BookmarksStore, 1 updates a text field node after a
 * focus change, and any other value returns a new RestoreUseCase for a BrowserStore. The focus
 * branch refreshes window info and the selection state's focus flag, then starts or cancels one
 * observer job.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.`TextFieldDecoratorModifierNode$onIsFocusedUpdated$1`
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalWindowInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.support.locale.LocaleUseCases

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda64(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.MultiSelect.OpenInNormalTabsClicked)
                return Unit
            }
            1 -> {
                val node = captured as TextFieldDecoratorModifierNode
                node.windowInfo = node.currentValueOf(LocalWindowInfo)
                node.textFieldSelectionState.isWindowAndTextFieldFocused = node.`isFocused$1`()
                // The null check keeps at most one observer job: a repeated focused update leaves
                // the running job in place instead of launching a second.
                if (node.`isFocused$1`() && node.toolbarAndHandlesVisibilityObserverJob == null) {
                    node.toolbarAndHandlesVisibilityObserverJob = node.coroutineScope.launch(
                        block = `TextFieldDecoratorModifierNode$onIsFocusedUpdated$1`(node, null)
                            as suspend CoroutineScope.() -> Unit,
                    )
                } else if (!node.`isFocused$1`()) {
                    // Cancelling and clearing the field lets the next focused update launch a
                    // fresh job; left non-null, the check above would skip launching.
                    val toolbarAndHandlesVisibilityObserverJob = node.toolbarAndHandlesVisibilityObserverJob
                    toolbarAndHandlesVisibilityObserverJob?.cancel(null)
                    node.toolbarAndHandlesVisibilityObserverJob = null
                }
                return Unit
            }
            else -> {
                val store = captured as BrowserStore
                return LocaleUseCases.RestoreUseCase(store)
            }
        }
    }
}

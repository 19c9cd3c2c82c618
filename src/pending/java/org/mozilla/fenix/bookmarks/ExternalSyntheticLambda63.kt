/*
 * Zero-argument function with four behaviours chosen by variant: 0 dispatches SelectAll to a
 * BookmarksStore, 1 launches a coroutine on a text field node's scope and returns true, 2 calls a
 * held no-argument function, and any other value returns a new UpdateLocaleUseCase for a
 * BrowserStore.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.`TextFieldDecoratorModifierNode$applySemantics$11$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.support.locale.LocaleUseCases

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda63(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.SelectAll)
                return Unit
            }
            1 -> {
                val node = captured as TextFieldDecoratorModifierNode
                // launch does not wait, so the block may still be pending when true is returned.
                node.coroutineScope.launch(
                    block = `TextFieldDecoratorModifierNode$applySemantics$11$1`(node, null)
                        as suspend CoroutineScope.() -> Unit,
                )
                return true
            }
            2 -> {
                (captured as Function0<*>).invoke()
                return Unit
            }
            else -> {
                val store = captured as BrowserStore
                // A new use case is created on every call.
                return LocaleUseCases.UpdateLocaleUseCase(store)
            }
        }
    }
}

/*
 * Zero-argument function chosen by variant: 0 dispatches SortMenu.ZtoAClicked to a BookmarksStore
 * and returns Unit; any other value performs a text field node's IME action and returns whatever
 * onImeActionPerformed returns.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda77(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.SortMenu.ZtoAClicked)
                return Unit
            }
            else -> {
                val node = captured as TextFieldDecoratorModifierNode
                return node.onImeActionPerformed(node.keyboardOptions.imeActionOrDefault)
            }
        }
    }
}

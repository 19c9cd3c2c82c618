/*
 * Zero-argument function chosen by variant: 0 dispatches MultiSelect.DeleteClicked to a
 * BookmarksStore, 1 returns a text field node's receiveContentConfiguration, which may be null,
 * and any other value dismisses a TermsOfUseBottomSheetFragment.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.foundation.content.internal.receiveContentConfiguration
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import org.mozilla.fenix.termsofuse.ui.TermsOfUseBottomSheetFragment

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda67(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        // Only variant 1 yields a value other than Unit.
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.MultiSelect.DeleteClicked)
                return Unit
            }
            1 -> return (captured as TextFieldDecoratorModifierNode).receiveContentConfiguration
            else -> {
                (captured as TermsOfUseBottomSheetFragment).dismiss()
                return Unit
            }
        }
    }
}

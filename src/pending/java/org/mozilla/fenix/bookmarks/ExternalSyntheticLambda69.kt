/*
 * Zero-argument function chosen by variant: 0 dispatches ImportFileClicked.FromMenu to a
 * BookmarksStore, 1 returns the media types a text field node accepts, and any other value reports
 * acceptance to a terms-of-use prompt store. Branches 0 and 2 return Unit.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.foundation.content.internal.receiveContentConfiguration
import androidx.compose.foundation.text.input.internal.MediaTypesAll
import androidx.compose.foundation.text.input.internal.MediaTypesText
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import org.mozilla.fenix.termsofuse.store.TermsOfUsePromptAction
import org.mozilla.fenix.termsofuse.ui.TermsOfUseBottomSheetFragment

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda69(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(ImportAction.ImportFileClicked.FromMenu)
                return Unit
            }
            1 -> {
                val node = captured as TextFieldDecoratorModifierNode
                // A node with any receive-content configuration accepts all media types; with a
                // null configuration it is limited to text.
                return if (node.receiveContentConfiguration != null) MediaTypesAll else MediaTypesText
            }
            else -> {
                val fragment = captured as TermsOfUseBottomSheetFragment
                fragment.termsOfUsePromptStore
                    .dispatch(TermsOfUsePromptAction.OnAcceptClicked(fragment.args.surface))
                return Unit
            }
        }
    }
}

/*
 * Zero-argument function chosen by variant: 0 dispatches SortMenu.SortMenuDismissed to a
 * BookmarksStore, 1 returns a new BaseInputConnection on a LegacyTextInputMethodRequest's view,
 * and any other value sends DetailsClicked to a callback; only variant 1 returns something other
 * than Unit.
 */
package org.mozilla.fenix.bookmarks

import android.view.inputmethod.BaseInputConnection
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import mozilla.components.compose.browser.awesomebar.internal.CurrentTabDetailsInteractions

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda52(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.SortMenu.SortMenuDismissed)
                return Unit
            }
            1 -> {
                val request = captured as LegacyTextInputMethodRequest
                // The false argument is fullEditor, so the connection is not a full-editor one.
                return BaseInputConnection(request.view, false)
            }
            else -> {
                (captured as (CurrentTabDetailsInteractions) -> Any?).invoke(CurrentTabDetailsInteractions.DetailsClicked)
                return Unit
            }
        }
    }
}

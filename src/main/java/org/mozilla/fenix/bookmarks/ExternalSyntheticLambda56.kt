/*
 * Zero-argument function that acts on its held object: variant 0 dispatches
 * RootOverflowMenuClicked to a BookmarksStore, and any other variant hands EditClicked to a
 * callback taking CurrentTabDetailsInteractions.
 */
package org.mozilla.fenix.bookmarks

import mozilla.components.compose.browser.awesomebar.internal.CurrentTabDetailsInteractions

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda56(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    /**
     * At runtime only the Function1 shape is checked, so a callback expecting another argument
     * type is not caught by this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(RootOverflowMenuClicked)
                return Unit
            }
            else -> {
                (captured as (CurrentTabDetailsInteractions) -> Any?).invoke(CurrentTabDetailsInteractions.EditClicked)
                return Unit
            }
        }
    }
}

/*
 * Zero-argument function that acts on its held object: variant 0 dispatches
 * MultiSelect.OpenInPrivateTabsClicked to a BookmarksStore, and any other variant calls the held
 * no-argument function and discards its result.
 */
package org.mozilla.fenix.bookmarks

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda60(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.MultiSelect.OpenInPrivateTabsClicked)
                return Unit
            }
            else -> {
                (captured as Function0<*>).invoke()
                return Unit
            }
        }
    }
}

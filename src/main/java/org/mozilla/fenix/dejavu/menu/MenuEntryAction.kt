/*
 * A no-argument callback that passes its fixed MoreMenuEntry to onSelect.
 */
package org.mozilla.fenix.dejavu.menu

internal class MenuEntryAction(
    private val onSelect: (MoreMenuEntry) -> Unit,
    private val entry: MoreMenuEntry,
) : () -> Unit {
    override fun invoke() {
        onSelect(entry)
    }
}

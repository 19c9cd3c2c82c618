/*
 * Runs a Tab entry's action on the menu's tab; any other entry fails the cast.
 */
package org.mozilla.fenix.dejavu.menu

internal class RunOnShownTab(
    private val entry: MoreMenuEntry,
    private val actions: MenuActions,
) : () -> Unit {
    override fun invoke() = runOnShownTab(
        (entry as MoreMenuEntry.Tab).action,
        actions.context,
        actions.navController,
        actions.tab,
    )
}

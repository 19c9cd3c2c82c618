/*
 * One callable with two separate jobs, chosen by classId. With 0, it opens the page backdrop over
 * the menu's tab, and the backdrop shows the clear-data choices. Any other value reads the
 * show-sports-card flag.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.browser.ClearData
import org.mozilla.fenix.dejavu.settings.PageBackdrop
import org.mozilla.fenix.nimbus.SearchOptimizationOption

internal class PageBackdropOrSportsCard(
    private val target: Any,
    private val classId: Byte,
) : () -> Any {
    override fun invoke(): Any {
        // target must be MenuActions for 0 and SearchOptimizationOption otherwise, or the cast
        // throws.
        when (classId) {
            0.toByte() -> {
                val actions = target as MenuActions
                PageBackdrop.openOverPage(actions.tab.id) { ClearData.showChoices(actions.navController) }
            }
            else -> {
                val option = target as SearchOptimizationOption
                // An unset variable counts as false.
                return option._variables.getBool("show-sports-card") ?: false
            }
        }
        return Unit
    }
}

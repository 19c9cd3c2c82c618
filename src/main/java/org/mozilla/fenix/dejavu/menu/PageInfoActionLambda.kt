/*
 * A zero-argument function whose body depends on classId: 0 clears a nullable TabAction state, and
 * any other value reads a boolean flag.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.MutableState
import kotlin.Unit
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.nimbus.SuppressSponsoredTopSites

internal class PageInfoActionLambda(
    private val target: Any,
    private val classId: Byte,
) : Function0<Any?> {
    // Shared lambda class: classId selects which body runs.
    override fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> {
                // The target must match the chosen branch's type, or the cast throws
                // ClassCastException.
                val state = target as MutableState<TabAction?>
                // Setting null removes the pending action, so the menu content stops showing its
                // action dialog.
                state.value = null
                Unit
            }

            else -> {
                val sites = target as SuppressSponsoredTopSites
                // A missing "enabled" variable yields false instead of null.
                sites._variables.getBool("enabled") ?: false
            }
        }
    }
}

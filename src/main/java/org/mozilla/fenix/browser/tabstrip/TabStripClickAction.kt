package org.mozilla.fenix.browser.tabstrip

import org.mozilla.fenix.GleanMetrics.TabStrip
import org.mozilla.fenix.iconpicker.AppIconStore
import org.mozilla.fenix.iconpicker.UserAction

/**
 * [kind] 0 runs the new tab callback held in [target] and records the tap;
 * any other kind dismisses the dialog of the [AppIconStore] held in [target].
 */
internal class TabStripClickAction(
    private val target: Any,
    private val kind: Byte,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast of target depends on kind, so a target of the other type throws
        // ClassCastException. The tap is recorded after the callback runs.
        when (kind.toInt()) {
            0 -> {
                (target as () -> Unit).invoke()
                TabStrip.newTabTapped.record()
            }
            else -> (target as AppIconStore).dispatch(UserAction.Dismissed)
        }
    }
}

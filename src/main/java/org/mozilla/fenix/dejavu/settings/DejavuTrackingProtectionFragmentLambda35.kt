/*
 * Binds one ProtectedTabs value to a callback, turning it into a no-argument action that passes
 * tabs when invoked.
 */
package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.dejavu.browser.ProtectedTabs

internal class DejavuTrackingProtectionFragmentLambda35(
    private val function: (ProtectedTabs) -> Unit,
    private val tabs: ProtectedTabs
) : Function0<Unit> {
    override fun invoke() {
        function(tabs)
    }
}

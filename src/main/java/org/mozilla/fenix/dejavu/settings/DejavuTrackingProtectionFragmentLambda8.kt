/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package org.mozilla.fenix.dejavu.settings

private class DejavuTrackingProtectionFragmentLambda8 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}

package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.ui.IconTaps

/** Registers the icon tap, then runs the callback. */
private class TapThenInvoke(
    private val taps: IconTaps,
    private val next: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The tap is registered before next runs, even if next then throws.
        taps.tap()
        next()
    }
}

/*
 * Calls taps.tap() on every invocation, then runs onEmpty when items has no elements and onFilled
 * otherwise, so exactly one of them runs.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.ui.IconTaps

internal class IconTapAndBranch(
    private val taps: IconTaps,
    private val items: List<*>,
    private val onEmpty: () -> Unit,
    private val onFilled: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        taps.tap()
        if (items.isEmpty()) onEmpty() else onFilled()
    }
}

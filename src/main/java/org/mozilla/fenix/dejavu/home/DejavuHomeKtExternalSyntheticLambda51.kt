/*
 * Click wrapper that records a tap on the IconTaps instance before running the caller's onClick.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.ui.IconTaps

public class DejavuHomeKtExternalSyntheticLambda51(
    @JvmField public val taps: IconTaps,
    @JvmField public val onClick: () -> Unit,
) : Function0<Any> {

    override fun invoke(): Any {
        taps.tap()
        onClick()
        return Unit
    }
}

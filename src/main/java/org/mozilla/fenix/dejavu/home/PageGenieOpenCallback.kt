/*
 * Marks the genie as awaited before opening, so the next created page view can claim it.
 */
package org.mozilla.fenix.dejavu.home

internal class PageGenieOpenCallback(
    private val view: GenieView,
    private val lambda: DefaultDejavuHomeInteractorLambda3,
) : () -> Unit {
    override fun invoke() {
        PageGenie.awaited = view
        lambda.invoke()
    }
}

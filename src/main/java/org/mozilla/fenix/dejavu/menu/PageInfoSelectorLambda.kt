/*
 * A one-argument function whose body depends on classId: 0 maps a BrowserState to its selected
 * tab, and any other value takes an Exception and returns Unit.
 */
package org.mozilla.fenix.dejavu.menu

import kotlin.Unit
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState

internal class PageInfoSelectorLambda(
    private val classId: Byte,
) : Function1<Any?, Any?> {
    // Shared lambda class: classId selects which body runs.
    override fun invoke(value: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val state = value as BrowserState
                state.selectedTab
            }

            else -> {
                // The cast only checks the type. A non-Exception argument throws
                // ClassCastException, and the value is otherwise ignored.
                value as Exception
                Unit
            }
        }
    }
}

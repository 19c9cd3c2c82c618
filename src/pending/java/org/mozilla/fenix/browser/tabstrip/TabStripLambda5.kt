package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composer

class TabStripLambda5(private val item: TabStripItem) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Skips when the changed bits equal 2; otherwise draws the tab's label text.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TabStripKt.TabStripLabelText(item, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

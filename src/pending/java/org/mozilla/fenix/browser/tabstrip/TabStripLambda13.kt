/*
 * Restarts the TabStrip composable: given a Composer as p1, it calls TabStripKt.TabStrip again
 * with every captured argument, both change-flag words run through updateChangedFlags, and
 * defaults unchanged. p2 is not read, and each call returns Unit.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases

import org.mozilla.fenix.components.AppStore

class TabStripLambda13(private val showHomeButton: Boolean, private val showActionButtons: Boolean, private val colors: TabStripColors, private val store: BrowserStore, private val appStore: AppStore, private val cases: TabsUseCases, private val showTabCounter: Boolean, private val onAddTabClick: Function0<Any>, private val onLastTabClose: Function1<Any, Any>, private val onSelectedTabClick: Function1<Any, Any>, private val onCloseTabClick: Function1<Any, Any>, private val onTabCounterClick: Function0<Any>, private val changed: Int, private val changed1: Int, private val defaults: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        // Bit 0 is set on the first flag word before updateChangedFlags adjusts it; the second
        // word goes through updateChangedFlags without that bit.
        val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed or 1)
        val updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1)
        TabStripKt.TabStrip(showHomeButton, showActionButtons, colors, store, appStore, cases, showTabCounter, onAddTabClick, onLastTabClose, onSelectedTabClick, onCloseTabClick, onTabCounterClick, composer, updateChangedFlags, updateChangedFlags2, defaults)
        return Unit
    }
}

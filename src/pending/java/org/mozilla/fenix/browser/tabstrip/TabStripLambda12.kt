package org.mozilla.fenix.browser.tabstrip

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda12(private val onClick: Function0<Any>, private val useCases: TabsUseCases, private val onCloseTabClick: Function1<Any, Any>, private val onLastTabClose: Function1<Any, Any>, private val onSelectedTabClick: Function1<Any, Any>, private val context: Context, private val colors: TabStripColors, private val showActionButtons: Boolean, private val onMenu: Function0<Any>, private val state: MutableState<TabStripState>) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as Composer
        val intValue = p3 as Int
        // Mask 17 checks the changed bits; 16 means unchanged, which allows a skip.
        if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
            val value = state.value
            val onAddTab = TabStripLambda18(onClick, 0.toByte())
            // The tab count is captured now. A close uses this count, not the count at the moment
            // of the click.
            val size = state.value.tabs.size
            val onCloseTab = TabStripLambda20(size, useCases, onLastTabClose, onCloseTabClick)
            val contextChanged = composer.changedInstance(context)
            var reopenClosedTab = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // Rebuilt only when the context instance changes, so selection keeps a stable reopen
            // callback.
            if (contextChanged || reopenClosedTab === empty) {
                reopenClosedTab = TabStripLambda14(context)
                composer.updateRememberedValue(reopenClosedTab)
            }
            val onSelectTab = TabStripLambda19(reopenClosedTab as Function1<Any, Any>, useCases, onSelectedTabClick)
            val contextChangedAgain = composer.changedInstance(context)
            var moveTab = composer.rememberedValue()
            // Remembered per context, the same as the reopen callback above.
            if (contextChangedAgain || moveTab === empty) {
                moveTab = TabStripLambda15(context)
                composer.updateRememberedValue(moveTab)
            }
            val onMoveTab = TabStripLambda17(moveTab as Function3<Any, Any, Any, Any>, useCases)
            TabStripKt.TabStripContent(value, colors, showActionButtons, onAddTab, onCloseTab, onSelectTab, onMoveTab, onMenu, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

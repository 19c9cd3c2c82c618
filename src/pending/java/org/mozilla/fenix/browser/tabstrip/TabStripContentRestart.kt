package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Runs [TabStripContent] again when its recompose scope is invalidated. */
internal class TabStripContentRestart(
    private val state: TabStripState,
    private val colors: TabStripColors,
    private val enabled: Boolean,
    private val onNewTabClick: TabStripClickAction,
    private val onItemAction: TabStripItemAction,
    private val onSelectTab: TabStripSelectAction,
    private val onMoveTab: TabStripTabMove,
    private val onClick: () -> Unit,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The runtime calls this with the values captured at construction, so a restart redraws with
     * the arguments of the last full composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TabStripContent(
            state,
            colors,
            enabled,
            onNewTabClick,
            onItemAction,
            onSelectTab,
            onMoveTab,
            onClick,
            composer,
            updateChangedFlags(1),
        )
    }
}

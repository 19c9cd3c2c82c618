package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composable

/** Runs [TabStripContent] again when its recompose scope is invalidated. */
internal class TabStripContentRestart(
    private val state: TabStripState,
    private val colors: TabStripColors,
    private val enabled: Boolean,
    private val onNewTabClick: TabStripClickAction,
    private val onItemAction: TabStripLambda20,
    private val onSelectTab: TabStripSelectAction,
    private val onMoveTab: TabStripTabMove,
    private val onClick: () -> Unit,
) {
    /**
     * Redraws with the values captured at construction, the arguments of the last full
     * composition.
     */
    @Composable
    operator fun invoke() {
        TabStripContent(
            state,
            colors,
            enabled,
            onNewTabClick,
            onItemAction,
            onSelectTab,
            onMoveTab,
            onClick,
        )
    }
}

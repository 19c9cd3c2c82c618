package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.dejavu.browser.SiblingTab

/**
 * [TabStripStateFlow] is a [Flow] of [TabStripState]. When this flow is collected, it in turn collects the
 * [upstream] flow of [BrowserState] changes paired with an optional list of [SiblingTab] objects.
 * These values are then mapped to an instance of [TabStripState]. This flow uses
 * [TabStripStateCollector] as the terminal collector.
 *
 * @property upstream The upstream [Flow] of [BrowserState] and associated list of [SiblingTab] objects.
 * @param onAddTabClick Lambda function to invoke when "Add Tab" is clicked.
 * @param isPossiblyPrivateMode Whether private mode may be active; only used as is when
 * selection is disabled.
 */
class TabStripStateFlow(
    private val upstream: Flow<Pair<BrowserState, List<SiblingTab>?>>,
    private val isSelectDisabled: Boolean,
    private val onAddTabClick: () -> Unit,
    private val isPossiblyPrivateMode: State<Boolean>,
    private val tabsUseCases: TabsUseCases,
    private val onLastTabClose: (Boolean) -> Unit,
    private val onCloseTabClick: (isPrivate: Boolean) -> Unit,
) : Flow<TabStripState> {

    /**
     * Each collect starts a new upstream collection with a new collector, so nothing is shared
     * between concurrent collectors.
     */
    override suspend fun collect(collector: FlowCollector<TabStripState>) {
        // Nothing is caught here, so upstream exceptions and cancellation reach the caller of
        // collect unchanged.
        upstream.collect(
            collector = TabStripStateCollector(
                downstream = collector,
                isSelectDisabled = isSelectDisabled,
                onAddTabClick = onAddTabClick,
                isPossiblyPrivateMode = isPossiblyPrivateMode,
                tabsUseCases = tabsUseCases,
                onLastTabClose = onLastTabClose,
                onCloseTabClick = onCloseTabClick,
            ),
        )
    }
}

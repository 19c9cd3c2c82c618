/*
 * Maps each pair of browser state and optional sibling list to a TabStripState and emits it
 * downstream. On each emission it decides private mode and builds items from either the siblings
 * or the browser's normal or private tabs. It then builds the counter menu, whose close action is
 * a new CloseTabHandler tied to this emission's state, mode and item count.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.feature.tabs.TabsUseCases
import org.mozilla.fenix.dejavu.browser.SiblingTab
import org.mozilla.fenix.dejavu.home.pageUrl

/**
 * [TabStripStateCollector] is a flow collector that maps upstream [Pair] of [BrowserState] and
 * sibling tabs to [TabStripState] for displaying in a tab strip.
 *
 * @property downstream The downstream [FlowCollector] used to emit values of [TabStripState].
 * @param onAddTabClick Lambda function to invoke when "Add Tab" is clicked.
 * @param isPossiblyPrivateMode Whether private mode may be active; only used as is when
 * selection is disabled.
 */
class TabStripStateCollector(
    private val downstream: FlowCollector<TabStripState>,
    private val isSelectDisabled: Boolean,
    private val onAddTabClick: () -> Unit,
    private val isPossiblyPrivateMode: State<Boolean>,
    private val tabsUseCases: TabsUseCases,
    private val onLastTabClose: (Boolean) -> Unit,
    private val onCloseTabClick: (isPrivate: Boolean) -> Unit,
) : FlowCollector<Pair<BrowserState, List<SiblingTab>?>> {

    override suspend fun emit(value: Pair<BrowserState, List<SiblingTab>?>) {
        val (browser, siblingTabs) = value
        // This is read once per emission, so a later change to this State is only seen on the next
        // upstream value.
        var isPrivateMode = isPossiblyPrivateMode.value
        val closeTabHandler = CloseTabHandler(
            browser = browser,
            tabsUseCases = tabsUseCases,
            onLastTabClose = onLastTabClose,
            onCloseTabClick = onCloseTabClick,
        )

        val selectedTabId = browser.selectedTabId

        // When selection is enabled, private mode follows the selected tab.
        if (!isSelectDisabled) {
            // With no selected tab this is false, so normal tabs are shown.
            isPrivateMode = browser.selectedTab?.content?.private == true
        }

        val normalOrPrivateTabs = browser.getNormalOrPrivateTabs(isPrivateMode)

        // Sibling tabs are only shown outside of private mode.
        val visibleSiblingTabs = if (isPrivateMode) null else siblingTabs
        // For example, normal mode with three siblings gives three sibling items, while private
        // mode or a null list falls back to the browser's tabs.
        val items =
            if (visibleSiblingTabs != null) {
                visibleSiblingTabs.map {
                    // A sibling that is not open has a null tab, so it can never be selected, and
                    // its url comes from its pin or is an empty string.
                    val openTab = it as? SiblingTab.Open
                    val tab = openTab?.tab
                    val isSelected =
                        !isSelectDisabled && tab != null && tab.id == selectedTabId
                    // Pinned siblings never get a close button, and other siblings get one if
                    // there are at most seven siblings or the item is selected. Sleeping siblings
                    // are disabled unless they are selected.
                    TabStripItem(
                        id = it.key,
                        title = it.title,
                        url = tab?.content?.url ?: it.pin?.let { pin -> pin.pageUrl } ?: "",
                        icon = tab?.content?.icon,
                        isPrivate = false,
                        isSelected = isSelected,
                        showCloseButton = it.pin == null && (visibleSiblingTabs.size <= 7 || isSelected),
                        isDisabled = !it.isAwake && !isSelected,
                    )
                }
            } else {
                normalOrPrivateTabs.map {
                    val isSelected = !isSelectDisabled && it.id == selectedTabId
                    // A blank title falls back to the URL, and with eight or more tabs only the
                    // selected tab keeps its close button.
                    TabStripItem(
                        id = it.id,
                        title = it.content.title.ifBlank { it.content.url },
                        url = it.content.url,
                        icon = it.content.icon,
                        isPrivate = it.content.private,
                        isSelected = isSelected,
                        showCloseButton = normalOrPrivateTabs.size <= 7 || isSelected,
                        isDisabled = false,
                    )
                }
            }

        // The close action gets the number of items shown, which is the sibling count when
        // siblings are listed.
        val tabsSize = items.size
        downstream.emit(
            TabStripState(
                tabs = items,
                menuItems = buildList {
                    // New tab appears when selection is enabled, or in private mode when selection
                    // is disabled.
                    if (!isSelectDisabled || isPrivateMode) {
                        add(TabCounterMenuItem.IconItem.NewTab(onAddTabClick))
                    }
                    // When clicked, close acts on the selected tab of this emission's browser
                    // state.
                    if (!isSelectDisabled) {
                        add(TabCounterMenuItem.Divider)
                        add(TabCounterMenuItem.IconItem.CloseTab { closeTabHandler(isPrivateMode, tabsSize) })
                    }
                },
                isInPrivateMode = isPrivateMode,
            ),
        )
    }
}

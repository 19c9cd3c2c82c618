package org.mozilla.fenix.browser.tabstrip

import android.graphics.Bitmap
import mozilla.components.feature.tabs.TabsUseCases

/** What the tab strip shows: its items, the tab counter's menu and whether the strip is private. */
data class TabStripState(
    val tabs: List<TabStripItem>,
    val menuItems: List<TabCounterMenuItem>,
    val isInPrivateMode: Boolean,
)

/** One tab of the strip; [id] is the tab's id, or a closed pin's id. */
data class TabStripItem(
    val id: String,
    val title: String,
    val url: String,
    val icon: Bitmap?,
    val isPrivate: Boolean,
    val isSelected: Boolean,
    val showCloseButton: Boolean,
    val isDisabled: Boolean,
)

/** An entry of the tab counter's menu. */
sealed class TabCounterMenuItem {
    /** An entry with an icon that runs [onClick]. */
    sealed class IconItem(val onClick: () -> Unit) : TabCounterMenuItem() {
        class NewTab(onClick: () -> Unit) : IconItem(onClick)
        class CloseTab(onClick: () -> Unit) : IconItem(onClick)
    }

    data object Divider : TabCounterMenuItem()
}

/**
 * Closes [tabId]. With the last tab ([size] 1), [onLastTabClose] runs before the tab goes;
 * [onCloseTabClick] always runs afterwards.
 */
fun closeTab(
    size: Int,
    isPrivate: Boolean,
    tabsUseCases: TabsUseCases,
    tabId: String,
    onLastTabClose: (Boolean) -> Unit,
    onCloseTabClick: (isPrivate: Boolean) -> Unit,
) {
    if (size == 1) {
        onLastTabClose(isPrivate)
    }
    tabsUseCases.removeTab(tabId)
    onCloseTabClick(isPrivate)
}

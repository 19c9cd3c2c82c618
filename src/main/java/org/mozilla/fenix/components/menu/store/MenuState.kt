package org.mozilla.fenix.components.menu.store

import mozilla.components.browser.state.state.SessionState
import mozilla.components.feature.addons.Addon
import mozilla.components.lib.state.State
import mozilla.components.service.fxa.store.Account

/** The state of the menu's [MenuStore]. */
data class MenuState(
    val browserMenuState: BrowserMenuState? = null,
    val extensionMenuState: ExtensionMenuState = ExtensionMenuState(),
    val ipProtectionMenuState: IPProtectionMenuState = IPProtectionMenuState(),
    val summarizationMenuState: SummarizationMenuState = SummarizationMenuState(),
    val isMoreMenuExpanded: Boolean = false,
    val account: Account? = null,
) : State

/** The page the menu was opened on. */
data class BrowserMenuState(
    val selectedTab: SessionState,
    val bookmarkState: BookmarkState = BookmarkState(),
    val isPinned: Boolean = false,
)

data class BookmarkState(val isBookmarked: Boolean = false)

data class ExtensionMenuState(
    val recommendedAddons: List<Addon> = emptyList(),
    val addonInstallationInProgress: Addon? = null,
    val browserWebExtensionMenuItem: List<WebExtensionMenuItem> = emptyList(),
)

/** A page action of an installed extension, shown in the menu; [onClick] runs it. */
data class WebExtensionMenuItem(val label: String, val onClick: () -> Unit)

/** The IP protection entry's state; the menu shows no more of it yet. */
class IPProtectionMenuState

/** The page summary entry's state; the menu shows no more of it yet. */
class SummarizationMenuState

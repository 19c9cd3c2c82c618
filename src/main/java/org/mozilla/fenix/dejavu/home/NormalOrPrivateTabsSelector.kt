package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.state.BrowserState

// Selects the private tabs.
internal val NormalOrPrivateTabsSelector = { state: BrowserState -> state.getNormalOrPrivateTabs(true) }

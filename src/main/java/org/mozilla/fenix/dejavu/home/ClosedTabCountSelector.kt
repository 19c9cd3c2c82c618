/*
 * Selector giving how many recently closed tabs the browser state holds.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

internal val ClosedTabCountSelector = { state: BrowserState -> state.closedTabs.size }

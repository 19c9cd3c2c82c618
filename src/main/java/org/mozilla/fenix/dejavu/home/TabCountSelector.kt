/*
 * Selector counting every tab in the browser state, private ones included.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

internal val TabCountSelector = { state: BrowserState -> state.tabs.size }

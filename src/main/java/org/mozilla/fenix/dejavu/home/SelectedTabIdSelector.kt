/*
 * Selector for the selected tab's id, null when no tab is selected.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

internal val SelectedTabIdSelector = { state: BrowserState -> state.selectedTabId }

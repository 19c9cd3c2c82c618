/*
 * Selector for the browser state's restore-complete flag, which keys the home's tab filtering.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

internal val RestoreCompleteSelector = { state: BrowserState -> state.restoreComplete }

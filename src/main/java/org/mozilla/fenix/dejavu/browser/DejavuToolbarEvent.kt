package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

/**
 * Marker interface for toolbar events specific to dejavu.
 */
interface DejavuToolbarEvent : BrowserToolbarInteraction.BrowserToolbarEvent

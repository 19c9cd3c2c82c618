/*
 * Defines one shared toolbar event object for the site info preview, matched by identity.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

val SiteInfoPreviewEvent: BrowserToolbarInteraction.BrowserToolbarEvent =
    object : BrowserToolbarInteraction.BrowserToolbarEvent {}

/*
 * Selector giving how many downloads the browser state tracks.
 */
package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.BrowserState

internal val DownloadCountSelector = { state: BrowserState -> state.downloads.size }

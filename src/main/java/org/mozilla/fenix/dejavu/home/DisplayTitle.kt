package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.TabSessionState

/** The name shown for a tab: its title, else its address. */
val TabSessionState.displayTitle: String get() = content.title.ifBlank { content.url }

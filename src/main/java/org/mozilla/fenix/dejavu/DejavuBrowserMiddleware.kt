package org.mozilla.fenix.dejavu

import mozilla.components.browser.state.state.SessionState

/**
 * Sources of navigations the user started himself.
 */
val userSources = setOf(
    SessionState.Source.Internal.UserEntered,
    SessionState.Source.Internal.NewTab,
    SessionState.Source.Internal.HomeScreen,
)

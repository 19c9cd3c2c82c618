/*
 * Selector reading from app state whether the private screen is locked.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.components.appstate.AppState

internal val PrivateScreenLockedSelector = { appState: AppState -> appState.isPrivateScreenLocked }

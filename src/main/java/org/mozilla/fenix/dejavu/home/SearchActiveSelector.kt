/*
 * Selector reading whether search is active from the app's search state.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.components.appstate.AppState

internal val SearchActiveSelector = { appState: AppState -> appState.searchState.isSearchActive }

/*
 * Builds a callback that, when invoked, stores the given home search-bar placement through
 * DejavuSettings.
 */
package org.mozilla.fenix.dejavu.welcome

import org.mozilla.fenix.dejavu.settings.DejavuSettings

private fun SetHomeSearchAtBottomAction(settings: DejavuSettings, atBottom: Boolean) =
    { settings.setHomeSearchAtBottom(atBottom) }

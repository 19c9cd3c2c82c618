package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.preferences.Branch
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.support.base.log.logger.Logger

object CallsAndLocation {
    /** WebRTC ICE prefs that are turned on when direct connections are not allowed. */
    val RELAY_ONLY_PREFS = listOf(
        "media.peerconnection.ice.relay_only",
        "media.peerconnection.ice.no_host",
        "media.peerconnection.ice.default_address_only",
    )
    val logger = Logger("CallsAndLocation")

    /**
     * Applies the "Allow direct connections" choice: each relay-only pref is set on the default
     * branch to the opposite of [enabled].
     */
    fun applyDirectConnections(engine: Engine, enabled: Boolean) {
        // For example, enabled = true sets all three prefs to false, and enabled = false sets them
        // to true. Success is ignored and failure is only logged.
        engine.setBrowserPrefs(
            RELAY_ONLY_PREFS.map { key ->
                SetBrowserPreference(key, !enabled, Branch.DEFAULT)
            },
            {},
            { logger.error("Could not set the WebRTC prefs", it) },
        )
    }
}

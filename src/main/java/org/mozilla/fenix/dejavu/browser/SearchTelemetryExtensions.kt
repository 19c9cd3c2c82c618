package org.mozilla.fenix.dejavu.browser

import mozilla.components.support.base.log.logger.Logger

/** Ids of the search telemetry extensions, and the logger used while removing them. */
internal object SearchTelemetryExtensions {

    val logger = Logger("SearchTelemetryExtensions")

    /**
     * Only extensions whose id is in this set are ever uninstalled.
     */
    val IDS = setOf("ads@mozac.org", "cookies@mozac.org")
}

package org.mozilla.fenix.components

import mozilla.components.support.base.log.logger.Logger

val logger = Logger("PlayStoreReviewPromptController")

/**
 * Asks for a store review once the app has been launched [numberOfAppLaunches] times.
 */
class PlayStoreReviewPromptController(val numberOfAppLaunches: Int)

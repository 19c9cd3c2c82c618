package org.mozilla.fenix.components

import mozilla.components.support.base.log.logger.Logger

class ComponentsLambda15(
    private val components: Components,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        // Reading the file-level logger makes sure the prompt controller's file is initialised.
        @Suppress("UNUSED_VARIABLE")
        val promptLogger: Logger = logger
        // A new controller is built on every call, always after the logger read above.
        return PlayStoreReviewPromptController(0)
    }
}

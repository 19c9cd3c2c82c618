/*
 * Builds a fresh FenixOnboarding for the Components context each time it is invoked.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.onboarding.FenixOnboarding

class ComponentsLambda14(
    private val components: Components,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return FenixOnboarding(components.context)
    }
}

/*
 * Creates a new Settings object from the Components context on every invocation.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.utils.Settings

class ComponentsLambda13(
    private val components: Components,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return Settings(components.context)
    }
}

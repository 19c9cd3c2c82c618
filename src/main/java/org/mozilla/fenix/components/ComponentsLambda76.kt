/*
 * Switches the custom review prompt UI setting off each time it runs.
 */
package org.mozilla.fenix.components

class ComponentsLambda76(val components: Components) : Function0<Unit> {

    override fun invoke() {
        val settings = components.settings
        settings.customReviewPromptUiEnabled = false
    }
}

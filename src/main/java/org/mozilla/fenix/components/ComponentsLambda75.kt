/*
 * Reports true only when both the custom review prompt UI and telemetry are enabled in settings.
 */
package org.mozilla.fenix.components

class ComponentsLambda75(val components: Components) : Function0<Boolean> {

    override fun invoke(): Boolean {
        val settings = components.settings
        return settings.customReviewPromptUiEnabled && components.settings.isTelemetryEnabled
    }
}

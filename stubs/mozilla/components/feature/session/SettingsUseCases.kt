// Stand-in for the components library's settings use cases: engine settings changed for all tabs.
package mozilla.components.feature.session

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.TrackingProtectionPolicy

class SettingsUseCases(private val engine: Engine) {
    val updateTrackingProtection = UpdateTrackingProtectionUseCase()

    inner class UpdateTrackingProtectionUseCase {
        /** Sets [policy] as the engine's policy, which new loads follow. */
        operator fun invoke(policy: TrackingProtectionPolicy) {
            engine.settings.trackingProtectionPolicy = policy
        }
    }
}

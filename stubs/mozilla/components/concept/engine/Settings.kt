// Stand-in for the components library's engine settings: values the engine applies.
package mozilla.components.concept.engine

import mozilla.components.concept.engine.mediaquery.PreferredColorScheme

open class Settings {
    open var globalPrivacyControlEnabled: Boolean = false
    open var httpsOnlyMode: Engine.HttpsOnlyMode = Engine.HttpsOnlyMode.DISABLED
    open var preferredColorScheme: PreferredColorScheme = PreferredColorScheme.System
    /** Whether known tracking parameters are removed from URLs. */
    open var queryParameterStripping: Boolean = false
    open var trackingProtectionPolicy: TrackingProtectionPolicy? = null
    open var dohSettingsMode: Engine.DohSettingsMode = Engine.DohSettingsMode.DEFAULT
    open var dohProviderUrl: String = ""
    /** Told of each page that a normal session visits. */
    open var historyTrackingDelegate: mozilla.components.concept.engine.history.HistoryTrackingDelegate? = null
}

// Stand-in for the messaging module's experiment features: its messaging feature, read through the app's
// SDK.
package mozilla.components.service.nimbus.messaging

import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FeatureHolder

object FxNimbusMessaging {
    val features = Features()

    class Features {
        val messaging = FeatureHolder(::Messaging, "messaging", mapOf())
    }

    fun initialize(getSdk: () -> FeaturesInterface?) = features.messaging.withSdk(getSdk)

    fun invalidateCachedValues() = features.messaging.withCachedValue(null)
}

class Messaging(val _variables: Variables)

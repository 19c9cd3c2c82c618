// Stand-in for the web-engine module's experiment features: its pdfjs feature, read through the app's SDK.
package mozilla.components.browser.engine.gecko

import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FeatureHolder

object GeckoNimbus {
    val features = Features()

    class Features {
        val pdfjs = FeatureHolder(::Pdfjs, "pdfjs", mapOf())
    }

    fun initialize(getSdk: () -> FeaturesInterface?) = features.pdfjs.withSdk(getSdk)

    fun invalidateCachedValues() = features.pdfjs.withCachedValue(null)
}

class Pdfjs(val _variables: Variables)

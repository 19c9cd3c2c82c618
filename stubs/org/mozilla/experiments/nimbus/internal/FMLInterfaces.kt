// Stand-in for the experiments SDK's interfaces of generated code: features and objects that write
// themselves as JSON, and the app's feature manifest.
package org.mozilla.experiments.nimbus.internal

import org.json.JSONObject
import org.mozilla.experiments.nimbus.FeaturesInterface

interface FMLObjectInterface {
    fun toJSONObject(): JSONObject
}

interface FMLFeatureInterface : FMLObjectInterface

interface FeatureManifestInterface<T> {
    val features: T
    val coenrollingFeatureIds: List<String>

    fun initialize(getSdk: () -> FeaturesInterface?)
    fun invalidateCachedValues()
    fun geckoPrefsMap(): Map<String, Map<String, GeckoPref>>
    fun getFeature(featureId: String): FeatureHolder<*>?
}

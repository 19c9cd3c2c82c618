// Stand-in for the experiments SDK's feature holder: builds its feature from the variables that the SDK
// holds for the feature id (none when there is no SDK, so the defaults apply) and keeps it until cleared.
package org.mozilla.experiments.nimbus.internal

import android.content.SharedPreferences
import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables

class FeatureHolder<T>(
    private var getSdk: () -> FeaturesInterface?,
    private val featureId: String,
    private var create: (Variables, SharedPreferences?) -> T,
) {
    private var cachedValue: T? = null

    constructor(create: (Variables) -> T, featureId: String, geckoPrefs: Map<String, GeckoPref>) :
        this({ null }, featureId, { variables, _ -> create(variables) })

    @Synchronized
    fun value(): T = cachedValue ?: getSdk().let { sdk ->
        create(sdk?.getVariables(featureId) ?: NullVariables.instance, sdk?.prefs)
    }.also { cachedValue = it }

    @Synchronized
    fun withSdk(getSdk: () -> FeaturesInterface?) {
        this.getSdk = getSdk
        cachedValue = null
    }

    @Synchronized
    fun withCachedValue(value: T?) {
        cachedValue = value
    }

    @Synchronized
    fun withInitializer(create: (Variables) -> T) {
        this.create = { variables, _ -> create(variables) }
        cachedValue = null
    }
}

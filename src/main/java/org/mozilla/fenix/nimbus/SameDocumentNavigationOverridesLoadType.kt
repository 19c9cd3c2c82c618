package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

/**
 * Feature Variables class for feature: sameDocumentNavigationOverridesLoadType. No built file reads one of its variables yet.
 */
class SameDocumentNavigationOverridesLoadType(val _variables: Variables) : FMLFeatureInterface {
    override fun toJSONObject() = JSONObject()
}

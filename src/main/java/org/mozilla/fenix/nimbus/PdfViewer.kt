/*
 * Holds the PDF viewer feature's one flag, which is read lazily from the feature variables,
 * defaults to false and is reported as JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface

class PdfViewer(
    private val _variables: Variables
) : FMLFeatureInterface {
    private val _defaults = Defaults()

    data class Defaults(
        val androidUiTools: Boolean = false,
    )

    /**
     * The lazy delegate keeps the first value it reads for the lifetime of this object.
     */
    val androidUiTools: Boolean by lazy {
        _variables.getBool("android-ui-tools") ?: _defaults.androidUiTools
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "android-ui-tools" to androidUiTools
        ))
    }
}

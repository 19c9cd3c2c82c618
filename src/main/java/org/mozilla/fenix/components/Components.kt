package org.mozilla.fenix.components

import android.content.Context
import org.mozilla.fenix.distributions.DefaultDistributionSettings
import org.mozilla.fenix.utils.Settings

/**
 * Provides the app's components, each built on first use.
 */
class Components(val context: Context) {
    val settings: Settings by lazy { ComponentsLambda13(this)() as Settings }

    val distributionSettings by lazy { DefaultDistributionSettings(settings) }

    /**
     * The preference keys that settings search leaves out: those of features this device lacks.
     */
    @Suppress("UNCHECKED_CAST")
    val hiddenSettingsKeys: () -> Set<String> = ComponentsSettingsIndexerReference1(
        0,
        this,
        Components::class.java,
        "hiddenSettingsKeys",
        "getHiddenSettingsKeys()Ljava/util/Set;",
        0,
    ) as () -> Set<String>
}

/*
 * Declares the Glean metrics for the genai.ai_controls category: five event metrics sent in the
 * events ping and one labeled boolean metric sent in the metrics ping. Each public metric is built
 * lazily, so its object is created only when a caller first reads it. Events with typed extras
 * pair with the nested data classes, whose toExtraRecord turns the fields that are set into the
 * string map Glean records and skips nulls. The labeled metric uses a private BooleanMetricType as
 * the sub-metric for each label.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.NoExtras

object GenaiAiControls {

    /**
     * Sub-metric behind every label of featuresBlocked; it is private so callers record through
     * the labeled metric, and its category and name match that metric.
     */
    private val featuresBlockedLabel = BooleanMetricType(
        CommonMetricData(
    category = "genai.ai_controls",
    name = "features_blocked",
    sendInPings = listOf("metrics"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    false
        )
    )

    @get:JvmName("featureLinkClick")
    val featureLinkClick: EventMetricType<FeatureLinkClickExtra> by lazy {
        // The second argument lists the extra keys this event accepts; it names only link, the one
        // key FeatureLinkClickExtra writes.
        EventMetricType<FeatureLinkClickExtra>(
            CommonMetricData(
    category = "genai.ai_controls",
    name = "feature_link_click",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf(
    "link"
            )
        )
    }

    @get:JvmName("featurePrefChange")
    val featurePrefChange: EventMetricType<FeaturePrefChangeExtra> by lazy {
        EventMetricType<FeaturePrefChangeExtra>(
            CommonMetricData(
    category = "genai.ai_controls",
    name = "feature_pref_change",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf(
    "feature", 
    "selection"
            )
        )
    }

    /**
     * With labels = null the label set is open, so each distinct label a caller passes gets its
     * own boolean in the metrics ping.
     */
    val featuresBlocked: LabeledMetricType<BooleanMetricType> by lazy {
        LabeledMetricType<BooleanMetricType>(
            disabled = false,
            category = "genai.ai_controls",
            lifetime = Lifetime.PING,
            name = "features_blocked",
            labels = null,
            sendInPings = listOf("metrics"),
            subMetric = featuresBlockedLabel)
    }

    @get:JvmName("globalPrefConfirmationClick")
    val globalPrefConfirmationClick: EventMetricType<GlobalPrefConfirmationClickExtra> by lazy {
        EventMetricType<GlobalPrefConfirmationClickExtra>(
            CommonMetricData(
    category = "genai.ai_controls",
    name = "global_pref_confirmation_click",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf(
    "element"
            )
        )
    }

    @get:JvmName("globalPrefConfirmationShown")
    val globalPrefConfirmationShown: EventMetricType<NoExtras> by lazy {
        // NoExtras with an empty key list means this event is recorded without any extras.
        EventMetricType<NoExtras>(
            CommonMetricData(
    category = "genai.ai_controls",
    name = "global_pref_confirmation_shown",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf()
        )
    }

    @get:JvmName("globalPrefToggle")
    val globalPrefToggle: EventMetricType<GlobalPrefToggleExtra> by lazy {
        // The single key block is a Boolean in GlobalPrefToggleExtra and is turned into a string
        // when recorded.
        EventMetricType<GlobalPrefToggleExtra>(
            CommonMetricData(
    category = "genai.ai_controls",
    name = "global_pref_toggle",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf(
    "block"
            )
        )
    }
    data class FeatureLinkClickExtra(
        
        val link: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                
                // A key is added only when its field is non-null, so a default-constructed extra
                // yields an empty map and the event is recorded with no extras.
                link?.let { 
                    put("link", it)
                }
                
            }
        }
    }
    data class FeaturePrefChangeExtra(
        
        val feature: String? = null,
        
        val selection: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                
                // Each field is checked on its own, so FeaturePrefChangeExtra(feature = "x") gives
                // {feature=x} with no selection key.
                feature?.let { 
                    put("feature", it)
                }
                
                selection?.let { 
                    put("selection", it)
                }
                
            }
        }
    }
    data class GlobalPrefConfirmationClickExtra(
        
        val element: String? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                
                element?.let { 
                    put("element", it)
                }
                
            }
        }
    }
    data class GlobalPrefToggleExtra(
        
        val block: Boolean? = null,
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                
                block?.let { 
                    // Extra values are strings, so true is stored as "true" and false as "false".
                    put("block", it.toString())
                }
                
            }
        }
    }
}

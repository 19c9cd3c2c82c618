/*
 * Declares the Glean event metrics of the email_mask category, each created lazily on first
 * access. Five events record no extras, and two take typed extras classes. Those classes turn
 * their optional fields into the string map Glean stores with an event, leaving out any field that
 * is null. The keys each class writes must match the key list given to its metric.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Event metrics of the "email_mask" category.
 */
@Suppress("ClassName")
object EmailMask {

    data class AutofillSuccessExtra(
        /**
         * If this is a new mask or an existing mask.
         */
        val isNewEmailMask: Boolean? = null
        ): EventExtras {
        /**
         * Builds the map only from set fields. For example, isNewEmailMask = true yields
         * {"is_new_email_mask": "true"}, and null yields an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            isNewEmailMask?.let {
                map["is_new_email_mask"] = it.toString()
            }
            return map
        }
    }

    /**
     * The JvmName annotation makes Java callers see a getter named getOrCreateFailed instead of
     * getGetOrCreateFailed; each metric below follows the same pattern.
     */
    @get:JvmName("getOrCreateFailed")
    val getOrCreateFailed: EventMetricType<NoExtras> by lazy {
        // Kotlin's default lazy is synchronized, so one metric instance is built per process on
        // first read. The empty trailing list means the event accepts no extra keys.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "email_mask",
                "get_or_create_failed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf()
        )
    }

    @get:JvmName("promptShown")
    val promptShown: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "email_mask",
                "prompt_shown",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf()
        )
    }

    @get:JvmName("promptClicked")
    val promptClicked: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "email_mask",
                "prompt_clicked",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf()
        )
    }

    @get:JvmName("manageTapped")
    val manageTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "email_mask",
                "manage_tapped",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf()
        )
    }

    @get:JvmName("learnMoreTapped")
    val learnMoreTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "email_mask",
                "learn_more_tapped",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf()
        )
    }

    /**
     * Unlike the NoExtras events, this one lists is_new_email_mask as its allowed extra key,
     * matching what AutofillSuccessExtra writes.
     */
    @get:JvmName("autofillSuccess")
    val autofillSuccess: EventMetricType<AutofillSuccessExtra> by lazy {
        EventMetricType<AutofillSuccessExtra>(
            CommonMetricData(
                "email_mask",
                "autofill_success",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("is_new_email_mask")
        )
    }

    @get:JvmName("settingChanged")
    val settingChanged: EventMetricType<SettingChangedExtra> by lazy {
        // Allows the two keys enabled and setting, which are the only keys
        // SettingChangedExtra.toExtraRecord can produce.
        EventMetricType<SettingChangedExtra>(
            CommonMetricData(
                "email_mask",
                "setting_changed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("enabled", "setting")
        )
    }

    data class SettingChangedExtra(
        /**
         * Whether the setting is enabled or not.
         */
        val enabled: Boolean? = null,

        /**
         * Which setting is changed.
         */
        val setting: String? = null
        ): EventExtras {
        /**
         * Each field is added only when set, and setting is stored as given rather than converted.
         * For example, enabled = false with setting = null yields {"enabled": "false"}.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            enabled?.let {
                map["enabled"] = it.toString()
            }
            setting?.let {
                map["setting"] = it
            }
            return map
        }
    }

}

/*
 * Declares the logins telemetry for Glean as lazily built properties of one object, all in the
 * category "logins". Counters and one quantity go to the "metrics" ping, and events go to the
 * "events" ping. Call sites read a property and call its recording method. The first read builds
 * the metric object, and later reads reuse it. The only event that carries an extra uses a nested
 * data class, which turns its optional field into the string map that Glean stores with the event.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras
import mozilla.telemetry.glean.private_.QuantityMetricType

/**
 * Each property here is a by-lazy delegate, so no metric object is built until that property is
 * first read, and every later read returns the same instance. Kotlin's default lazy is
 * synchronized, so two threads reading a property for the first time still get one object.
 */
object Logins {
    /**
     * The JvmName on each getter lets Java callers write saved() instead of getSaved(); the same
     * pattern repeats for every property below. This counter has PING lifetime, so Glean clears
     * its value once the metrics ping that carries it is sent.
     */
    @get:JvmName("saved")
    val saved: CounterMetricType by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins",
                name = "saved",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * A quantity holds one value that is set, not a running count that grows with each add.
     * APPLICATION lifetime keeps that value until the app process ends instead of clearing it
     * after each metrics ping. A value set once is therefore reported in every metrics ping sent
     * during that run.
     */
    @get:JvmName("savedAll")
    val savedAll: QuantityMetricType by lazy {
        QuantityMetricType(
            CommonMetricData(
                category = "logins",
                name = "saved_all",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Events typed with NoExtras accept no extra keys, which is why allowedExtraKeys is empty.
     * They go to the events ping, not the metrics ping, and their PING lifetime drops recorded
     * events from storage once that ping is sent.
     */
    @get:JvmName("openIndividualLogin")
    val openIndividualLogin: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "open_individual_login",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("copyLogin")
    val copyLogin: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "copy_login",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("viewPasswordLogin")
    val viewPasswordLogin: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "view_password_login",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("deleteSavedLogin")
    val deleteSavedLogin: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "delete_saved_login",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("openLoginEditor")
    val openLoginEditor: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "open_login_editor",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("saveEditedLogin")
    val saveEditedLogin: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "save_edited_login",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("autofilled")
    val autofilled: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "autofilled",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    /**
     * This is the only event here typed with its own extras class. Its allowedExtraKeys lists
     * "setting", the one key that SaveLoginsSettingChangedExtra can write into its map. If a field
     * is added to that class, its key must also be added here, or the two will disagree.
     */
    @get:JvmName("saveLoginsSettingChanged")
    val saveLoginsSettingChanged: EventMetricType<Logins.SaveLoginsSettingChangedExtra> by lazy {
        EventMetricType<Logins.SaveLoginsSettingChangedExtra>(
            CommonMetricData(
                category = "logins",
                name = "save_logins_setting_changed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf("setting")
        )
    }

    @get:JvmName("managementLoginsTapped")
    val managementLoginsTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "management_logins_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("managementAddTapped")
    val managementAddTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "management_add_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("openLogins")
    val openLogins: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "open_logins",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("passwordDetected")
    val passwordDetected: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "password_detected",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("autofillPromptShown")
    val autofillPromptShown: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "autofill_prompt_shown",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    @get:JvmName("autofillPromptDismissed")
    val autofillPromptDismissed: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                category = "logins",
                name = "autofill_prompt_dismissed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            allowedExtraKeys = listOf()
        )
    }

    /**
     * Like saved and deleted, this counter sits in the metrics ping with PING lifetime. Each ping
     * therefore reports only the count added since the previous metrics ping was sent, not a
     * running total.
     */
    @get:JvmName("modified")
    val modified: CounterMetricType by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins",
                name = "modified",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * This is the last counter in the object and carries no extras. Glean's counter add takes an
     * amount, so several deletions can be recorded with one call instead of one call each.
     */
    @get:JvmName("deleted")
    val deleted: CounterMetricType by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "logins",
                name = "deleted",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Extras for saveLoginsSettingChanged. The setting field defaults to null, so building an
     * instance with no argument is valid, and that instance adds no extra to the recorded event.
     */
    data class SaveLoginsSettingChangedExtra(
        val setting: kotlin.String? = null
    ) : EventExtras {
        /**
         * Builds a new map on every call. Changing the returned map therefore does not affect this
         * instance or any map returned by an earlier call.
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            // A null setting adds no key and leaves the map empty. For example, setting =
            // "enabled" gives {setting=enabled}, while the default instance gives {}.
            setting?.let { map["setting"] = it }
            return map
        }
    }
}

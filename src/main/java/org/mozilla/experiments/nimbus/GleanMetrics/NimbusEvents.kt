/*
 * Declares eleven event metrics in the "nimbus_events" category, each paired with a data class
 * that describes that event's optional extra values. Each metric is built lazily on first access
 * with the same settings: it goes into the "events" ping, uses ping lifetime and is enabled. Each
 * extras class turns its non-null fields into a string map whose keys are snake_case names. Those
 * keys must match the allowedExtraKeys list of the metric that takes that class. The type
 * parameter on each EventMetricType ties the metric to its own extras class, so extras cannot be
 * mixed across metrics.
 */
package org.mozilla.experiments.nimbus.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * A singleton holder, so every caller shares one instance of each metric; `by lazy` uses Kotlin's
 * default synchronized mode, so each metric is constructed at most once even when first read from
 * several threads.
 */
object NimbusEvents {
    /**
     * Every field is nullable and defaults to null, so callers may set any subset by name; a field
     * left out produces no key at all rather than an empty value.
     */
    data class ActivationExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val featureId: String? = null
    ) : EventExtras {
        /**
         * Builds a new map on each call and adds only the fields that are set. For example,
         * ActivationExtra(branch = "control", featureId = "f") yields {"branch": "control",
         * "feature_id": "f"}, and an instance with every field null yields an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (featureId != null) {
                // The property is camelCase but the key is snake_case; this spelling must stay
                // identical to the entry in allowedExtraKeys below.
                map["feature_id"] = featureId
            }
            return map
        }
    }
    /**
     * Construction is deferred until the property is first read, so just loading the object
     * registers nothing.
     */
    val activation: EventMetricType<ActivationExtra> by lazy {
        EventMetricType<ActivationExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "activation",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment", "feature_id")
        )
    }

    /**
     * Mixes Boolean, String and Int fields, while the record holds only strings, so the non-string
     * fields are converted below.
     */
    data class DatabaseLoadExtra(
        val corrupt: Boolean? = null,
        val error: String? = null,
        val initialVersion: Int? = null,
        val migratedVersion: Int? = null,
        val migrationError: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // `?.also` runs only for a non-null value and converts it with toString, so corrupt =
            // true becomes "true" and initialVersion = 3 becomes "3"; a null value adds no key.
            corrupt?.also {
            map["corrupt"] = it.toString()
            }
            // The String fields need no conversion; the null check smart-casts them because they
            // are read-only properties of this class.
            if (error != null) {
                map["error"] = error
            }
            initialVersion?.also {
            map["initial_version"] = it.toString()
            }
            migratedVersion?.also {
            map["migrated_version"] = it.toString()
            }
            if (migrationError != null) {
                map["migration_error"] = migrationError
            }
            return map
        }
    }
    /**
     * The five allowed keys are exactly the keys that DatabaseLoadExtra.toExtraRecord can emit;
     * adding a field there requires adding its key here too.
     */
    val databaseLoad: EventMetricType<DatabaseLoadExtra> by lazy {
        EventMetricType<DatabaseLoadExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "database_load",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("corrupt", "error", "initial_version", "migrated_version", "migration_error")
        )
    }

    /**
     * The version numbers are Ints that become decimal strings. For example, fromVersion = 1,
     * toVersion = 2 and reason = "upgrade" give {"from_version": "1", "reason": "upgrade",
     * "to_version": "2"}.
     */
    data class DatabaseMigrationExtra(
        val error: String? = null,
        val fromVersion: Int? = null,
        val reason: String? = null,
        val toVersion: Int? = null
    ) : EventExtras {
        /**
         * The map is filled in the order the fields are declared, and mutableMapOf keeps insertion
         * order, so any key that is present appears in that order.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (error != null) {
                map["error"] = error
            }
            fromVersion?.also {
            map["from_version"] = it.toString()
            }
            if (reason != null) {
                map["reason"] = reason
            }
            toVersion?.also {
            map["to_version"] = it.toString()
            }
            return map
        }
    }
    /**
     * Shares the key names "error" and "reason" with other extras, but each metric validates only
     * against its own list.
     */
    val databaseMigration: EventMetricType<DatabaseMigrationExtra> by lazy {
        EventMetricType<DatabaseMigrationExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "database_migration",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("error", "from_version", "reason", "to_version")
        )
    }

    /**
     * Has the same fields as EnrollmentExtra, but it is a separate type, so the compiler rejects
     * passing one event's extras to the other metric.
     */
    data class DisqualificationExtra(
        val branch: String? = null,
        val experiment: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            return map
        }
    }
    /**
     * Only "branch" and "experiment" are permitted, which matches the two fields of
     * DisqualificationExtra.
     */
    val disqualification: EventMetricType<DisqualificationExtra> by lazy {
        EventMetricType<DisqualificationExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "disqualification",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment")
        )
    }

    /**
     * Adds a free-form reason string to the branch and experiment fields; it is copied through as
     * given, without any conversion.
     */
    data class EnrollFailedExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val reason: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (reason != null) {
                map["reason"] = reason
            }
            return map
        }
    }
    /**
     * Allowed keys mirror the three fields of EnrollFailedExtra.
     */
    val enrollFailed: EventMetricType<EnrollFailedExtra> by lazy {
        EventMetricType<EnrollFailedExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "enroll_failed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment", "reason")
        )
    }

    /**
     * Holds the same two optional identifiers as the disqualification extras.
     */
    data class EnrollmentExtra(
        val branch: String? = null,
        val experiment: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            return map
        }
    }
    /**
     * Sent in the same "events" ping as the other metrics here, so all of these events travel
     * together.
     */
    val enrollment: EventMetricType<EnrollmentExtra> by lazy {
        EventMetricType<EnrollmentExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "enrollment",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment")
        )
    }

    /**
     * The widest extras class here, with six optional strings; conflictSlug and errorString become
     * "conflict_slug" and "error_string".
     */
    data class EnrollmentStatusExtra(
        val branch: String? = null,
        val conflictSlug: String? = null,
        val errorString: String? = null,
        val reason: String? = null,
        val slug: String? = null,
        val status: String? = null
    ) : EventExtras {
        /**
         * Each of the six checks is independent, so any combination of set fields gives a map with
         * just those keys; for example, only slug = "a" and status = "b" gives two entries.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (conflictSlug != null) {
                map["conflict_slug"] = conflictSlug
            }
            if (errorString != null) {
                map["error_string"] = errorString
            }
            if (reason != null) {
                map["reason"] = reason
            }
            if (slug != null) {
                map["slug"] = slug
            }
            if (status != null) {
                map["status"] = status
            }
            return map
        }
    }
    /**
     * The six allowed keys line up one-to-one with the keys that EnrollmentStatusExtra can
     * produce.
     */
    val enrollmentStatus: EventMetricType<EnrollmentStatusExtra> by lazy {
        EventMetricType<EnrollmentStatusExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "enrollment_status",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "conflict_slug", "error_string", "reason", "slug", "status")
        )
    }

    /**
     * Has the same fields and keys as ActivationExtra, but it is kept as its own type for the
     * exposure metric.
     */
    data class ExposureExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val featureId: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (featureId != null) {
                map["feature_id"] = featureId
            }
            return map
        }
    }
    /**
     * Allowed keys are the same three as for activation.
     */
    val exposure: EventMetricType<ExposureExtra> by lazy {
        EventMetricType<ExposureExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "exposure",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment", "feature_id")
        )
    }

    /**
     * Adds partId, emitted as "part_id", to the activation-style fields.
     */
    data class MalformedFeatureExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val featureId: String? = null,
        val partId: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (featureId != null) {
                map["feature_id"] = featureId
            }
            if (partId != null) {
                map["part_id"] = partId
            }
            return map
        }
    }
    /**
     * Accepts four keys, including "part_id", which only MalformedFeatureExtra produces.
     */
    val malformedFeature: EventMetricType<MalformedFeatureExtra> by lazy {
        EventMetricType<MalformedFeatureExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "malformed_feature",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment", "feature_id", "part_id")
        )
    }

    /**
     * Unlike the other unenrollment and enrollment extras, this one carries no branch field.
     */
    data class UnenrollFailedExtra(
        val experiment: String? = null,
        val reason: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (reason != null) {
                map["reason"] = reason
            }
            return map
        }
    }
    /**
     * Only "experiment" and "reason" are permitted, matching UnenrollFailedExtra.
     */
    val unenrollFailed: EventMetricType<UnenrollFailedExtra> by lazy {
        EventMetricType<UnenrollFailedExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "unenroll_failed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("experiment", "reason")
        )
    }

    /**
     * Has branch, experiment and reason, the same shape as EnrollFailedExtra, and its values are
     * copied through unchanged.
     */
    data class UnenrollmentExtra(
        val branch: String? = null,
        val experiment: String? = null,
        val reason: String? = null
    ) : EventExtras {
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (branch != null) {
                map["branch"] = branch
            }
            if (experiment != null) {
                map["experiment"] = experiment
            }
            if (reason != null) {
                map["reason"] = reason
            }
            return map
        }
    }
    /**
     * Last of the eleven metrics; it has the same settings as the others and differs only in its
     * name and allowed keys.
     */
    val unenrollment: EventMetricType<UnenrollmentExtra> by lazy {
        EventMetricType<UnenrollmentExtra>(
            CommonMetricData(
                category = "nimbus_events",
                name = "unenrollment",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            allowedExtraKeys = listOf("branch", "experiment", "reason")
        )
    }

}

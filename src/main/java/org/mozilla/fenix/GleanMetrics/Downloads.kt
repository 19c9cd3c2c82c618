/*
 * Declares Glean telemetry metrics for the downloads screen: eleven event metrics without extras
 * that record user actions on download items, and one string metric that holds the applied
 * filters. Each metric is built lazily on first access from a CommonMetricData. That data sets the
 * category "downloads", a snake_case name, a target ping and Lifetime.PING, so recorded data is
 * kept only until that ping is sent. Callers reach the metrics through the object's properties and
 * record events or set the string. The metrics share nothing but their category and settings.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras
import mozilla.telemetry.glean.private_.StringMetricType

object Downloads {
    /**
     * Clicked undo on the delete snackbar.
     */
    @get:JvmName("deleteSnackbarUndoClicked")
    val deleteSnackbarUndoClicked: EventMetricType<NoExtras> by lazy {
        // The category "downloads" plus the name "delete_snackbar_undo_clicked" identify this
        // event in the "events" ping; the empty extra-key list matches NoExtras, so records carry
        // no extra fields.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "delete_snackbar_undo_clicked",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A download item is deleted.
     */
    @get:JvmName("deleted")
    val deleted: EventMetricType<NoExtras> by lazy {
        // The lazy delegate builds this only on the first read of deleted and returns the same
        // instance afterwards; Kotlin's default lazy mode synchronizes that first build across
        // threads.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "deleted",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A download item is retried.
     */
    @get:JvmName("retryDownload")
    val retryDownload: EventMetricType<NoExtras> by lazy {
        // Every setting matches the other event metrics except the name "retry_download", so
        // changing that string changes where the event is stored.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "retry_download",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * The filters applied to the downloads list.
     */
    @get:JvmName("filtered")
    val filtered: StringMetricType by lazy {
        // Unlike the events, this goes to the "metrics" ping and its last CommonMetricData
        // argument is false, not true. A string metric holds one value, so each set replaces the
        // previous filters, and Lifetime.PING clears it once the ping is sent.
        StringMetricType(
            CommonMetricData(
                "downloads",
                "filtered",
                listOf("metrics"),
                Lifetime.PING,
                false,
                null,
                false,
            ),
        )
    }

    /**
     * A download item is cancelled.
     */
    @get:JvmName("cancelDownload")
    val cancelDownload: EventMetricType<NoExtras> by lazy {
        // Records "cancel_download"; because the type is NoExtras, only the occurrence and its
        // time are kept.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "cancel_download",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A snackbar displaying the delete undo option is displayed.
     */
    @get:JvmName("deleteSnackbarShown")
    val deleteSnackbarShown: EventMetricType<NoExtras> by lazy {
        // This is a separate metric from deleteSnackbarUndoClicked, so showing the snackbar and
        // undoing the delete arrive as two distinct events in the events ping.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "delete_snackbar_shown",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A download item is paused.
     */
    @get:JvmName("pauseDownload")
    val pauseDownload: EventMetricType<NoExtras> by lazy {
        // "pause_download" and the later "resume_download" are independent events; nothing here
        // checks that a resume follows a pause.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "pause_download",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A download item file is renamed.
     */
    @get:JvmName("renameFile")
    val renameFile: EventMetricType<NoExtras> by lazy {
        // Records "rename_file" without the new file name, since NoExtras allows no extra keys.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "rename_file",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A download item is resumed.
     */
    @get:JvmName("resumeDownload")
    val resumeDownload: EventMetricType<NoExtras> by lazy {
        // Recorded under "resume_download", with the same ping and lifetime as pauseDownload.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "resume_download",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * A Downloads screen is viewed.
     */
    @get:JvmName("screenViewed")
    val screenViewed: EventMetricType<NoExtras> by lazy {
        // Each viewing of a Downloads screen is one "screen_viewed" event, held until the events
        // ping carrying it is sent.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "screen_viewed",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * The download item's file is attempted to be shared.
     */
    @get:JvmName("shareFile")
    val shareFile: EventMetricType<NoExtras> by lazy {
        // Sharing the file itself and sharing its URL use separate names, so the two actions are
        // counted apart.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "share_file",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }

    /**
     * The download item's url is attempted to be shared.
     */
    @get:JvmName("shareUrl")
    val shareUrl: EventMetricType<NoExtras> by lazy {
        // Records "share_url", the counterpart of shareFile for the download's address.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "downloads",
                "share_url",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }
}

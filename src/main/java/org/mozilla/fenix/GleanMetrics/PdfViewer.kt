/*
 * Defines Glean telemetry event metrics for actions in the PDF viewer, such as download, print,
 * share and the signature dialog. Each property builds its EventMetricType lazily on first read,
 * and every metric here shares the category "pdf_viewer", the "events" ping list and
 * Lifetime.PING. Events that carry extras are typed by a nested data class, whose toExtraRecord
 * turns the non-null fields into a string map. The keys of that map must match the allowed-key
 * list passed when the metric is built.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

public object PdfViewer {
    /**
     * JvmName keeps the Java getter name as downloadTapped rather than getDownloadTapped. The lazy
     * delegate builds the metric once, on first access, and reuses it afterwards.
     */
    @get:JvmName("downloadTapped")
    public val downloadTapped: EventMetricType<NoExtras> by lazy {
        // NoExtras paired with an empty key list means this event records with no extra values.
        EventMetricType<NoExtras>(
            CommonMetricData(
                "pdf_viewer",
                "download_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            emptyList()
        )
    }

    /**
     * Built the same way as downloadTapped; only the metric name string differs.
     */
    @get:JvmName("printTapped")
    public val printTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "pdf_viewer",
                "print_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            emptyList()
        )
    }

    /**
     * The category and name strings together identify this event, so two properties must not share
     * a name.
     */
    @get:JvmName("shareTapped")
    public val shareTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "pdf_viewer",
                "share_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            emptyList()
        )
    }

    /**
     * The allowed key "signature_type" is the same literal written by
     * SignDialogAddCompletedExtra.toExtraRecord. Renaming one without the other leaves the
     * recorded extra outside the declared set.
     */
    @get:JvmName("signDialogAddCompleted")
    public val signDialogAddCompleted: EventMetricType<SignDialogAddCompletedExtra> by lazy {
        EventMetricType<SignDialogAddCompletedExtra>(
            CommonMetricData(
                "pdf_viewer",
                "sign_dialog_add_completed",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("signature_type")
        )
    }

    @get:JvmName("signDialogAddFailure")
    public val signDialogAddFailure: EventMetricType<SignDialogAddFailureExtra> by lazy {
        // This is the only event here with two extras; both keys come from
        // SignDialogAddFailureExtra.
        EventMetricType<SignDialogAddFailureExtra>(
            CommonMetricData(
                "pdf_viewer",
                "sign_dialog_add_failure",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("reason", "signature_type")
        )
    }

    @get:JvmName("signDialogAddTapped")
    public val signDialogAddTapped: EventMetricType<SignDialogAddTappedExtra> by lazy {
        EventMetricType<SignDialogAddTappedExtra>(
            CommonMetricData(
                "pdf_viewer",
                "sign_dialog_add_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("signature_type")
        )
    }

    @get:JvmName("signDialogClearTapped")
    public val signDialogClearTapped: EventMetricType<SignDialogClearTappedExtra> by lazy {
        EventMetricType<SignDialogClearTappedExtra>(
            CommonMetricData(
                "pdf_viewer",
                "sign_dialog_clear_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("signature_type")
        )
    }

    @get:JvmName("signDialogCloseTapped")
    public val signDialogCloseTapped: EventMetricType<SignDialogCloseTappedExtra> by lazy {
        EventMetricType<SignDialogCloseTappedExtra>(
            CommonMetricData(
                "pdf_viewer",
                "sign_dialog_close_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            listOf("signature_type")
        )
    }

    /**
     * signTapped carries no extras, unlike the sign dialog events, which carry signature_type.
     */
    @get:JvmName("signTapped")
    public val signTapped: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
                "pdf_viewer",
                "sign_tapped",
                listOf("events", ),
                Lifetime.PING,
                false,
                null,
                true
            ),
            emptyList()
        )
    }

    /**
     * A null default lets callers leave signatureType unset, and an unset field is then left out
     * of the record.
     */
    public data class SignDialogAddCompletedExtra(
        public val signatureType: String? = null
    ) : EventExtras {
        /**
         * Convert this extra type to a map
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            // Worked example: SignDialogAddCompletedExtra("x") yields {"signature_type"="x"},
            // while SignDialogAddCompletedExtra() yields an empty map.
            val map = mutableMapOf<String, String>()
            if (signatureType != null) {
                map["signature_type"] = signatureType
            }
            return map
        }
    }

    /**
     * Each field is checked on its own, so any mix of set and unset values is valid.
     */
    public data class SignDialogAddFailureExtra(
        public val reason: String? = null,
        public val signatureType: String? = null
    ) : EventExtras {
        /**
         * Convert this extra type to a map
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            // Example: SignDialogAddFailureExtra(reason = "r") yields {"reason"="r"} with no
            // signature_type entry. With both fields set, the map has two entries.
            val map = mutableMapOf<String, String>()
            if (reason != null) {
                map["reason"] = reason
            }
            if (signatureType != null) {
                map["signature_type"] = signatureType
            }
            return map
        }
    }

    /**
     * Same shape as SignDialogAddCompletedExtra; keep its key literal in step with
     * signDialogAddTapped's key list.
     */
    public data class SignDialogAddTappedExtra(
        public val signatureType: String? = null
    ) : EventExtras {
        /**
         * Convert this extra type to a map
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            if (signatureType != null) {
                map["signature_type"] = signatureType
            }
            return map
        }
    }

    /**
     * Pairs with signDialogClearTapped, whose only allowed key is "signature_type".
     */
    public data class SignDialogClearTappedExtra(
        public val signatureType: String? = null
    ) : EventExtras {
        /**
         * Convert this extra type to a map
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            if (signatureType != null) {
                map["signature_type"] = signatureType
            }
            return map
        }
    }

    /**
     * Pairs with signDialogCloseTapped; a null signatureType produces an empty record.
     */
    public data class SignDialogCloseTappedExtra(
        public val signatureType: String? = null
    ) : EventExtras {
        /**
         * Convert this extra type to a map
         */
        override fun toExtraRecord(): MutableMap<String, String> {
            // A new map is built on each call, so one returned map is not shared with the next
            // call.
            val map = mutableMapOf<String, String>()
            if (signatureType != null) {
                map["signature_type"] = signatureType
            }
            return map
        }
    }
}

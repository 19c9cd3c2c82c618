/*
 * Declares the Glean telemetry metrics in the fx_suggest category, one per suggestion detail such
 * as advertiser, position, click state and reporting URL. Each metric is built lazily on the first
 * call to its public accessor, and later calls reuse that same instance. All metrics but
 * query_count are sent in the "fx-suggest" ping, while query_count goes to "fx-suggest-api". Every
 * metric has PING lifetime, so Glean clears its value once the ping carrying it is submitted, and
 * callers should set values before submitting that ping.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.QuantityMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.UrlMetricType
import mozilla.telemetry.glean.private_.UuidMetricType

/**
 * Being a Kotlin object, FxSuggest is a single shared instance, so every caller in the process
 * sets and reads the same metric objects.
 */
@Suppress("NAME_SHADOWING", "USELESS_CAST", "UNUSED_VARIABLE")
object FxSuggest {

    /**
     * Advertiser of the suggestion
     */
    private val advertiser: StringMetricType by lazy {
        // The named arguments name the metric as fx_suggest.advertiser in the "fx-suggest" ping,
        // and the two trailing arguments are passed by position.
        StringMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "advertiser",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * The first call runs the lazy block and creates the metric. The default lazy mode is
     * synchronized, so threads racing on that first call still get one shared instance.
     */
    fun advertiser(): StringMetricType = advertiser

    /**
     * ID for the blocked suggestions which are not shown
     */
    private val blockId: QuantityMetricType by lazy {
        // A quantity metric, so the blocked suggestion's ID is stored as a number, not as a
        // string.
        QuantityMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "block_id",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the same lazily created quantity metric on every call.
     */
    fun blockId(): QuantityMetricType = blockId

    /**
     * The context id that identifies the user.
     */
    private val contextId: UuidMetricType by lazy {
        // A UUID metric, unlike the string metrics around it, so the context id is recorded as a
        // UUID value.
        UuidMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "context_id",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared UUID metric for the context id.
     */
    fun contextId(): UuidMetricType = contextId

    /**
     * Country code of the user, as two-letter IS0 code
     */
    private val country: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "country",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared string metric for the country code.
     */
    fun country(): StringMetricType = country

    /**
     * IAB category code of the suggestion
     */
    private val iabCategory: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "iab_category",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared string metric for the IAB category.
     */
    fun iabCategory(): StringMetricType = iabCategory

    /**
     * If the suggest suggestion was clicked
     */
    @get:JvmName("isClickedLazy")
    private val isClicked: BooleanMetricType by lazy {
        // Without this JvmName, the private property's JVM getter would be named isClicked(),
        // which clashes with the public isClicked() function below. Renaming the getter to
        // isClickedLazy lets both exist.
        BooleanMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "is_clicked",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared boolean metric for the click state.
     */
    fun isClicked(): BooleanMetricType = isClicked

    /**
     * Ping type, either impression or click
     */
    private val pingType: StringMetricType by lazy {
        StringMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "ping_type",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared string metric for the ping type.
     */
    fun pingType(): StringMetricType = pingType

    /**
     * The position in the awesomebar list of suggestions
     */
    private val position: QuantityMetricType by lazy {
        QuantityMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "position",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared quantity metric for the list position.
     */
    fun position(): QuantityMetricType = position

    /**
     * Fx Suggest query count
     */
    private val queryCount: QuantityMetricType by lazy {
        // This is the only metric here sent in "fx-suggest-api" and not in "fx-suggest", so query
        // counts never show up in the impression or click ping.
        QuantityMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "query_count",
                sendInPings = listOf("fx-suggest-api"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared query-count metric, which is reported only in "fx-suggest-api".
     */
    fun queryCount(): QuantityMetricType = queryCount

    /**
     * Reporting URL to be sent in telemetry pings
     */
    private val reportingUrl: UrlMetricType by lazy {
        UrlMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "reporting_url",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared URL metric, which is sent in "fx-suggest" with the other suggestion
     * fields.
     */
    fun reportingUrl(): UrlMetricType = reportingUrl

    /**
     * a uuid that identifies the suggestion's ad
     */
    private val suggestionId: UuidMetricType by lazy {
        UuidMetricType(
            CommonMetricData(
                category = "fx_suggest",
                name = "suggestion_id",
                sendInPings = listOf("fx-suggest"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    /**
     * Returns the shared UUID metric for the suggestion's ad.
     */
    fun suggestionId(): UuidMetricType = suggestionId

}

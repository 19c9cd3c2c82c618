/*
 * Describes one onboarding card whose fields each come from a Nimbus Variables source, falling
 * back to a Defaults record when the variables hold no value for that key. Each property is
 * computed lazily on first access and then kept, so the lookup and any text resolution happen once
 * per instance. Defaults come either straight from the primary constructor or are assembled from
 * the secondary constructor's parameters. toJSONObject reads every property and writes it back
 * under the same kebab-case key used for lookup, and the companion's mergeWith pairs one card's
 * variables with another card's defaults.
 */
package org.mozilla.fenix.nimbus

import android.graphics.drawable.Drawable
import org.json.JSONObject
import org.mozilla.experiments.nimbus.DrawableRes
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface
import org.mozilla.fenix.R

@Suppress(
    "RemoveRedundantQualifierName",
    "ktlint:standard:argument-list-wrapping",
)
@SuppressWarnings("LargeClass", "LongMethod")
class OnboardingCardData(
    val _variables: Variables,
    val _defaults: Defaults,
) : FMLObjectInterface {
    /**
     * Fallback values, one per property; the StringHolder fields are only turned into text against
     * the variables' context when the matching property is first read.
     */
    data class Defaults(
        val body: StringHolder,
        val cardType: OnboardingCardType?,
        val disqualifiers: List<String>,
        val enabled: Boolean,
        val extraData: ExtraCardData?,
        val imageRes: Int,
        val ordering: Int,
        val prerequisites: List<String>,
        val primaryButtonLabel: StringHolder,
        val secondaryButtonLabel: StringHolder,
        val title: StringHolder,
    )

    /**
     * Called with no arguments, this gives a card that is enabled, ordered 0, gated by
     * prerequisites ALWAYS and disqualifiers NEVER, with empty texts and the welcome image, and
     * those are the values every property takes for keys the variables lack.
     */
    constructor(
        variables: Variables = NullVariables.instance,
        body: StringHolder = StringHolder(null, ""),
        cardType: OnboardingCardType? = null,
        disqualifiers: List<String> = listOf("NEVER"),
        enabled: Boolean = true,
        extraData: ExtraCardData? = null,
        imageRes: Int = R.drawable.ic_onboarding_welcome,
        ordering: Int = 0,
        prerequisites: List<String> = listOf("ALWAYS"),
        primaryButtonLabel: StringHolder = StringHolder(null, ""),
        secondaryButtonLabel: StringHolder = StringHolder(null, ""),
        title: StringHolder = StringHolder(null, ""),
    ) : this(
        variables,
        OnboardingCardData.Defaults(
            body = body,
            cardType = cardType,
            disqualifiers = disqualifiers,
            enabled = enabled,
            extraData = extraData,
            imageRes = imageRes,
            ordering = ordering,
            prerequisites = prerequisites,
            primaryButtonLabel = primaryButtonLabel,
            secondaryButtonLabel = secondaryButtonLabel,
            title = title,
        ),
    )

    /**
     * Each property below reads its key once and uses the Defaults field only when the lookup
     * returns null; for example, with no "body" key, body becomes the default StringHolder
     * resolved in the variables' context.
     */
    val body: String by lazy {
        _variables.getText("body") ?: _defaults.body.toString(this._variables.context)
    }
    val cardType: OnboardingCardType? by lazy {
        // A card-type string with no entry in enumMap becomes null here, so the elvis falls back
        // to the default type just as if the key were absent.
        _variables.getString("card-type")?.let {
            OnboardingCardType.enumMap[it]
        } ?: _defaults.cardType
    }
    val disqualifiers: List<String> by lazy {
        _variables.getStringList("disqualifiers") ?: _defaults.disqualifiers
    }
    val enabled: Boolean by lazy {
        _variables.getBool("enabled") ?: _defaults.enabled
    }
    val extraData: ExtraCardData? by lazy {
        _variables.getVariables("extra-data")?.let {
            val data = ExtraCardData(it)
            // Layer the overridden variables on top of the configured defaults, if any.
            val defaultData = this._defaults.extraData
            if (defaultData != null) {
                // The result keeps the remote block's variables with the default block's Defaults,
                // so fields missing remotely fall back one by one instead of the whole default
                // block being replaced.
                ExtraCardData(data._variables, defaultData._defaults)
            } else {
                data
            }
        } ?: _defaults.extraData
    }
    val imageRes: Res<Drawable> by lazy {
        // The default is a plain drawable id, wrapped in DrawableRes with the variables' context
        // so both branches give a Res<Drawable>.
        _variables.getImage("image-res") ?: DrawableRes(this._variables.context, _defaults.imageRes)
    }
    val ordering: Int by lazy {
        _variables.getInt("ordering") ?: _defaults.ordering
    }
    val prerequisites: List<String> by lazy {
        _variables.getStringList("prerequisites") ?: _defaults.prerequisites
    }
    val primaryButtonLabel: String by lazy {
        _variables.getText("primary-button-label") ?: _defaults.primaryButtonLabel.toString(this._variables.context)
    }
    val secondaryButtonLabel: String by lazy {
        _variables.getText("secondary-button-label") ?: _defaults.secondaryButtonLabel.toString(this._variables.context)
    }
    val title: String by lazy {
        _variables.getText("title") ?: _defaults.title.toString(this._variables.context)
    }

    /**
     * Building the map reads every lazy property, so calling this resolves all lookups and texts
     * at once.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf(
            "body" to this.body,
            "card-type" to run {
                // The when is used as a value and so must cover every OnboardingCardType; a new
                // constant will not compile until it gets its kebab-case string here.
                this.cardType?.let { v ->
                    when (v) {
                        OnboardingCardType.ADD_SEARCH_WIDGET -> "add-search-widget"
                        OnboardingCardType.DEFAULT_BROWSER -> "default-browser"
                        OnboardingCardType.MARKETING_DATA -> "marketing-data"
                        OnboardingCardType.NOTIFICATION_PERMISSION -> "notification-permission"
                        OnboardingCardType.SYNC_SIGN_IN -> "sync-sign-in"
                        OnboardingCardType.TERMS_OF_SERVICE -> "terms-of-service"
                        OnboardingCardType.TOOLBAR_PLACEMENT -> "toolbar-placement"
                    }
                }
            },
            "disqualifiers" to this.disqualifiers,
            "enabled" to this.enabled,
            "extra-data" to this.extraData?.toJSONObject(),
            "image-res" to this.imageRes.resourceName,
            "ordering" to this.ordering,
            "prerequisites" to this.prerequisites,
            "primary-button-label" to this.primaryButtonLabel,
            "secondary-button-label" to this.secondaryButtonLabel,
            "title" to this.title,
        ),
    )

    companion object {
        // create takes every default from the secondary constructor's parameter defaults, whereas
        // mergeWith keeps only the overrides card's variables and the other card's Defaults,
        // dropping the rest of both cards.
        fun create(variables: Variables) = OnboardingCardData(variables)

        // The remote card's variables over the default card's defaults.
        fun mergeWith(overrides: OnboardingCardData, defaults: OnboardingCardData) =
            OnboardingCardData(overrides._variables, defaults._defaults)
    }
}

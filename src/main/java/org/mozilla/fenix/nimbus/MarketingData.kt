/*
 * Holds four lines of marketing card text and a card variant, each resolved lazily from Nimbus
 * Variables, with a Defaults object supplying the fallbacks. Text keys are read through getText.
 * When a key is absent, the default StringHolder is rendered with the variables' context. The
 * variant string is mapped through MarketingCardVariant.enumMap. toJSONObject forces every
 * property and writes it back under the same key it was read from.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * Marketing Data.
 */
class MarketingData(
    val _variables: Variables,
    public val _defaults: Defaults
) : FMLObjectInterface {
    val bodyLineOneLinkText: String by lazy {
        _variables.getText("body-line-one-link-text") ?: this._defaults.bodyLineOneLinkText.toString(_variables.context)
    }
    val bodyLineOneText: String by lazy {
        _variables.getText("body-line-one-text") ?: this._defaults.bodyLineOneText.toString(_variables.context)
    }
    val bodyLineThreeText: String by lazy {
        _variables.getText("body-line-three-text") ?: this._defaults.bodyLineThreeText.toString(_variables.context)
    }
    val bodyLineTwoText: String by lazy {
        _variables.getText("body-line-two-text") ?: this._defaults.bodyLineTwoText.toString(_variables.context)
    }
    /**
     * A missing key and a string with no entry in enumMap both yield null here, so either case
     * falls back to the default variant instead of failing.
     */
    val marketingCardVariant: MarketingCardVariant by lazy {
        _variables.getString("marketing-card-variant")?.let {
            MarketingCardVariant.enumMap[it]
        } ?: this._defaults.marketingCardVariant
    }

    /**
     * Only the first two text defaults can be set through this constructor. Lines two and three
     * default to empty-text holders, and the variant defaults to MarketingCardVariant.DEFAULT.
     */
    constructor(
        variables: Variables = NullVariables.instance,
        bodyLineOneLinkText: StringHolder = StringHolder(null, ""), 
        bodyLineOneText: StringHolder = StringHolder(null, "")
    ) :
        this(
            variables,
            Defaults(
                bodyLineOneLinkText = bodyLineOneLinkText,
                bodyLineOneText = bodyLineOneText,
                bodyLineThreeText = StringHolder(null, ""),
                bodyLineTwoText = StringHolder(null, ""),
                marketingCardVariant = MarketingCardVariant.DEFAULT
            )
        )

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "body-line-one-link-text" to bodyLineOneLinkText,
            "body-line-one-text" to bodyLineOneText,
            "body-line-three-text" to bodyLineThreeText,
            "body-line-two-text" to bodyLineTwoText,
            "marketing-card-variant" to marketingCardVariant.let {
                // As an expression with no else branch, this when must cover every
                // MarketingCardVariant constant, so adding a constant needs a matching string
                // branch here.
                when(it) {
                    MarketingCardVariant.DEFAULT -> {
                        "default"
                    }
                    MarketingCardVariant.TREATMENT_C -> {
                        "treatment-c"
                    }
                }
            }
        ))
    }
    data class Defaults(
        val bodyLineOneLinkText: StringHolder,
        val bodyLineOneText: StringHolder,
        val bodyLineThreeText: StringHolder,
        val bodyLineTwoText: StringHolder,
        val marketingCardVariant: MarketingCardVariant
    )

}

/*
 * Holds the extra card's toolbar, marketing and terms-of-service data. Each value is resolved
 * lazily from the Nimbus variables, and each key falls back to Defaults on its own. The secondary
 * constructor builds Defaults from separate arguments, and the internal constructor takes a ready
 * Defaults object. toJSONObject serializes the resolved values and nests each child's own JSON.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

class ExtraCardData internal constructor(
    internal val _variables: Variables,
    internal val _defaults: Defaults,
) : FMLObjectInterface {

    /**
     * extra card customization toolbar data
     */
    val customizationToolbarData: List<CustomizationToolbarData> by lazy {
        // Each variables entry becomes its own CustomizationToolbarData; when the key is missing
        // the whole default list is used, with no item-by-item merge.
        _variables.getVariablesList("customization-toolbar-data")
            ?.map { e -> CustomizationToolbarData(e) }
            ?: _defaults.customizationToolbarData
    }

    /**
     * extra card marketing data
     */
    val marketingData: MarketingData? by lazy {
        _variables.getVariables("marketing-data")?.let {
            // When both variables and a default object exist, the result reads the new variables
            // but keeps the default's _defaults, so keys missing there fall back to the configured
            // default rather than the class default.
            MarketingData(it).let { classDefault ->
                _defaults.marketingData?.let {
                    MarketingData(classDefault._variables, it._defaults)
                } ?: classDefault
            }
        } ?: _defaults.marketingData
    }

    /**
     * extra card term of service data
     */
    val termOfServiceData: TermsOfServiceData? by lazy {
        _variables.getVariables("term-of-service-data")?.let {
            TermsOfServiceData(it).let { classDefault ->
                _defaults.termOfServiceData?.let {
                    // Same merge as marketingData.
                    TermsOfServiceData(classDefault._variables, it._defaults)
                } ?: classDefault
            }
        } ?: _defaults.termOfServiceData
    }

    internal data class Defaults(
        val customizationToolbarData: List<CustomizationToolbarData>,
        val marketingData: MarketingData?,
        val termOfServiceData: TermsOfServiceData?,
    )

    /**
     * Constructor that takes the defaults as separate arguments.
     */
    @Suppress("LongParameterList", "FunctionNaming")
    constructor(
        variables: Variables = NullVariables.instance,
        customizationToolbarData: List<CustomizationToolbarData> = emptyList(),
        marketingData: MarketingData? = null,
        termOfServiceData: TermsOfServiceData? = null,
    ) : this(
        variables,
        Defaults(
            customizationToolbarData = customizationToolbarData,
            marketingData = marketingData,
            termOfServiceData = termOfServiceData,
        )
    )

    override fun toJSONObject(): JSONObject {
        return JSONObject(mapOf(
            "customization-toolbar-data" to customizationToolbarData.map { it.toJSONObject() },
            "marketing-data" to marketingData?.toJSONObject(),
            "term-of-service-data" to termOfServiceData?.toJSONObject()
        ))
    }
}

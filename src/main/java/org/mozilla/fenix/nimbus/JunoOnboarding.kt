/*
 * Describes the onboarding feature as a map of named cards plus a map of named condition strings.
 * Each map is resolved lazily from the supplied Nimbus Variables and combined with built-in
 * defaults. Supplied cards are converted with OnboardingCardData.create and merged card by card
 * with the default set. Conditions keep only the entries for which getString returns a value
 * before they are merged. toJSONObject serializes both resolved maps, converting each card with
 * its own toJSONObject, so calling it forces both lazy values.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.Res
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLFeatureInterface
import org.mozilla.experiments.nimbus.internal.mapValuesNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith
import org.mozilla.fenix.R

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class JunoOnboarding(
    _variables: Variables,
) : FMLFeatureInterface {
    @Suppress("UNUSED_PRIVATE_PROPERTY", "PrivatePropertyName")
    public val _variables: Variables = _variables
    /**
     * The three default cards are terms-of-service, default-browser and marketing, with ordering
     * 1, 10 and 20. Each lists ALWAYS as its prerequisite and NEVER as its disqualifier, the two
     * names the default conditions map to "true" and "false". Only terms-of-service and marketing
     * attach extraData; default-browser passes null.
     */
    public val _defaults: Defaults = Defaults(
        cards = mapOf(
            "terms-of-service" to OnboardingCardData(
                body = StringHolder(null, ""),
                cardType = OnboardingCardType.TERMS_OF_SERVICE,
                disqualifiers = listOf("NEVER"),
                extraData = ExtraCardData(
                    termOfServiceData = TermsOfServiceData(
                        subtitle = Res.string(R.string.nova_onboarding_tou_subtitle),
                        lineOneText = Res.string(R.string.nova_onboarding_tou_body_line_1),
                        lineOneLinkText = Res.string(R.string.nova_onboarding_tou_body_line_1_link_text),
                        lineTwoText = Res.string(R.string.nova_onboarding_tou_body_line_2),
                        lineTwoLinkText = Res.string(R.string.nova_onboarding_tou_body_line_2_link_text),
                        lineThreeText = Res.string(R.string.nova_onboarding_tou_body_line_3),
                        lineThreeLinkText = Res.string(R.string.nova_onboarding_tou_body_line_3_link_text),
                    ),
                ),
                imageRes = R.drawable.nova_onboarding_tou,
                ordering = 1,
                prerequisites = listOf("ALWAYS"),
                primaryButtonLabel = Res.string(R.string.nova_onboarding_continue_button),
                secondaryButtonLabel = StringHolder(null, ""),
                title = Res.string(R.string.onboarding_welcome_to_firefox),
            ),
            "default-browser" to OnboardingCardData(
                body = Res.string(R.string.nova_onboarding_set_to_default_subtitle),
                cardType = OnboardingCardType.DEFAULT_BROWSER,
                disqualifiers = listOf("NEVER"),
                extraData = null,
                imageRes = R.drawable.nova_onboarding_set_to_default,
                ordering = 10,
                prerequisites = listOf("ALWAYS"),
                primaryButtonLabel = Res.string(R.string.nova_onboarding_set_to_default_button),
                secondaryButtonLabel = Res.string(R.string.nova_onboarding_negative_button),
                title = Res.string(R.string.nova_onboarding_set_to_default_title_2),
            ),
            "marketing" to OnboardingCardData(
                body = StringHolder(null, ""),
                cardType = OnboardingCardType.MARKETING_DATA,
                disqualifiers = listOf("NEVER"),
                extraData = ExtraCardData(
                    marketingData = MarketingData(
                        bodyLineOneText = Res.string(R.string.nova_onboarding_marketing_body),
                        bodyLineOneLinkText = Res.string(R.string.nova_onboarding_marketing_body_link_text),
                    ),
                ),
                imageRes = R.drawable.nova_onboarding_marketing,
                ordering = 20,
                prerequisites = listOf("ALWAYS"),
                primaryButtonLabel = Res.string(R.string.nova_onboarding_continue_button),
                secondaryButtonLabel = Res.string(R.string.nova_onboarding_marketing_secondary_button_text),
                title = Res.string(R.string.nova_onboarding_marketing_title),
            ),
        ),
        conditions = mapOf("ALWAYS" to "true", "NEVER" to "false"),
    )

    /**
     * Default values of the feature's variables.
     */
    public class Defaults(
        public val cards: Map<String, OnboardingCardData>,
        public val conditions: Map<String, String>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Defaults) return false

            // Both maps are compared by content, so separately built Defaults with equal cards and
            // conditions compare equal.
            return this.cards == other.cards &&
                this.conditions == other.conditions
        }

        override fun hashCode(): Int {
            // The hash uses the same two fields that equals compares, so equal objects hash alike.
            // Starting from 0, the result works out to 31 * cards.hashCode() +
            // conditions.hashCode().
            var result = 0
            result = 31 * result + cards.hashCode()
            result = 31 * result + conditions.hashCode()
            return result
        }

        override fun toString(): String {
            return "Defaults(" +
                "cards=$cards, " +
                "conditions=$conditions)"
        }
    }


    /**
     * When the "cards" variable is absent, getVariablesMap yields null and the default map is used
     * unchanged. Otherwise each supplied card is built by OnboardingCardData.create, and the
     * result is merged with the defaults, with OnboardingCardData.mergeWith combining each pair of
     * cards.
     */
    public val cards: Map<String, OnboardingCardData> by lazy {
        _variables.getVariablesMap("cards")?.mapValuesNotNull {
            OnboardingCardData.create(it)
        }?.mergeWith(_defaults.cards) {
            a, b ->
            OnboardingCardData.mergeWith(a, b)
        } ?: _defaults.cards
    }

    public val conditions: Map<String, String> by lazy {
        _variables.getVariables("conditions")?.let {
            // Variables exposes keys and typed getters rather than a plain map, so entries are
            // copied one at a time, and keys whose getString returns null are skipped.
            val result = mutableMapOf<String, String>()
            for (k in it.keys) {
                val v = it.getString(k)
                if (v != null) {
                    result[k] = v
                }
            }
            // The copied entries are combined with the defaults through mergeWith rather than
            // replacing them. A missing "conditions" variable returns the defaults as they are.
            result.mergeWith(_defaults.conditions)
        } ?: _defaults.conditions
    }

    /**
     * Generate a JSONObject of this object.
     */
    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf(
            "cards" to cards.mapValuesNotNull { it.toJSONObject() },
            "conditions" to conditions,
        )
    )
}

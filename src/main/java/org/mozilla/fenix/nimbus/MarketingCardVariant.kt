package org.mozilla.fenix.nimbus

/**
 * Variants of the marketing card. Variables name them in lower case with hyphens, e.g. "treatment-c".
 */
enum class MarketingCardVariant {
    DEFAULT,
    TREATMENT_C,
    ;

    companion object {
        val enumMap: Map<String, MarketingCardVariant> by lazy {
            entries.associateBy { it.name.lowercase().replace('_', '-') }
        }
    }
}

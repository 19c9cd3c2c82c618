// Stand-in for the suggestions module's experiment features: its awesomebar suggestion provider feature,
// read through the app's SDK.
package mozilla.components.feature.fxsuggest

import org.mozilla.experiments.nimbus.FeaturesInterface
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FeatureHolder

object FxSuggestNimbus {
    val features = Features()

    class Features {
        val awesomebarSuggestionProvider = FeatureHolder(::AwesomebarSuggestionProvider, "awesomebar-suggestion-provider", mapOf())
    }

    fun initialize(getSdk: () -> FeaturesInterface?) = features.awesomebarSuggestionProvider.withSdk(getSdk)

    fun invalidateCachedValues() = features.awesomebarSuggestionProvider.withCachedValue(null)
}

class AwesomebarSuggestionProvider(val _variables: Variables) {
    val _defaults = Defaults()

    /** No suggestion type is on unless an experiment turns it on. */
    data class Defaults(val availableSuggestionTypes: Map<SuggestionType, Boolean> = emptyMap())
}

/** The kinds of suggestion; the tree names none of them. */
enum class SuggestionType {
    ;

    companion object {
        fun enumValue(value: String): SuggestionType? = entries.find { it.name.lowercase().replace('_', '-') == value }
    }
}

/*
 * Holds three callbacks selected by classId: zero creates a Push from the app context and crash
 * reporter, one resolves the available suggestion types, and any other value reads a nullable
 * WorkspaceState out of Compose state.
 */
package org.mozilla.fenix.components

import androidx.compose.runtime.MutableState
import mozilla.components.feature.fxsuggest.AwesomebarSuggestionProvider
import mozilla.components.feature.fxsuggest.SuggestionType
import org.mozilla.experiments.nimbus.internal.mapKeysNotNull
import org.mozilla.experiments.nimbus.internal.mergeWith
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

class ComponentsLambda9(val receiver: Any?, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                val components = receiver as Components
                return Push(components.context, components.analytics.crashReporter)
            }
            1 -> {
                val awesomebarSuggestionProvider = receiver as AwesomebarSuggestionProvider
                val variables = awesomebarSuggestionProvider._variables
                val defaults = awesomebarSuggestionProvider._defaults
                val boolMap = variables.getBoolMap("available-suggestion-types")
                // Keys of the experiment's bool map are converted through SuggestionType.enumValue
                // and the result is merged with the defaults; when the variable has no such map,
                // the defaults are returned unchanged.
                return boolMap
                    ?.mapKeysNotNull(SuggestionType.Companion::enumValue)
                    ?.mergeWith(defaults.availableSuggestionTypes)
                    ?: defaults.availableSuggestionTypes
            }
            else -> return (receiver as MutableState<*>).value as WorkspaceState?
        }
    }
}

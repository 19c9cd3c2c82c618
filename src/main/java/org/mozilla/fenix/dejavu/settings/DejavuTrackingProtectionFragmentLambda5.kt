/*
 * Runs one of two bodies on untyped constructor fields, casting each Any? to the type the chosen
 * body expects; a field of the wrong type makes the cast throw ClassCastException. Body 0 handles
 * the Global Privacy Control toggle. Any other classId turns a Gecko address autocomplete request
 * into a SelectAddress prompt for the engine observer, and the argument's type also depends on the
 * branch.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.browser.engine.gecko.ext.toAddress
import mozilla.components.browser.engine.gecko.prompt.GeckoPromptDelegate
import mozilla.components.browser.engine.gecko.prompt.PromptInstanceDismissDelegate
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.concept.storage.Address
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.geckoview.Autocomplete
import org.mozilla.geckoview.GeckoSession

// Shared class for two lambdas; classId selects which body runs.
internal class DejavuTrackingProtectionFragmentLambda5(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Byte
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        // classId 0 picks the privacy toggle; 1 or any other value picks the address prompt.
        when (classId.toInt()) {
            // Stores the flag, sets it on the engine settings, and reloads through the session use
            // cases. Only after that does it notify the fragment.
            0 -> {
                val settings = first as ProtectionSettings
                val engine = second as Engine
                val components = third as Components
                val state = fourth as MutableIntState
                val value = argument as Boolean
                settings.settings.shouldEnableGlobalPrivacyControl = value
                engine.settings.globalPrivacyControlEnabled = value
                components.useCases.sessionUseCases.reload()
                DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
            }
            else -> {
                val request = first as GeckoSession.PromptDelegate.AutocompleteRequest<*>
                val onConfirm = second as (Address) -> Unit
                val onDismiss = third as () -> Unit
                val delegate = fourth as GeckoPromptDelegate
                val observer = argument as EngineSession.Observer
                // The list is pre-sized to the option count. Each option must be an
                // AddressSelectOption, whose value is converted with toAddress, and an empty
                // option list still yields a prompt with an empty list.
                val list = ArrayList<Address>(request.options.size)
                for (option in request.options) {
                    list.add((option as Autocomplete.AddressSelectOption).value.toAddress())
                }
                val promptRequest = PromptRequest.SelectAddress(list, onConfirm, onDismiss)
                // The dismiss delegate ties the Gecko request to this prompt and the engine
                // session. It is installed before the observer receives the prompt, so it is
                // already in place when the prompt is handled.
                request.setDelegate(
                    PromptInstanceDismissDelegate(
                        delegate.geckoEngineSession,
                        promptRequest
                    )
                )
                observer.onPromptRequest(promptRequest)
            }
        }
    }
}

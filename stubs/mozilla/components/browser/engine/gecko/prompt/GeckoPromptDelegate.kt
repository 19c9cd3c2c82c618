// Stand-in for the engine binding's prompt handling: the session's prompt delegate and the
// delegate that hears when the engine withdraws a prompt.
package mozilla.components.browser.engine.gecko.prompt

import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.concept.engine.prompt.PromptRequest
import org.mozilla.geckoview.GeckoSession

/** Turns the engine's prompts for [geckoEngineSession] into prompt requests. */
class GeckoPromptDelegate(val geckoEngineSession: GeckoEngineSession) : GeckoSession.PromptDelegate

/** When the engine withdraws its prompt, the matching [promptRequest] is dismissed. */
class PromptInstanceDismissDelegate(
    val geckoSession: GeckoEngineSession,
    private val promptRequest: PromptRequest,
) : GeckoSession.PromptDelegate.PromptInstanceDelegate {
    override fun onPromptDismiss(prompt: GeckoSession.PromptDelegate.BasePrompt) {
        (promptRequest as? PromptRequest.Dismissible)?.onDismiss?.invoke()
    }
}

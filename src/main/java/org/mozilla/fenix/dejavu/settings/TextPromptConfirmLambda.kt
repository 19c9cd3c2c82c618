package org.mozilla.fenix.dejavu.settings

import org.mozilla.geckoview.GeckoResult
import org.mozilla.geckoview.GeckoSession

/** Confirms [prompt] with the entered text unless it was already completed. */
internal fun confirmTextPrompt(
    prompt: GeckoSession.PromptDelegate.TextPrompt,
    result: GeckoResult<GeckoSession.PromptDelegate.PromptResponse>,
): (Boolean, String) -> Unit = { _, text ->
    if (!prompt.isComplete) {
        // Skipped when the prompt is already complete, so an answered prompt is not confirmed
        // again.
        result.complete(prompt.confirm(text))
    }
}

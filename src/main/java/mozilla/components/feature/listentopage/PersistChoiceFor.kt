package mozilla.components.feature.listentopage

import java.util.Locale

/**
 * Persists the chosen [voice] under the language of [langTag], or under [langTag]
 * itself when it has no language.
 */
internal suspend fun ListenMiddleware.persistChoiceFor(langTag: String, voice: Voice) {
    val locale = Locale.forLanguageTag(langTag)
    // Choices are keyed by language, so "en-US" and "en-GB" share "en". A tag with no language
    // falls back to the raw tag.
    val key = locale.language.takeIf { it.isNotEmpty() } ?: langTag
    settings.setSelectedVoiceId(key, voice.id)
}

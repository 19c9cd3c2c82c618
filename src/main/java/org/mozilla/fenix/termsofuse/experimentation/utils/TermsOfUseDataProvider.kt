package org.mozilla.fenix.termsofuse.experimentation.utils

import org.mozilla.fenix.utils.Settings

/**
 * The language tags of the locales where sponsored shortcuts are offered.
 */
val supportedSponsoredShortcutsLocales = listOf("en-US", "en-CA", "en-GB", "de-DE", "fr-FR")

/**
 * The language tags of the locales where sponsored stories are offered.
 */
val supportedSponsoredStoriesLocales = listOf("en-US", "en-CA", "en-GB", "de-DE", "de-AT", "de-CH", "fr-FR", "es-ES", "it-IT")

/**
 * Gives the terms-of-use experiments the settings they look at.
 */
class DefaultTermsOfUseDataProvider(val settings: Settings)

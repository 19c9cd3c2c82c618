package org.mozilla.fenix.dejavu.browser

import kotlin.text.Regex

// Characters not allowed in saved file names, and runs of whitespace.
internal val UNSAFE_NAME_CHARACTERS = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")
/**
 * One match spans a whole whitespace run, so "a \t b" yields a single match.
 */
internal val SPACES = Regex("\\s+")

package org.mozilla.fenix.dejavu.browser

/**
 * Every pref behind any protection, each named once.
 */
internal object AllProtectionPrefs : () -> List<String> {
    /**
     * The set drops names shared by several protections and keeps first-seen order.
     */
    override fun invoke(): List<String> =
        Protection.entries.flatMap { it.prefs }.toMutableSet().toList()
}

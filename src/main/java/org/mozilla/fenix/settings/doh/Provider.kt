package org.mozilla.fenix.settings.doh

/** A DNS over HTTPS resolver: one of the built-in ones, or a URL the user entered. */
sealed class Provider {
    abstract val url: String

    data class BuiltIn(override val url: String, val name: String) : Provider()

    data class Custom(override val url: String) : Provider()
}

// Stand-in for the components library's preferred colour scheme that pages see.
package mozilla.components.concept.engine.mediaquery

sealed class PreferredColorScheme {
    object Light : PreferredColorScheme()
    object Dark : PreferredColorScheme()
    /** Follows the system. */
    object System : PreferredColorScheme()
}

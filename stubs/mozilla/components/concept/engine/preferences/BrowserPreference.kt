// Stand-in for the components library's engine preference types.
package mozilla.components.concept.engine.preferences

/** Which of a preference's values is set: the default one or the user's. */
enum class Branch { DEFAULT, USER }

/** A preference as the engine holds it. */
data class BrowserPreference<T>(
    val pref: String,
    val value: T? = null,
    val defaultValue: T? = null,
    val userValue: T? = null,
    val hasUserChangedValue: Boolean = false,
)

/** Sets [pref] to [value] on [branch]. */
data class SetBrowserPreference<T>(val pref: String, val value: T, val branch: Branch)

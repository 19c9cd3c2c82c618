/*
 * Identifies one editor input: the URL, the body, or a header's name or value, located by index.
 */
package org.mozilla.fenix.dejavu.settings

internal sealed interface EditorField {

    data object Url : EditorField
    data object Body : EditorField

    data class HeaderName(val index: Int) : EditorField
    data class HeaderValue(val index: Int) : EditorField
}

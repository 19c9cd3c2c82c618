/*
 * Tells where a tab lives: a container by context id, private, or temporary.
 */
package org.mozilla.fenix.dejavu.browser

sealed interface TabPlace {
    data class Container(val contextId: String) : TabPlace
    data object Private : TabPlace
    data object Temporary : TabPlace
}

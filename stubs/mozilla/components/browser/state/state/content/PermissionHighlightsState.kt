// Stand-in for the components library's permission highlights of a page.
package mozilla.components.browser.state.state.content

import java.io.Serializable

/** Whether the page's permissions differ from the defaults (so the site button is marked). */
data class PermissionHighlightsState(val permissionsChanged: Boolean = false) : Serializable
